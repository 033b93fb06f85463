/*
 * Callback through which a genre grid reports a tapped item, with its view, its Category and its
 * position.
 */
package group.com.bonologue.songtrivia.ui.adapters;

import android.view.View;

import app.music.Category;

public interface GenreClickListener {
    void onItemClick(View view, Category genre, int position);
}
