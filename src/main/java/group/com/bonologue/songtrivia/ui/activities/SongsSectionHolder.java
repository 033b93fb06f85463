package group.com.bonologue.songtrivia.ui.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import group.com.bonologue.songtrivia.GameConstants;

/**
 * Sets up the singer's album strip from the given view.
 */
final class SongsSectionHolder
{
  SongsSectionHolder(SingerDetailActivity paramSingerDetailActivity, View paramView)
  {
    this.activity = paramSingerDetailActivity;
    songsList = ((RecyclerView)paramView.findViewById(2131296537));
    LinearLayoutManager manager = new LinearLayoutManager(paramSingerDetailActivity);
    manager.setOrientation(0);
    songsList.setLayoutManager(manager);
    GameConstants.getPageSize();
    // shows at most five albums
    int i = 5;
    // Fewer than five albums uses them all. For example, 3 albums gives subList(0, 3), and none
    // gives an empty list.
    if (5 > paramSingerDetailActivity.currentSinger.singers.size()) {
      i = paramSingerDetailActivity.currentSinger.singers.size();
    }
    // subList is a view of singer.albums. A structural change to that list invalidates it.
    songsList.setAdapter(new AlbumsAdapter(paramSingerDetailActivity, paramSingerDetailActivity.currentSinger.singers.subList(0, i)));
  }
  
  final SingerDetailActivity activity;
  RecyclerView songsList;
}
