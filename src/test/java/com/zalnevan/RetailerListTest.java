package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.model.Dealer;
import com.solvelix.rise.AddRetailerActivity;
import com.solvelix.rise.Edit1RetailerActivity;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.ViewRetailersListActivity;
import com.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendStub;

/** The retailer menu from the home screen, and the retailer list: browse, search, open one. */
@RunWith(RobolectricTestRunner.class)
public class RetailerListTest {

    private BackendStub stub;

    @Before
    public void signIn() throws Exception {
        stub = ProspectTestSupport.signIn();
    }

    @Test
    public void retailerMenuOpensAddViewAndUpdate() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        home.openEntry(home.entryLabels.indexOf(home.getString(R.string.retailer)));
        home.getSupportFragmentManager().executePendingTransactions();
        RetailerBtnFragment menu = (RetailerBtnFragment) home.getSupportFragmentManager().findFragmentByTag(RetailerBtnFragment.class.getName());
        menu.firstBtn.performClick();
        assertEquals(AddRetailerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        menu.secondBtn.performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewRetailersListActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(Constant.VIEW_EDIT_RETAILER, view.getAction());
        menu.thirdBtn.performClick();
        assertEquals(Constant.UPDATE_RETAILER, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void searchesTheVerifiedRetailersAndOpensOne() throws Exception {
        saved("R9001", "Rao Electronics", "Verified");
        saved("R9002", "Kumar Stores", "Verified");
        saved("R9003", "Kumar Traders", "Unverified");
        hereWithAutomaticTime();
        ViewRetailersListActivity list = Robolectric.buildActivity(ViewRetailersListActivity.class,
                new Intent().setAction(Constant.VIEW_EDIT_RETAILER)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        ProspectTestSupport.waitFor(() -> rows.getAdapter().getItemCount() >= 2);

        shadowOf(list).clickMenuItem(R.id.search);
        EditText query = (EditText) ((android.view.ViewGroup) list.findViewById(R.id.search_view)).getChildAt(0);
        query.setText("Kumar");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProspectTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        List<JsonObject> asked = stub.received("SearchVerifiedDealer");
        assertEquals("Kumar", asked.get(asked.size() - 1).get("DealerName").getAsString());

        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals("Kumar Stores", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_store_name)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Edit1RetailerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("R9002", ((Dealer) open.getParcelableExtra("extra_retailer")).getDealerCode());
    }

    /** The device: location granted and known, automatic date and time on. */
    private static void hereWithAutomaticTime() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.provider.Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.52);
        here.setLongitude(73.85);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private void saved(String code, String name, String status) {
        JsonObject r = new JsonObject();
        r.addProperty("dealerCode", code);
        r.addProperty("dealerName", name);
        r.addProperty("category", "Single Retail");
        r.addProperty("status", status);
        r.add("productsDealingIn", new com.google.gson.JsonArray());
        r.addProperty("_user", "demo");
        stub.add("retailers", r);
    }
}
