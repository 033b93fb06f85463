package group.com.bonologue.songtrivia.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import group.com.bonologue.songtrivia.ui.views.TextViewWithFont;

/**
 * Holds one album row's cover and title views, looked up once when the row is created.
 */
final class AlbumViewHolder
  extends RecyclerView.ViewHolder
{
  AlbumViewHolder(SingerDetailActivity paramSingerDetailActivity, View paramView)
  {
    super(paramView);
    activity = paramSingerDetailActivity;
    coverView = ((ImageView)paramView.findViewById(2131296300));
    titleView = ((TextViewWithFont)paramView.findViewById(2131296301));
  }
  
  ImageView coverView;
  final SingerDetailActivity activity;
  TextViewWithFont titleView;
}
