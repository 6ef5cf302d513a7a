package com.dranetec.sdk;

@Deprecated
public class TrackingInitError extends Exception {

    /**
     * The TrackingError built here is discarded, so this constructor only has the effect of a
     * plain Exception.
     */
    public TrackingInitError() {
        new TrackingError();
    }

    /**
     * Thrown when tracking can't be started because of missing system permissions.
     */
    public static class PermissionDeniedError extends TrackingInitError {
    }

    /**
     * Thrown when there was some error authorizing device
     */
    public static class AuthorizationError extends TrackingInitError {
    }

    /**
     * Thrown when SDK is initialized with invalid publishable key
     */
    public static class InvalidPublishableKeyError extends TrackingInitError {
    }

}
