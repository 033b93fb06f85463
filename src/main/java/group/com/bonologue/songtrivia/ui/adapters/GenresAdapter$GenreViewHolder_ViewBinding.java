/*
 * Binds the two image views of a genre grid row onto its view holder. The constructor looks up the
 * poster and overlay views in the inflated row, and each lookup fails if its view is missing.
 * unbind only drops the reference to the holder.
 */
package group.com.bonologue.songtrivia.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import group.com.bonologue.songtrivia.R;

import butterknife.internal.Utils;

public class GenresAdapter$GenreViewHolder_ViewBinding<T extends GenresAdapter.GenreViewHolder>
        implements Unbinder
{
    protected T target;

    public GenresAdapter$GenreViewHolder_ViewBinding(T target, View source)
    {
        this.target = target;

        target.imgPoster = Utils.findRequiredViewAsType(source, R.id.img_poster,
                "field 'imgPoster'", ImageView.class);
        target.imgOverlay = Utils.findRequiredViewAsType(source, R.id.img_overlay,
                "field 'imgOverlay'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        // Only the reference is cleared; imgPoster and imgOverlay stay set on the holder.
        target = null;
    }
}
