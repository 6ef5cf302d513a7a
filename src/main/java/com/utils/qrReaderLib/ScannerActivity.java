/*
 * Shows a full-screen QR scanner and returns the first decoded value to the activity that started
 * it. onCreate checks the camera permission. If it is granted, setUpScanner builds the
 * CodeScanner, the camera opens, and a scan bar starts sweeping once the layout is measured. If it
 * is not, the permission is requested, and onRequestPermissionsResult builds and opens the scanner
 * when it is granted. onResume reopens the camera and onPause releases it, both only while
 * hasCameraPermission is true.
 */
package com.utils.qrReaderLib;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.solvelix.rise.R;
import com.utils.Constant;

/**
 * This class is used to display camera for reading QR Code
 */
public class ScannerActivity extends AppCompatActivity {

    private CodeScanner codeScanner;
    /**
     * Read in onCreate and set again when the camera permission is granted later in the same
     * activity.
     */
    boolean hasCameraPermission = false;

    //View's used with Scanning animation
    View scannerBar; //Bar moved as scanner detection indicator
    View scannerLayout; // To hold Scanner View - its position & height are used for animating the scannerBar
    ObjectAnimator scannerAnimator;

    private SurfaceView cameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_code_scanner);

        //check permission
        hasCameraPermission = PermissionUtils.hasPermission(this, Manifest.permission.CAMERA);

        scannerLayout = findViewById(R.id.scannerLayout);
        scannerBar = findViewById(R.id.scannerBar);
        cameraView = findViewById(R.id.cameraView);
        // Stays null until the layout listener below creates the animator.
        scannerAnimator = null;

        if (hasCameraPermission) {

            //set up scanner
            setUpScanner();

            //Animate ScannerBAR
            scannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Ensure you call it only once :
                            scannerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            // The bar's range needs the scanner layout's measured size, which
                            // exists only after layout. For example, a layout at y 200 with height
                            // 600 sweeps translationY from 200 to 800 and back, three seconds each
                            // way, without end.
                            float lKeyBoardBarYFrom = scannerLayout.getY();
                            float lKeyBoardBarYTo = scannerLayout.getY() + scannerLayout.getHeight();
                            scannerAnimator = ObjectAnimator.ofFloat(scannerBar, "translationY", lKeyBoardBarYFrom, lKeyBoardBarYTo);
                            scannerAnimator.setRepeatMode(ValueAnimator.REVERSE);
                            scannerAnimator.setRepeatCount(ValueAnimator.INFINITE);
                            scannerAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                            scannerAnimator.setDuration(3000L);
                            scannerAnimator.start();
                        }
                    });

            if (codeScanner.isCameraOpen())
                codeScanner.resumePreview();
            else
                codeScanner.openCamera();
        } else {
            // Request code 100 is the value onRequestPermissionsResult checks for, so changing one
            // means changing both.
            PermissionUtils.requestPermission(this, Manifest.permission.CAMERA, 100);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Release camera resource
        if (hasCameraPermission)
            codeScanner.releaseCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            PermissionUtils.handlePermissionResults(grantResults, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // Scanning begins once the camera permission is granted.
                    hasCameraPermission = PermissionUtils.hasPermission(ScannerActivity.this, Manifest.permission.CAMERA);
                    if (hasCameraPermission) {
                        setUpScanner();
                        if (codeScanner.isCameraOpen())
                            codeScanner.resumePreview();
                        else
                            codeScanner.openCamera();
                    }
                }

                @Override
                public void onDenied() {
                    // On denial the activity stays open with no camera and sets no result.
                    return;
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restart camera
        if (hasCameraPermission) {
            // The preview view is handed to the scanner again before the camera is reopened.
            // onResume also runs right after onCreate, where isCameraOpen decides between resuming
            // and opening.
            codeScanner.setCameraView(cameraView);
            if (codeScanner.isCameraOpen())
                codeScanner.resumePreview();
            else
                codeScanner.openCamera();
        }
    }

    //Setup scanner
    void setUpScanner() {
        CodeScanner.Builder builder = new CodeScanner.Builder(ScannerActivity.this, cameraView, new ScanResultListener() {
            @Override
            public void onValueDetected(String contents) {
                Log.d("QREader", "Value : " + contents);

                //send data
                final Intent data = new Intent();
                // The decoded text travels under Constant.EXTRA_DATA with RESULT_OK, and finish
                // then closes the scanner after the first detected value.
                data.putExtra(Constant.EXTRA_DATA, contents);

                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Parameters (camera id, auto focus, height, width)
        builder.setCamera(0);
        builder.setAutoFocus(true);
        builder.setHeight(cameraView.getHeight());
        builder.setWidth(cameraView.getWidth());

        codeScanner = builder.build();
    }
}
