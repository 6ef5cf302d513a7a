package com.veltetra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;

/** ASM and BP performance (P09): the ASMs under the user, and one ASM's BPs opened from its row. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceTest {

    private static RecyclerView laidOut(RecyclerView rows) throws InterruptedException {
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        return rows;
    }

    @Test
    public void asmPerformanceListsTheTeamAndARowOpensItsBps() throws Exception {
        BackendStub backend = com.eltelin.P07TestSupport.signIn("demo", "demo@123");
        backend.add("asmPerformance", JsonParser.parseString("{\"rmId\":\"E1001\",\"asmName\":\"Kiran Rao\",\"asmCode\":\"A501\",\"employeeName\":\"Kiran Rao\","
                + "\"target\":\"12\",\"achievement\":\"9\",\"bpPerformances\":[{\"employeeName\":\"BP Sunil\",\"target\":\"5\",\"achievement\":\"4\"}]}").getAsJsonObject());
        backend.add("asmPerformance", JsonParser.parseString("{\"rmId\":\"E0900\",\"asmName\":\"Other team\",\"employeeName\":\"Other\"}").getAsJsonObject());

        PerformanceActivity asms = Robolectric.setupActivity(PerformanceActivity.class);
        RecyclerView rows = laidOut(asms.findViewById(R.id.recycler_performance));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Kiran Rao", ((TextView) rows.getChildAt(0).findViewById(R.id.tvEmployeeName)).getText().toString());
        assertEquals("E1001", backend.received("rmperformance").get(0).get("UserId").getAsString());

        rows.getChildAt(0).performClick();
        Intent next = shadowOf(asms).getNextStartedActivity();
        BPPerformance bps = Robolectric.buildActivity(BPPerformance.class, next).setup().get();
        RecyclerView bpRows = laidOut(bps.findViewById(R.id.recycler_performance));
        assertEquals("BP Sunil", ((TextView) bpRows.getChildAt(0).findViewById(R.id.tvEmployeeName)).getText().toString());
    }
}
