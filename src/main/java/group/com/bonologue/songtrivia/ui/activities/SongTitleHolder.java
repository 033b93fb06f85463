/*
 * Caches the title text view of a section header row so SingerDetailAdapter can set its String on
 * each reuse.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;

import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.ui.views.TextViewWithFont;

final class SongTitleHolder {

    final SingerDetailActivity activity;
    TextViewWithFont titleView;

    SongTitleHolder(SingerDetailActivity singerDetailActivity, View view) {
        this.activity = singerDetailActivity;
        // The view with id title must be a TextViewWithFont for this cast to succeed.
        this.titleView = (TextViewWithFont) view.findViewById(R.id.title);
    }
}
