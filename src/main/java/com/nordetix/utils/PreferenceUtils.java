/*
 * Reads and writes single boolean flags in a named private preferences file; putBoolean commits
 * before returning, so a later getBoolean sees the value.
 */
package com.nordetix.utils;

import android.content.Context;

public class PreferenceUtils {

    public static boolean getBoolean(Context context, String prefsName, String key, boolean defValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String prefsName, String key, boolean value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
