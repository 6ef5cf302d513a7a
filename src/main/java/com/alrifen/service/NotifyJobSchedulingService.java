package com.alrifen.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.utils.AppLogger;

/**
 * The job only waits 30 seconds on a worker thread and then reports that it is finished.
 */
public class NotifyJobSchedulingService extends JobService
{
    private static final String TAG = NotifyJobSchedulingService.class.getName();
    /**
     * This flag is written by onStopJob and read by the worker thread without any synchronization.
     */
    private boolean cancelled = false;

    /**
     * Waits in a background thread, then finishes the job unless it was cancelled.
     */
    private void runJobInBackground(final JobParameters params)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // The flag is read only once, before the sleep. A stop that arrives during the
                // sleep still ends in jobFinished.
                if (cancelled)
                {
                    return;
                }

                try
                {
                    Thread.sleep(30 * 1000);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                AppLogger.debug(TAG, "doInBackground job finished");
                // Passing false means the job is not rescheduled as a retry.
                jobFinished(params, false);
            }
        }).start();
    }

    @Override
    public boolean onStartJob(JobParameters params)
    {
        runJobInBackground(params);
        // Return true as there's more work to be done with this job.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params)
    {
        // Called if the job was cancelled before being finished
        AppLogger.debug(TAG, "Job cancelled before completion");
        cancelled = true;
        // Returning true asks the system to reschedule the job after a stop.
        return true;
    }
}
