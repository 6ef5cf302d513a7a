/*
 * Wraps each received broadcast, its action and the full intent, in a GenericHealthEvent.
 */
package com.dranetec.sdk.service.health.receivers;

import android.content.Context;
import android.content.Intent;

import com.dranetec.sdk.BaseBroadcastReceiver;
import com.dranetec.sdk.service.recievers.GenericHealthEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * App updates and locale changes, posted sticky for the health service.
 */
public class HTOtherHealthEventsReceiver extends BaseBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Sticky posting keeps only the latest GenericHealthEvent, so each new broadcast replaces
        // the one held before.
        EventBus.getDefault().postSticky(new GenericHealthEvent(intent.getAction(), intent));
    }
}
