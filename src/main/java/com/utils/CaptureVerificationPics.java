/*
 * Lazily created single instance with no state of its own, reached only through getInstance.
 */
package com.utils;

/**
 * The one holder of the verification photos a screen captures.
 */
public class CaptureVerificationPics {
    private static CaptureVerificationPics instance;

    public static CaptureVerificationPics getInstance() {
        if (instance == null)
            instance = new CaptureVerificationPics();
        return instance;
    }
}
