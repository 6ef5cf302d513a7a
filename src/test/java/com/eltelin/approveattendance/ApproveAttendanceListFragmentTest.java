package com.eltelin.approveattendance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.eltelin.P07TestSupport;
import com.google.gson.JsonObject;
import com.solvelix.rise.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ApproveAttendanceListFragmentTest {

    @Test
    public void supervisorReviewsADayAndMarksAttendance() throws Exception {
        BackendStub backend = P07TestSupport.signIn("manager", "manager@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentBaseActivity.class).setAction(FragmentBaseActivity.APPROVE_ATTENDANCE);
        FragmentBaseActivity activity = Robolectric.buildActivity(FragmentBaseActivity.class, intent).setup().get();
        RecyclerView team = activity.findViewById(R.id.rvAttendance);
        P07TestSupport.await(() -> team.getAdapter().getItemCount() == 1);
        team.measure(0, 0);
        team.layout(0, 0, 480, 800);
        assertEquals("Demo User", ((TextView) team.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        team.getChildAt(0).findViewById(R.id.tvVisitDetails).performClick();

        P07TestSupport.await(() -> activity.findViewById(R.id.rbPresent) != null && activity.findViewById(R.id.rbPresent).getVisibility() == View.VISIBLE);
        RecyclerView visits = activity.findViewById(R.id.rvVisits);
        assertEquals(2, visits.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.cvSubmit).performClick();
        assertEquals("Please enter remarks", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etRemarks)).setText("Both visits confirmed");
        activity.findViewById(R.id.rbPresent).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife drops a second tap in the same frame
        activity.findViewById(R.id.cvSubmit).performClick();
        P07TestSupport.await(() -> backend.received("SaveAttendence").size() == 1);

        JsonObject sent = backend.received("SaveAttendence").get(0);
        assertEquals("E1001", sent.get("empCode").getAsString());
        assertEquals("P", sent.get("attendenceStatus").getAsString());
        assertEquals("Both visits confirmed", sent.get("remarks").getAsString());
    }
}
