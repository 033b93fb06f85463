package app.music;

import android.graphics.Bitmap;

/**
 * A bitmap kept with the two colours taken from it: the stroke colour and the background colour.
 */
public final class CoverImage {
    public Bitmap image;
    public int strokeColor;
    public int backgroundColor;
}
