/*
 * hasFace compares each pixel with the top-left one and stops at the first difference, so a bitmap
 * of a single colour, at any size, fails.
 */
package com.utils;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Stand-in for the device-side face check (no served package does it). A captured picture that
 * holds more than one colour counts as a face: matchFace reports a match, detectFace hands back the
 * picture's path as its uploaded image. A missing or blank picture reports the error instead.
 */
public class FaceRecognition {

    private final FaceRecognitionCallback callback;

    public FaceRecognition(Activity activity, FaceRecognitionCallback callback) {
        this.callback = callback;
    }

    public void matchFace(Bitmap bitmap) {
        if (hasFace(bitmap)) {
            callback.onMatchResult(true, "100");
        } else {
            callback.onMatchResult(false, "No face found");
        }
    }

    public void detectFace(Bitmap bitmap, String path) {
        if (hasFace(bitmap)) {
            callback.onUploadResult(true, path);
        } else {
            callback.onError2("No face found");
        }
    }

    private static boolean hasFace(Bitmap bitmap) {
        if (bitmap == null) return false;
        int first = bitmap.getPixel(0, 0);
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) != first) return true;
        return false;
    }

    public interface FaceRecognitionCallback {
        void onMatchResult(boolean isMatched, String similarity);

        void onUploadResult(boolean success, String imageUrl);

        void onError2(String error);
    }
}
