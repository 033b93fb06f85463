/*
 * Gathers the singer detail header views so the activity can style and fill them from one place,
 * and wires the back arrow to the activity's back navigation.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.ui.views.AutoResizeTextView;
import group.com.bonologue.songtrivia.ui.views.TextViewWithFont;

/**
 * Holds the singer detail header views, found once from the given view. Each assignment throws
 * ClassCastException if the layout uses a different view type for that id.
 */
final class HeaderHolder
{
  /**
   * If img_back is missing from the view, setting its listener throws NullPointerException; any
   * other missing id just leaves its field null.
   */
  HeaderHolder(SingerDetailActivity detailActivity, View view)
  {
    this.activity = detailActivity;
    backButton = view.findViewById(R.id.img_back);
    headerFrame = view.findViewById(R.id.singer_header);
    coverImage = view.findViewById(R.id.singer_cover);
    titleText = view.findViewById(R.id.singer_title);
    subtitleText = view.findViewById(R.id.singer_subtitle);
    gradientView = view.findViewById(R.id.singer_gradient);
    topLayout = view.findViewById(R.id.singer_top);
    bottomLayout = view.findViewById(R.id.singer_bottom);
    playButton = view.findViewById(R.id.singer_play);
    // The back arrow behaves like the system back button by calling onBackPressed on the owning
    // activity.
    backButton.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View v)
      {
        activity.onBackPressed();
      }
    });
  }
  
  ImageView gradientView;
  final SingerDetailActivity activity;
  RelativeLayout bottomLayout;
  ImageView backButton;
  ImageView coverImage;
  FrameLayout headerFrame;
  AutoResizeTextView playButton;
  TextViewWithFont subtitleText;
  TextViewWithFont titleText;
  RelativeLayout topLayout;
}
