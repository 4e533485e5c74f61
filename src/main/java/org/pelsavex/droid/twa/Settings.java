/*
 * Reads and writes typed values in the default shared preferences, keyed by a PreferencesEnum
 * entry and falling back to that entry's default. Each getter and setter checks the same gate:
 * when the entry is pro-only and the app runs as the free version, getters ignore storage and
 * setters do nothing. Writes go through commit, so they are stored synchronously on the calling
 * thread.
 */
package org.pelsavex.droid.twa;

import android.content.SharedPreferences;

import org.pelsavex.droid.twa.activity.MainActivity;

/**
 * Helper class for accessing {@link android.content.SharedPreferences}.
 */
public class Settings {

    public static boolean getBoolean(PreferencesEnum pref) {
        // Example: a pro-only entry in the free version returns its default even if a value was
        // stored earlier. Otherwise the stored value is read, with the default used when the key
        // is missing.
        return pref.proFeatureOnly && MainActivity.freeVersion
                ? (Boolean) pref.getDefault() : Shared.getPreferences().getBoolean(pref.key, (Boolean)pref.getDefault());
    }

    public static void setBoolean(PreferencesEnum pref, boolean value) {
        // This guard is the negation of the getter's gate, so a blocked write is skipped silently
        // and any stored value stays as it was.
        if (!pref.proFeatureOnly || !MainActivity.freeVersion) {
            SharedPreferences.Editor editor = Shared.getPreferences().edit();
            editor.putBoolean(pref.key, value).commit();
        }
    }

    public static int getInteger(PreferencesEnum pref) {
        // The cast unboxes the entry's default. A default of another type throws
        // ClassCastException, and a null default throws NullPointerException here.
        return pref.proFeatureOnly && MainActivity.freeVersion
                ? (Integer) pref.getDefault() : Shared.getPreferences().getInt(pref.key, (Integer)pref.getDefault());
    }

    public static void setInteger(PreferencesEnum pref, int value) {
        if (!pref.proFeatureOnly || !MainActivity.freeVersion) {
            SharedPreferences.Editor editor = Shared.getPreferences().edit();
            editor.putInt(pref.key, value).commit();
        }
    }

    public static String getString(PreferencesEnum pref) {
        return pref.proFeatureOnly && MainActivity.freeVersion
                ? (String) pref.getDefault() : Shared.getPreferences().getString(pref.key, (String)pref.getDefault());
    }

    public static void setString(PreferencesEnum pref, String value) {
        if (!pref.proFeatureOnly || !MainActivity.freeVersion) {
            SharedPreferences.Editor editor = Shared.getPreferences().edit();
            editor.putString(pref.key, value).commit();
        }
    }

    public static long getLong(PreferencesEnum pref) {
        return pref.proFeatureOnly && MainActivity.freeVersion
                ? (Long) pref.getDefault() : Shared.getPreferences().getLong(pref.key, (Long)pref.getDefault());
    }

    public static void setLong(PreferencesEnum pref, long value) {
        if (!pref.proFeatureOnly || !MainActivity.freeVersion) {
            SharedPreferences.Editor editor = Shared.getPreferences().edit();
            editor.putLong(pref.key, value).commit();
        }
    }

    public static float getFloat(PreferencesEnum pref) {
        return pref.proFeatureOnly && MainActivity.freeVersion
                ? (Float) pref.getDefault() : Shared.getPreferences().getFloat(pref.key, (Float)pref.getDefault());
    }

    public static void setFloat(PreferencesEnum pref, float value) {
        if (!pref.proFeatureOnly || !MainActivity.freeVersion) {
            SharedPreferences.Editor editor = Shared.getPreferences().edit();
            editor.putFloat(pref.key, value).commit();
        }
    }
}
