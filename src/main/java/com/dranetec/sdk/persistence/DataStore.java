/*
 * Wraps the Tray-based CoreSDKPreferences store in typed getters and setters keyed by string, each
 * of which delegates straight to the store.
 */
package com.dranetec.sdk.persistence;

import android.content.Context;
import android.os.Parcelable;

import com.dranetec.sdk.utils.StaticUtilsAdapter;

public class DataStore {

    private final CoreSDKPreferences preferences;

    public DataStore(Context context) {
        preferences = new CoreSDKPreferences(context);
    }

    public Boolean getBoolean(String preferenceKey, Boolean defaultValue) {
        return preferences.getBoolean(preferenceKey, defaultValue);
    }

    public int getInt(String preferenceKey, int defaultValue) {
        return preferences.getInt(preferenceKey, defaultValue);
    }

    public long getLong(String preferenceKey, long defaultValue) {
        return preferences.getLong(preferenceKey, defaultValue);
    }

    /**
     * Despite the Parcelable bound, the stored value is read as a string and parsed with Gson, so
     * it must have been written as JSON text, for example through putString with Gson output.
     */
    public <T extends Parcelable> T getParcelable(String preferenceKey, Class<T> classType) {
        String prefValue = preferences.getString(preferenceKey, "");
        return StaticUtilsAdapter.getGson().fromJson(prefValue, classType);
    }

    public String getString(String preferenceKey, String defValue) {
        return preferences.getString(preferenceKey, defValue);
    }

    public void putBoolean(String preferenceKey, boolean value) {
        this.preferences.put(preferenceKey, value);
    }

    public void putInt(String preferenceKey, int value) {
        this.preferences.put(preferenceKey, value);
    }

    public void putLong(String preferenceKey, long value) {
        this.preferences.put(preferenceKey, value);
    }

    public void putString(String preferenceKey, String value) {
        this.preferences.put(preferenceKey, value);
    }
}
