/*
 * Sets up the singer's album strip: finds the albums RecyclerView, gives it a horizontal linear
 * layout and fills it through AlbumsAdapter with the first albums of the current singer.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import group.com.bonologue.songtrivia.GameConstants;
import group.com.bonologue.songtrivia.R;

final class SongsSectionHolder
{
  SongsSectionHolder(SingerDetailActivity detailActivity, View view)
  {
    this.activity = detailActivity;
    albumsList = view.findViewById(R.id.singer_albums);
    LinearLayoutManager manager = new LinearLayoutManager(detailActivity);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    albumsList.setLayoutManager(manager);
    GameConstants.getPageSize();
    // shows at most five albums
    int count = 5;
    if (5 > detailActivity.currentSinger.albums.size()) {
      count = detailActivity.currentSinger.albums.size();
    }
    // subList is a view backed by the singer's album list, not a copy.
    albumsList.setAdapter(new AlbumsAdapter(detailActivity, detailActivity.currentSinger.albums.subList(0, count)));
  }
  
  final SingerDetailActivity activity;
  RecyclerView albumsList;
}
