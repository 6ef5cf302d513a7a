/*
 * Exercises the spare QR check reached from the home screen. scan() opens the scanner and passes a
 * detection carrying the given code straight to its CodeScanner. It then waits for a result
 * dialog. The server stub decides which dialog appears: the success dialog with the spare's name
 * and amount, or the failed dialog with a retry button. result() tells the two apart by those
 * views.
 */
package com.utils.qrReaderLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.util.SparseArray;
import android.widget.TextView;

import com.drarilia.BackendCalls;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.utils.kezzlerData.QrCodeScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Scan a spare's QR code from home: the camera's code is validated by the server and the result shown. */
@RunWith(RobolectricTestRunner.class)
public class QrScannerActivityTest {

    private Dialog scan(String code) throws Exception {
        HomeActivity home = Home.signIn("demo", "demo@123");
        // Camera permission is granted before the screen opens; the scanner is later built from
        // the intent the start screen launched on the button click.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QrCodeScannerActivity start = (QrCodeScannerActivity) Home.open(home, home.getString(R.string.scan_qr_code));
        start.findViewById(R.id.btnScanner).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        QrScannerActivity scanner = Robolectric.buildActivity(QrScannerActivity.class, next).setup().get();
        Barcode barcode = new Barcode();
        barcode.displayValue = code;
        SparseArray<Barcode> found = new SparseArray<>();
        found.put(0, barcode);
        // The scanner's private field scanner is read by reflection so detections can be delivered
        // without a camera. There is a single barcode under key 0, empty frame metadata, and true
        // marking the detector as operational.
        CodeScanner codeScanner = ReflectionHelpers.getField(scanner, "scanner");
        codeScanner.receiveDetections(new Detector.Detections<>(found, new Frame.Metadata(), true));
        BackendCalls.await(() -> result() != null);
        return result();
    }

    /** The success or failed dialog, once shown. */
    private static Dialog result() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Any other latest dialog counts as null, so the wait in scan() keeps polling until a
        // result dialog shows.
        return dialog != null && (dialog.findViewById(R.id.spareNameText) != null || dialog.findViewById(R.id.failedRetryButton) != null) ? dialog : null;
    }

    @Test
    public void scannedGenuineSpareShowsItsNameAndAmount() throws Exception {
        // The count taken before scanning is used as an offset, so only the validateSpare request
        // made by this scan is read.
        int before = BackendCalls.count("validateSpare");
        Dialog result = scan("KSP-1001");
        assertEquals("KSP-1001", BackendCalls.received("validateSpare", before).get("codes").getAsString());
        assertEquals("Sediment Filter", ((TextView) result.findViewById(R.id.spareNameText)).getText().toString());
        assertEquals("\u20b9450", ((TextView) result.findViewById(R.id.amountText)).getText().toString());
    }

    @Test
    public void unknownCodeShowsTheFailedDialog() throws Exception {
        Dialog result = scan("FAKE-9");
        assertNotNull(result.findViewById(R.id.failedRetryButton));
    }
}
