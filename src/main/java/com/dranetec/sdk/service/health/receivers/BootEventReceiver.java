/*
 * Turns a boot or shutdown broadcast into a BootEvent that carries only the intent's action.
 */
package com.dranetec.sdk.service.health.receivers;

import android.content.Context;
import android.content.Intent;

import com.dranetec.sdk.BaseBroadcastReceiver;
import com.dranetec.sdk.service.recievers.BootEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Boot and shutdown: starts tracking again if it was on, and posts the event sticky for the
 * health service, which may not be registered yet.
 */
public class BootEventReceiver extends BaseBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Base handling runs first; postSticky then replaces any earlier BootEvent, so only the
        // latest action is kept.
        super.onReceive(context, intent);
        EventBus.getDefault().postSticky(new BootEvent(intent.getAction()));
    }
}
