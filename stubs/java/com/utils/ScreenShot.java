/*
 * takeScreenshot renders into a bitmap of at least 1×1 pixels scaled by setScale and overwrites
 * any PNG of the same name. On a write error it shows a toast and skips sharing.
 */
package com.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the screenshot library the scheme screens use (no served package has it): draws the
 * given view, scaled, into a PNG named by setFileName in the app's pictures folder, and offers it to
 * share when sharing is on.
 */
public class ScreenShot {

    private final Activity activity;
    private String fileName = "screenshot";
    private boolean shareEnabled = true;
    private float scale = 1.0f;

    public ScreenShot(Activity activity) {
        this.activity = activity;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void takeScreenshot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (view.getWidth() * scale)),
                Math.max(1, (int) (view.getHeight() * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        view.draw(canvas);
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            UtilityFunctions.showErrorToast(activity, e.getMessage());
            return;
        }
        if (shareEnabled) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            activity.startActivity(Intent.createChooser(share, fileName));
        }
    }
}
