/*
 * Builds one QR-only BarcodeDetector on the first call and returns that same instance afterwards;
 * it is built from the application context, so the cached detector does not keep the caller's
 * Activity.
 */
package com.utils.qrReaderLib;

import android.content.Context;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

class BarcodeDetectorProvider {

    private static BarcodeDetector detector;

    static BarcodeDetector getDetector(final Context context) {
        if (detector == null) {
            detector = new BarcodeDetector.Builder(context.getApplicationContext())
                    .setBarcodeFormats(Barcode.QR_CODE).build();
        }
        return detector;
    }

}
