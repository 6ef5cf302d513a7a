package com.mitadex;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.eltelin.P07TestSupport;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class DailyReportActivityTest {

    @Test
    public void remarksAreRequiredThenSentForTheDay() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        DailyReportActivity activity = Robolectric.buildActivity(DailyReportActivity.class).setup().get();
        P07TestSupport.await(() -> backend.received("dailyReportVisits").size() == 1);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter remarks", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.received("submitDailyRemark").size());

        // ButterKnife's click debounce opens again on the next frame, as between a user's taps
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.et_remarks)).setText("Met two dealers");
        activity.findViewById(R.id.btn_submit).performClick();
        P07TestSupport.await(() -> backend.records("dailyRemarks").size() == 1);
        assertEquals("Met two dealers", BackendStub.field(backend.records("dailyRemarks").get(0), "Remarks"));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }
}
