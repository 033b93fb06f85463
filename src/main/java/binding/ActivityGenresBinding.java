/*
 * Holds the views of the genres screen, found by id, and wraps its included header and
 * singer-section layouts in their own bindings.
 */
package binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import group.com.bonologue.songtrivia.R;

/**
 * Views of activity_genres: the genre grid, the included header and the singer section.
 */
public class ActivityGenresBinding extends ViewDataBinding {

    public final RecyclerView genreList;
    public final LayoutGenresHeaderBinding header;
    public final LayoutGenresFooterBinding singerSection;

    public ActivityGenresBinding(DataBindingComponent component, View root) {
        // The 0 tells ViewDataBinding that this binding observes no fields.
        super(component, root, 0);
        genreList = root.findViewById(R.id.genre_list);
        // The header and singer section are bound from the roots of their own includes, so their
        // ids are searched only inside those views.
        header = new LayoutGenresHeaderBinding(component, root.findViewById(R.id.header));
        singerSection = new LayoutGenresFooterBinding(component, root.findViewById(R.id.singer_section));
    }
}
