package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.base.FragmentBaseActivity;
import com.drarilia.P06Session;
import com.google.gson.JsonParser;
import com.solvelix.rise.AlreadyCheckInDialogActivity;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.utils.Constant;




import com.database.KentRiseDatabase;

import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Visits (P05): the visit-type menu, opened from the home screen, after the server says whether a check-in is open. */
@RunWith(RobolectricTestRunner.class)
public class VisitTypeMenuTest {

    Application app;

    @Before
    public void signIn() throws Exception {
        app = P06Session.signIn();
        P06Session.stub().records("visits").clear();
        DeviceLocation.allow(app);
        // check-outs other tests left queued would be synced (and refused) before the menu shows
        Executors.newSingleThreadExecutor().submit(() -> KentRiseDatabase.getInstance(app).clearAllTables()).get();
    }

    /** The visit-type menu, opened from the home screen, once the device has reported its place. */
    HomeActivity openVisits() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openEntry(home.entryLabels.indexOf(home.getString(R.string.visit)));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        DeviceLocation.report(app, 18.52, 73.85);
        return home;
    }

    @Test
    public void theVisitTypesShowOnceTheServerSaysNoCheckInIsOpen() throws Exception {
        int before = P06Session.count("CheckInCheck");
        HomeActivity screen = openVisits();
        P06Session.await(() -> screen.findViewById(R.id.ll_retailer_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_office).getVisibility());
        assertEquals("E1001", P06Session.received("CheckInCheck", before).get("UserId").getAsString());
    }

    @Test
    public void anOpenCheckInIsResolvedThroughTheAlreadyCheckedInDialog() throws Exception {
        P06Session.stub().add("visits", JsonParser.parseString(
                "{\"Id\":\"7\",\"_user\":\"demo\",\"DealerId\":\"OFF001\",\"Open\":true}").getAsJsonObject());
        HomeActivity screen = openVisits();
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
}
