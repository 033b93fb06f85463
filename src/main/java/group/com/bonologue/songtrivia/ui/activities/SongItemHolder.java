/*
 * Caches the poster image and title text of one song row, so SingerDetailAdapter can bind a reused
 * row without searching its views again.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;
import android.widget.ImageView;

import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.ui.views.TextViewWithFont;

final class SongItemHolder {

    final SingerDetailActivity activity;
    ImageView posterView;
    TextViewWithFont songTitleView;

    SongItemHolder(SingerDetailActivity singerDetailActivity, View view) {
        this.activity = singerDetailActivity;
        // Both lookups expect the song_poster and song_title ids in the item_song layout, and the
        // casts fail if those views have other types.
        this.posterView = (ImageView) view.findViewById(R.id.song_poster);
        this.songTitleView = (TextViewWithFont) view.findViewById(R.id.song_title);
    }
}
