/*
 * Keeps string settings in a private preferences file named settings, opened through blankj's
 * Utils app on each call.
 */
package com.lorretec;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * String settings kept in the app's SharedPreferences.
 */
public final class PrefsHelper {
    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply changes the in-memory copy at once and writes to disk later, so a following
        // getString already sees the new value.
        prefs().edit().putString(key, value).apply();
    }
}
