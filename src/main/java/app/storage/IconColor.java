/*
 * Finds the colour of a drawable resource by drawing it scaled into a 1×1 bitmap.
 */
package app.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class IconColor {
    /**
     * The colour of an icon: the icon drawn into a single pixel.
     */
    public static int resolve(Context context, int iconId) {
        // The result is that one pixel as packed ARGB, transparency included; iconId must name a
        // drawable.
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Drawable icon = ContextCompat.getDrawable(context, iconId);
        icon.setBounds(0, 0, 1, 1);
        icon.draw(new Canvas(pixel));
        return pixel.getPixel(0, 0);
    }
}
