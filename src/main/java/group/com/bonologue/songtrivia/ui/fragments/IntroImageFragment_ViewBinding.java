/*
 * Binds IntroImageFragment's ImageView from R.id.img, and clears it again through unbind. The
 * constructor fails if that view is absent from the layout.
 */
package group.com.bonologue.songtrivia.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import group.com.bonologue.songtrivia.R;

import butterknife.internal.Utils;

public class IntroImageFragment_ViewBinding<T extends IntroImageFragment>
        implements Unbinder
{
    protected T target;

    public IntroImageFragment_ViewBinding(T target, View source)
    {
        this.target = target;

        target.img = (Utils.findRequiredViewAsType(source, R.id.img,
                "field 'img'", ImageView.class));
    }

    @Override
    public void unbind()
    {
        // Copying the field first lets a repeated call be caught and rejected with an
        // IllegalStateException.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.img = null;
        this.target = null;
    }
}
