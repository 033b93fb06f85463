/*
 * Binds AutoResizeTextViewActivity's txt0 field and routes clicks on btnChangeText to onChangeText
 * through a debouncing listener; unbind reverses both and throws if it is called a second time.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.ui.views.AutoResizeTextView;

public class AutoResizeTextViewActivity_ViewBinding<T extends AutoResizeTextViewActivity> implements Unbinder {
    protected T target;

    private View changeTextView;

    public AutoResizeTextViewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.txt0 = Utils.findRequiredViewAsType(source, R.id.txt0, "field 'txt0'", AutoResizeTextView.class);
        view = Utils.findRequiredView(source, R.id.btnChangeText, "method 'onChangeText'");
        // Kept only so unbind can remove the listener, because the button has no field in the
        // activity.
        changeTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onChangeText();
            }
        });
    }
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.txt0 = null;
        // The listener holds the target, so removing it breaks the link from the button back to
        // the activity.
        changeTextView.setOnClickListener(null);
        changeTextView = null;
        this.target = null;
    }
}
