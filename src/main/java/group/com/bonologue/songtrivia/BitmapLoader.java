package group.com.bonologue.songtrivia;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.crashlytics.android.Crashlytics;
import com.utility.core.PreferencesBase;

import cache.CacheKey;
import drawable.LoadedDrawable;
import imageloading.ImageLoader;
import imageloading.ImageRequest;
import imaging.GlideProvider;
import listener.LoadListener;
import app.music.Category;
import utils.DeviceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that load category images and hold bitmaps shared across the app.
 */
public final class BitmapLoader {

    public static Bitmap firstBitmap;
    public static Bitmap secondBitmap;
    public static Bitmap thirdBitmap;

    public static Map<String, Bitmap> bitmapCache = new HashMap<>();

    /**
     * Each field is set to null after recycling so a second call skips it. Any exception is
     * swallowed.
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

            System.gc();
        }catch (Exception e){
            //Do nothing
        }
    }

    /**
     * Passes size 0, which is unused because the view path never preloads.
     */
    public static void loadImage(final Context context, final Category category, ImageView imageView){
        loadImageInto(context, category, 0, imageView);
    }

    public static void loadImage(final Context context, final Category category, int size){
        loadImageInto(context, category, size, null);
    }

    /**
     * With no view the image is only preloaded at size by size. With a view it fades in over 50
     * ms.
     */
    private static void loadImageInto(final Context context, final Category category, int size,
                                      final ImageView imageView){
        final PreferencesBase categoryPreferences = CategoryPreferences.getInstance(CategoryPreferences.class);
        final int dimen = (int) DeviceUtils.dpToPx(10.0F, context);
        int durationInMillis = 50;
        // The signature comes from the preference stored under the category id, so changing that
        // value makes the loader treat the same file as a new entry.
        ImageRequest<File> requestBuilder = ImageLoader.with(context)
            .load(new File(category.getImagePath()))
            .signature(new CacheKey(categoryPreferences.getString(category.getId(), "")))
            .prepare()
            .transform(new GlideProvider(context, dimen))
            .listener(new LoadListener() {
                @Override
                public boolean onResourceReady(Object o) {
                    LoadedDrawable resource = (LoadedDrawable) o;
                    if (resource instanceof GlideBitmapDrawable) {
                        // Only GlideBitmapDrawable results are kept, each stored under the
                        // category id and replacing any earlier bitmap for that id.
                        final Bitmap myBitmap = Bitmap.createBitmap(((GlideBitmapDrawable) resource).a.a);
                        bitmapCache.put(category.getId(), myBitmap);
                    }

                    return false;
                }

                @Override
                public boolean onLoadFailed(Exception e) {
                    // Failures are reported to Crashlytics and not rethrown.
                    Crashlytics.logException(e);
                    return false;
                }
            });
        if(imageView == null){
            requestBuilder.preload(size , size);
        }else {
            requestBuilder.fadeIn(durationInMillis).into(imageView);
        }

    }

}
