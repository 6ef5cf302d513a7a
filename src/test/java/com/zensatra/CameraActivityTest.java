package com.zensatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.utils.Constant;
import com.zensatra.insets.BitmapUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Test
    public void keepsTheCameraPictureAndReturnsItsPath() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent().putExtra(Constant.CAMERA_ACTION, 1)).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture));

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        String path = shadowOf(camera).getResultIntent().getStringExtra(Constant.EXTRA_DATA);
        assertTrue(new File(path).length() > 0);
        assertEquals(64, BitmapUtils.getBitmapFromPath(camera, path).getWidth());
        assertTrue(camera.isFinishing());
    }
}
