package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;
import android.widget.ImageView;

/**
 * Holds the five icon views of a singer detail row, found once. A lookup yields null if the view
 * lacks that id.
 */
final class IconsHolder
{
  IconsHolder(SingerDetailActivity paramSingerDetailActivity, View paramView)
  {
    this.activity = paramSingerDetailActivity;
    firstIcon = ((ImageView)paramView.findViewById(2131296546));
    secondIcon = ((ImageView)paramView.findViewById(2131296540));
    thirdIcon = ((ImageView)paramView.findViewById(2131296544));
    fourthIcon = ((ImageView)paramView.findViewById(2131296547));
    fifthIcon = ((ImageView)paramView.findViewById(2131296541));
  }
  
  final SingerDetailActivity activity;
  ImageView firstIcon;
  ImageView fourthIcon;
  ImageView secondIcon;
  ImageView thirdIcon;
  ImageView fifthIcon;
}
