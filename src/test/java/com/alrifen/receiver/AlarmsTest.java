/*
 * Checks the alarms a sign-in schedules and the automatic check-out they lead to. The first test
 * compares a demo sign-in, which sets no alarms and leaves the boot receiver not enabled, with a
 * tracked sign-in that sets three repeating alarms and enables it; it then clears all alarms and
 * sends a boot broadcast to see the check-out alarm set again. The second checks in at the head
 * office, fires the check-out alarm, waits for the job it schedules, feeds ten fixes and checks
 * the check-out sent, the notification and the closed visit.
 */
package com.alrifen.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.alrifen.TrackingTestSupport;
import com.alrifen.service.NotifyJobSchedulingService;
import com.google.gson.JsonObject;
import com.lorronor.jobscheduler.LegacyAlarmReceiver;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

import backend.BackendStub;

/** The alarms a sign-in sets, and the automatic check-out their pass makes. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    @Test
    public void aTrackedUsersSignInSetsItsAlarmsAndABootSetsThemAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName boot = new ComponentName(app, BootReceiver.class);
        Home.signIn("demo", "demo@123");
        assertNull(TrackingTestSupport.alarm(AlarmReceiver.class));
        assertNull(TrackingTestSupport.alarm(LocationGetterAlarmReceiver.class));
        // Asserting not-equal lets both the default and the disabled state pass; only an enabled
        // receiver fails.
        assertFalse(app.getPackageManager().getComponentEnabledSetting(boot) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED);

        TrackingTestSupport.signInTracked();
        // Intervals are in milliseconds: 15 min is 900000, then 5 min is 300000 and 30 min is
        // 1800000.
        assertEquals(15 * 60 * 1000, TrackingTestSupport.alarm(AlarmReceiver.class).getIntervalMs());
        assertEquals(5 * 60 * 1000, TrackingTestSupport.alarm(LocationGetterAlarmReceiver.class).getIntervalMs());
        assertEquals(30 * 60 * 1000, TrackingTestSupport.alarm(LegacyAlarmReceiver.class).getIntervalMs());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(boot));
        // the cutoff alarm leaves tracking on while no on-duty end is kept
        shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(TrackingTestSupport.alarm(LegacyAlarmReceiver.class));
        // Firing only queues the receiver's work; idling the main looper runs it before the alarm
        // is looked up again.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(TrackingTestSupport.alarm(LegacyAlarmReceiver.class));
        // The loop drains every started service and fails if any of them is not a START.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals("com.dranetec.sdk.service.DraneTecSdkService.ACTION_START", started.getAction());
        }

        // a restart forgets the alarms; the boot broadcast sets the check-out alarm again
        ShadowAlarmManager.reset();
        // The tracked sign-in enabled the boot receiver above, so this broadcast can reach it;
        // await polls until its alarm exists.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TrackingTestSupport.await(() -> TrackingTestSupport.alarm(AlarmReceiver.class) != null);
        assertEquals(15 * 60 * 1000, TrackingTestSupport.alarm(AlarmReceiver.class).getIntervalMs());
    }

    @Test
    public void theAlarmChecksOutAVisitTheUserHasLeft() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendStub stub = BackendStub.start();
        HomeActivity home = TrackingTestSupport.signInTracked();
        TrackingTestSupport.checkInAtHeadOffice(home);

        // the next run of the alarm, the user a kilometre and a half away (the nearest fix to the office is sent)
        shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(TrackingTestSupport.alarm(AlarmReceiver.class));
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // Polls until a job with id 123 is pending, then reads it.
        TrackingTestSupport.await(() -> jobs.getPendingJob(123) != null);
        JobInfo job = jobs.getPendingJob(123);
        assertEquals(NotifyJobSchedulingService.class.getName(), job.getService().getClassName());
        assertEquals(15 * 60 * 1000, job.getIntervalMillis());
        // the pass takes ten GPS fixes (one each 10 s, 11 m apart, as the user walks on)
        for (int i = 0; i < 10; i++) {
            // Latitudes run 28.6274 to 28.6283 in steps of 0.0001 degree, about 11 m each; the
            // first is the one nearest the office.
            TrackingTestSupport.fix(28.6274 + i * 0.0001, 77.2090);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        TrackingTestSupport.await(() -> !stub.received("AddAlriFen").isEmpty());
        JsonObject checkout = stub.received("AddAlriFen").get(0);
        assertEquals("OFF001", checkout.get("DealerId").getAsString());
        // slat is the first fix, 28.6274, as a string, so the nearest fix and not the last is
        // sent.
        assertEquals("28.6274", checkout.get("slat").getAsString());
        TrackingTestSupport.await(() -> shadowOf(app.getSystemService(NotificationManager.class)).size() > 0);
        assertEquals("Auto checkout", shadowOf(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0)).getContentTitle());
        assertFalse(stub.records("visits").get(0).get("Open").getAsBoolean());
        // The stub's first visit is closed and its Id matches the first checkout's VisitId.
        assertEquals(stub.records("visits").get(0).get("Id"), stub.records("checkouts").get(0).get("VisitId"));
    }
}
