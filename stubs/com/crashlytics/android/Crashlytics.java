/*
 * Stands for Crashlytics. There is no report server: logException writes the exception to the log.
 */
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "Logged exception", throwable);
    }
}
