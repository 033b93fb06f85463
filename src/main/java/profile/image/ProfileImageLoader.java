package profile.image;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.bumptech.glide.load.resource.bitmap.j_2;
import com.crashlytics.android.Crashlytics;

import app.music.CoverImage;
import util.ColorExtractor;

import group.com.bonologue.songtrivia.SharkolikApplication;

import org.michaelevans.colorart.library.ColorArt;

import y.g_2;

/**
 * Profile image loader
 */
public class ProfileImageLoader extends AsyncTask {
    private String imageUrl;
    private int width;
    private int height;

    /**
     * Runs the blocking load on the worker thread; the result is a CoverImage or null.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        return createCoverImage();
    }
    public ProfileImageLoader(String img, int w, int h) {
        imageUrl = img;
        width = w;
        height = h;
    }

    /**
     * Empty here; a non-empty array selects the first load branch below.
     */
    public g_2<Bitmap>[] getTransformations() {
        return new g_2[]{};
    }

    /**
     * Returns null on any failure, after reporting the exception to Crashlytics and the log.
     */
    private CoverImage createCoverImage() {
        CoverImage coverImage = new CoverImage();

        SharkolikApplication app = SharkolikApplication.instance;
        try {

            g_2<Bitmap>[] transformations = getTransformations();
            // Both branches block on get() until a bitmap of width by height is ready.
            Bitmap bitmap = ((j_2) (transformations.length > 0 ?
                    (ai.b_2) u.g_2.b(app)
                            .a(imageUrl)
                            .b(transformations)
                            .b(new at.c_2(imageUrl))
                            .b(width, height).get() :
                    (ai.b_2) u.g_2.b(app)
                            .a(imageUrl)
                            .b(new at.c_2(imageUrl))
                            .e()
                            .b(width, height).get())).a.a;
            coverImage.image = bitmap;

            // Takes the bottom 3 rows across the full width. A bitmap under 3 pixels high throws
            // here and ends in the catch.
            Bitmap strip = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - 3, bitmap.getWidth(), 3);
            ColorArt bgColors = new ColorArt(bitmap);
            ColorExtractor stripColor = new ColorExtractor(strip);
            coverImage.width = bgColors.b;
            coverImage.height = stripColor.color;
            return coverImage;
        } catch (Exception e) {
            Crashlytics.logException(e);
            Log.e("SharkolikImageLoader", "Error loading profile image.", e);
        }

        return null;
    }
}
