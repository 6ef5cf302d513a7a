/*
 * Persisted SDK state kept as DataStore key/value pairs behind a process-wide singleton. Most
 * flags are stored as booleans with fixed defaults, while the battery flags are stored as 1/0 ints
 * so that an unset value can be returned as null. Some timestamps are stored as strings and parsed
 * on read, and the last sync time is stored as a long. Setting a different publishable key resets
 * initialization, the auth token and the device ID, and then a device ID is generated if none is
 * stored.
 */
package com.dranetec.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.persistence.DataStore;
import com.dranetec.sdk.service.Constants;
import com.dranetec.sdk.service.SdkServiceState;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SDK state storage
 */

public class CoreSDKState extends SdkServiceState {
    private final Context context;
    private static CoreSDKState instance;
    private static final Object lock = new Object();

    /**
     * Writes 1 or 0, which getStoredBoolean tells apart from its -1 "never set" default.
     */
    private void saveFlag(String flagName, boolean flagValue) {
        dataStore.putInt(flagName, flagValue ? 1 : 0);
    }

    private CoreSDKState(DataStore dataStorage, Context context) {
        super(dataStorage);
        this.context = context;
    }

    /**
     * Double-checked creation: the arguments only matter on the first call, and later calls return
     * the existing instance unchanged.
     */
    public static CoreSDKState getInstance(DataStore dataStore, Context context) {
        if(instance == null) {
            synchronized (lock) {
                if(instance == null) {
                    instance = new CoreSDKState(dataStore, context);
                }
            }
        }

        return instance;
    }

