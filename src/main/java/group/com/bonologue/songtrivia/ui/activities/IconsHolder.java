/*
 * Looks up the singer's five social and website icon views once from the given view and keeps
 * them, with the owning activity, for the singer detail screen to fill in.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;
import android.widget.ImageView;

import group.com.bonologue.songtrivia.R;

final class IconsHolder
{
  IconsHolder(SingerDetailActivity detailActivity, View view)
  {
    this.activity = detailActivity;
    twitterIcon = view.findViewById(R.id.singer_twitter);
    facebookIcon = view.findViewById(R.id.singer_facebook);
    instagramIcon = view.findViewById(R.id.singer_instagram);
    youtubeIcon = view.findViewById(R.id.singer_youtube);
    websiteIcon = view.findViewById(R.id.singer_website);
  }
  
  final SingerDetailActivity activity;
  ImageView twitterIcon;
  ImageView youtubeIcon;
  ImageView facebookIcon;
  ImageView instagramIcon;
  ImageView websiteIcon;
}
