/*
 * Checks that signing in a tracked user starts the tracking service's trip, and that a check-in
 * then sends a marker event for the same device. A second test checks that a withheld location
 * permission is asked for before any trip event. Robolectric does not run started services by
 * itself, so deliver drains the app's queued service starts and passes the tracking service's
 * starts to one ServiceController, which it creates on the first start. Tests call deliver after
 * each step that may start tracking. The shared home field lets the @After step stop tracking and
 * deliver that stop as well.
 */
package com.dranetec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alrifen.TrackingTestSupport;
import com.dranetec.sdk.permissions.PermissionsRequestActivity;
import com.dranetec.sdk.service.DraneTecSDKService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.utils.DraneTecLocation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import backend.BackendStub;

/** A tracked user's trip starts with the sign-in; its check-ins mark the trip. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTrackingTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until deliver sees the first matching start; then reused, so that one service instance
     * gets every later command.
     */
    ServiceController<DraneTecSDKService> service;
    HomeActivity home;
    /**
     * Start ids given to startCommand, counting up from 1 across a test the way the system numbers
     * starts.
     */
    int starts;

    /** Hands the tracking service each start the program asked for, as the system does. */
    void deliver() {
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            // Starts of other services are popped and dropped, so the loop always ends with the
            // queue empty.
            if (!DraneTecSDKService.class.getName().equals(started.getComponent().getClassName())) continue;
            if (service == null) service = Robolectric.buildService(DraneTecSDKService.class, started).create();
            // withIntent sets this command's intent, and the pre-increment makes the first start
            // id 1.
            service.withIntent(started).startCommand(0, ++starts);
        }
    }

    /** The program's stop, so that the service's timers do not outlive the test. */
    @After
    public void stopTracking() {
        // deliver then hands the service any start that this stop queued, so the stop actually
        // reaches the running service.
        DraneTecLocation.getInstance(home).stopTracking(app);
        deliver();
    }

    @Test
    public void theTripStartsAtSignInAndACheckInMarksIt() throws Exception {
        BackendStub stub = BackendStub.start();
        // ACTIVITY_RECOGNITION is granted before sign-in here, while the second test leaves
        // permissions withheld.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        home = TrackingTestSupport.signInTracked();
        deliver();
        TrackingTestSupport.await(() -> !stub.records("sdk_events").isEmpty());
        JsonObject started = stub.records("sdk_events").get(0);
        assertEquals("resumption.started", BackendStub.field(started.getAsJsonObject("data"), "value"));
        // The first sdk_events record marks the trip start, and its device_id is kept to compare
        // with the check-in's marker.
        String device = BackendStub.field(started, "device_id");

        TrackingTestSupport.checkInAtHeadOffice(home);
        deliver();
        TrackingTestSupport.await(() -> !stub.records("sdk_custom_events").isEmpty());
        JsonObject marker = stub.records("sdk_custom_events").get(0);
        assertEquals(device, BackendStub.field(marker, "device_id"));
        // The marker's data field holds JSON as a string, so it is parsed a second time before its
        // dealer fields are read.
        JsonObject place = JsonParser.parseString(BackendStub.field(marker, "data")).getAsJsonObject();
        assertEquals("OFF001", place.get("Dealer Id").getAsString());
        assertEquals("Head Office", place.get("Dealer Name").getAsString());
    }

    @Test
    public void aWithheldPermissionIsAskedForBeforeTheTripStarts() throws Exception {
        BackendStub stub = BackendStub.start();
        home = Home.signIn("field", "field@123");
        deliver();
        // A one-element array lets the lambda store the intent it finds, since lambdas capture
        // only effectively final locals.
        Intent[] started = new Intent[1];
        TrackingTestSupport.await(() -> {
            // Pops started activities and discards all but the permission request. The started[0]
            // check stops the popping once the request is found, so later activities stay queued.
            for (Intent next; started[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (PermissionsRequestActivity.class.getName().equals(next.getComponent().getClassName())) started[0] = next;
            }
            return started[0] != null;
        });
        Intent ask = started[0];
        ActivityController<PermissionsRequestActivity> request = Robolectric.buildActivity(PermissionsRequestActivity.class, ask).setup();
        String[] asked = shadowOf(request.get()).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        // No sdk_events yet shows that the trip waits on the permission answer.
        assertTrue(stub.records("sdk_events").isEmpty());

        // the user allows both
        shadowOf(app).grantPermissions(asked);
        // The permissions are granted in the shadow and also reported through the callback with
        // request code 10, both as granted. The activity must then finish and the trip start.
        request.get().onRequestPermissionsResult(10, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(request.get().isFinishing());
        TrackingTestSupport.await(() -> !stub.records("sdk_events").isEmpty());
        assertEquals("resumption.started", BackendStub.field(stub.records("sdk_events").get(0).getAsJsonObject("data"), "value"));
    }
}
