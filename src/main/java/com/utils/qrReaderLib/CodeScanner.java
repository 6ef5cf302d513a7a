/*
 * The Builder collects the camera settings and the SurfaceView, and build() creates the scanner.
 * The scanner connects the detector to its own receiveDetections and builds a CameraSource
 * straight away. start() opens the camera either at once or when the surface is created. stop(),
 * or the surface being destroyed, closes it, and cameraRunning prevents a second start. After
 * release() the camera source is null, so initialize must run again before start can open
 * anything.
 */
package com.utils.qrReaderLib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;

import java.io.IOException;

/**
 * Shows the camera preview in a SurfaceView and reports the first QR code of each frame that has
 * one to the ScanResultListener.
 */
public class CodeScanner {

    private final Context context;
    private final ScanResultListener listener;
    private final int cameraFacing;
    private final boolean autoFocus;
    private final int scanHeight;
    private final int scanWidth;
    private SurfaceView surfaceView;
    private CameraSource cameraSource;
    /**
     * True only between a successful cameraSource.start and the next stop. It stops a later
     * surfaceCreated callback from starting the camera a second time after an immediate open.
     */
    private boolean cameraRunning = false;

    private CodeScanner(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        cameraFacing = builder.cameraFacing;
        autoFocus = builder.autoFocus;
        scanHeight = builder.scanHeight;
        scanWidth = builder.scanWidth;
        initialize(builder.surfaceView);
    }

    /** Binds the scanner to the view and builds the camera source (again after release). */
    public void initialize(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        Detector<Barcode> detector = BarcodeDetectorProvider.getDetector(context);
        // The detector holds one processor, so if getDetector returns the same detector to several
        // scanners, only the one initialized last receives results.
        detector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                CodeScanner.this.receiveDetections(detections);
            }
        });
        CameraSource.Builder source = new CameraSource.Builder(context, detector).setAutoFocusEnabled(autoFocus).setFacing(cameraFacing);
        // A preview size is requested only when both sizes are positive; with the builder defaults
        // of 0, CameraSource picks the size itself.
        if (scanWidth > 0 && scanHeight > 0)
            source.setRequestedPreviewSize(scanWidth, scanHeight);
        cameraSource = source.build();
    }

    /** Starts the preview now if the surface is ready, otherwise once it is created. */
    public void start() {
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                openCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                stop();
            }
        });
        // surfaceCreated does not fire for a surface that already exists, so in that case the
        // camera is opened here directly.
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid())
            openCamera();
    }

    /**
     * Assumes the camera permission was granted before start. A missing permission or a camera
     * failure throws, is only logged, and leaves cameraRunning false.
     */
    @SuppressLint("MissingPermission")
    private void openCamera() {
        try {
            if (!cameraRunning && cameraSource != null) {
                cameraSource.start(surfaceView.getHolder());
                cameraRunning = true;
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (cameraSource != null)
            cameraSource.stop();
        // Cleared even when there is no camera source, so the next openCamera may try again.
        cameraRunning = false;
    }

    /** Lets the camera go; the detector is shared by every scanner, so it is kept. */
    public void release() {
        stop();
        cameraSource = null;
    }

    public boolean isCameraRunning() {
        return cameraRunning;
    }

    /** The first code of a frame that has any goes to the listener. */
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        SparseArray<Barcode> barcodes = detections.getDetectedItems();
        // Frames with no codes are dropped. The detector calls this from its processing thread, so
        // the listener is not on the main thread.
        if (barcodes.size() > 0 && listener != null)
            listener.onValueDetected(barcodes.valueAt(0).displayValue);
    }

    public static class Builder {
        private final Context context;
        private final SurfaceView surfaceView;
        private final ScanResultListener listener;
        private int cameraFacing = CameraSource.CAMERA_FACING_BACK;
        private boolean autoFocus = true;
        private int scanHeight;
        private int scanWidth;

        public Builder(Context context, SurfaceView surfaceView, ScanResultListener listener) {
            this.context = context;
            this.surfaceView = surfaceView;
            this.listener = listener;
        }

        public void setCameraFacing(int cameraFacing) {
            this.cameraFacing = cameraFacing;
        }

        public void setAutoFocus(boolean autoFocus) {
            this.autoFocus = autoFocus;
        }

        public void setScanHeight(int scanHeight) {
            this.scanHeight = scanHeight;
        }

        public void setScanWidth(int scanWidth) {
            this.scanWidth = scanWidth;
        }

        public CodeScanner build() {
            return new CodeScanner(this);
        }
    }
}
