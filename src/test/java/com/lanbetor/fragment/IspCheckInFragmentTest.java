package com.lanbetor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.base.FragmentBaseActivity;
import com.drarilia.P06Session;
import com.eltelin.P07TestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.model.DropDownService_data;
import com.model.Dealer;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.VisitNavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendStub;

/** ISP and GL store visits (P12): an ISP promoter's dealer opens the GL check-in screen for the store. */
@RunWith(RobolectricTestRunner.class)
public class IspCheckInFragmentTest {

    @Test
    public void anIspStoreIsCheckedInThenOut() throws Exception {
        BackendStub backend = P07TestSupport.signIn("promoter", "promoter@123");
        backend.records("visits").clear();
        // the masters the home screen keeps
        UserPreference.getInstance(RuntimeEnvironment.getApplication()).saveDropDownData(new Gson().fromJson("{\"products\":[]}", DropDownService_data.class), null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Dealer dealer = AppUtils.getGson().fromJson("{\"dealerCode\":\"D77\",\"dealerName\":\"Kumar Electronics\",\"city\":\"Pune\",\"isp\":\"1\"}", Dealer.class);
        Activity dealers = Robolectric.buildActivity(Activity.class).setup().get();
        VisitNavigationUtils.openDealerScreen(dealers, dealer, "", false);
        FragmentBaseActivity screen = Robolectric.buildActivity(FragmentBaseActivity.class, shadowOf(dealers).getNextStartedActivity()).setup().get();

        screen.findViewById(R.id.btn_check_in).performClick();
        P06Session.await(() -> screen.findViewById(R.id.ll_check_out_layout_1).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.et_no_of_customer)).setText("4");
        screen.findViewById(R.id.btn_check_out).performClick();
        assertEquals(0, backend.received("GLDSDCheckout").size());
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Demo at the counter");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(R.id.btn_check_out).performClick();
        P06Session.await(screen::isFinishing);
        JsonObject sent = backend.received("GLDSDCheckout").get(0);
        assertEquals("D77", sent.get("DealerId").getAsString());
        assertEquals("Demo at the counter", sent.get("remarks").getAsString());
        assertEquals(0, backend.records("visits").stream().filter(v -> v.get("Open").getAsBoolean()).count());
    }
}
