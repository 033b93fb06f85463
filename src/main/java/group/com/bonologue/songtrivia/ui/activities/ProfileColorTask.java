package group.com.bonologue.songtrivia.ui.activities;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import group.com.bonologue.songtrivia.BitmapLoader;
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
      Bitmap localBitmap = ((com.bumptech.glide.load.resource.bitmap.j_2)(ai.b_2)u.g_2.a(activity).a(activity.singer.imageUrl).e().b(localDisplayMetrics.widthPixels, i).get()).a.a;
      // Shared through a static field that onPostExecute reads. If loading fails, the field keeps
      // its previous value.
      BitmapLoader.thirdBitmap = localBitmap;
      // three-pixel strip along the bottom edge of the image
      Bitmap bottomStrip = Bitmap.createBitmap(localBitmap, 0, localBitmap.getHeight() - 3, localBitmap.getWidth(), 3);
      org.michaelevans.colorart.library.a_2 colorArt = new org.michaelevans.colorart.library.a_2(localBitmap);
      BitmapColor edgeColor = new BitmapColor(bottomStrip);
      activity.profileColor = colorArt.b;
      activity.bottomColor = edgeColor.color;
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
    activity.applyProfileColors(BitmapLoader.thirdBitmap, activity.profileColor, activity.bottomColor);
  }
  
  final SingerDetailActivity activity;
}
