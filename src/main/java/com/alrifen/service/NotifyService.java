/*
 * Runs one location pass per queued intent on JobIntentService's worker thread. An intent whose
 * action is LocationGetterAlarmReceiver's simple name drives ValdaTorObserver, while any other or
 * missing action drives AlriFenObserver.
 */
package com.alrifen.service;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.alrifen.receiver.LocationGetterAlarmReceiver;
import com.utils.AppLogger;

public class NotifyService extends JobIntentService
{
    private static final String TAG = NotifyService.class.getSimpleName();

    @Override
    protected void onHandleWork(Intent intent)
    {
        AppLogger.debug(TAG, "Intent service is running");

        if (intent.getAction() != null && intent.getAction().equals(LocationGetterAlarmReceiver.class.getSimpleName()))
            new ValdaTorObserver(this).onComplete();
        else
            new AlriFenObserver(this).onComplete();

        AppLogger.debug(TAG, "Intent service is stop");
    }
}
