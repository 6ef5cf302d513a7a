/*
 * Shows a screen whose scanner button opens QrScannerActivity. If the camera permission is not yet
 * granted, the button asks for it first. The answer comes back to onRequestPermissionsResult under
 * request code 111, which opens the scanner on grant or shows a toast on refusal.
 */
package com.utils.kezzlerData;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solvelix.rise.R;
import com.utils.qrReaderLib.QrScannerActivity;

public class QrCodeScannerActivity extends AppCompatActivity {
    /**
     * Both fields refer to this activity. activity is passed where the click listener needs an
     * Activity, and context is used for the toast.
     */
    private Context context = this;
    private Activity activity = this;

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scanner);
        findViewById(R.id.btnScanner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasCameraPermission()) {
                    openScanner();
                } else {
                    // Request code 111 must match the case in onRequestPermissionsResult, or the
                    // grant never opens the scanner.
                    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA}, 111);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 111: {
                // An empty grantResults array, as happens when the request is interrupted, counts
                // as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openScanner();
                } else {
                    Toast.makeText(context, getString(R.string.grant_permissions_msg), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Starts the scanner with startActivity, so no scan result comes back to this activity.
     */
    public void openScanner() {
        Intent intent = new Intent(this, QrScannerActivity.class);
        startActivity(intent);
    }
}
