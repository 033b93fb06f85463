package app.music;

import android.graphics.Bitmap;

/**
 * A bitmap kept with its width and height.
 */
public final class CoverImage {
    public Bitmap image;
    public int width;
    public int height;
}
