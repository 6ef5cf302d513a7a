/*
 * Shared steps for tracking tests: signing in the tracked user with location allowed, feeding GPS
 * fixes to the shadow LocationManager, finding the alarm scheduled for a receiver, and walking
 * from the visit menu to a head-office check-in. Every wait goes through await, so the steps can
 * be chained without sleeps.
 */
package com.alrifen;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import com.base.FragmentBaseActivity;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.OfficeList_Activity;
import com.solvelix.rise.R;
import com.zalnevan.DeviceLocation;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.function.BooleanSupplier;

import backend.BackendStub;

/** Tracking tests: the tracked user's day as the program starts it (sign-in, a check-in, the alarms it set). */
public final class TrackingTestSupport {

    /**
     * Waits, the main looper and the clock running, for what the program does off the main thread; then
     * lets 600 ms pass, as a user does before the next tap (the app's one-request lock opens 500 ms later).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Polling is handed to ProspectTestSupport.waitFor, so both support classes wait the same
        // way.
        com.zalnevan.ProspectTestSupport.waitFor(done);
    }

    /** The seeded tracked user (auto check-in too) signs in, the device's location allowed. */
    public static HomeActivity signInTracked() throws Exception {
        DeviceLocation.allow(RuntimeEnvironment.getApplication());
        return Home.signIn("field", "field@123");
    }

    /** The GPS reports where the user stands, at this moment (the platform delivers fixes no faster than asked). */
    public static void fix(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // Both times are stamped with now, so the fix carries the current moment rather than zero.
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(here);
    }

    /** The alarm the program set for this receiver, or null. */
    public static ShadowAlarmManager.ScheduledAlarm alarm(Class<?> receiver) {
        Application app = RuntimeEnvironment.getApplication();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // Alarms are matched by the class name of their PendingIntent's saved component; the
            // first match in the shadow's list is returned.
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) return alarm;
        }
        return null;
    }

    /** From the home's visit menu, checks in at the head office (the first of the list), the device standing there. */
    public static FragmentBaseActivity checkInAtHeadOffice(HomeActivity home) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendStub stub = BackendStub.start();
        Home.open(home, home.getString(R.string.visit));
        DeviceLocation.report(app, 28.6139, 77.2090);
        await(() -> home.findViewById(R.id.btn_office) != null && home.findViewById(R.id.btn_office).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.btn_office).performClick();
        // Robolectric does not launch started activities, so the office list is built from the
        // intent the home started; the check-in screen below is built the same way from the list.
        OfficeList_Activity list = Robolectric.buildActivity(OfficeList_Activity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView offices = list.findViewById(R.id.office_list);
        await(() -> offices.getAdapter() != null);
        // Position 0 is the first row, the head office.
        offices.performItemClick(null, 0, 0);
        FragmentBaseActivity screen = Robolectric.buildActivity(FragmentBaseActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The AddCheckInOut count before the click, so the wait below looks only for a new
        // request.
        int before = stub.received("AddCheckInOut").size();
        screen.findViewById(R.id.btn_check_in).performClick();
        await(() -> {
            // A fix at the office is reported on every poll; the wait ends once a new
            // AddCheckInOut has arrived and the check-out view is visible.
            DeviceLocation.report(app, 28.6139, 77.2090);
            return stub.received("AddCheckInOut").size() > before && screen.findViewById(R.id.v_checkout).getVisibility() == View.VISIBLE;
        });
        return screen;
    }
}
