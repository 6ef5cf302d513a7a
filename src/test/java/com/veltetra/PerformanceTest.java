package com.veltetra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvelix.rise.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        BackendStub backend = BackendStub.start();
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.address() + "/MobileService.asmx/CheckLogin").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("request=" + URLEncoder.encode("{\"Data\":{\"uid\":\"demo\",\"pass\":\"demo@123\"}}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        com.utils.UserPreference.getInstance(RuntimeEnvironment.getApplication()).setLoginData("demo", "demo@123",
                new com.google.gson.Gson().fromJson(reply.get("data"), com.model.Data.class));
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
