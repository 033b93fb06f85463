package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import group.com.bonologue.songtrivia.ui.views.AutoResizeTextView;

/**
 * Holds the views of one song row; they are looked up once, when the holder is created.
 */
class GameResultsActivity$SongViewHolder
{

    View itemView;
    @BindView
    ImageView imgAlbumCover;
    @BindView
    TextView txtDuration;
    @BindView
    AutoResizeTextView txtSingerName;
    @BindView
    AutoResizeTextView txtSongName;

    public GameResultsActivity$SongViewHolder(View view)
    {
        itemView = view;
        ButterKnife.bind(this, itemView);
    }
}
