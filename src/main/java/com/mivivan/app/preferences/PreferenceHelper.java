/*
 * Every call looks up the SharedPreferences file named after the package plus "_preferences"
 * through MyApplication.getInstance, so it works only after the Application's onCreate. Writes use
 * apply, which updates memory at once and saves to disk in the background, so a read straight
 * after a put already sees the new value.
 */
package com.mivivan.app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivivan.app.Application.MyApplication;

/**
 * Static access to the app's shared preferences. Unset strings read as "".
 */
public class PreferenceHelper {

    private static SharedPreferences getPreferences() {
        MyApplication application = MyApplication.getInstance();
        // Same name and mode as the default preferences that PreferenceManager uses.
        return application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getPreferences().getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /**
     * Removes every key, including is_login, so SessionManager then reports the user as signed
     * out.
     */
    public static void clear() {
        getPreferences().edit().clear().apply();
    }
}
