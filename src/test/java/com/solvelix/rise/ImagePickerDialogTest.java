package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import app.dialog.ImagePickerDialog;
import com.utils.Constant;
import com.zensatra.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The shared picker sheet: the camera opens the camera screen, the gallery the system picker, each naming its picker. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerDialogTest {

    @Test
    public void cameraAndGalleryOpenForTheirPicker() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        int[] started = {0};
        ImagePickerDialog picker = new ImagePickerDialog(home, null, 7, pickerId -> started[0] = pickerId);

        picker.showPickerDialog(home);
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(Constant.CAMERA_REQUEST, camera.requestCode);
        assertEquals(7, started[0]);

        picker.showPickerDialog(home);
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(Constant.GALLERY_REQUEST, gallery.requestCode);
    }
}
