/*
 * Compares the location and activity-recognition permissions before and after a change. The
 * earlier flags come from SdkServiceState and the current ones from runtime permission checks, and
 * all four are fixed at construction. From that snapshot it names the change in the combined "all
 * granted" status and picks an event name for a single permission. syncServiceState copies the
 * changed flags back, but this object keeps reporting the same result afterwards; a new instance
 * is needed to compare against the new baseline.
 */
package com.dranetec.sdk.permissions;

import android.content.Context;

import com.dranetec.sdk.service.SdkServiceState;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

public class PermissionTransition {
    public final boolean isLocationGranted;
    private final boolean isActivityGranted;
    private final boolean wasLocationGranted;
    private final boolean wasActivityGranted;
    private final SdkServiceState serviceState;

    public PermissionTransition(SdkServiceState serviceState, Context context) {
        this.serviceState = serviceState;

        wasLocationGranted = serviceState.isLocationEnabled();
        wasActivityGranted = serviceState.isActivityEnabled();
        isLocationGranted = StaticUtilsAdapter.instance.hasFineLocationPermission(context);
        isActivityGranted = StaticUtilsAdapter.instance.hasActivityRecognitionPermission(context);
    }

    private boolean areAllGranted() {
        return this.isLocationGranted && this.isActivityGranted;
    }

    private boolean wereAllGranted() {
        return this.wasLocationGranted && this.wasActivityGranted;
    }

    /**
     * Only a flip of the combined status counts. Was (location true, activity false) and now
     * (true, true) gives "resumption.granted"; the reverse gives "outage.denied"; was (false,
     * false) and now (true, false) gives the empty string.
     */
    public String getTransitionName() {
        if (this.areAllGranted() && !this.wereAllGranted()) {
            return "resumption.granted";
        } else if (!this.areAllGranted() && this.wereAllGranted()) {
            return "outage.denied";
        } else {
            return "";
        }
    }

    /**
     * A location denial takes precedence over an activity denial. When everything is granted and
     * location was already held, the result is "activity.permission_granted" even if neither flag
     * changed.
     */
    public String getPermissionEventName() {
        if (this.areAllGranted()) {
            if (!this.wasLocationGranted) {
                return "location.permission_granted";
            } else {
                return "activity.permission_granted";
            }
        } else if (!this.isLocationGranted) {
            return "location.permission_denied";
        } else {
            return "activity.permission_denied";
        }
    }

    /**
     * True exactly when getTransitionName returns a non-empty name, since both test the same two
     * conditions.
     */
    public boolean hasTransition(){
        return (this.areAllGranted() && !this.wereAllGranted()) || (!this.areAllGranted() && this.wereAllGranted());
    }

    /**
     * Writes only the flags whose value differs and leaves the unchanged ones untouched in the
     * service state.
     */
    public void syncServiceState(){
        if(this.wasLocationGranted != this.isLocationGranted){
            this.serviceState.setLocationEnabled(this.isLocationGranted);
        }
        if(this.wasActivityGranted != this.isActivityGranted){
            this.serviceState.setActivityEnabled(this.isActivityGranted);
        }
    }
}
