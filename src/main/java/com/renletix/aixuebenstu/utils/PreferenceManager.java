/*
 * Every method fetches the default SharedPreferences again from the ProjectApp instance. The typed
 * getters use fixed fallbacks. get picks the typed getter from the class of its default, and save
 * picks the typed putter from the class of its value. Reading a key as a type other than the one
 * it was saved under throws ClassCastException from SharedPreferences.
 */
package com.renletix.aixuebenstu.utils;

import android.content.SharedPreferences;

import com.renletix.aixuebenstu.application.ProjectApp;

/**
 * Reads and writes the app's default SharedPreferences. PreferenceUtil builds its settings on
 * these calls; a key that was never saved reads as "", 0 or false.
 */
public class PreferenceManager {

    private static SharedPreferences getPreferences() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(ProjectApp.getInstance());
    }

    public static String getValueByKey(String key) {
        return getPreferences().getString(key, "");
    }

    public static long getLong(String key) {
        return getPreferences().getLong(key, 0);
    }

    public static int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    /**
     * The stored type follows the default's type, so get("k", true) reads a boolean and
     * get("k", "") a string.
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences preferences = getPreferences();
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        }
        // A default of any other type, such as a Double, is looked up as a string through its
        // toString. A null default gives null when the key is missing.
        return preferences.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * The value is stored under its own type; anything other than a boolean or a number is saved
     * as its string form, and null removes the key.
     */
    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A Double 1.5 is saved as the string "1.5", so reading it back takes get(key, "") and
            // yields a String.
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a following read
        // already sees the new value.
        editor.apply();
    }
}
