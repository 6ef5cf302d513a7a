/*
 * Runs the auto check-in flow against the backend stub. Two firings of the location alarm, each
 * followed by GPS reports, make the app ask GetValdaTorList for partners near the second position
 * and post a suggestion notification. Tapping it opens the hub, which starts the suggestion list,
 * and picking the single row opens the partner card. Checking in there must send AddCheckInOut for
 * that partner and leave an open visit in the stub's records.
 */
package com.valdator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrifen.TrackingTestSupport;
import com.alrifen.receiver.LocationGetterAlarmReceiver;
import com.base.FragmentBaseActivity;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.utils.UserPreference;
import com.zalnevan.DeviceLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStub;

/** The auto check-in alarm suggests the partners near where the user moved; one is checked in at. */
@RunWith(RobolectricTestRunner.class)
public class ValdaTorTest {

    @Test
    public void thePartnersNearbyAreSuggestedAndOneIsCheckedInAt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendStub stub = BackendStub.start();
        TrackingTestSupport.signInTracked();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);

        // the alarm's first run keeps where the user stands; the next, 2.7 km on, asks what is near
        shadowOf(alarms).fireAlarm(TrackingTestSupport.alarm(LocationGetterAlarmReceiver.class));
        // The position is reported again on every poll, so whichever poll finds the app listening
        // delivers it. The first run is done once a latitude is saved for ValdaTor.
        TrackingTestSupport.await(() -> {
            DeviceLocation.report(app, 18.5120, 73.8300);
            return !UserPreference.getInstance(app).getLatForValdaTor().isEmpty();
        });
        shadowOf(alarms).fireAlarm(TrackingTestSupport.alarm(LocationGetterAlarmReceiver.class));
        TrackingTestSupport.await(() -> {
            DeviceLocation.report(app, 18.5300, 73.8480);
            return !stub.received("GetValdaTorList").isEmpty();
        });
        // The lookup carries the second position, shown by its latitude as sent, not the saved
        // starting point.
        assertEquals("18.53", stub.received("GetValdaTorList").get(0).get("latitude").getAsString());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The suggestion is posted under notification id 1001, and the tap below reads it by that
        // id.
        TrackingTestSupport.await(() -> shadowOf(notifications).getNotification(1001) != null);

        // the user taps the notification: the hub opens the suggestions
        Notification suggestion = shadowOf(notifications).getNotification(1001);
        // The hub is built from the intent the notification's PendingIntent would fire, as a tap
        // would do.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(suggestion.contentIntent).getSavedIntent()).setup().get();
        Intent listIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(FragmentBaseActivity.AUTO_CHECK_IN_LIST, listIntent.getAction());
        FragmentBaseActivity list = Robolectric.buildActivity(FragmentBaseActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvValdaTor);
        // Waits for child views, not just adapter items, because the click below needs a laid-out
        // row at position 0.
        TrackingTestSupport.await(() -> rows.getChildCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());

        rows.getChildAt(0).performClick();
        FragmentBaseActivity card = Robolectric.buildActivity(FragmentBaseActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Shree Distributors", ((TextView) card.findViewById(R.id.txt_name)).getText().toString());
        card.findViewById(R.id.cvCheckIn).performClick();
        // Each poll reports a position near the partner until the AddCheckInOut request arrives,
        // so the check-in gets a fix whenever it starts listening.
        TrackingTestSupport.await(() -> {
            DeviceLocation.report(app, 18.5308, 73.8475);
            return !stub.received("AddCheckInOut").isEmpty();
        });
        // The dealer id comes from the first entry of the AddAttendence array; the stub's first
        // visits record must then be open.
        assertEquals("D2001", stub.received("AddCheckInOut").get(0).getAsJsonArray("AddAttendence").get(0).getAsJsonObject().get("DealerId").getAsString());
        assertEquals(true, stub.records("visits").get(0).get("Open").getAsBoolean());
    }
}
