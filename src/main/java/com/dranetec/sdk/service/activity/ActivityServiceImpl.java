/*
 * Tracks the user's physical activity through Google Play services and turns changes into queued
 * SDK events. start registers on the EventBus and asks for enter and exit transitions plus
 * 10-second periodic recognition, both delivered as broadcasts. The receivers repost them as bus
 * events that the two @Subscribe handlers take in. Each handler builds an event with EventFactory,
 * passes its activity value to SdkServiceState.changeActivity (which also drives the tracking
 * mode), and queues the event only if the activity actually changed. stop removes both
 * registrations, unregisters from the bus and releases the step provider.
 */
package com.dranetec.sdk.service.activity;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.ActivityData;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.models.EventData;
import com.dranetec.sdk.models.EventFactory;
import com.dranetec.sdk.models.StepsData;
import com.dranetec.sdk.service.EventsQueue;
import com.dranetec.sdk.service.HTService;
import com.dranetec.sdk.service.SdkServiceState;
import com.dranetec.sdk.service.recievers.StepsDataProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityServiceImpl implements HTService {
    private static final String TAG = ActivityServiceImpl.class.getSimpleName();
    /**
     * Each of these five types is registered for both ENTER and EXIT, so the transition request
     * holds 10 transitions.
     */
    private static final List<Integer> ACTIVITY_TYPES = Arrays.asList(
            DetectedActivity.IN_VEHICLE,
            DetectedActivity.ON_BICYCLE,
            DetectedActivity.RUNNING,
            DetectedActivity.STILL,
            DetectedActivity.WALKING
    );

    private final Context context;
    private final HTConfig config;
    private final EventsQueue eventsQueue;
    private final SdkServiceState sdkServiceState;
    private StepsDataProvider stepsDataProvider;
    private EventFactory eventFactory;
    /**
     * Guards start against double registration; only start sets it to true, and stop clears it.
     */
    private Boolean enabled;

    public ActivityServiceImpl(Context context, HTConfig config, EventsQueue eventsQueue, SdkServiceState sdkServiceState) {
        this.config = config;
        this.context = context;
        this.sdkServiceState = sdkServiceState;
        this.eventsQueue = eventsQueue;
        this.enabled = false;
    }

    /**
     * If building any transition throws, the whole request falls back to an empty transition list
     * instead of a partial one.
     */
    private ActivityTransitionRequest buildTransitionRequest() {
        List<ActivityTransition> transitions = new ArrayList<>();
        try {
            for (int activityType : ACTIVITY_TYPES) {
                transitions.add(new ActivityTransition.Builder()
                        .setActivityType(activityType)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build());
                transitions.add(new ActivityTransition.Builder()
                        .setActivityType(activityType)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build());
            }
        } catch (Exception exc) {
            HTLogger.error(TAG,"Error creating transitions list " + exc.toString());
            return new ActivityTransitionRequest(Collections.emptyList());
        }

        return new ActivityTransitionRequest(transitions);
    }

    /**
     * A non-activity payload yields "", which changeActivity rejects as empty, so that event is
     * never queued.
     */
    private static String extractActivityValue(EventData eventData) {
        if (!(eventData instanceof ActivityData)) {
             HTLogger.error(TAG, "Cannot extract activity from eventData");
            return "";
        }
        ActivityData activityData = (ActivityData) eventData;
        return activityData.value;
    }

    /**
     * Using the same request code 0 and component each time produces matching PendingIntents, so
     * the remove calls in stop find the registrations made in start. The two receiver classes give
     * two distinct intents.
     */
    private static PendingIntent createBroadcastIntent(Class<? extends BroadcastReceiver> receiverClass, Context context) {
        Intent intent = new Intent(context, receiverClass);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void stop() {
        HTLogger.info(TAG,"stopping activity service");
        // Periodic recognition updates are removed here as well as once a result is accepted.
        this.enabled = false;
        ActivityRecognition
                .getClient(context)
                .removeActivityTransitionUpdates(createBroadcastIntent(TransitionBroadcastReceiver.class, context));
        ActivityRecognition
                .getClient(context)
                .removeActivityUpdates(createBroadcastIntent(ActivityRecognitionBroadcastReceiver.class, context));
        EventBus.getDefault().unregister(this);
        if(this.stepsDataProvider != null)
            this.stepsDataProvider.unregister();
    }

    @Override
    public void start() {
        // A second start while running is ignored; eventFactory is built before registering so the
        // handlers never see it unset.
        if (enabled) return;
        eventFactory = new EventFactory().setConfidenceThreshold(config.activityConfig.confidenceThreshold);
        EventBus.getDefault().register(this);

        ActivityTransitionRequest request = buildTransitionRequest();
        PendingIntent intent = createBroadcastIntent(TransitionBroadcastReceiver.class, context);

        HTLogger.info(TAG, "Setting Task to request Activity Transition Updates: ");
        Task<Void> task = ActivityRecognition
                .getClient(context)
                .requestActivityTransitionUpdates(request, intent);

        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                HTLogger.info(TAG, "Request Activity Transition Updates: Successfully");
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                HTLogger.error(TAG, "Request Activity Transition Updates: Failure " + exception.getMessage());
            }
        });

        stepsDataProvider = new StepsDataProvider(context);
        HTLogger.info(TAG,"started activity service");
        enabled = true;
        startActivityUpdates();
    }

    public void startActivityUpdates() {
        // Requests recognition results every 10 000 ms (10 × DateUtils.SECOND_IN_MILLIS),
        // delivered to ActivityRecognitionBroadcastReceiver until a result is accepted or stop
        // runs.
        ActivityRecognition
            .getClient(context)
            .requestActivityUpdates(DateUtils.SECOND_IN_MILLIS * 10, createBroadcastIntent(ActivityRecognitionBroadcastReceiver.class, context))
            .addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    HTLogger.verbose(TAG, "Recognized Activity request was sent successfully");
                }
            })
            .addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    HTLogger.error(TAG, "Failed to create ActivityRecognition fetch request " + e.getMessage());
                }
            });

    }

    @Subscribe
    public void onActivityRecognitionResult(ActivityRecognitionEvent activityRecognitionEvent) {
        // Multiplying elapsed-realtime milliseconds by 1 000 000 converts them to nanoseconds, the
        // same unit the transition handler passes; e.g. 5 000 ms becomes 5 000 000 000 ns.
        StepsData stepsData = stepsDataProvider != null ? stepsDataProvider.getStepsData(activityRecognitionEvent.result.getElapsedRealtimeMillis() * (1000 * 1000)) : null;
        // A null event means the factory produced nothing for this result; it is then ignored and
        // the periodic updates keep running.
        Event event = this.eventFactory.getActivityEvent(activityRecognitionEvent.result, stepsData);

        if (event == null) {
            HTLogger.info(TAG, "Ignoring recognized L0 activity " + activityRecognitionEvent.result.toString());
            return;
        } else {
            // stop the periodic activity updates once a result is accepted
            ActivityRecognition
                .getClient(this.context)
                .removeActivityUpdates(createBroadcastIntent(ActivityRecognitionBroadcastReceiver.class, context));
        }

        String newActivity = extractActivityValue(event.data);
        // changeActivity returns false for an empty value or the stored activity, so repeated
        // results for the same activity are not queued.
        if (!this.sdkServiceState.changeActivity(newActivity)) {
            HTLogger.debug(TAG, "Ignoring event for same activity " + newActivity);
            return;
        }
        eventsQueue.addEvents(Collections.singletonList(event));
    }

    @Subscribe
    public void onActivityTransitionResult(ActivityChangeEvent activityEvent) {
        // Transition events already carry nanoseconds, so the time goes to the step provider
        // unconverted.
        StepsData stepsData = stepsDataProvider.getStepsData(activityEvent.transitionEvent.getElapsedRealTimeNanos());
        Event event = this.eventFactory.getActivityEvent(activityEvent.transitionEvent, stepsData);

        if (event == null) {
            return;
        }

        String newActivity = extractActivityValue(event.data);
        if (!this.sdkServiceState.changeActivity(newActivity)) {
            HTLogger.debug(TAG, "Ignoring event for same activity " + newActivity);
            return;
        }

        // The step baseline is saved only on the transition path, and only after the new activity
        // was accepted.
        if(stepsDataProvider != null)
            stepsDataProvider.saveBaseline();

        eventsQueue.addEvents(Collections.singletonList(event));
    }
}
