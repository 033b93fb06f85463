/*
 * Connects AboutActivity to its layout. The constructor finds each required view in source, casts
 * it and stores it in the activity's fields, and hooks the three clickable rows to the activity's
 * handlers through debouncing listeners. The clickable views are kept here so unbind can detach
 * their listeners; unbind then clears every field and may run only once.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import group.com.bonologue.songtrivia.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
    protected T target;

    private View twitterView;
    private View facebookView;
    private View licensesView;

    public AboutActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from source; the description string names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.txtTwitter, "field 'txtTwitter' and method 'onTwitterClicked'");
        target.txtTwitter = Utils.castView(view, R.id.txtTwitter, "field 'txtTwitter'", TextView.class);
        twitterView = view;
        // The debouncing listener filters out rapid repeated clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onTwitterClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtFacebook, "field 'txtFacebook' and method 'onFacebookClicked'");
        target.txtFacebook = Utils.castView(view, R.id.txtFacebook, "field 'txtFacebook'", TextView.class);
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onFacebookClicked();
            }
        });
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
        target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
        target.txtCatalogVersion = Utils.findRequiredViewAsType(source, R.id.txtCatalogVersion, "field 'txtCatalogVersion'", TextView.class);
        // The licences row has no field in the activity, only a click handler, so only the view
        // reference is kept.
        view = Utils.findRequiredView(source, R.id.txtLicenses, "method 'onLicesesClicked'");
        licensesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onLicesesClicked();
            }
        });
    }
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, because the end of this method clears it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.txtTwitter = null;
        twitterView.setOnClickListener(null);
        twitterView = null;
        target.txtFacebook = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        target.txtEmail = null;
        target.txtVersion = null;
        target.txtCatalogVersion = null;
        licensesView.setOnClickListener(null);
        licensesView = null;
        this.target = null;
    }
}
