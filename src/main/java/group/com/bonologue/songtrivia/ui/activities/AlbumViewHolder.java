/*
 * Holds the album cover image and title text views of one album row, looked up once from the row
 * view, together with the singer detail activity that owns the list.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.ui.views.TextViewWithFont;

final class AlbumViewHolder
  extends RecyclerView.ViewHolder
{
  AlbumViewHolder(SingerDetailActivity detailActivity, View view)
  {
    super(view);
    activity = detailActivity;
    coverView = view.findViewById(R.id.album_cover);
    titleView = view.findViewById(R.id.album_title);
  }
  
  ImageView coverView;
  final SingerDetailActivity activity;
  TextViewWithFont titleView;
}
