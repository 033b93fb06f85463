/*
 * Loads a profile image in the background and derives colors from it into a CoverImage. Glide
 * downloads the url at the requested size, center-cropped unless a subclass supplies
 * transformations. The secondary color of the whole image becomes the stroke color, and the color
 * of its bottom three rows becomes the background. Any failure is reported to Crashlytics and
 * logged, and the task result is then null.
 */
package profile.image;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.signature.StringSignature;
import com.crashlytics.android.Crashlytics;

import app.music.CoverImage;
import util.BitmapColor;

import group.com.bonologue.songtrivia.SharkolikApplication;

import org.michaelevans.colorart.library.ColorArt;

/**
 * Profile image loader
 */
public class ProfileImageLoader extends AsyncTask {
    private String imageUrl;
    private int width;
    private int height;

    @Override
    protected Object doInBackground(Object[] params) {
        return createCoverImage();
    }
    public ProfileImageLoader(String url, int imageWidth, int imageHeight) {
        imageUrl = url;
        width = imageWidth;
        height = imageHeight;
    }

    /**
     * Empty by default, which selects the center-crop branch; a subclass that returns
     * transformations gets those applied instead.
     */
    public Transformation<Bitmap>[] getTransformations() {
        return new Transformation[]{};
    }

    private CoverImage createCoverImage() {
        CoverImage coverImage = new CoverImage();

        // Loads through the application so the request is not tied to an activity's lifecycle.
        SharkolikApplication app = SharkolikApplication.instance;
        try {

            Transformation<Bitmap>[] transformations = getTransformations();
            // The url itself is the cache signature. If Glide returns anything other than a
            // GlideBitmapDrawable, the cast throws and the catch below returns null.
            Bitmap bitmap = ((GlideBitmapDrawable) (transformations.length > 0 ?
                    Glide.with(app)
                            .load(imageUrl)
                            .bitmapTransform(transformations)
                            .signature(new StringSignature(imageUrl))
                            .into(width, height).get() :
                    Glide.with(app)
                            .load(imageUrl)
                            .signature(new StringSignature(imageUrl))
                            .centerCrop()
                            .into(width, height).get())).getBitmap();
            coverImage.image = bitmap;

            // Takes the last three pixel rows across the full width. An image shorter than three
            // pixels makes createBitmap throw, which ends in the catch.
            Bitmap strip = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - 3, bitmap.getWidth(), 3);
            ColorArt bgColors = new ColorArt(bitmap);
            BitmapColor stripColor = new BitmapColor(strip);
            coverImage.strokeColor = bgColors.getSecondaryColor();
            coverImage.backgroundColor = stripColor.color;
            return coverImage;
        } catch (Exception e) {
            Crashlytics.logException(e);
            Log.e("SharkolikImageLoader", "Error loading profile image.", e);
        }

        return null;
    }
}
