/*
 * Sends the user out of the app: with from_source missing or 0 it opens the app's store listing
 * through UtilityFunctions and closes, otherwise it opens the apk_link URL with an ACTION_VIEW
 * intent.
 */
package com.solvelix.rise;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.utils.UtilityFunctions;

public class BlankActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Intent in = getIntent();
        int from_source = in.getIntExtra("from_source", 0);
        if (from_source == 0) {
            UtilityFunctions.openAppOnPlayStore(BlankActivity.this);
            finish();
            return;
        }
        try {
            // When offline it shows a throttled toast and returns without finish, leaving this
            // blank screen open.
            if (!UtilityFunctions.isInternetConnected(this)) {
                UtilityFunctions.showShortThrottledToast(this, getString(R.string.network_error_1));
                return;
            }
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getString(R.string.apk_link)));
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
