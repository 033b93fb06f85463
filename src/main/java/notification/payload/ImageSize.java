/*
 * Holds a picture width and height parsed from text of the form WIDTHxHEIGHT, with equality and
 * hash over both fields. parse returns null rather than throwing for null, empty or unparseable
 * text.
 */
package notification.payload;

import android.text.TextUtils;

/**
 * Image Size
 */
public final class ImageSize {
    public int width;
    public int height;

    private ImageSize(int w, int h) {
        width = w;
        height = h;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            ImageSize that = (ImageSize) o;
            if (this.width != that.width) {
                return false;
            } else {
                return this.height == that.height;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // For 600x300 this gives 600 * 31 + 300 = 18900.
        int result = this.width;
        result = result * 31 + this.height;
        return result;
    }

    public static ImageSize parse(final String imageSize) {
        try {
            if (imageSize != null && !TextUtils.isEmpty(imageSize)) {
                // "600x300" gives 600 and 300. A missing second part throws
                // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException,
                // both caught below. Parts after the second, as in "1x2x3", are ignored.
                String[] size = imageSize.split("x");
                int w = Integer.valueOf(size[0]);
                int h = Integer.valueOf(size[1]);

                return new ImageSize(w, h);
            }
        } catch (Exception e) {
            // Do nothing!
        }
        return null;
    }
}