    /**
     * On API 26 and later, the ID is a name-based UUID of the Android ID plus the stored key, so
     * the same device and key always give the same ID. Older versions get a random UUID instead.
     * Both kinds are upper-cased in the root locale. The key must already be stored, because it is
     * read here.
     */
    private void initDeviceIdIfEmpty() {
        String deviceUUID = dataStore.getString("device_id", null);
        if (deviceUUID == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String publishableKey = dataStore.getString("publishable_key", "");
                if(TextUtils.isEmpty(publishableKey)) {
                    HTLogger.error("InitDeviceIdIfEmpty", "DeviceId is generated with empty PUBLISHABLE_KEY");
                }
                deviceUUID = UUID.nameUUIDFromBytes((StaticUtilsAdapter.instance.getAndroidId(context) + publishableKey).getBytes()).toString();
                deviceUUID = deviceUUID.toUpperCase(Locale.ROOT);
            } else {
                UUID uuid = UUID.randomUUID();
                deviceUUID = uuid.toString();
                deviceUUID = deviceUUID.toUpperCase(Locale.ROOT);
            }
            dataStore.putString("device_id", deviceUUID);
        }
    }

    private void clearDeviceId() {
        dataStore.putString("device_id", null);
    }

    /**
     * Parses publishableKey
     * @param publishableKey publishableKey, optionally wrapped in quotes
     * @return cleaned publishableKey, or an empty string if it doesn't match
     */

    static String parsePublishableKey(String publishableKey) {
        // Strips optional single or double quotes around the key. For example, 'pk1' and "pk1"
        // both give pk1. A value with a quote inside, such as ab'c, does not match and gives "".
        Pattern pattern = Pattern.compile("^'?\"?'?([^'\"]+)'?\"?'?$");
        Matcher matcher = pattern.matcher(publishableKey);
        String key = "";
        if(matcher.matches()) {
            key = matcher.group(1);
        }
        return key;
    }

    /**
     * -1, meaning the value was never written, becomes null; 1 becomes true; any other stored int
     * becomes false.
     */
    private Boolean getStoredBoolean(String name) {
        int storedValue = dataStore.getInt(name, -1);
        return storedValue == -1 ? null : storedValue == 1;
    }

    @Override
    public boolean isTrackingOn() {
        return this.dataStore.getBoolean("is_tracking_on", false);
    }

    @Override
    public void setAuthToken(String authToken) {
        dataStore.putString("auth_token", authToken);
    }

    @Override
    public void setActivityEnabled(boolean on) {
        dataStore.putBoolean("activity_enabled", on);
    }

    @Override
    public void setBatteryCharging(boolean charging) {
        saveFlag("is_battery_charging", charging);
    }

    @Override
    public void setSdkInitialized(boolean on) {
        this.dataStore.putBoolean("is_sdk_initialized", on);
    }

    @Override
    public void setLocationEnabled(boolean locationEnabled) {
        dataStore.putBoolean("is_location_enabled", locationEnabled);
    }

    @Override
    public void setLowBattery(boolean lowBattery) {
        saveFlag("is_low_battery", lowBattery);
    }

    @Override
    public void setLastCheckedTime(long time) {
        // Stored as a decimal string; getLastCheckedTime parses it back with Long.valueOf.
        this.dataStore.putString("last_checked_time", Long.valueOf(time).toString());
    }

    @Override
    public void updateLastEventSentAt() {
        this.dataStore.putString("last_event_sent_at", Long.valueOf(System.currentTimeMillis()).toString());
    }

    Long getLastCheckedTime() {
        String value = this.dataStore.getString("last_checked_time", Constants.UNSET_VALUE.toString());
        return Long.valueOf(value);
    }

    public long getLastSyncTime() {
        return this.dataStore.getLong("last_sync_time", -1);
    }

    public long getOfflineStarted() {
        // When no offline start is stored, this returns Long.MAX_VALUE.
        String value = this.dataStore.getString("offline_started", Long.valueOf(Long.MAX_VALUE).toString());
        return Long.valueOf(value);
    }

    public boolean isSdkInitialized() {
        return this.dataStore.getBoolean("is_sdk_initialized", false);
    }

    void setKeyName(String keyName) {
        this.dataStore.putString("key_name", keyName);
    }

    @Override
    public String getLastActivity() {
        return this.dataStore.getString("last_activity", "");
    }

    void allowFakeLocation(boolean on) {
        this.dataStore.putBoolean("fake_location_prohibited", on);
    }

    @Override
    public String getAuthToken() {
        return this.dataStore.getString("auth_token", null);
    }

    void setTrackingOn(boolean trointrackingOnn) {
        this.dataStore.putBoolean("is_tracking_on", trointrackingOnn);
    }

    public void setPublishableKey(String publishableKey) throws IllegalArgumentException {
        // Keys that parse to nothing are rejected too. For example, '' passes the emptiness check,
        // but the regex needs at least one character that is not a quote, so it yields "" and this
        // throws.
        if(publishableKey == null || publishableKey.isEmpty() || parsePublishableKey(publishableKey).isEmpty()) {
            throw new IllegalArgumentException("Publishable key should not be null or empty");
        }
        publishableKey = parsePublishableKey(publishableKey);
        final String storedPublishableKey = getPublishableKey();
        // The first key is just stored. A different key clears the initialized flag and the auth
        // token, replaces the key and drops the device ID, and an equal key changes nothing here.
        if (storedPublishableKey == null) {
            this.dataStore.putString("publishable_key", publishableKey);
        } else if(!storedPublishableKey.equals(publishableKey)) {
            this.setSdkInitialized(false);
            setAuthToken(null);
            this.dataStore.putString("publishable_key", publishableKey);
            // This runs after the new key is written, so the regenerated ID on API 26 and later is
            // derived from the new key.
            clearDeviceId();
        }
        // Runs on every successful call, so an equal key still fills in a missing device ID.
        initDeviceIdIfEmpty();
    }

    public void setLastSyncTime(long time) {
        this.dataStore.putLong("last_sync_time", time);
    }

    @Override
    public String getDeviceId() {
        return this.dataStore.getString("device_id", null);
    }

    @Override
    public long getLastEventSentAt() {
        // Stored as a string by updateLastEventSentAt; when nothing is stored, the "-1" default
        // parses to -1.
        String lastSentTime = this.dataStore.getString("last_event_sent_at", "-1");
        return Long.valueOf(lastSentTime);
    }

    @Override
    public String getPublishableKey() {
        return this.dataStore.getString("publishable_key", null);
    }

    @Override
    public boolean isActivityEnabled() {
        // Unlike the tracking and initialized flags, which default to false, these flags default
        // to true when unset.
        return this.dataStore.getBoolean("activity_enabled", true);
    }

    @Override
    public Boolean isBatteryCharging() {
        return getStoredBoolean("is_battery_charging");
    }

    @Override
    public boolean isFakeLocationProhibited() {
        return this.dataStore.getBoolean("fake_location_prohibited", true);
    }

    @Override
    public boolean isLocationEnabled() {
        return this.dataStore.getBoolean("is_location_enabled", true);
    }

    @Override
    public boolean isLocationProviderEnabled() {
        return this.dataStore.getBoolean("location_provider_enabled", true);
    }

    @Override
    public Boolean isLowBattery() {
        return getStoredBoolean("is_low_battery");
    }

    @Override
    public boolean isOffline() {
        return dataStore.getBoolean("is_offline", false);
    }

}
