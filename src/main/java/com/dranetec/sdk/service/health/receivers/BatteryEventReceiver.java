/*
 * Broadcast receiver that forwards battery and power broadcasts to the default EventBus as a
 * BatteryEvent carrying the action, which HealthService.onBatteryEvent handles. Only actions that
 * are keys of BatteryEvent.eventNames are forwarded; any other action is logged and dropped.
 */
package com.dranetec.sdk.service.health.receivers;

import android.content.Context;
import android.content.Intent;

import com.dranetec.sdk.BaseBroadcastReceiver;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.service.recievers.BatteryEvent;

import org.greenrobot.eventbus.EventBus;

public class BatteryEventReceiver extends BaseBroadcastReceiver {

    private static final String logTag = BatteryEventReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        HTLogger.debug(logTag, "Received battery state broadcast " + intent.getAction());
        super.onReceive(context, intent);
        String action = intent.getAction();
        // Filtering on the same map the handler reads keeps the handler's name lookup from
        // returning null.
        if (!BatteryEvent.eventNames.keySet().contains(action)) {
            HTLogger.debug(logTag, "Ignoring action " + action);
            return;
        }
        HTLogger.info(logTag, "Received L0 Battery event : " + action);
        EventBus.getDefault().post(new BatteryEvent(action));
    }
}
