package com.dradaza.retailer.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.database.KentRiseDatabase;
import com.dradaza.retailer.SyncPayload;
import com.drarilia.P06Session;
import com.google.gson.JsonObject;
import com.model.Dealer;
import com.solvelix.rise.R;
import com.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetailersOfflineListActivityTest {

    /** A retailer saved offline is listed, sent on Sync, and leaves the queue once the server takes it. */
    @Test
    public void uploadsTheRetailersSavedOffline() throws Exception {
        Application app = P06Session.signIn();
        Dealer dealer = AppUtils.getGson().fromJson("{\"category\":\"1\"}", Dealer.class);
        dealer.setRetailerName("Ganesh Stores");
        dealer.setOwnerNumber("9876500001");
        dealer.setAuthentication(AppUtils.getAuthentication(app, "AddDealerKent"));
        SyncPayload row = new SyncPayload();
        row.setJsonString(AppUtils.getGson().toJson(dealer));
        // the database is one instance for the whole run: drop the rows an earlier test queued
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> {
            for (SyncPayload old : KentRiseDatabase.getInstance(app).getRetailerOfflineDao().getAll()) KentRiseDatabase.getInstance(app).getRetailerOfflineDao().deleteBySlNo(old.getSlNo());
            KentRiseDatabase.getInstance(app).getRetailerOfflineDao().insertAll(row);
        }).get();
        int before = P06Session.count("AddDealerKent");

        Activity activity = Robolectric.buildActivity(RetailersOfflineListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_view_retailers);
        P06Session.await(() -> list.getAdapter().getItemCount() == 1);
        activity.findViewById(R.id.button_bottom).performClick();

        JsonObject sent = P06Session.received("AddDealerKent", before);
        assertEquals("Ganesh Stores", sent.get("retailerName").getAsString());
        P06Session.await(activity::isFinishing);
        assertEquals(0, (int) java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> KentRiseDatabase.getInstance(app).getRetailerOfflineDao().count()).get());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
