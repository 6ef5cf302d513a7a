/*
 * The two outcomes PermissionUtils.handlePermissionResults reports for each permission result
 * entry.
 */
package com.utils.qrReaderLib;

public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
