/*
 * Each put commits synchronously and returns commit's result; the version argument is ignored, so
 * no onCreate or onUpgrade runs as in Tray.
 */
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stands in for net.grandcentrix.tray's TrayPreferences (not served by any registry): a module of
 * preferences kept in SharedPreferences named after the module, with only the members the code calls.
 */
public class TrayPreferences {

    private final SharedPreferences preferences;

    public TrayPreferences(Context context, String module, int version) {
        preferences = context.getSharedPreferences(module, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean put(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public boolean put(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public boolean put(String key, long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    public boolean put(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }
}
