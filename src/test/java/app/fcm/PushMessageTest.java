/*
 * Signs in the tracked user, drains the services that sign-in started, then pushes tracking
 * payloads under the dranetec key and reads each service start in turn: START and STOP give the
 * SDK service's start and stop actions, and unparseable JSON starts nothing.
 */
package app.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.eltelin.PushTestSupport;
import com.solvelix.rise.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tracking SDK's start and stop commands reach it through the app's one messaging service. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private static Bundle tracking(String payload) {
        Bundle data = new Bundle();
        data.putString("dranetec", payload);
        return data;
    }

    @Test
    public void aTrackingPushStartsAndStopsTheSdkServiceAndAMalformedOneIsIgnored() throws Exception {
        // the tracked user's hub starts the SDK (and its trip's services)
        Application app = Home.signIn("field", "field@123").getApplication();
        // Empties the queue of started services, so each later getNextStartedService sees only
        // what one push caused.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services the start asked for
        }

        PushTestSupport.push(tracking("{\"tracking\":\"START\"}"), false);
        assertEquals("com.dranetec.sdk.service.DraneTecSdkService.ACTION_START", shadowOf(app).getNextStartedService().getAction());
        PushTestSupport.push(tracking("{\"tracking\":\"STOP\"}"), false);
        assertEquals("com.dranetec.sdk.service.DraneTecSdkService.ACTION_STOP", shadowOf(app).getNextStartedService().getAction());
        // The payload is not valid JSON, so no service start may follow it.
        PushTestSupport.push(tracking("{not json"), false);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
