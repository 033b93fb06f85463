/*
 * Holds three views of the genres header, found by id under the header's root view.
 */
package binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.ui.views.AutoResizeTextView;

/**
 * Views of layout_genres_header: the about, achievements and singer-list entries.
 */
public class LayoutGenresHeaderBinding extends ViewDataBinding {

    public final View leaderBoardHeader;
    public final View aboutSingerTitle;
    /**
     * The text-sizing view class is used here, so this entry gets the fitting that
     * AutoResizeTextView does when it is measured.
     */
    public final AutoResizeTextView multiPlayerEntry;

    public LayoutGenresHeaderBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        leaderBoardHeader = root.findViewById(R.id.leader_board_header);
        aboutSingerTitle = root.findViewById(R.id.about_singer_title);
        multiPlayerEntry = root.findViewById(R.id.multi_player_entry);
    }
}
