package com.lms.history;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.P07TestSupport;
import com.google.gson.JsonObject;
import com.solvelix.rise.R;
import com.utils.Constant;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void showsTheStatusHistoryOfTheProspect() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra(Constant.ProspectId, "L101");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvHistory);
        P07TestSupport.await(() -> list.getAdapter().getItemCount() > 0);

        List<JsonObject> sent = backend.received("LMSLeadHistory");
        assertEquals("L101", sent.get(sent.size() - 1).get("prospectid").getAsString());
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Changed Status : New", ((TextView) list.getChildAt(0).findViewById(R.id.tvChangedStatus)).getText().toString());
        assertEquals("Prospect Id : L101", ((TextView) activity.findViewById(R.id.tvCustomId)).getText().toString());
    }

    @Test
    public void aProspectWithoutHistoryShowsTheServerMessageAndAnEmptyList() throws Exception {
        P07TestSupport.signIn("demo", "demo@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class).putExtra(Constant.ProspectId, "L999");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        P07TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("No history found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvHistory)).getAdapter().getItemCount());
    }
}
