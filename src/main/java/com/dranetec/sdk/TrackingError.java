package com.dranetec.sdk;

/**
 * Tracking error with a code and a message.
 */
@SuppressWarnings("WeakerAccess")
public class TrackingError {
    /**
     * Marks int values used as tracking error codes
     */
    public @interface TrackingErrorCode {
    }

    /**
     * Error code
     */
    @TrackingErrorCode
    public final int errorCode;

    /**
     * Error message
     */
    public final String message;

    /**
     * Defaults to error code 0 with an empty message.
     */
    public TrackingError() {
        this(0);
    }

    public TrackingError(@TrackingErrorCode final int errorCode) {
        this(errorCode, "");
    }

    /**
     * The message is stored as given, so it may be null when the caller passes null.
     */
    public TrackingError(@TrackingErrorCode final int errorCode, final String errorMessage) {
        this.errorCode = errorCode;
        this.message = errorMessage;
    }
}
