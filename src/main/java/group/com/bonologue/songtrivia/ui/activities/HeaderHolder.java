package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import group.com.bonologue.songtrivia.ui.views.AutoResizeTextView;
import group.com.bonologue.songtrivia.ui.views.TextViewWithFont;

/**
 * Holds the singer detail header views, found once from the given view. Each cast throws
 * ClassCastException if the layout uses a different view type for that id.
 */
final class HeaderHolder
{
  HeaderHolder(SingerDetailActivity paramSingerDetailActivity, View paramView)
  {
    this.activity = paramSingerDetailActivity;
    backButton = ((ImageView)paramView.findViewById(2131296414));
    headerFrame = ((FrameLayout)paramView.findViewById(2131296552));
    coverImage = ((ImageView)paramView.findViewById(2131296543));
    titleText = ((TextViewWithFont)paramView.findViewById(2131296545));
    subtitleText = ((TextViewWithFont)paramView.findViewById(2131296538));
    arrowIcon = ((ImageView)paramView.findViewById(2131296542));
    topLayout = ((RelativeLayout)paramView.findViewById(2131296556));
    bottomLayout = ((RelativeLayout)paramView.findViewById(2131296555));
    nameText = ((AutoResizeTextView)paramView.findViewById(2131296553));
    // The header's back button behaves like the system back key by calling the activity's
    // onBackPressed.
    backButton.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View v)
      {
        activity.onBackPressed();
      }
    });
  }
  
  ImageView arrowIcon;
  final SingerDetailActivity activity;
  RelativeLayout bottomLayout;
  ImageView backButton;
  ImageView coverImage;
  FrameLayout headerFrame;
  AutoResizeTextView nameText;
  TextViewWithFont subtitleText;
  TextViewWithFont titleText;
  RelativeLayout topLayout;
}
