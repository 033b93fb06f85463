/*
 * Gives each subclass its own SharedPreferences file, named after the class, with a shared
 * registry holding one instance per class. init builds an instance by reflection and stores it;
 * getInstance and get return it, or null before init has run for that class. The typed getters and
 * putters wrap the preferences, and putObject and getObject store objects as JSON through Gson.
 */
package com.utility.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences of their own for each subclass, made once by init and then shared.
 */
public class PreferencesBase {

    /**
     * Keyed by class and guarded by the synchronized static methods, because HashMap is not
     * thread-safe.
     */
    private static final Map<Class, PreferencesBase> instances = new HashMap<>();
    private static final Gson gson = new Gson();

    protected final SharedPreferences preferences;

    public PreferencesBase(Context context, Class clazz) {
        // Each class name becomes a file name, so two subclasses never share keys.
        preferences = context.getSharedPreferences(clazz.getName(), Context.MODE_PRIVATE);
    }

    /**
     * Makes the instance of clazz through its (Context, Class) constructor, for the application
     * that starts.
     */
    public static synchronized void init(Context context, Class<? extends PreferencesBase> clazz) {
        try {
            // The subclass must have a public (Context, Class) constructor. Any reflection failure
            // is rethrown as IllegalStateException. Calling init again replaces the stored
            // instance.
            instances.put(clazz, clazz.getConstructor(Context.class, Class.class).newInstance(context, clazz));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + clazz, e);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends PreferencesBase> T getInstance(Class<T> clazz) {
        // Returns null if init has not run for this exact class.
        return (T) instances.get(clazz);
    }

    public static <T extends PreferencesBase> T get(Class<T> clazz) {
        return getInstance(clazz);
    }

    /**
     * True until setFlag is called for the key.
     */
    public final boolean contains(String key) {
        return !preferences.getBoolean(key, false);
    }

    public final void setFlag(String key) {
        // apply writes to memory at once and to disk in the background, so a read right after this
        // already sees the flag.
        preferences.edit().putBoolean(key, true).apply();
    }

    public final String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public final int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public final long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public final float getFloat(String key) {
        return preferences.getFloat(key, 0f);
    }

    public final void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public final void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public final void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public final void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public final void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * Stored as a Gson JSON string under key, so getString on the same key returns the JSON.
     */
    public final void putObject(String key, Object value) {
        putString(key, gson.toJson(value));
    }

    public final <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key, null);
        // A missing key gives null; otherwise Gson maps the stored JSON onto clazz.
        return json == null ? null : gson.fromJson(json, clazz);
    }
}
