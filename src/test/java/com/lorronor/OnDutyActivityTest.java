package com.lorronor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.P07TestSupport;
import com.solvelix.rise.R;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class OnDutyActivityTest {

    @Test
    public void appliesForOnDutyAndSeesItInTheMonthList() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        OnDutyActivity home = Robolectric.buildActivity(OnDutyActivity.class).setup().get();
        home.findViewById(R.id.btnApplyOd).performClick();
        Intent apply = shadowOf(home).getNextStartedActivity();
        ApplyOnDutyActivity form = Robolectric.buildActivity(ApplyOnDutyActivity.class, apply).setup().get();
        String today = LocalDate.now().toString();
        ((EditText) form.findViewById(R.id.etDestination)).setText("Nashik depot");
        ((EditText) form.findViewById(R.id.etPurpose)).setText("Stock audit");
        ((EditText) form.findViewById(R.id.etOutTime)).setText(today + " 10:00");
        ((EditText) form.findViewById(R.id.etArrivalTime)).setText(today + " 09:00");
        form.findViewById(R.id.btnSubmitOd).performClick();
        P07TestSupport.await(() -> backend.received("applyOD").size() == 1);
        assertTrue(!form.isFinishing());
        ((EditText) form.findViewById(R.id.etArrivalTime)).setText(today + " 17:30");
        form.findViewById(R.id.btnSubmitOd).performClick();
        P07TestSupport.await(form::isFinishing);
        assertEquals(404, shadowOf(form).getResultCode());

        ViewODActivity list = Robolectric.buildActivity(ViewODActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        P07TestSupport.await(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("Remarks: Stock audit", ((TextView) rows.getChildAt(0).findViewById(R.id.tvRemarks)).getText().toString());
        assertEquals("Out Time: 10:00", ((TextView) rows.getChildAt(0).findViewById(R.id.tvOutTime)).getText().toString());
    }
}
