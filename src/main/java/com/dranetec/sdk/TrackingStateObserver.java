/*
 * Sends tracking state changes to in-process listeners and to broadcast receivers in the host app.
 * It subscribes to the default EventBus when constructed, and turns the start, stop and error
 * events it receives into the matching listener calls. Errors that arrive while no listener is
 * registered are held and replayed to the next listener added. A start clears them instead.
 */
package com.dranetec.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.dranetec.sdk.eventbus.TrackingErrorEvent;
import com.dranetec.sdk.eventbus.TrackingStartEvent;
import com.dranetec.sdk.eventbus.TrackingStopEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrackingStateObserver {
    private final Context context;
    /**
     * CopyOnWriteArraySet lets the notify loops iterate while listeners are added or removed, and
     * ignores a listener added twice.
     */
    private final CopyOnWriteArraySet<OnTrackingStateChangeListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Holds errors buffered while no listener exists, and also serves as the lock guarding both
     * the empty check and the replay.
     */
    private final Set<TrackingError> pendingErrors = new HashSet<>();
    private final List<ComponentName> errorReceivers = new ArrayList<>();

    TrackingStateObserver(final Context context) {
        this.context = context;

        EventBus.getDefault().register(this);

        final Intent errorIntent = new Intent("com.dranetec.sdk.TRACKING_ERROR");
        final PackageManager packageManager = context.getPackageManager();

        // Only receivers declared in this app's own package for the error action are kept, and
        // they are resolved once, at construction.
        for (final ResolveInfo info : packageManager.queryBroadcastReceivers(errorIntent, 0)) {
            final String targetPackage = info.activityInfo.applicationInfo.packageName;
            if (context.getPackageName().equals(targetPackage)) {
                errorReceivers.add(new ComponentName(targetPackage, info.activityInfo.name));
            }
        }
    }

    void notifyError(final TrackingError error) {
        synchronized (pendingErrors) {
            //if there are no any registered listener
            //keep error for a while
            if (listeners.isEmpty()) {
                pendingErrors.add(error);
            }
        }

        for (final ComponentName component : errorReceivers) {
            final Intent errorIntent = new Intent("com.dranetec.sdk.TRACKING_ERROR");
            // Setting the component makes each broadcast explicit to one receiver; the code and
            // message travel as extras.
            errorIntent.setComponent(component);
            errorIntent.putExtra("code", error.errorCode);
            errorIntent.putExtra("message", error.message);
            context.sendBroadcast(errorIntent);
        }

        for (final OnTrackingStateChangeListener listener : listeners) {
            listener.onTrackingError(error);
        }
    }

    void notifyStarted() {
        synchronized (pendingErrors) {
            // A successful start discards any errors that no listener has seen yet.
            pendingErrors.clear();
        }

        for (final OnTrackingStateChangeListener listener : listeners) {
            listener.onTrackingStarted();
        }
    }

    void notifyStopped() {
        for (final OnTrackingStateChangeListener listener : listeners) {
            listener.onTrackingStopped();
        }
    }

    void addListener(final OnTrackingStateChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);

            synchronized (pendingErrors) {
                // The listener is added before draining, so an error arriving after the drain
                // finds a listener present and reaches it directly instead of being buffered.
                for (final TrackingError error : pendingErrors) {
                    listener.onTrackingError(error);
                }
                pendingErrors.clear();
            }
        }
    }

    void removeListener(final OnTrackingStateChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * With the default thread mode, these handlers and the listener calls they trigger run on the
     * thread that posted the event.
     */
    @Subscribe
    public void onError(final TrackingErrorEvent event) {
        // The event is passed to the bus's removeStickyEvent method before listeners are notified.
        EventBus.getDefault().removeStickyEvent(event);
        notifyError(event.error);
    }

    @Subscribe
    public void onStart(final TrackingStartEvent event) {
        notifyStarted();
    }

    @Subscribe
    public void onStop(final TrackingStopEvent event) {
        notifyStopped();
    }

    public interface OnTrackingStateChangeListener {
        void onTrackingStarted();

        void onTrackingStopped();

        void onTrackingError(final TrackingError error);
    }
}
