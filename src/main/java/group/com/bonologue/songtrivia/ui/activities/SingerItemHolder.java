/*
 * Caches the photo ImageView of one singer list row so that SingerListAdapter can skip
 * findViewById when the row is reused.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;
import android.widget.ImageView;

import group.com.bonologue.songtrivia.R;

final class SingerItemHolder {

    final SingerListActivity activity;
    ImageView photoView;

    SingerItemHolder(SingerListActivity singerListActivity, View view) {
        this.activity = singerListActivity;
        this.photoView = null;
        // This lookup replaces the null set on the line above.
        this.photoView = (ImageView) view.findViewById(R.id.photo);
    }
}
