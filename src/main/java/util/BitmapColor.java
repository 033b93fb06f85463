/*
 * Reads all pixels in one getPixels call, counts each exact ARGB value in a map, and tracks the
 * leader while counting, so one pass is enough.
 */
package util;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * The colour that occurs most often in a bitmap, such as the bottom strip of a cover image.
 */
public final class BitmapColor {

    public final int color;
    public final int dominantColor;

    public BitmapColor(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Map<Integer, Integer> counts = new HashMap<>();
        int best = 0, bestCount = 0;
        for (int pixel : pixels) {
            Integer count = counts.get(pixel);
            count = count == null ? 1 : count + 1;
            counts.put(pixel, count);
            // Strictly greater, so on a tie the value that reached the count first wins: for
            // A,B,B,A, B reaches 2 first and stays.
            if (count > bestCount) {
                best = pixel;
                bestCount = count;
            }
        }
        color = best;
        dominantColor = best;
    }
}
