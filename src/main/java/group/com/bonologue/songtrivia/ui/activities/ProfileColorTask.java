package group.com.bonologue.songtrivia.ui.activities;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.crashlytics.android.Crashlytics;
import group.com.bonologue.songtrivia.BitmapLoader;
import org.michaelevans.colorart.library.ColorArt;
import util.BitmapColor;

final class ProfileColorTask
  extends AsyncTask<Void, Void, Void>
{
  ProfileColorTask(SingerDetailActivity paramSingerDetailActivity)
  {
    this.activity = paramSingerDetailActivity;
  }
  
  /**
   * Blocks on the image load, so it must run off the main thread. It fetches the image at screen
   * width and a resource-defined height.
   */
  private Void loadProfileColors()
  {
    DisplayMetrics localDisplayMetrics = activity.getApplicationContext().getResources().getDisplayMetrics();
    int i = activity.getResources().getDimensionPixelSize(2131165390);
    try
    {
      Bitmap localBitmap = ((GlideBitmapDrawable)Glide.with(activity).load(activity.singer.posterUrl).centerCrop().into(localDisplayMetrics.widthPixels, i).get()).getBitmap();
      // Shared through a static field that onPostExecute reads. If loading fails, the field keeps
      // its previous value.
      BitmapLoader.thirdBitmap = localBitmap;
      // three-pixel strip along the bottom edge of the image
      Bitmap bottomStrip = Bitmap.createBitmap(localBitmap, 0, localBitmap.getHeight() - 3, localBitmap.getWidth(), 3);
      ColorArt colorArt = new ColorArt(localBitmap);
      BitmapColor edgeColor = new BitmapColor(bottomStrip);
      activity.strokeColor = colorArt.getSecondaryColor();
      activity.backgroundColor = edgeColor.color;
    }
    catch (Exception localException)
    {
      // Failures are reported and logged, not rethrown. onPostExecute then applies whatever colour
      // values the activity already held.
      Crashlytics.logException(localException);
      Log.e("SingerDetailActivity", "Error loading profile image.", localException);
    }
    return null;
  }
  
  protected final Void doInBackground(Void... paramVarArgs)
  {
    return loadProfileColors();
  }
  
  protected final void onPostExecute(Void paramVoid)
  {
    activity.applyHeaderColors(BitmapLoader.thirdBitmap, activity.strokeColor, activity.backgroundColor);
  }
  
  final SingerDetailActivity activity;
}
