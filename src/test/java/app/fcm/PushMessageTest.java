package app.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.dranetec.sdk.DraneTec;
import com.eltelin.P07TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tracking SDK's start and stop commands reach it through the app's one messaging service. */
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

    private static Bundle tracking(String payload) {
        Bundle data = new Bundle();
        data.putString("dranetec", payload);
        return data;
    }

    @Test
    public void aTrackingPushStartsAndStopsTheSdkServiceAndAMalformedOneIsIgnored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DraneTec.getInstance(app, "pk_demo");

        P07TestSupport.push(tracking("{\"tracking\":\"START\"}"), false);
        assertEquals("com.dranetec.sdk.service.DraneTecSdkService.ACTION_START", shadowOf(app).getNextStartedService().getAction());
        P07TestSupport.push(tracking("{\"tracking\":\"STOP\"}"), false);
        assertEquals("com.dranetec.sdk.service.DraneTecSdkService.ACTION_STOP", shadowOf(app).getNextStartedService().getAction());
        P07TestSupport.push(tracking("{not json"), false);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
