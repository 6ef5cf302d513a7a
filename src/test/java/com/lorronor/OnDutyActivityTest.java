/*
 * Robolectric tests of applying for on duty from its home entry. typedForm opens the apply form
 * from the on-duty screen and fills in destination, purpose and both times. Each test submits it
 * and checks the applyOD requests the stub records and how the form closes. The first test also
 * checks the alarm scheduled for the return time and the listed entry. Each test starts the stub
 * before signing in.
 */
package com.lorronor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.PushTestSupport;
import com.lorronor.jobscheduler.ODAlarmReceiver;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class OnDutyActivityTest {

    @Test
    public void appliesForOnDutyAndSeesItInTheMonthList() throws Exception {
        BackendStub backend = BackendStub.start();
        HomeActivity home = Home.signIn("demo", "demo@123");
        OnDutyActivity onDuty = (OnDutyActivity) Home.open(home, home.getString(R.string.on_duty));
        String today = LocalDate.now().toString();
        // The return time of 09:00 comes before the 10:00 out time.
        ApplyOnDutyActivity form = typedForm(onDuty, today + " 09:00");
        form.findViewById(R.id.btnSubmitOd).performClick();
        // That submit reaches the server, yet the form stays open.
        PushTestSupport.await(() -> backend.received("applyOD").size() == 1);
        assertTrue(!form.isFinishing());
        ((EditText) form.findViewById(R.id.etArrivalTime)).setText(today + " 17:30");
        form.findViewById(R.id.btnSubmitOd).performClick();
        PushTestSupport.await(form::isFinishing);
        assertEquals(404, shadowOf(form).getResultCode());
        // the on-duty alarm that ends tracking is set for its return time
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        // Keeps the trigger time of the alarm whose PendingIntent targets ODAlarmReceiver; the
        // last match wins. If none is found it stays 0 and the assertion fails.
        long odAlarm = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (ODAlarmReceiver.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) odAlarm = alarm.getTriggerAtMs();
        }
        // Expected is today at 17:30 in the default zone, as epoch milliseconds.
        assertEquals(LocalDate.now().atTime(17, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), odAlarm);

        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the menu takes one tap a second
        onDuty.findViewById(R.id.btnViewEditOd).performClick();
        // The list activity is built from the intent the view button started.
        ViewODActivity list = Robolectric.buildActivity(ViewODActivity.class, shadowOf(onDuty).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        PushTestSupport.await(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("Remarks: Stock audit", ((TextView) rows.getChildAt(0).findViewById(R.id.tvRemarks)).getText().toString());
        // The out time typed as today plus 10:00 is listed as the time alone.
        assertEquals("Out Time: 10:00", ((TextView) rows.getChildAt(0).findViewById(R.id.tvOutTime)).getText().toString());
    }

    /** A return time typed with slashes, which the server takes, still closes the form for the list to reload. */
    @Test
    public void returnTimeTypedWithSlashesStillClosesTheForm() throws Exception {
        BackendStub backend = BackendStub.start();
        HomeActivity home = Home.signIn("demo", "demo@123");
        OnDutyActivity onDuty = (OnDutyActivity) Home.open(home, home.getString(R.string.on_duty));
        // Today's date with slashes instead of dashes, then 17:30, for example yyyy/MM/dd 17:30.
        ApplyOnDutyActivity form = typedForm(onDuty, LocalDate.now().toString().replace('-', '/') + " 17:30");
        form.findViewById(R.id.btnSubmitOd).performClick();
        PushTestSupport.await(form::isFinishing);
        // A single request is enough: the form finishes after the first submit.
        assertEquals(1, backend.received("applyOD").size());
        assertEquals(404, shadowOf(form).getResultCode());
    }

    /** Taps Apply and types the on-duty form: Nashik depot, Stock audit, out today at 10:00, back at the given time. */
    private static ApplyOnDutyActivity typedForm(OnDutyActivity onDuty, String arrival) {
        // Builds the form from the intent the apply button started; the caller submits it.
        onDuty.findViewById(R.id.btnApplyOd).performClick();
        ApplyOnDutyActivity form = Robolectric.buildActivity(ApplyOnDutyActivity.class, shadowOf(onDuty).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.etDestination)).setText("Nashik depot");
        ((EditText) form.findViewById(R.id.etPurpose)).setText("Stock audit");
        ((EditText) form.findViewById(R.id.etOutTime)).setText(LocalDate.now() + " 10:00");
        ((EditText) form.findViewById(R.id.etArrivalTime)).setText(arrival);
        return form;
    }
}
