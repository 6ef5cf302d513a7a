package com.dranetec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dranetec.sdk.service.DraneTecSDKService;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTrackingTest {

    @Test
    public void startedServiceSendsItsEventsToItsService() throws Exception {
        BackendStub stub = BackendStub.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION);
        DraneTec dranetec = DraneTec.getInstance(app, "pk_demo").setDeviceName("Field phone");
        dranetec.start();
        Intent start = shadowOf(app).getNextStartedService();
        org.robolectric.android.controller.ServiceController<DraneTecSDKService> service =
                Robolectric.buildService(DraneTecSDKService.class, start).create().startCommand(0, 1);

        List<JsonObject> events = stub.records("sdk_events");
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(events.isEmpty());
        assertEquals(dranetec.getDeviceId(), BackendStub.field(events.get(0), "device_id"));
        assertEquals("resumption.started", BackendStub.field(events.get(0).getAsJsonObject("data"), "value"));
        // stopping tracking ends the service's timers, which would otherwise outlive this test
        dranetec.stop();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
