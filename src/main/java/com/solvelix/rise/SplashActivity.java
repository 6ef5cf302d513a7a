/*
 * Everything happens in onUpdateCheckComplete: a forced update returns early and leaves this
 * screen open without starting anything.
 */
package com.solvelix.rise;

import android.content.Intent;

import com.base.ForceUpdate;
import com.utils.UserPreference;

/**
 * The launcher. Once ForceUpdate finds no update due, a saved session opens HomeActivity, otherwise
 * LoginActivity; what the caller handed over (NotificationUtil's NOTIFICATION_CONTENT,
 * LeaveNotifyMsgService's EXTRA_DATA and "type") goes on with it.
 */
public class SplashActivity extends ForceUpdate {

    @Override
    protected void onUpdateCheckComplete() {
        if (isForceUpdate()) {
            return;
        }
        Intent intent = new Intent(this, UserPreference.getInstance(this).isLoggedIn() ? HomeActivity.class : LoginActivity.class);
        if (getIntent().getExtras() != null) {
            // The extras are copied as a whole, so any key, not just those named above, reaches
            // the next screen.
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
