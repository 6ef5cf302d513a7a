/*
 * Shows a bottom sheet with gallery and camera choices and starts the matching activity for
 * result, through the fragment when one was given, else through the activity. Both choices first
 * tell the listener which picker started, using the pickerId from the constructor. The camera
 * choice opens CameraActivity directly. The gallery choice needs a network connection and also
 * that no permission request had to be sent, so when READ_EXTERNAL_STORAGE or CAMERA is missing
 * the first tap only asks for them.
 */
package app.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zensatra.CameraActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solvelix.rise.R;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerDialog {

    Fragment fragment;
    private Activity activity;
    PickerListener listener;
    /**
     * Echoed back through onPickStarted; the constructor always replaces the -1 default.
     */
    int pickerId = -1;

    public ImagePickerDialog(Activity activity, Fragment fragment, int pickerId, PickerListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.pickerId = pickerId;
        this.listener = listener;
        applyOptions(AppUtils.isActivity(activity));
    }

    public void showPickerDialog(final Context context) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        // The context is cast to Activity, so it must be one, and the inflated layout must contain
        // the gallery and camera views used below.
        View sheetView = ((Activity) context).getLayoutInflater().inflate(R.layout.gallery_camera, null);
        dialog.setContentView(sheetView);

        View tvGallery = sheetView.findViewById(R.id.gallery);
        View tvCamera = sheetView.findViewById(R.id.camera);

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openGallery(context);
                dialog.dismiss();
            }
        });


        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be null; when set, it is told before the camera activity
                // starts.
                if (listener != null) {
                    listener.onPickStarted(pickerId);
                }
                Intent intent = new Intent(context, CameraActivity.class);
                if (fragment != null) {
                    fragment.startActivityForResult(intent, Constant.CAMERA_REQUEST);
                } else {
                    ((Activity) context).startActivityForResult(intent, Constant.CAMERA_REQUEST);
                }

                dialog.dismiss();
            }
        });

        dialog.show();


    }

    public void applyOptions(boolean fromDialog) {


    }


    /**
     * Returns true only on API 23+ when READ_EXTERNAL_STORAGE or CAMERA is not granted and the
     * request was sent with code 0; returns false below API 23, when both are held, or when any
     * check throws, which lets openGallery go ahead.
     */
    public boolean requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsList = new ArrayList<>();
            try {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(Manifest.permission.CAMERA);
                }

                if (permissionsList.size() > 0) {
                    String[] permissionsArray = new String[permissionsList.size()];
                    getActivity().requestPermissions(permissionsList.toArray(permissionsArray), 0);
                    AppLogger.debug("kent_rise", " MarshMallow->1.0");
                    return true;
                }
            } catch (Exception e) {
                AppLogger.debug("kent_rise", " MarshMallow->1.1");
                return false;
            }
            AppLogger.debug("kent_rise", " MarshMallow->NotMarshMallow_open");
            return false;
        }
        AppLogger.debug("kent_rise", " MarshMallow->NotMarshMallow");
        return false;
    }

    public Activity getActivity() {
        return activity;
    }

    public void openGallery(Context context) {
        if (!UtilityFunctions.isInternetConnected(context)) {
            UtilityFunctions.showShortThrottledToast(context, context.getString(R.string.network_error_1));
        } else {
            // A true result means a permission dialog is showing, so the gallery is not opened on
            // this tap.
            if (!requestStoragePermissions()) {
                if (listener != null) {
                    listener.onPickStarted(pickerId);
                }
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");

                // The pick is skipped when AppUtils reports the context no longer alive, even
                // though the listener has already been notified.
                if (AppUtils.isContextAlive(context)) {
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, Constant.GALLERY_REQUEST);
                    } else {
                        ((Activity) context).startActivityForResult(intent, Constant.GALLERY_REQUEST);
                    }
                }
            }
        }
    }

    /**
     * Receives the pickerId just before the gallery or camera activity is started.
     */
    public interface PickerListener {
        void onPickStarted(int pickerId);
    }


}
