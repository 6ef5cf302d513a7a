package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.FragmentBaseActivity;
import com.drarilia.P06Session;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.model.Dealer;
import com.solvelix.rise.AlreadyCheckInDialogActivity;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.Constant;

import android.content.Context;
import android.net.ConnectivityManager;

import com.database.KentRiseDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Visits (P05): choosing the visit type, and an office visit checked in and out. */
@RunWith(RobolectricTestRunner.class)
public class VisitCheckInTest {

    Application app;

    @Before
    public void signIn() throws Exception {
        app = P06Session.signIn();
        P06Session.stub().records("visits").clear();
    }

    FragmentBaseActivity open(String action, Intent extras) {
        Intent intent = new Intent(app, FragmentBaseActivity.class).setAction(action);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(FragmentBaseActivity.class, intent).setup().get();
    }

    @Test
    public void theVisitTypesShowOnceTheServerSaysNoCheckInIsOpen() throws Exception {
        FragmentBaseActivity screen = open(FragmentBaseActivity.ADD_VISIT_FRAG, null);
        P06Session.await(() -> screen.findViewById(R.id.ll_retailer_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_office).getVisibility());
        assertEquals("E1001", P06Session.received("CheckInCheck", 0).get("UserId").getAsString());
    }

    @Test
    public void anOpenCheckInIsResolvedThroughTheAlreadyCheckedInDialog() throws Exception {
        P06Session.stub().add("visits", JsonParser.parseString(
                "{\"Id\":\"7\",\"_user\":\"demo\",\"DealerId\":\"OFF001\",\"Open\":true}").getAsJsonObject());
        FragmentBaseActivity screen = open(FragmentBaseActivity.ADD_VISIT_FRAG, null);
        P06Session.await(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Intent prompt = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(AlreadyCheckInDialogActivity.class.getName(), prompt.getComponent().getClassName());
        AlreadyCheckInDialogActivity dialog = Robolectric.buildActivity(AlreadyCheckInDialogActivity.class, prompt).setup().get();
        assertTrue(((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString().contains("already checked-in at office"));
        dialog.findViewById(R.id.rl_ok_option).performClick();
        Intent office = Shadows.shadowOf(dialog).getNextStartedActivity();
        assertEquals(FragmentBaseActivity.OFFICE_CHECK_IN, office.getAction());
        assertEquals("1", office.getStringExtra("IS_CHECKIN"));
    }

    @Test
    public void anOfficeVisitIsCheckedInThenOutWithRemarks() throws Exception {
        Intent extras = new Intent().putExtra(Constant.EXTRA_DATA,
                AppUtils.getGson().fromJson(P06Session.stub().records("offices").get(0), Dealer.class)).putExtra("IS_CHECKIN", "0");
        FragmentBaseActivity screen = open(FragmentBaseActivity.OFFICE_CHECK_IN, extras);
        screen.findViewById(R.id.btn_check_in).performClick();
        JsonObject checkIn = P06Session.received("AddCheckInOut", 0);
        assertEquals("OFF001", checkIn.getAsJsonArray("AddAttendence").get(0).getAsJsonObject().get("DealerId").getAsString());
        P06Session.await(() -> screen.findViewById(R.id.v_checkout).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.btn_check_out).performClick();
        assertEquals(0, P06Session.count("AddCheckOutOffice"));
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Monthly review with the branch head");
        screen.findViewById(R.id.btn_check_out).performClick();
        assertEquals("Monthly review with the branch head", P06Session.received("AddCheckOutOffice", 0).get("Remarks").getAsString());
        P06Session.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    int stored() throws Exception {
        Callable<Integer> count = () -> KentRiseDatabase.getInstance(app).getRetailerCheckoutDao().count();
        return Executors.newSingleThreadExecutor().submit(count).get();
    }

    @Test
    public void anOfficeCheckOutMadeOfflineIsKeptAndSentWhenTheNetworkIsBack() throws Exception {
        P06Session.stub().add("visits", JsonParser.parseString(
                "{\"Id\":\"8\",\"_user\":\"demo\",\"DealerId\":\"OFF002\",\"Open\":true}").getAsJsonObject());
        Intent extras = new Intent().putExtra(Constant.EXTRA_DATA,
                AppUtils.getGson().fromJson(P06Session.stub().records("offices").get(1), Dealer.class)).putExtra("IS_CHECKIN", "1");
        FragmentBaseActivity screen = open(FragmentBaseActivity.OFFICE_CHECK_IN, extras);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Stock audit");
        screen.findViewById(R.id.btn_check_out).performClick();
        P06Session.await(() -> { try { return stored() == 1; } catch (Exception e) { return false; } });
        assertEquals(1, stored());
        assertEquals(0, P06Session.count("AddCheckOutOffice"));

        Shadows.shadowOf(network).setActiveNetworkInfo(online);
        open(FragmentBaseActivity.ADD_VISIT_FRAG, null);
        assertEquals("Stock audit", P06Session.received("AddCheckOutOffice", 0).get("Remarks").getAsString());
        P06Session.await(() -> { try { return stored() == 0; } catch (Exception e) { return false; } });
        assertEquals(0, stored());
    }
}
