package com.dradaza.checkouts.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.database.KentRiseDatabase;
import com.dradaza.SynBtnFragment;
import com.dradaza.checkout.CheckoutOfflineData;
import com.drarilia.P06Session;
import com.google.gson.JsonObject;
import com.model.request.UserCheckOutRequest;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.utils.AppUtils;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckOutOfflineListActivityTest {

    /** An office check-out saved offline is offered on the sync screen, listed, and sent on Sync; the server takes it and the queue empties. */
    @Test
    public void uploadsTheCheckOutsSavedOffline() throws Exception {
        Application app = P06Session.signIn();
        // the office check-in the server took before the network went away
        P06Session.stub().add("visits", com.google.gson.JsonParser.parseString("{\"Id\":\"V9\",\"DealerId\":\"O101\",\"Open\":true,\"_user\":\"demo\"}").getAsJsonObject());
        UserCheckOutRequest checkOut = new UserCheckOutRequest();
        checkOut.setAuthRequest(AppUtils.buildAuthRequest(app, "AddCheckOutOffice"));
        checkOut.setUserId("E1001");
        checkOut.setDealerId("O101");
        checkOut.setRemarks("Left for the market visit");
        checkOut.setLatitude("18.5204");
        checkOut.setLongitude("73.8567");
        checkOut.setOfflineDateTime("2026-12-14 10:05:00");
        CheckoutOfflineData row = new CheckoutOfflineData();
        row.setRequestString(AppUtils.getGson().toJson(checkOut));
        row.setJsonString("{\"dealerId\":\"O101\",\"name\":\"Pune Office\"}");
        Executors.newSingleThreadExecutor().submit(() -> KentRiseDatabase.getInstance(app).getRetailerCheckoutDao().insert(row)).get();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.addFragmentToBackStack(SynBtnFragment.newInstance(), SynBtnFragment.class.getName());
        P06Session.await(() -> home.findViewById(R.id.btn_check_out) != null && home.findViewById(R.id.btn_check_out).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.btn_check_out).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        Activity list = Robolectric.buildActivity(CheckOutOfflineListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        P06Session.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());

        int before = P06Session.count("AddCheckOutOffice");
        list.findViewById(R.id.button_bottom).performClick();
        JsonObject sent = P06Session.received("AddCheckOutOffice", before);
        assertEquals("Left for the market visit", sent.get("Remarks").getAsString());
        assertEquals("O101", sent.get("DealerId").getAsString());
        P06Session.await(() -> false);
        assertEquals(0, (int) Executors.newSingleThreadExecutor().submit(() -> KentRiseDatabase.getInstance(app).getRetailerCheckoutDao().count()).get());
    }
}
