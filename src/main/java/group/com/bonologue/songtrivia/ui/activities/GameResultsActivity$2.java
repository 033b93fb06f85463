package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import drawable.LoadedDrawable;
import group.com.bonologue.songtrivia.BitmapLoader;
import request.ImageRequestListener;

/**
 * Receives the preload result for the tapped song. On success it stores a copy of the bitmap and
 * opens SongDetailActivity for pendingSong.
 */
final class GameResultsActivity$2
        implements ImageRequestListener
{

    GameResultsActivity$2(GameResultsActivity gameResultsActivity)
    {
        activity = gameResultsActivity;
    }

    @Override
    public final boolean onResourceReady(Object obj)
    {
        obj = (LoadedDrawable)obj;
        activity.progress.setVisibility(4);
        BitmapLoader.secondBitmap = copyBitmap(((com.bumptech.glide.load.resource.bitmap.j_2)obj).a.a);
        Intent intent = new Intent(activity, SongDetailActivity.class);
        intent.putExtra("song", activity.pendingSong);
        activity.startActivity(intent);
        return true;
    }

    @Override
    public final boolean onLoadFailed(Exception exception)
    {
        // On failure nothing is opened. Returning false leaves failure handling to the image
        // loader.
        activity.progress.setVisibility(4);
        return false;
    }
    
    /**
     * If the copy throws, the exception is logged and the source bitmap is returned instead.
     */
    private static Bitmap copyBitmap(Bitmap bitmap) {
        try {
            return Bitmap.createBitmap(bitmap);
        } catch (Exception exception) {
            Crashlytics.logException(exception);
            Log.e("GameResultsActivity", "Error copying bitmap", exception);
        }
        return bitmap;
    }
	

    final GameResultsActivity activity;
}
