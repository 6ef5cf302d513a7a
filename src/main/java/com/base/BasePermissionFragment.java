/*
 * Gives fragments a shared runtime-permission step. requestRequiredPermissions checks storage
 * read, camera, fine location and coarse location, asks the system for whichever are missing under
 * request code PERMISSIONS, and reports whether a request went out. onRequestPermissionsResult
 * answers that same request code by showing a long toast as soon as any returned result is a
 * denial. onPrepareOptionsMenu hides the item with id home every time the menu is prepared. The
 * class declares View.OnClickListener without defining onClick, so concrete subclasses must supply
 * it.
 */
package com.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.razorpay.R;
import com.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePermissionFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so both
     * sides must use this same value.
     */
    public static final int PERMISSIONS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }

    /**
     * Returns true only when a permission dialog was just launched, so callers such as
     * TwoBtnBaseFragment.onClick run their action only on false. False covers three cases: all
     * four permissions already granted, API below 23, or an exception during the checks. Example:
     * camera granted but both locations missing gives a two-element request and true.
     */
    public boolean requestRequiredPermissions() {
        // Runtime permissions exist from API 23 (M). Earlier versions grant them at install, so
        // nothing is requested and false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<>();
            Boolean appNotRequire = false;

            try {
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE);

                    permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.CAMERA);
                }
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
                // Only the missing permissions are requested, and the array is sized to the list
                // so toArray fills it in place.
                if (permissionsNeeded.size() > 0) {
                    String permission[] = new String[permissionsNeeded.size()];
                    ActivityCompat.requestPermissions(getActivity(), permissionsNeeded.toArray(permission), PERMISSIONS);
                    AppLogger.log("sample_app", "MarshMallow1.0");
                    appNotRequire = true;
                } else {
                    AppLogger.log("sample_app", "MarshMallowNotMarshMallow_open");
                    appNotRequire = false;
                }
            } catch (Exception e) {
                // Any exception thrown during the checks or the request is logged and reported as
                // false, so the caller goes ahead as if nothing had been requested.
                AppLogger.log("sample_app", "MarshMallow1.1");
                appNotRequire = false;
            }
            return appNotRequire;
        } else {
            AppLogger.log("sample_app", "MarshMallowNotMarshMallow");

            return false;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        try {
            // findItem returns null when this menu has no home item, and that case is skipped.
            MenuItem item0 = menu.findItem(R.id.home);
            if (item0 != null) {
                item0.setVisible(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for other request codes are ignored, and an empty grantResults shows nothing.
        if (requestCode == PERMISSIONS) {

            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    // Stops at the first denial, so the toast appears once even if several
                    // permissions were refused.
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getActivity(), "User has denied permissions. Hence, it cannot function properly. Please consider granting it required permission", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
        }
    }
}
