/*
 * Stands for Fabric: with() starts the given kits. The Crashlytics stand-in needs no start.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public final class Fabric {
    /**
     * Does nothing here, whereas Fabric's with() initializes each kit.
     */
    public static void with(Context context, Crashlytics... kits) {
    }
}
