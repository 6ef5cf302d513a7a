/*
 * Event-bus message reporting the outcome of a permission request as two flags, foreground grant
 * and background grant. Instances come only from the nested Builder, because the constructor is
 * private.
 */
package com.dranetec.sdk.eventbus;

import android.os.Build;

import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

public class PermissionRequestFinishedEvent extends BaseMessageEvent {

    public final boolean foregroundGranted;
    public final boolean backgroundGranted;

    private PermissionRequestFinishedEvent(boolean foregroundGranted, boolean backgroundGranted) {
        super("PermissionRequestFinishedEvent");

        this.foregroundGranted = foregroundGranted;
        this.backgroundGranted = backgroundGranted;
    }

    public static class Builder {
        boolean foregroundGranted;
        boolean backgroundGranted;

        public Builder setForegroundGranted(boolean foregroundGranted) {
            this.foregroundGranted = foregroundGranted;
            return this;
        }

        public Builder setBackgroundGranted(boolean backgroundGranted) {
            this.backgroundGranted = backgroundGranted;
            return this;
        }

        public PermissionRequestFinishedEvent build() {
            // Both flags default to false when unset. Below Android Q the background flag is
            // forced to true whatever was set, so there a request with only foreground granted
            // yields true and true.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return new PermissionRequestFinishedEvent(foregroundGranted, true);
            }
            return new PermissionRequestFinishedEvent(foregroundGranted, backgroundGranted);
        }
    }
}
