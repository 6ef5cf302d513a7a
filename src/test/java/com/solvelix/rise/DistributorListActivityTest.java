package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarilia.P06Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DistributorListActivityTest {

    /** The distributors come from the server; in select mode a tap hands the chosen one back. */
    @Test
    public void listsDistributorsAndSelectsOne() throws Exception {
        android.app.Application app = P06Session.signIn();
        com.zalnevan.DeviceLocation.allow(app);
        Intent intent = new Intent(app, DistributorListActivity.class).setAction("LB0002").putExtra("dist_extra", 3);
        Activity activity = Robolectric.buildActivity(DistributorListActivity.class, intent).setup().get();
        com.zalnevan.DeviceLocation.report(app, 18.52, 73.85);
        RecyclerView list = activity.findViewById(R.id.rv_view_retailers);
        P06Session.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertEquals("LB0002", P06Session.received("ViewDistributorList", 0).get("Type").getAsString());
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.txt_store_name)).getText().toString().contains("Shree Distributors"));

        list.getChildAt(0).findViewById(R.id.ll_retailer_card).performClick();
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("dist_extra").contains("D2001"));
    }
}
