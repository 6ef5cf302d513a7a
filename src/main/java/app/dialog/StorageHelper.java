package app.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import java.io.File;

public class StorageHelper {

    /**
     * Builds the path in a folder under DCIM when external storage is writable, otherwise in a
     * private app directory. The file itself is not created. For example, folder "temp" and name
     * "a" with "jpg" give ".../DCIM/temp/a.jpg".
     */
    public static String createImageFile(Context context, String fileName, String fileExtension, String folderName) {
        File mediaStorageDir;

        if (isExternalStorageMounted()) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            String path = dir.getPath();

            mediaStorageDir = new File(path, folderName);
        } else {
            ContextWrapper cw = new ContextWrapper(context);
            mediaStorageDir = cw.getDir(folderName, Context.MODE_PRIVATE);
        }


        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // The result of mkdirs is ignored, so a directory that cannot be created still yields
            // a path.
            mediaStorageDir.mkdirs();
        }


        return mediaStorageDir.getAbsolutePath() + "/" + fileName + "." + fileExtension;
    }

    // Checks if external storage is available for read and write
    public static boolean isExternalStorageMounted() {
        boolean mExternalStorageAvailable;
        boolean mExternalStorageWriteable;

        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            // Any other state: we can neither read nor write
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }

        // A read-only mount counts as unavailable, because the photo has to be written.
        return (mExternalStorageAvailable && mExternalStorageWriteable);
    }


}
