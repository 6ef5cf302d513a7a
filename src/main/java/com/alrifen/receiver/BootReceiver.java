/*
 * Re-arms the alarm through UtilityFunctions.scheduleAlarmReceiver after a boot broadcast or an
 * intent without an action; any other action is only logged.
 */
package com.alrifen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.utils.AppLogger;
import com.utils.UtilityFunctions;

public class BootReceiver extends BroadcastReceiver
{
    private static final String TAG = BootReceiver.class.getSimpleName();

    @Override
    public void onReceive(final Context context, Intent intent)
    {
        AppLogger.debug(TAG, "onReceive - Intent Action: " + intent.getAction());
        // Checked before equals so a null action cannot throw; both branches then schedule the
        // same alarm.
        if (intent.getAction() == null)
        {
            UtilityFunctions.scheduleAlarmReceiver(context.getApplicationContext());
        }
        else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
        {
            UtilityFunctions.scheduleAlarmReceiver(context.getApplicationContext());
        }
    }
}
