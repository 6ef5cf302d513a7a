/*
 * Turns a Bitmap into JPEG bytes and then into Base64 text, retrying once at lower quality when
 * encoding runs out of memory.
 */
package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageBase64 {
    private static Context appContext;

    private ImageBase64() {
    }

    public static String encodeToBase64(Bitmap image) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 is tried first. If Base64 encoding throws OutOfMemoryError, the bitmap is
        // compressed again at quality 50 and encoded once more, and a second OutOfMemoryError
        // reaches the caller. Any other exception leaves the result null.
        image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        String imageString = null;
        try {
            System.gc();
            imageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // Retry with a lower JPEG quality when memory runs out
            byteArrayOutputStream = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
            imageBytes = byteArrayOutputStream.toByteArray();
            imageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        }

        return imageString;
    }
}
