/*
 * Keeps the SDK's runtime state: most values are persisted in the DataStore under fixed string
 * keys, while the tracking mode and the last location live only in memory in volatile fields.
 * Several setters report a change by passing the key to every registered listener. The tracking
 * mode follows the stored last activity: a different mode is reached by passing through CRITICAL
 * first, and a delayed runnable posted on the handler falls back to the activity's mode once
 * CRITICAL's timeout runs out. Enabling location or the location provider forces START, and while
 * START is set, activity changes are stored but do not move the mode.
 */
package com.dranetec.sdk.service;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.persistence.DataStore;

import java.util.concurrent.CopyOnWriteArraySet;

public class SdkServiceState {

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * that thread needs a looper, and the delayed CRITICAL reset runs on it.
     */
    private final Handler handler = new Handler();

    public interface OnStateChangeListener {
        void onStateChanged(final SdkServiceState serviceState, final String key);
    }

    protected final DataStore dataStore;
    private Runnable modeResetRunnable;
    private volatile TrackingMode trackingMode = TrackingMode.DEFAULT;
    private volatile Location lastLocation = null;

    /**
     * A copy-on-write set ignores duplicate registrations, and notifyListeners iterates over a
     * snapshot, so a listener may add or remove listeners inside its callback without breaking the
     * loop.
     */
    private CopyOnWriteArraySet<OnStateChangeListener> listeners = new CopyOnWriteArraySet<>();

    public SdkServiceState(final DataStore dataStore) {
        this.dataStore = dataStore;

        // Fires after CRITICAL's timeout and only acts if the mode is still CRITICAL, re-deriving
        // the mode from the stored activity; e.g. with last_activity "walk", the mode becomes
        // ACTIVITY_WALK 50 s after entering CRITICAL.
        this.modeResetRunnable = new Runnable() {
            @Override
            public void run() {
                if (trackingMode == TrackingMode.CRITICAL) {
                    setTrackingMode(TrackingMode.fromActivity(getLastActivity()));
                }
            }
        };
    }

