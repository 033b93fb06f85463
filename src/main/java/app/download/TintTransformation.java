/*
 * Glide transformation that returns a tinted copy at the input's own size.
 */
package app.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Tints the image with one colour.
 */
public class TintTransformation extends BitmapTransformation {
    private final int color;

    public TintTransformation(Context context, int color) {
        super(context);
        this.color = color;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // copy gives a mutable ARGB_8888 bitmap to draw on and leaves the input untouched.
        Bitmap result = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        // MULTIPLY scales each channel by the colour's, so white areas take the colour and black
        // stays black.
        new Canvas(result).drawColor(color, PorterDuff.Mode.MULTIPLY);
        return result;
    }

    @Override
    public String getId() {
        // Each colour gets its own cache key.
        return "TintTransformation" + color;
    }
}
