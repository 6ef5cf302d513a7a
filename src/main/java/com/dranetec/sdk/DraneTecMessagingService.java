package com.dranetec.sdk;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.dranetec.sdk.eventbus.PushStartEvent;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import com.google.gson.JsonSyntaxException;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Base class for receiving service-based push notifications from Firebase.
 *
 * Usage example:
 * <pre class="prettyprint">
 *     // DraneTec start / stop commands are supported
 *
 *     public class MyMessagingService extends DraneTecMessagingService {}
 * </pre>
 *
 * Add the following snippet to application tag of <b>AndroidManifest.xml</b>
 * <pre class="prettyprint">
 *        <service android:name="com.yoursampleapp.MyMessagingService">
 *            <intent-filter>
 *                <action android:name="com.google.firebase.MESSAGING_EVENT"/>
 *            </intent-filter>
 *        </service>
 * </pre>
 */
public class DraneTecMessagingService extends FirebaseMessagingService {
    private static final String TAG = "HTMessagingService";
    private static final String DRANETEC_PAYLOAD_KEY = "dranetec";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        HTLogger.debug(TAG, "onMessageReceived: " + message);
        // The result only decides the log text; all handling happens in the map overload.
        boolean processed = onMessageReceived(message.getData());

        HTLogger.debug(TAG, "onMessageReceived: " + (processed ? "processed." : "ignored."));
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // A null token is logged and not stored.
        if (token != null) {
            HTLogger.debug(TAG, "onNewToken: new token received");
            CoreSDKProvider.setPushToken(getApplicationContext(), token);
        } else {
            HTLogger.debug(TAG, "onNewToken: null token received");
        }
    }

    /**
     * Executes commands sent in received payload.
     * Payload named dranetec and contains command and command arguments
     * @param data incoming data received within onMessageReceived
     * @return true if the data contained a dranetec payload
     */
    public boolean onMessageReceived(Map<String, String> data) {
        HTLogger.debug(TAG, "onMessageReceived: " + data);
        if (data != null && data.containsKey(DRANETEC_PAYLOAD_KEY)) {
            HTLogger.debug(TAG, "onMessageReceived: with payload " + data.get(DRANETEC_PAYLOAD_KEY));
            Gson gson = StaticUtilsAdapter.getGson();
            Command command = null;
            try {
                // Parse failures are logged and leave command null, so one bad payload does not
                // crash the service.
                command = gson.fromJson(data.get(DRANETEC_PAYLOAD_KEY), Command.class);
            } catch (JsonSyntaxException e) {
                HTLogger.errorWithThrowable(TAG, "onMessageReceived: malformed json", e);
            }
            if (command != null) {
                command.executeCommand(DraneTecMessagingService.this);
            } else {
                HTLogger.debug(TAG, "onMessageReceived: can't deserialize dranetec payload");
            }
            return true;
        }
        return false;
    }

    /**
     * Push payload mapped from JSON; the "tracking" field carries START or STOP, matched
     * case-sensitively.
     */
    public static class Command {
        private static final String STOP = "STOP";
        private static final String START = "START";

        @SerializedName("tracking")
        private final String mTrackingCommand;

        // prefix of the event hints sent when a push command starts or stops tracking
        public String eventHintPrefix = "push.";

        public Command(String tracking) {
            this.mTrackingCommand = tracking;
        }

        private Command() {
            this(null);
        }

        public void executeCommand(Context context) {
            // Needs a stored publishable key; without one the command is dropped.
            CoreSDKProvider sdkProvider = CoreSDKProvider.getInstance(context);
            if (sdkProvider == null) {
                HTLogger.warning(TAG, "Provider wasn't initialized. Skipping");
                return;
            }
            if (START.equals(mTrackingCommand)) {
                HTLogger.debug(TAG, "execute L0 Command: starting tracking");
                String startEventHint = eventHintPrefix + "start";
                // Push starts never request missing permissions, since no user is present to
                // answer.
                sdkProvider.startTrackingWithHint(startEventHint, false);
                
                // Post a PushStartEvent to the EventBus
                PushStartEvent pushStartEvent = new PushStartEvent();
                // Posted after the start intent is sent, so subscribers react to a start already
                // requested.
                EventBus.getDefault().post(pushStartEvent);
            } else if (STOP.equals(mTrackingCommand)) {
                HTLogger.debug(TAG, "execute L0 Command: stopping tracking");
                sdkProvider.stopTracking(eventHintPrefix + "stop");
            } else {
                // Unknown or null commands are logged and ignored.
                HTLogger.warning(TAG, "executeCommand: Can't parse command");
            }
        }
    }
}
