package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;

import group.com.bonologue.songtrivia.BitmapLoader;

/**
 * Receives the preload result for the tapped song. On success it stores a copy of the bitmap and
 * opens SongDetailActivity for pendingSong.
 */
final class GameResultsActivity$2
        implements RequestListener<String, GlideDrawable>
{

    GameResultsActivity$2(GameResultsActivity gameResultsActivity)
    {
        activity = gameResultsActivity;
    }

    @Override
    public final boolean onResourceReady(GlideDrawable obj, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
    {
        activity.progress.setVisibility(4);
        BitmapLoader.secondBitmap = copyBitmap(((GlideBitmapDrawable)obj).getBitmap());
        Intent intent = new Intent(activity, SongDetailActivity.class);
        intent.putExtra("song", activity.pendingSong);
        activity.startActivity(intent);
        return true;
    }

    @Override
    public final boolean onException(Exception exception, String model, Target<GlideDrawable> target, boolean isFirstResource)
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
