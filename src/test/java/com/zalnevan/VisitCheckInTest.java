package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.FragmentBaseActivity;
import com.drarilia.P06Session;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.model.Dealer;
import com.solvelix.rise.AlreadyCheckInDialogActivity;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.OfficeList_Activity;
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

/** Visits (P05): an office visit checked in and out, online and offline. */
@RunWith(RobolectricTestRunner.class)
public class VisitCheckInTest {

    Application app;

    @Before
    public void signIn() throws Exception {
        app = P06Session.signIn();
        P06Session.stub().records("visits").clear();
        DeviceLocation.allow(app);
    }

    /** The device reports the head office's place. */
    void atOffice() {
        DeviceLocation.report(app, 28.6139, 77.2090);
    }

    /** The visit-type menu, opened from the home screen, once the device has reported its place. */
    HomeActivity openVisits() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openEntry(home.entryLabels.indexOf(home.getString(R.string.visit)));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        DeviceLocation.report(app, 18.52, 73.85);
        return home;
    }

    FragmentBaseActivity open(String action, Intent extras) {
        Intent intent = new Intent(app, FragmentBaseActivity.class).setAction(action);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(FragmentBaseActivity.class, intent).setup().get();
    }

    @Test
    public void anOfficePickedFromTheListIsCheckedInThenOutWithRemarks() throws Exception {
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        HomeActivity home = openVisits();
        P06Session.await(() -> home.findViewById(R.id.btn_office).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.btn_office).performClick();
        OfficeList_Activity list = Robolectric.buildActivity(OfficeList_Activity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        ListView offices = list.findViewById(R.id.office_list);
        P06Session.await(() -> offices.getAdapter() != null);
        assertEquals("Head Office\n12 Ring Road", offices.getAdapter().getItem(0));
        offices.performItemClick(null, 0, 0);
        int checkIns = P06Session.count("AddCheckInOut"), checkOuts = P06Session.count("AddCheckOutOffice");
        FragmentBaseActivity screen = Robolectric.buildActivity(FragmentBaseActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.btn_check_in).performClick();
        atOffice();
        JsonObject checkIn = P06Session.received("AddCheckInOut", checkIns);
        assertEquals("OFF001", checkIn.getAsJsonArray("AddAttendence").get(0).getAsJsonObject().get("DealerId").getAsString());
        P06Session.await(() -> screen.findViewById(R.id.v_checkout).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.btn_check_out).performClick();
        atOffice();
        assertEquals(checkOuts, P06Session.count("AddCheckOutOffice"));
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Monthly review with the branch head");
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the screen ignores a second tap within a second
        screen.findViewById(R.id.btn_check_out).performClick();
        atOffice();
        assertEquals("Monthly review with the branch head", P06Session.received("AddCheckOutOffice", checkOuts).get("Remarks").getAsString());
        P06Session.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    int stored() throws Exception {
        Callable<Integer> count = () -> KentRiseDatabase.getInstance(app).getRetailerCheckoutDao().count();
        return Executors.newSingleThreadExecutor().submit(count).get();
    }

    @Test
    public void anOfficeCheckOutMadeOfflineIsKeptAndSentWhenTheNetworkIsBack() throws Exception {
        // only a user whose type is not 0 gets a check-out kept offline (OfficeCheckInFragment.submitCheckOut)
        android.content.SharedPreferences user = app.getSharedPreferences("userPref", Context.MODE_PRIVATE);
        JsonObject type = JsonParser.parseString(user.getString("userType", "{}")).getAsJsonObject();
        type.addProperty("TypeId", 2);
        user.edit().putString("userType", type.toString()).commit();
        P06Session.stub().add("visits", JsonParser.parseString(
                "{\"Id\":\"8\",\"_user\":\"demo\",\"DealerId\":\"OFF002\",\"Open\":true}").getAsJsonObject());
        Intent extras = new Intent().putExtra(Constant.EXTRA_DATA,
                AppUtils.getGson().fromJson(P06Session.stub().records("offices").get(1), Dealer.class)).putExtra("IS_CHECKIN", "1");
        int checkOuts = P06Session.count("AddCheckOutOffice");
        FragmentBaseActivity screen = open(FragmentBaseActivity.OFFICE_CHECK_IN, extras);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Stock audit");
        screen.findViewById(R.id.btn_check_out).performClick();
        atOffice();
        P06Session.await(() -> { try { return stored() == 1; } catch (Exception e) { return false; } });
        assertEquals(1, stored());
        assertEquals(checkOuts, P06Session.count("AddCheckOutOffice"));

        Shadows.shadowOf(network).setActiveNetworkInfo(online);
        openVisits();
        assertEquals("Stock audit", P06Session.received("AddCheckOutOffice", checkOuts).get("Remarks").getAsString());
        P06Session.await(() -> { try { return stored() == 0; } catch (Exception e) { return false; } });
        assertEquals(0, stored());
    }
}
