/*
 * Reacts to the alarm broadcast by arranging the auto-checkout location pass. On Android O and
 * later it schedules a persisted, idle-only periodic job for NotifyJobSchedulingService. Once the
 * scheduler accepts that job, it runs AlriFenObserver.onComplete directly inside the receiver. On
 * older versions it starts NotifyService with no action, and NotifyService routes that to
 * AlriFenObserver. Any exception is caught and printed, so onReceive itself never throws.
 */
package com.alrifen.receiver;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alrifen.service.AlriFenObserver;
import com.alrifen.service.NotifyJobSchedulingService;
import com.alrifen.service.NotifyService;
import com.utils.AppLogger;
import com.utils.AppUtils;

public class AlarmReceiver extends BroadcastReceiver
{
    private static final String TAG = AlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(final Context context, Intent intent)
    {
        try
        {
            AppLogger.debug(TAG, "alarm receiver onReceive - Intent Action: " + intent.getAction());

            // If device android version is oreo or above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                // The period comes from AppUtils.getMaxRange in minutes and is converted to
                // milliseconds below; for example 15 minutes gives 15 * 60 * 1000 = 900000 ms.
                int maxBatchRangeInMinutes = AppUtils.getMaxRange(context.getApplicationContext());
                // Scheduling again with the same id replaces the earlier job, so repeated alarms
                // keep a single job; LocationGetterAlarmReceiver uses a different id so the two
                // jobs coexist.
                int jobId = 123;
                JobInfo jobInfo = new JobInfo.Builder(jobId, new ComponentName(context.getApplicationContext(), NotifyJobSchedulingService.class))
                        .setPersisted(true)
                        .setPeriodic(maxBatchRangeInMinutes * 60 * 1000)
                        .setRequiresDeviceIdle(true)
                        .build();

                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                if (jobScheduler == null)
                    return;

                int resultCode = jobScheduler.schedule(jobInfo);
                if (resultCode == JobScheduler.RESULT_SUCCESS)
                {
                    AppLogger.debug(TAG, "Job Scheduled");
                    new AlriFenObserver(context.getApplicationContext()).onComplete();
                }
                else
                {
                    AppLogger.debug(TAG, "Job Scheduling failed");
                }
            }
            else // If device android version below oreo.
            {
                Intent i = new Intent(context, NotifyService.class);
                context.startService(i);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
