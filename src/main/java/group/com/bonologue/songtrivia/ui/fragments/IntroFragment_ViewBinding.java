/*
 * Binds the title view of IntroFragment, and clears it again through unbind. The constructor fails
 * if R.id.txt_title is absent from the view.
 */
package group.com.bonologue.songtrivia.ui.fragments;

import android.view.View;

import butterknife.Unbinder;

import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.ui.views.AutoResizeTextView;

import butterknife.internal.Utils;

public class IntroFragment_ViewBinding<T extends IntroFragment>
        implements Unbinder
{
    protected T target;

    public IntroFragment_ViewBinding(T target, View source)
    {
        this.target = target;

        target.txtTitle = (Utils.findRequiredViewAsType(source, R.id.txt_title,
                "field 'txtTitle'", AutoResizeTextView.class));
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.txtTitle = null;
        this.target = null;
    }
}
