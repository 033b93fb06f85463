/*
 * Finds IntroActivity's four views by id and assigns them to its fields, failing if any view is
 * missing or has the wrong type; unbind clears those fields again.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.ui.views.CustomPager;

import me.relex.circleindicator.CircleIndicator;

public class IntroActivity_ViewBinding<T extends IntroActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws when the view is absent or of another type, and the description string
     * names the field in that error.
     */
    public IntroActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomPager.class);
        target.viewPagerBackground = Utils.findRequiredViewAsType(source, R.id.view_pager_background, "field 'viewPagerBackground'", CustomPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.ci_indicator, "field 'indicator'", CircleIndicator.class);
        target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", TextView.class);
    }

    /**
     * Can run only once: after the first call target is null, and a second call throws.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.viewPager = null;
        target.viewPagerBackground = null;
        target.indicator = null;
        target.btnStart = null;
        this.target = null;
    }
}
