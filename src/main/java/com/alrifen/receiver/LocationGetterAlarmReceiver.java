/*
 * Schedules the check-in location pass when its alarm fires. On Android O and later it registers a
 * persisted, idle-only periodic job. If the scheduler accepts it, it runs
 * ValdaTorObserver.onComplete at once, which moves the work to its own thread. Below O it starts
 * NotifyService with an action equal to this class's simple name, so that service picks
 * ValdaTorObserver instead of AlriFenObserver.
 */
package com.alrifen.receiver;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alrifen.service.ValdaTorObserver;
import com.alrifen.service.NotifyJobSchedulingService;
import com.alrifen.service.NotifyService;
import com.utils.AppLogger;

/**
 * Receiver for the check-in alarm; it mirrors AlarmReceiver but drives ValdaTorObserver.
 */
public class LocationGetterAlarmReceiver extends BroadcastReceiver
{
    private static final String TAG = LocationGetterAlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(final Context context, Intent intent)
    {
        try
        {
            AppLogger.debug(TAG, "alarm receiver onReceive - Intent Action: " + intent.getAction());

            // If device android version is oreo or above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                // Distinct from the job id 123 used by AlarmReceiver, so scheduling one does not
                // replace the other.
                int jobId = 101;
                // The period is fixed at 5 * 60 * 1000 = 300000 ms, written with long literals.
                JobInfo jobInfo = new JobInfo.Builder(jobId, new ComponentName(context.getApplicationContext(), NotifyJobSchedulingService.class))
                        .setPersisted(true)
                        .setPeriodic(5 * 60L * 1000L)
                        .setRequiresDeviceIdle(true)
                        .build();

                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                if (jobScheduler == null)
                    return;

                int resultCode = jobScheduler.schedule(jobInfo);
                if (resultCode == JobScheduler.RESULT_SUCCESS)
                {
                    AppLogger.debug(TAG, "Job Scheduled");
                    new ValdaTorObserver(context.getApplicationContext()).onComplete();
                }
                else
                {
                    AppLogger.debug(TAG, "Job Scheduling failed");
                }
            }
            else // If device android version below oreo
            {
                Intent i = new Intent(context, NotifyService.class);
                // NotifyService compares this action with LocationGetterAlarmReceiver's simple
                // name; since both sides derive it from the class, a rename keeps them matched.
                i.setAction(TAG);
                context.startService(i);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
