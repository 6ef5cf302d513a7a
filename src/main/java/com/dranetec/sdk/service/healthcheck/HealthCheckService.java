/*
 * Runs a self-repeating health check on the main looper. A delayed runnable posts a
 * HealthCheckEvent to the default EventBus, and this service also subscribes to that event, so
 * each delivery re-arms the delay for another interval. start arms the first delay, and stop
 * cancels any pending callback and unregisters. The constructor registers with EventBus right
 * away, so every instance needs a matching stop to unregister.
 */
package com.dranetec.sdk.service.healthcheck;

import android.content.Context;
import android.os.Handler;

import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HealthCheckService {
    private final HTConfig config;
    private final Runnable healthCheckRunnable;
    private final Handler handler;

    public HealthCheckService(Context context, HTConfig config) {
        this.config = config;
        EventBus.getDefault().register(this);
        healthCheckRunnable = new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new HealthCheckEvent());
            }
        };

        handler = new Handler(context.getMainLooper());
    }

    private void removeAlarm() {
        HTLogger.debug("HealthCheckService", "removing one time healthCheck alarm");
        handler.removeCallbacks(healthCheckRunnable);
    }

    private void scheduleAlarm() {
        HTLogger.debug("HealthCheckService", "starting one time healthCheck alarm");
        // interval is configured in seconds
        final long HEALTH_CHECK_INTERVAL_IN_MILLIS = config.healthCheckConfig.pingInterval.intValue() * 1000;
        // Removing any queued callback first keeps at most one check pending, even if start is
        // called twice or an event arrives while one is waiting.
        handler.removeCallbacks(healthCheckRunnable);
        handler.postDelayed(healthCheckRunnable, HEALTH_CHECK_INTERVAL_IN_MILLIS);
    }

    public void start() {
        HTLogger.debug("HealthCheckService", "started healthCheck service");
        scheduleAlarm();
    }

    public void stop() {
        HTLogger.debug("HealthCheckService", "stopping healthCheck service");
        removeAlarm();

        // unregister from EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each HealthCheckEvent, including the one this service's own runnable posts, schedules the
     * next check, which closes the periodic loop.
     */
    @Subscribe(sticky = true)
    public void onHealthCheckEvent(HealthCheckEvent event) {
        HTLogger.debug("HealthCheckService", "received healthCheck event from alarm");
        scheduleAlarm();
    }
}
