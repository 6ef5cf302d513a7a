/*
 * Opens the attendance calendar from home and checks that the holiday count shown for the current
 * month matches the stub's seeded holidays. It also checks that the attendance request was made
 * for the signed-in user.
 */
package com.velnetia.attendance.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.eltelin.PushTestSupport;
import com.google.gson.JsonElement;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;

import java.time.YearMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.attendance.core.R;
import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Test
    public void showsTheMonthWithItsHolidays() throws Exception {
        BackendStub backend = BackendStub.start();
        HomeActivity home = Home.signIn("demo", "demo@123");
        CalendarActivity activity = (CalendarActivity) Home.open(home, home.getString(R.string.calendar_toolbar));
        // The wait for the calendar container to become visible comes before the legend text is
        // read.
        PushTestSupport.await(() -> activity.findViewById(R.id.calendar_linear).getVisibility() == View.VISIBLE);

        int holidays = 0;
        for (JsonElement h : BackendStub.seed("holidays").getAsJsonArray()) {
            // A seeded date counts when it starts with the current year and month. YearMonth joins
            // these with a dash, so the dash is swapped for a slash to match the seed. The
            // expected count is computed, not fixed, so it holds in any month the test runs.
            if (h.getAsJsonObject().get("date").getAsString().startsWith(YearMonth.now().toString().replace('-', '/'))) holidays++;
        }
        assertEquals("Holiday(" + holidays + ")", ((TextView) activity.findViewById(R.id.category4)).getText().toString());
        assertEquals("E1001", backend.received("GetAttendance").get(0).get("UserId").getAsString());
    }
}
