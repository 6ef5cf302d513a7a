/*
 * Callback interface for reporting a failed start through a TrackingInitError.
 */
package com.dranetec.sdk;

@Deprecated
public interface TrackingInitDelegate {
    void onInitFailed(TrackingInitError error);
}
