package com.lms.history;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.P07TestSupport;
import com.solvelix.rise.R;
import com.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

        assertEquals("L101", backend.received("LMSLeadHistory").get(0).get("prospectid").getAsString());
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Changed Status : New", ((TextView) list.getChildAt(0).findViewById(R.id.tvChangedStatus)).getText().toString());
        assertEquals("Prospect Id : L101", ((TextView) activity.findViewById(R.id.tvCustomId)).getText().toString());
    }
}
