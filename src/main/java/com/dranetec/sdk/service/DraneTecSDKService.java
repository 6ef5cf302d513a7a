/*
 * Android service that drives the tracking SDK from intents. onCreate wires one shared
 * SdkServiceState into the network manager, events queue, service manager and device info
 * uploader, then tries to enter the foreground. onStartCommand dispatches on the intent action.
 * Start and restart run the initialization pipeline, whose callback either starts the tracking
 * services or posts TrackingError and stops the service. Stop pauses tracking and ends the
 * service, and trip markers record a custom event. Notification content is reloaded from
 * SdkServiceState each time it is shown or updated.
 */
package com.dranetec.sdk.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.common.wrappers.InstantApps;
import com.dranetec.sdk.TrackingError;
import com.dranetec.sdk.TrackingInitError;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.eventbus.TrackingStartEvent;
import com.dranetec.sdk.eventbus.TrackingStopEvent;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.CustomEventsProcessor;
import com.dranetec.sdk.models.EventFactory;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.permissions.PermissionTransition;
import com.dranetec.sdk.persistence.DataStore;
import com.dranetec.sdk.pipelines.InitializationPipeline;
import com.dranetec.sdk.pipelines.PipelineCallback;
import com.dranetec.sdk.service.healthcheck.ServiceRestartedEvent;
import com.dranetec.sdk.utils.ServiceNotificationUtils;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class DraneTecSDKService extends Service {

    private static final String TAG = DraneTecSDKService.class.getSimpleName();

    private EventsQueue eventsQueue;

    private NetworkManagerImpl networkManager;

    private CustomEventsProcessor eventsProcessor;

    private ServiceManager serviceManager;

    private String notificationTitle;

    private String notificationText;

    /**
     * Both resource fields start at -1 and are overwritten by loadNotificationState before any
     * notification is built.
     */
    private int notificationIconRes = -1;

    private int notificationColorRes = -1;

    private HTConfig config;

    private PendingIntent contentIntent;

    private SdkServiceState sdkState;

    private DeviceInfoUploader deviceInfoUploader;

    /**
     * Android instantiates services through a public no-argument constructor, so all setup happens
     * in onCreate.
     */
    public DraneTecSDKService() {
    }

    private void startPipeline(Intent intent) {
        // Permission requests stay on unless the intent explicitly sets this extra to false.
        boolean requestPermissions = intent.getBooleanExtra("com.dranetec.sdk.service.SHOULD_REQEST_PERMISSIONS_IF_MISSING", true);
        InitializationPipeline pipeline =
                new InitializationPipeline(getApplicationContext(), networkManager, config, sdkState, requestPermissions);
        final String eventHint = intent.getStringExtra("com.dranetec.sdk.service.EVENT_HINT_EXTRA");

        pipeline.start(new PipelineCallback() {
            @Override
            public void onError(Exception e) {
                // A health event is added only for a denied permission, and only when
                // PermissionTransition reports a transition. Every error then posts TrackingError
                // and stops the service.
                if (e instanceof TrackingInitError.PermissionDeniedError) {
                    PermissionTransition permissionTransition =
                            new PermissionTransition(sdkState, getApplicationContext());
                    if (permissionTransition.hasTransition()) {
                        EventFactory eventFactory = new EventFactory();
                        eventsQueue.addEvents(Collections.singletonList(
                                eventFactory.getHealthEvent(permissionTransition.getTransitionName(),
                                        permissionTransition.getPermissionEventName())));
                    }
                }

                EventBus.getDefault().post(new TrackingError());
                stopSelf();
            }

            @Override
            public void onSuccess() {
                // A restart or repeated start reruns the pipeline, so this guard keeps the
                // services from being started twice.
                if (serviceManager.isStarted()) {
                    HTLogger.debug(TAG, "Services already running");
                    return;
                }

                // A start that throws IllegalStateException is treated like a pipeline error: the
                // service stops and TrackingError is posted.
                try {
                    serviceManager.startServices(eventHint);
                } catch (IllegalStateException e) {
                    HTLogger.warning(TAG, "Failed to start SDK services "
                            + e.getLocalizedMessage());
                    stopSelf();
                    EventBus.getDefault().post(new TrackingError());
                }
            }
        });
    }

    private void onTrackingPaused(String eventHint) {
        HTLogger.debug(TAG, "onTrackingPaused");
        if (serviceManager != null) {
            serviceManager.onTrackingPaused(eventHint);
        }

        // Detaching the uploader before stopSelf keeps it from reacting to later state changes.
        deviceInfoUploader.stop();
        stopSelf();
    }

    private void loadNotificationState() {
        // Values are read from SdkServiceState on every call, so both the initial and the updated
        // notification use the latest stored settings.
        notificationIconRes = sdkState.getSmallIconId();
        notificationColorRes = sdkState.getLargeIconId();
        notificationText = sdkState.getNotificationBody();
        notificationTitle = sdkState.getNotificationTitle();
        contentIntent = sdkState.getNotificationPendingIntent();
    }

    private void startForegroundNotification() {
        // Instant apps return before any notification is built, so the service is never moved to
        // the foreground there.
        if (InstantApps.isInstantApp(getApplicationContext()))
            return;

        loadNotificationState();
        try {
            Notification serviceNotification =
                    ServiceNotificationUtils.getForegroundNotification(
                            getApplicationContext(),
                            this.notificationIconRes,
                            this.notificationColorRes,
                            this.notificationTitle,
                            this.notificationText,
                            this.contentIntent);
            // The same id is passed to updateNotification below, so later updates target this
            // notification.
            startForeground(101010, serviceNotification);
        } catch (Exception e) {
            HTLogger.error(TAG, "Exception occurred while startForeground: " + e);
        }
    }

    private void updateNotification() {
        loadNotificationState();
        ServiceNotificationUtils.updateNotification(
                getApplicationContext(),
                this.notificationIconRes,
                this.notificationColorRes,
                this.notificationTitle,
                this.notificationText,
                101010,
                this.contentIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HTLogger.debug(TAG, "onCreate");

        // Creation order follows the constructor arguments: the state and network manager must
        // exist before the queue, and the queue before the service manager.
        this.config = HTConfig.getInstance(getApplicationContext());
        this.sdkState = new SdkServiceState(new DataStore(getApplicationContext()));
        this.networkManager = new NetworkManagerImpl(getApplicationContext(), sdkState, config);
        this.eventsProcessor = new CustomEventsProcessor(getApplicationContext(), networkManager, config);
        this.eventsQueue = new EventsQueue(getApplicationContext(), sdkState, config,
                networkManager);
        this.serviceManager = new ServiceManager(getApplicationContext(), config, sdkState, networkManager, eventsQueue);
        // Constructing the uploader subscribes it to sdkState, so it listens from the moment the
        // service is created.
        deviceInfoUploader = new DeviceInfoUploader(getApplicationContext(), networkManager, sdkState, config);

        startForegroundNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only through start
        // intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        HTLogger.info(TAG, "onStartCommand");

        String action = (intent == null) ? null : intent.getAction();

        if (action == null) {
            HTLogger.warning(TAG, "Received null intent or intent without an action, ignoring");
            // A null intent, or one without an action, does nothing. The returned mode asks the
            // system to redeliver the last intent if the process is killed.
            return Service.START_REDELIVER_INTENT;
        }

        HTLogger.debug(TAG, "Received intent with action " + action);
        switch (action) {
            case "com.dranetec.sdk.service.DraneTecSdkService.ACTION_START":
                EventBus.getDefault().post(new TrackingStartEvent());
                updateNotification();
                startPipeline(intent);
                break;

            case "com.dranetec.sdk.service.DraneTecSdkService.ACTION_TRIP_MARKER":
                HTLogger.debug(TAG, "Processing trip marker");

                String eventData = intent.getStringExtra("com.dranetec.sdk.service.TRIP_MARKER_DATA");
                // A missing payload is passed on as an empty string rather than null.
                if (eventData == null) {
                    eventData = "";
                }
                HTLogger.debug(TAG, "With event data " + eventData);
                eventsProcessor.createEvent(eventData);

                // A trip marker alone does not keep the service alive: if the tracking services
                // never started, the event is recorded and the service stops.
                if(!serviceManager.isStarted()) {
                    deviceInfoUploader.stop();
                    stopSelf();
                    return Service.START_NOT_STICKY;
                }
                break;

            case "com.dranetec.sdk.service.DraneTecSdkService.ACTION_STOP":
                EventBus.getDefault().post(new TrackingStopEvent());
                onTrackingPaused(intent.getStringExtra("com.dranetec.sdk.service.EVENT_HINT_EXTRA"));
                return Service.START_NOT_STICKY;

            case "com.dranetec.sdk.service.DraneTecSdkService.ACTION_RESTART":
                // When the extra is absent, the restart event carries Constants.UNSET_VALUE, which
                // is -1.
                long lastActiveValue = intent.getLongExtra("last_active", Constants.UNSET_VALUE);
                EventBus.getDefault().post(new ServiceRestartedEvent(lastActiveValue));
                startPipeline(intent);
                break;

            case "com.dranetec.sdk.service.DraneTecSdkService.ACTION_UPDATE_NOTIFICATION":
                updateNotification();
                break;

            default:
                HTLogger.warning(TAG, "Received unknown intent action " + action + ". Ignoring");
                // An unknown action stops an idle service. When services already run, it reruns
                // the pipeline, and onSuccess then finds them started and returns.
                if(!serviceManager.isStarted()) {
                    deviceInfoUploader.stop();
                    stopSelf();
                    return Service.START_NOT_STICKY;
                }
                startPipeline(intent);
                break;
        }

        // Paths that keep the service running return START_REDELIVER_INTENT, while the stop paths
        // above return START_NOT_STICKY so the system does not restart the service.
        return Service.START_REDELIVER_INTENT;
    }
}
