package com.lanbetor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.drarilia.P06Session;
import com.eltelin.P07TestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.model.DropDownService_data;
import com.solvelix.rise.DistributorListActivity;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.utils.UserPreference;
import com.zalnevan.DeviceLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendStub;

/** GL stores (P12): a GL user (category T) picks a DSD for a visit and gets the GL check-in screen for it. */
@RunWith(RobolectricTestRunner.class)
public class GlCheckInFragmentTest {

    @Test
    public void aGlStoreIsCheckedInThenOut() throws Exception {
        BackendStub backend = P07TestSupport.signIn("gl", "gl@123");
        Application app = RuntimeEnvironment.getApplication();
        UserPreference.getInstance(app).saveDropDownData(new Gson().fromJson("{\"products\":[]}", DropDownService_data.class), null);
        DeviceLocation.allow(app);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openEntry(home.entryLabels.indexOf(home.getString(R.string.visit)));
        ShadowLooper.idleMainLooper();
        DeviceLocation.report(app, 18.52, 73.85);
        P06Session.await(() -> home.findViewById(R.id.ll_retailer_layout).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.btn_dsd).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        DistributorListActivity dsds = Robolectric.buildActivity(DistributorListActivity.class, pick).setup().get();
        DeviceLocation.report(app, 18.52, 73.85);
        RecyclerView list = dsds.findViewById(R.id.rv_view_retailers);
        P06Session.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(0).findViewById(R.id.ll_retailer_card).performClick();
        FragmentBaseActivity screen = Robolectric.buildActivity(FragmentBaseActivity.class, shadowOf(dsds).getNextStartedActivity()).setup().get();
        assertEquals("Deccan DSD", ((TextView) screen.findViewById(R.id.txt_store_name)).getText().toString());

        screen.findViewById(R.id.btn_check_in).performClick();
        DeviceLocation.report(app, 18.52, 73.85);
        P06Session.await(() -> screen.findViewById(R.id.ll_check_out_layout_1).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.et_no_of_customer)).setText("3");
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Shelf restocked");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(R.id.btn_check_out).performClick();
        P06Session.await(screen::isFinishing);
        JsonObject sent = backend.received("GLDSDCheckout").get(0);
        assertEquals("S3001", sent.get("DealerId").getAsString());
        assertEquals("Shelf restocked", sent.get("remarks").getAsString());
    }
}
