/*
 * Loads category poster files from disk through Glide with a center crop and rounded corners,
 * either straight into an ImageView or as a size-by-size preload. Both paths share one request
 * builder. Its listener stores a bitmap made from each decoded poster in the static bitmapCache,
 * keyed by the poster file name. The preload path first drops that cached entry, so the map holds
 * what the latest load delivered. The three static bitmap slots are released separately through
 * recycleBitmaps.
 */
package group.com.bonologue.songtrivia;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.crashlytics.android.Crashlytics;
import com.utility.core.PreferencesBase;

import imaging.RoundedCornersTransformation;
import app.music.Category;
import utils.DeviceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class BitmapLoader {

    /**
     * Shared bitmap slots; recycleBitmaps frees each non-null one and clears the field so it is
     * not recycled twice.
     */
    public static Bitmap firstBitmap;
    public static Bitmap secondBitmap;
    public static Bitmap thirdBitmap;

    /**
     * Keyed by poster file name and filled only from the Glide listener; a plain HashMap with no
     * size limit.
     */
    public static Map<String, Bitmap> bitmapCache = new HashMap<>();

    /**
     * Any exception is swallowed, so a failure on one bitmap leaves the later slots untouched.
     */
    public static void recycleBitmaps(){
        try {
            if (firstBitmap != null){
                firstBitmap.recycle();
                firstBitmap = null;
            }

            if (secondBitmap != null){
                secondBitmap.recycle();
                secondBitmap = null;
            }

            if (thirdBitmap != null){
                thirdBitmap.recycle();
                thirdBitmap = null;
            }

            System.gc();
        }catch (Exception e){
            //Do nothing
        }
    }

    /**
     * Display path: shows the poster in the view with a 50 ms cross-fade; the size of 0 passed
     * here is not used on this path.
     */
    public static void loadImage(final Context context, final Category category, ImageView imageView){
        loadImageInto(context, category, 0, imageView);
    }

    public static void loadImage(final Context context, final Category category, int size){
        // The kept bitmap goes until the preload puts it back, so a poster migrated since is not shown.
        bitmapCache.remove(category.posterFileName());
        loadImageInto(context, category, size, null);
    }

    private static void loadImageInto(final Context context, final Category category, int size,
                                      final ImageView imageView){
        final PreferencesBase categoryPreferences = CategoryPreferences.getInstance(CategoryPreferences.class);
        // Radius is 10 dp converted to pixels for the current screen density.
        final int cornerRadius = (int) DeviceUtils.dpToPx(10.0F, context);
        int durationInMillis = 50;
        // The signature is the string stored under the poster file name in the category
        // preferences, or empty if absent; when that string changes, Glide treats the same path as
        // new content instead of serving a cached result.
        DrawableRequestBuilder<File> requestBuilder = Glide.with(context)
            .load(new File(category.posterPath()))
            .signature(new StringSignature(categoryPreferences.getString(category.posterFileName(), "")))
            .centerCrop()
            .transform(new RoundedCornersTransformation(context, cornerRadius))
            .listener(new RequestListener<File, GlideDrawable>() {
                @Override
                public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    // Only bitmap-backed drawables are stored; other drawable types skip the
                    // cache.
                    if (resource instanceof GlideBitmapDrawable) {
                        final Bitmap bitmap = Bitmap.createBitmap(((GlideBitmapDrawable) resource).getBitmap());
                        bitmapCache.put(category.posterFileName(), bitmap);
                    }

                    // Returning false lets Glide go on to deliver the resource to the view, or
                    // finish the preload, as usual.
                    return false;
                }

                @Override
                public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
                    // Failures are reported to Crashlytics and then left to Glide's normal error
                    // handling by returning false.
                    Crashlytics.logException(e);
                    return false;
                }
            });
        // A null view selects preload, which decodes at size by size pixels without displaying
        // anything.
        if(imageView == null){
            requestBuilder.preload(size , size);
        }else {
            requestBuilder.crossFade(durationInMillis).into(imageView);
        }

    }

}
