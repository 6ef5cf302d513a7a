/*
 * Launches the camera app at once, saves the bitmap it returns as a JPEG file in temporary storage
 * and finishes with that file's path as the result.
 */
package com.zensatra;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.StorageHelper;
import com.utils.Constant;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo for its caller with the camera app, keeps it as a JPEG file and returns the file's
 * path in Constant.EXTRA_DATA.
 */
public class CameraActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation launches the camera, so a recreated activity waits for the
        // pending result instead of opening a second capture.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Constant.CAMERA_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no output file given, the camera returns its small preview bitmap in the "data"
        // extra. A cancel, a missing bitmap or a failed write finishes without a result, so the
        // caller sees a cancel.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            String path = StorageHelper.createImageFile(this, "IMG_" + System.currentTimeMillis(), "jpg", "temp");
            // The bitmap is written at JPEG quality 90 of 100, and the stream is closed before the
            // activity finishes.
            try (FileOutputStream out = new FileOutputStream(path)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra(Constant.EXTRA_DATA, path));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
