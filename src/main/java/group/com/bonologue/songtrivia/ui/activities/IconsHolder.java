package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;
import android.widget.ImageView;

import group.com.bonologue.songtrivia.R;

/**
 * Holds the five icon views of a singer detail row, found once. A lookup yields null if the view
 * lacks that id.
 */
final class IconsHolder
{
  IconsHolder(SingerDetailActivity detailActivity, View view)
  {
    this.activity = detailActivity;
    firstIcon = view.findViewById(R.id.singer_twitter);
    secondIcon = view.findViewById(R.id.singer_facebook);
    thirdIcon = view.findViewById(R.id.singer_instagram);
    fourthIcon = view.findViewById(R.id.singer_youtube);
    fifthIcon = view.findViewById(R.id.singer_website);
  }
  
  final SingerDetailActivity activity;
  ImageView firstIcon;
  ImageView fourthIcon;
  ImageView secondIcon;
  ImageView thirdIcon;
  ImageView fifthIcon;
}
