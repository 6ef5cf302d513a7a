/*
 * Static helpers over the "utilityPref" file: each call looks up the preferences by name, writes
 * go through apply(), and reads return fixed defaults. saveString, putString and saveValue do the
 * same thing.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last known location ("latitude", "longitude") and other small values, as strings in the
 * "utilityPref" SharedPreferences file.
 */
public class UtilitySharedPrefrences {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("utilityPref", Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read straight after this call already sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveValue(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    /** "0.0" until a location has been saved. */
    public static String getLatitude(Context context) {
        return preferences(context).getString("latitude", "0.0");
    }

    public static String getLongitude(Context context) {
        // Locations are kept as strings, so callers must parse them; like the latitude, this
        // returns "0.0" until a value is saved.
        return preferences(context).getString("longitude", "0.0");
    }

    public static String getSavedLatitude(Context context) {
        return getLatitude(context);
    }

    public static String getSavedLongitude(Context context) {
        return getLongitude(context);
    }
}
