/*
 * Converts sizes with the current display metrics.
 */
package utils;

import android.content.Context;
import android.util.TypedValue;

public final class DeviceUtils {

    public static float dpToPx(float dp, Context context) {
        // Scales by density: 16 dp at density 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The size images of the two-column grid are loaded at: half the screen width.
     */
    public static int getImageSize(Context context) {
        // Integer division drops an odd pixel: a 1081-pixel width gives 540.
        return context.getResources().getDisplayMetrics().widthPixels / 2;
    }
}
