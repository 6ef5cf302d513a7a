/*
 * Decodes the image behind a content Uri into a Bitmap and writes it again as a JPEG in the cache
 * directory, returning that file's absolute path. Every public method passes its input on to
 * getCompressedImagePath, so all of them give "" on failure.
 */
package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns an image picked from the gallery into a file the screens can decode and upload: it is
 * read from its content Uri and written to the app's cache as a JPEG at quality 80.
 */
public class ImageCompressUtil {

    /**
     * The cached file's path, or "" when the Uri cannot be read as an image.
     */
    public static String getCompressedImagePath(Uri uri, Context context) {
        // try-with-resources closes the input stream on every path, including the early return
        // below; a failed open or a denied read lands in the catch and returns "".
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return "";
            }
            // The millisecond timestamp gives each call made in a different millisecond its own
            // file instead of overwriting the last one.
            File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // The decoded bitmap is written at full size with no scaling; only the JPEG
                // quality of 80 reduces the file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return "";
        }
    }

    public static String compressCameraImage(Uri uri, Context context) {
        return getCompressedImagePath(uri, context);
    }

    public static String compressGalleryImage(Uri uri, Context context) {
        return getCompressedImagePath(uri, context);
    }

    /** uriString is a file Uri written as text (Uri.fromFile(..).toString()). */
    public static String compressImageFromPath(String uriString, Context context) {
        return getCompressedImagePath(Uri.parse(uriString), context);
    }

    public static String compressImage(Uri uri, Context context) {
        return getCompressedImagePath(uri, context);
    }
}
