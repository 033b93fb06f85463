/*
 * Stands for Firebase Remote Config. There is no config server: the values are those of the
 * app's asset remote_config.json (one JSON object, key to value). The app gives the config no
 * context, so the asset is read through the running application as Android knows it,
 * ActivityThread.currentApplication() (set before Application.onCreate, under Robolectric too).
 * setDefaults() makes the file's values the defaults, fetch() reads the file again (the task is
 * complete at once), activateFetched() makes the fetched values the active ones. The getters give
 * the active value, else the default, else ""/0/false; the namespace is ignored, there is one.
 * info holds the settings (info.developerModeEnabled) guarded by infoLock; persistSettings()
 * would store them, but they live in memory only. setValue is for tests only.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private static final Map<String, String> testValues = new ConcurrentHashMap<>();

    public final Info info = new Info();
    public final ReentrantReadWriteLock infoLock = new ReentrantReadWriteLock();
    private volatile Map<String, String> defaults = Collections.emptyMap();
    private volatile Map<String, String> fetched = Collections.emptyMap();
    private volatile Map<String, String> active = Collections.emptyMap();

    public static final class Info {
        public boolean developerModeEnabled;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * For tests only: the value every getter gives for key from now on; null drops it again.
     */
    public static void setValue(String key, String value) {
        if (value == null) {
            testValues.remove(key);
        } else {
            testValues.put(key, value);
        }
    }

    public final void setDefaults() {
        try {
            defaults = read();
        } catch (Exception e) {
            throw new IllegalStateException("remote_config.json cannot be read", e);
        }
    }

    public final void persistSettings() {
    }

    public final Task<Void> fetch() {
        try {
            fetched = read();
            return new Task<>(null);
        } catch (Exception e) {
            return new Task<>(e);
        }
    }

    /**
     * Always true, even when nothing new was fetched; Firebase gives false when there is no
     * fetched config to activate.
     */
    public final boolean activateFetched() {
        active = fetched;
        return true;
    }

    public String getString(String key, String namespace) {
        String value = value(key);
        return value == null ? "" : value;
    }

    public long getLong(String key, String namespace) {
        String value = value(key);
        return value == null ? 0L : Long.parseLong(value);
    }

    public double getDouble(String key, String namespace) {
        String value = value(key);
        return value == null ? 0d : Double.parseDouble(value);
    }

    public boolean getBoolean(String key, String namespace) {
        // Only "true" in any case counts as true, whereas Firebase also reads values such as "1"
        // or "yes" as true.
        return Boolean.parseBoolean(value(key));
    }

    private String value(String key) {
        String value = testValues.get(key);
        if (value == null) {
            value = active.get(key);
        }
        return value != null ? value : defaults.get(key);
    }

    private static Map<String, String> read() throws Exception {
        InputStream in = ActivityThread.currentApplication().getAssets().open("remote_config.json");
        try {
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
            return values;
        } finally {
            in.close();
        }
    }
}