    public void addListener(final OnStateChangeListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(final OnStateChangeListener listener) {
        this.listeners.remove(listener);
    }

    public void setPushToken(final String token) {
        this.dataStore.putString("push_token", token);
    }

    public String getPushToken() {
        return this.dataStore.getString("push_token", null);
    }

    public void setAuthToken(final String token) {
        this.dataStore.putString("auth_token", token);
    }

    public String getAuthToken() {
        return this.dataStore.getString("auth_token", null);
    }

    public void setDeviceInfoVersion(final int version) {
        this.dataStore.putInt("device_info_version", version);
    }

    public int getDeviceInfoVersion() {
        return this.dataStore.getInt("device_info_version", 0);
    }

    public boolean isActivityEnabled() {
        return this.dataStore.getBoolean("activity_enabled", true);
    }

    public void setActivityEnabled(final boolean activityEnabled) {
        dataStore.putBoolean("activity_enabled", activityEnabled);
        notifyListeners("activity_enabled");
    }

    /**
     * Tri-state: returns null when the flag has never been stored, otherwise the saved value (see
     * getStoredBoolean).
     */
    public Boolean isBatteryCharging() {
        return getStoredBoolean("is_battery_charging");
    }

    public void setBatteryCharging(boolean batteryCharging) {
        saveFlag("is_battery_charging", batteryCharging);
        notifyListeners("is_battery_charging");
    }

    public boolean isFakeLocationProhibited() {
        return this.dataStore.getBoolean("fake_location_prohibited", true);
    }

    public void setSdkInitialized(final boolean isSdkInitialized) {
        this.dataStore.putBoolean("is_sdk_initialized", isSdkInitialized);
    }

    public boolean isLocationEnabled() {
        return this.dataStore.getBoolean("is_location_enabled", true);
    }

    public void setLocationEnabled(final boolean locationEnabled) {
        dataStore.putBoolean("is_location_enabled", locationEnabled);
        notifyListeners("is_location_enabled");

        // Only enabling forces START; disabling leaves the tracking mode as it is and relies on
        // listeners to react to the key.
        if(locationEnabled) {
            setTrackingMode(TrackingMode.START);
        }
    }


    public Boolean isLowBattery() {
        return getStoredBoolean("is_low_battery");
    }

    public void setLowBattery(boolean lowBattery) {
        saveFlag("is_low_battery", lowBattery);
        notifyListeners("is_low_battery");
    }

    public boolean isLocationRepeatSuppressed() {
        return this.dataStore.getBoolean("location_repeat_suppressed", false);
    }

    public boolean isOffline() {
        return this.dataStore.getBoolean("is_offline", false);
    }

    public void setLastCheckedTime(final long lastCheckedTime) {
        // Stored as a decimal string rather than a long, the same way as last_event_sent_at.
        dataStore.putString("last_checked_time", Long.valueOf(lastCheckedTime).toString());
        notifyListeners("last_checked_time");
    }

    public void setLastLocation(final Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    /**
     * DEFAULT is never stored directly: it re-derives the mode from the stored activity through
     * applyActivity, which may pass through CRITICAL. Any other mode is stored and listeners
     * receive the key "tracking_mod".
     */
    public void setTrackingMode(TrackingMode trackingMode) {
        if (trackingMode == TrackingMode.DEFAULT) {
            applyActivity(getLastActivity());
        } else {
            this.trackingMode = trackingMode;
            notifyListeners("tracking_mod");
        }
    }

    /**
     * Returns false for a null or empty activity or one equal to the stored value; since the
     * stored default is "", the first non-empty activity is always accepted. While the mode is
     * START the activity is recorded and listeners are notified, but the mode is not changed.
     */
    public boolean changeActivity(String activity) {
        if (TextUtils.isEmpty(activity) || getLastActivity().equals(activity)) {
            return false;
        }
        HTLogger.debug(SdkServiceState.class.getSimpleName(), "change activity" + ": " + activity);
        dataStore.putString("last_activity", activity);
        notifyListeners("last_activity");

        if (this.trackingMode != TrackingMode.START) {
            applyActivity(activity);
        }
        return true;
    }

    /**
     * Does nothing when the target mode equals the current one. Otherwise it cancels any pending
     * reset; from CRITICAL it switches straight to the target, and from any other mode it enters
     * CRITICAL and schedules the reset after CRITICAL.timeoutMillis. Example: in ACTIVITY_STOP,
     * activity "drive" gives CRITICAL now and ACTIVITY_DRIVE 50 s later, unless another change
     * cancels the reset first.
     */
    private void applyActivity(final String activity) {
        final TrackingMode newTrackingMode = TrackingMode.fromActivity(activity);
        if (!newTrackingMode.equals(this.trackingMode)) {
            this.handler.removeCallbacks(this.modeResetRunnable);

            if (this.trackingMode == TrackingMode.CRITICAL) {
                setTrackingMode(newTrackingMode);
            } else {
                setTrackingMode(TrackingMode.CRITICAL);
                this.handler.postDelayed(this.modeResetRunnable, TrackingMode.CRITICAL.timeoutMillis);
            }
        }
    }

    public void updateLastEventSentAt() {
        dataStore.putString("last_event_sent_at", Long.valueOf(System.currentTimeMillis()).toString());
        notifyListeners("last_event_sent_at");
    }

    /**
     * @return true if location provider state changed
     */
    public boolean setLocationProviderEnabled(boolean enabled) {
        // Writes and notifies only on a real change, and the unset value counts as true, so a
        // first call with true returns false and does nothing.
        if (isLocationProviderEnabled() != enabled) {
            dataStore.putBoolean("location_provider_enabled", enabled);
            notifyListeners("location_provider_enabled");

            if(enabled) {
                setTrackingMode(TrackingMode.START);
            }
            return true;
        }
        return false;
    }

    public boolean isLocationProviderEnabled() {
        return this.dataStore.getBoolean("location_provider_enabled", true);
    }

    public long getLastEventSentAt() {
        // Parses the stored decimal string; if nothing has been stored, Constants.UNSET_VALUE is
        // returned instead.
        return Long.valueOf(this.dataStore.getString("last_event_sent_at", Constants.UNSET_VALUE.toString()));
    }

    public Location getLastLocation() {
        return this.lastLocation;
    }

    public String getKeyMetaData() {
        return this.dataStore.getString("key_meta_data", "[ ]");
    }

    public String getKeyName() {
        return this.dataStore.getString("key_name", "");
    }

    public String getLastActivity() {
        return this.dataStore.getString("last_activity", "");
    }

    public String getNotificationBody() {
        return this.dataStore.getString("notification_body", null);
    }

    public PendingIntent getNotificationPendingIntent() {
        return this.dataStore.getParcelable("notification_pending_intent", PendingIntent.class);
    }

    public String getDeviceId() {
        return this.dataStore.getString("device_id", null);
    }

    public String getPublishableKey() {
        return this.dataStore.getString("publishable_key", null);
    }

    public int getSmallIconId() {
        return this.dataStore.getInt("small_icon_id", -1);
    }

    public int getLargeIconId() {
        return this.dataStore.getInt("large_icon_id", -1);
    }


    public String getNotificationTitle() {
        return this.dataStore.getString("notification_title", null);
    }

    public TrackingMode getTrackingMode() {
        return this.trackingMode;
    }

    public boolean isTrackingOn() {
        return this.dataStore.getBoolean("is_tracking_on", false);
    }

    /**
     * Flags are stored as ints: -1 (the missing default) gives null, 1 gives true and any other
     * value gives false.
     */
    private Boolean getStoredBoolean(String property) {
        int batteryFlag = this.dataStore.getInt(property, -1);
        if (batteryFlag == -1) {
            return null;
        }
        return batteryFlag == 1;
    }

    private void saveFlag(String property, boolean batteryFlag) {
        this.dataStore.putInt(property, batteryFlag ? 1 : 0);
    }

    /**
     * Listeners run synchronously on the caller's thread, so a slow listener delays the setter
     * that triggered it.
     */
    private void notifyListeners(final String property) {
        for (SdkServiceState.OnStateChangeListener listener : SdkServiceState.this.listeners) {
            listener.onStateChanged(SdkServiceState.this, property);
        }
    }
}
