package com.dradaza;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.database.KentRiseDatabase;
import com.dradaza.retailer.SyncPayload;
import com.dradaza.retailer.view.RetailersOfflineListActivity;
import com.drarilia.P06Session;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SynBtnFragmentTest {

    /** The sync screen offers only the kinds that have records waiting, and opens their upload list. */
    @Test
    public void showsPendingRetailersAndOpensTheirList() throws Exception {
        Application app = P06Session.signIn();
        SyncPayload row = new SyncPayload();
        row.setJsonString("{\"retailerName\":\"Ganesh Stores\"}");
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> KentRiseDatabase.getInstance(app).getRetailerOfflineDao().insertAll(row)).get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.addFragmentToBackStack(SynBtnFragment.newInstance(), SynBtnFragment.class.getName());
        P06Session.await(() -> home.findViewById(R.id.btn_check_out) != null && home.findViewById(R.id.btn_check_out).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_retailer).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_prospect).getVisibility());

        home.findViewById(R.id.btn_retailer).performClick();
        assertEquals(RetailersOfflineListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
