package com.utils.qrReaderLib;

/**
 * Receives the decoded text of a QR code.
 */
public interface ScanResultListener {

    /**
     * Method call once value is detected from QR Code
     *
     * @param value - QR Code return data
     */
    void onValueDetected(String value);
}
