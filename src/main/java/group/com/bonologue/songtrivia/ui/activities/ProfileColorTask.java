/*
 * Loads the singer's poster in the background, takes colors from it and hands the image and colors
 * to the activity's header on the main thread. The bitmap goes into BitmapLoader.thirdBitmap and
 * the colors into activity.strokeColor and activity.backgroundColor, which onPostExecute reads
 * back.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.crashlytics.android.Crashlytics;
import group.com.bonologue.songtrivia.BitmapLoader;
import group.com.bonologue.songtrivia.R;
import org.michaelevans.colorart.library.ColorArt;
import util.BitmapColor;

final class ProfileColorTask
  extends AsyncTask<Void, Void, Void>
{
  ProfileColorTask(SingerDetailActivity detailActivity)
  {
    this.activity = detailActivity;
  }
  
  private Void loadProfileColors()
  {
    DisplayMetrics metrics = activity.getApplicationContext().getResources().getDisplayMetrics();
    int height = activity.getResources().getDimensionPixelSize(R.dimen.picture_height);
    try
    {
      // get() blocks until Glide finishes, which is why this runs in doInBackground; the image is
      // center-cropped to screen width by picture_height.
      Bitmap bitmap = ((GlideBitmapDrawable)Glide.with(activity).load(activity.singer.posterUrl).centerCrop().into(metrics.widthPixels, height).get()).getBitmap();
      BitmapLoader.thirdBitmap = bitmap;
      // three-pixel strip along the bottom edge of the image
      Bitmap bottomStrip = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - 3, bitmap.getWidth(), 3);
      ColorArt colorArt = new ColorArt(bitmap);
      BitmapColor edgeColor = new BitmapColor(bottomStrip);
      activity.strokeColor = colorArt.getSecondaryColor();
      activity.backgroundColor = edgeColor.color;
    }
    catch (Exception failure)
    {
      // On failure the activity's color fields keep their earlier values, and onPostExecute still
      // applies them.
      Crashlytics.logException(failure);
      Log.e("SingerDetailActivity", "Error loading profile image.", failure);
    }
    return null;
  }
  
  protected final Void doInBackground(Void... params)
  {
    return loadProfileColors();
  }
  
  protected final void onPostExecute(Void result)
  {
    activity.applyHeaderColors(BitmapLoader.thirdBitmap, activity.strokeColor, activity.backgroundColor);
  }
  
  final SingerDetailActivity activity;
}
