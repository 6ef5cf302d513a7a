package app.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dranetec.sdk.DraneTec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /** The SDK keeps its state and database in process-wide singletons bound to this test's application. */
    @After
    public void forgetSdkSingletons() throws Exception {
        for (String name : new String[]{"com.dranetec.sdk.CoreSDKState", "com.dranetec.sdk.persistence.database.DBHelper", "com.dranetec.sdk.config.HTConfig"}) {
            java.lang.reflect.Field instance = Class.forName(name).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void aTrackingPushStartsAndStopsTheSdkServiceAndOtherPushesAreIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        DraneTec.getInstance(app, "pk_demo");
        FirebaseDeviceService service = Robolectric.buildService(FirebaseDeviceService.class).create().get();

        assertTrue(service.onMessageReceived(Collections.singletonMap("dranetec", "{\"tracking\":\"START\"}")));
        assertEquals("com.dranetec.sdk.service.DraneTecSdkService.ACTION_START", shadowOf(app).getNextStartedService().getAction());
        assertTrue(service.onMessageReceived(Collections.singletonMap("dranetec", "{\"tracking\":\"STOP\"}")));
        assertEquals("com.dranetec.sdk.service.DraneTecSdkService.ACTION_STOP", shadowOf(app).getNextStartedService().getAction());

        // a push for the app, or a malformed one, starts nothing
        assertFalse(service.onMessageReceived(Collections.singletonMap("message", "hello")));
        assertTrue(service.onMessageReceived(Collections.singletonMap("dranetec", "{not json")));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
