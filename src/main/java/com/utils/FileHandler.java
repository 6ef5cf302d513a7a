/*
 * Deletes a file by path; false means it was missing or could not be deleted.
 */
package com.utils;

import android.content.Context;

import java.io.File;

/**
 * Removes the image files that the pickers wrote.
 */
public class FileHandler {
    public FileHandler(Context context) {
    }

    public boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
