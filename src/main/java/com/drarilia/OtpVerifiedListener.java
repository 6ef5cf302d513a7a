/*
 * Callback fired once the server confirms an OTP; it carries back the whichBtn value the caller
 * gave OtpVerifyDialog.show.
 */
package com.drarilia;

public interface OtpVerifiedListener {
    void onVerified(int type);
}
