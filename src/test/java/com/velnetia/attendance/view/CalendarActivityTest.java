package com.velnetia.attendance.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltelin.P07TestSupport;
import com.utils.UserPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.attendance.core.R;
import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    @Test
    public void showsTheMonthWithItsDayCounts() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        UserPreference session = UserPreference.getInstance(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class)
                .putExtra("empId", "E1001").putExtra("empPass", "demo@123")
                .putExtra("token", session.getToken()).putExtra("refreshToken", session.getRefreshToken());
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        P07TestSupport.await(() -> activity.findViewById(R.id.calendar_linear).getVisibility() == View.VISIBLE);

        assertEquals("Holiday(2)", ((TextView) activity.findViewById(R.id.category4)).getText().toString());
        assertEquals("E1001", backend.received("GetAttendance").get(0).get("UserId").getAsString());
    }
}
