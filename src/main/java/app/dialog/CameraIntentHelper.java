/*
 * Builds and fires a camera capture intent that writes the photo to a file path chosen up front.
 * startCameraWithPermission is the entry point: without write-storage permission it only requests
 * it, otherwise launchCamera creates the target path, stores it in the static lastImagePath, and
 * starts either a chooser built by createCameraChooserIntent (API 24+) or a plain capture intent.
 * The result goes to the fragment when one is given, else to the activity.
 */
package app.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.utils.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraIntentHelper {
    static String TAG = "OpenGalleryCamera";
    /**
     * Path of the most recent capture target, shared across calls; overwritten on every
     * launchCamera call, including ones that end without starting a camera because no app
     * resolved.
     */
    public static String lastImagePath = null;

    /**
     * Appends one copy of the intent per activity that can handle it, each pinned to that
     * activity's package, and returns the same list it was given.
     */
    private static List<Intent> addPackageIntents(
            Context context,
            List<Intent> intentList,
            Intent intent) {

        final List<ResolveInfo> resolved = context.getPackageManager().queryIntentActivities(
                intent,
                0
        );

        for (final ResolveInfo res : resolved) {
            final String packageName = res.activityInfo.packageName;

            // A copy is needed because setPackage changes the intent it is called on; reusing one
            // instance would leave every entry pointing at the last package.
            final Intent clone = new Intent(intent);
            clone.setPackage(packageName);

            intentList.add(clone);

            AppLogger.debug(
                    TAG,
                    "Intent: " + intent.getAction() +
                            " package: " + packageName
            );
        }

        return intentList;
    }

    public static void startCameraWithPermission(
            Fragment fragment,
            final Activity activity,
            String filePrefix,
            String tempFolder,
            int cameraRequest,
            String message,
            boolean isEditImage) {
        String permissionsArray[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // Either way the permission branch only sends a request with code 2201 and never launches
        // the camera, so capture has to be started again after a grant.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale should be shown, the permission is requested again and the camera
            // is not launched.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(activity, permissionsArray, 2201);
                return;
            }

            ActivityCompat.requestPermissions(activity, permissionsArray, 2201);
        } else {
            launchCamera(activity, cameraRequest, message, fragment);
        }
    }

    /**
     * Creates a chooser over all camera apps that write the photo to the given path.
     *
     * @param context   The context used to query the camera apps
     * @param imagePath The file the captured image is saved to
     * @return The chooser intent, or null if no camera app was found
     */
    public static Intent createCameraChooserIntent(Context context, final String imagePath) {
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra("return-data", true);

        final Uri outputFileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outputFileUri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".fileprovider",
                    new File(imagePath));
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            outputFileUri = Uri.fromFile(new File(imagePath));
        }


        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);


        addPackageIntents(context, cameraIntents, captureIntent);

        Intent chooserIntent = null;

        // The last resolved intent becomes the chooser's main target and the rest are offered as
        // initial intents; with camera apps A, B and C, C is the target and A, B go into
        // EXTRA_INITIAL_INTENTS. With none found, null is returned.
        if (cameraIntents.size() > 0) {
            chooserIntent = Intent.createChooser(
                    cameraIntents.remove(cameraIntents.size() - 1),
                    "From Camera"
            );
            chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    cameraIntents.toArray(new Parcelable[]{})
            );
        }

        return chooserIntent;
    }


    /**
     * createImageFile takes the file name before the folder, so the tempFolder argument becomes
     * the file name inside a "temp" folder: "photo" gives <dir>/temp/photo.jpg.
     */
    private static void launchCamera(Activity activity, int cameraRequest, String tempFolder, Fragment fragment) {
        // Set the output file
        lastImagePath = StorageHelper.createImageFile(
                activity,
                tempFolder,
                "jpg",
                "temp");


        // Create intent for camera
        Intent cameraIntent;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The chooser for multiple camera apps
            cameraIntent = createCameraChooserIntent(
                    activity,
                    lastImagePath
            );
            if (cameraIntent == null) {
                return;
            }
        } else {
            cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            Uri outputFileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Provide URI to save image
                outputFileUri = FileProvider.getUriForFile(
                        activity,
                        activity.getPackageName() + ".fileprovider",
                        new File(lastImagePath));

                // Add grant read permission flag
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // Put the output file
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            } else {
                // Provide URI to save image
                outputFileUri = Uri.fromFile(new File(lastImagePath));

                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            }
        }

        // Starting through the fragment routes the result to the fragment's onActivityResult
        // rather than the activity's.
        if (fragment == null) {
            activity.startActivityForResult(cameraIntent, cameraRequest);
        } else {
            fragment.startActivityForResult(cameraIntent, cameraRequest);
        }
    }


}
