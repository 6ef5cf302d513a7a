package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.drarilia.P06Session;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.utils.Constant;
import com.zalnevan.DeviceLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditRetailerTest {

    /** A retailer opened from the list shows in view mode; Edit in the toolbar lets its owner and distributor change, and the update reaches the server. */
    @Test
    public void editsARetailerOpenedFromTheList() throws Exception {
        Application app = DeviceLocation.signIn(AddRetailerActivityTest.MASTERS);
        P06Session.stub().add("retailers", JsonParser.parseString("{\"dealerCode\":\"R9001\",\"dealerName\":\"Rao Electronics\",\"retailerName\":\"Rao Electronics\","
                + "\"category\":\"Single Retail\",\"retailerType\":\"Single Retail\",\"status\":\"Verified\",\"verifiedFlag\":\"1\",\"potential\":\"A\","
                + "\"ownerName\":\"Ganesh Rao\",\"ownerNumber\":\"9876500001\",\"latitude\":\"18.5204\",\"longitude\":\"73.8567\",\"address1\":\"MG Road\",\"city\":\"Pune\",\"state\":\"Maharashtra\","
                + "\"pincode\":\"411005\",\"productsDealingIn\":[{\"productId\":\"1\",\"salesValue\":\"5\",\"salesUnit\":\"3\",\"distributors\":[]}],\"_user\":\"demo\"}").getAsJsonObject());
        ViewRetailersListActivity list = Robolectric.buildActivity(ViewRetailersListActivity.class,
                new Intent().setAction(Constant.VIEW_EDIT_RETAILER)).setup().get();
        DeviceLocation.report(app, 18.5204, 73.8567);
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        P06Session.await(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        rows.getChildAt(0).performClick();

        Edit1RetailerActivity retailer = Robolectric.buildActivity(Edit1RetailerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Ganesh Rao", AddRetailerActivityTest.text(retailer, R.id.et_owner_name));
        Toolbar toolbar = retailer.findViewById(R.id.toolbar);
        assertEquals("Edit", toolbar.getMenu().findItem(R.id.home).getTitle().toString());
        toolbar.getMenu().performIdentifierAction(R.id.home, 0);
        AddRetailerActivityTest.type(retailer, R.id.et_owner_name, "Suresh Rao");
        retailer.findViewById(R.id.rb_stock).performClick();
        retailer.findViewById(R.id.rb_dummy_no).performClick();
        retailer.findViewById(R.id.rb_signboard_yes).performClick();
        AddRetailerActivityTest.fillProduct(retailer);
        AddRetailerActivityTest.photo(retailer, R.id.btn_capture_shop, 1);
        AddRetailerActivityTest.photo(retailer, R.id.btn_capture_shop_inside, 3);
        RecyclerView products = retailer.findViewById(R.id.rv_products);
        products.measure(0, 0);
        products.layout(0, 0, 480, 2000);
        assertTrue(((TextView) products.getChildAt(0).findViewById(R.id.et_linked_distr)).getText().toString().endsWith("(D2001)"));
        int before = P06Session.count("AddDealerKent");
        retailer.findViewById(R.id.btn_submit).performClick();
        DeviceLocation.report(app, 18.5204, 73.8567);

        JsonObject sent = P06Session.received("AddDealerKent", before);
        assertEquals("R9001", sent.get("employeeCode").getAsString());
        assertEquals("Suresh Rao", sent.get("ownerName").getAsString());
        assertEquals("D2001", sent.getAsJsonArray("productsDealingIn").get(0).getAsJsonObject().getAsJsonArray("distributors").get(0).getAsJsonObject().get("code").getAsString());
        P06Session.await(retailer::isFinishing);
        assertEquals("Retailer updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(retailer).getResultCode());
    }
}
