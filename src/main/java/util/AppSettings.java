/*
 * load fetches the default shared preferences through the application object the first time and
 * keeps them in a static field; later calls do nothing.
 */
package util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import group.com.bonologue.songtrivia.SharkolikApplication;

/**
 * The app's own settings, kept in its default shared preferences and read once.
 */
public final class AppSettings {
    static SharedPreferences preferences;

    public static void load() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(SharkolikApplication.instance);
        }
    }
}
