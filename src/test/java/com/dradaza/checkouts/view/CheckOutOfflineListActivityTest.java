/*
 * Drives the app's screens under Robolectric to show that visit check-outs made with the network
 * off are kept on the device and sent later from Data sync. The test signs in, checks in at the
 * first office and takes the visit photo. It then turns the network off, checks out, and asserts
 * that no AddCheckOutOffice request went out. With the network back, keptCheckOuts opens the kept
 * list and Sync sends the check-out. The second half skips a DSD visit offline twice through
 * skipOffline and sends both kept check-outs with one Sync. The positions come from atOffice and
 * DeviceLocation.report, and the requests are read from the backend stub through
 * ProspectTestSupport.
 */
package com.dradaza.checkouts.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.zalnevan.DeviceLocation;
import com.zalnevan.ProspectTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckOutOfflineListActivityTest {

    /**
     * An office check-out made without a network (by a user whose check-outs are kept offline), after the visit photo,
     * is offered on the sync screen, listed under the office's name, and sent on Sync once the network is back; the list then closes.
     * Two kept check-outs of a DSD go out on one Sync.
     */
    @Test
    public void uploadsTheCheckOutsSavedOffline() throws Exception {
        HomeActivity home = Home.signIn("field", "field@123");
        ProspectTestSupport.allowDevice();
        Home.open(home, home.getString(R.string.visit));
        ProspectTestSupport.here();
        // Office is opened only once its entry is found in the home window, which happens after
        // here() has reported a position.
        ProspectTestSupport.waitFor(() -> Home.find(home.getWindow().getDecorView(), home.getString(R.string.office)) != null);
        Activity offices = Home.open(home, home.getString(R.string.office));
        ListView list = offices.findViewById(R.id.office_list);
        ProspectTestSupport.waitFor(() -> list.getAdapter() != null);
        // A click at position 0 with a null view picks the first office, and started() then takes
        // the screen this click opened.
        list.performItemClick(null, 0, 0);
        Activity screen = ProspectTestSupport.started(offices);
        screen.findViewById(R.id.btn_check_in).performClick();
        // Check-in needs a fix, so the office's coordinates are reported right after the tap. A
        // before count of 0 waits for the first AddCheckInOut request.
        atOffice();
        ProspectTestSupport.received("AddCheckInOut", 0);
        // The check-out section shows only after the check-in reply has been handled, so the later
        // check-out tap reaches a visible button.
        ProspectTestSupport.waitFor(() -> screen.findViewById(R.id.v_checkout).getVisibility() == View.VISIBLE);

        // The photo is taken while the network is still on, and the network is cut only
        // afterwards, so only the check-out itself is made offline.
        ProspectTestSupport.photo(screen, screen.findViewById(R.id.btn_office_visit), 9);
        ProspectTestSupport.network(false);
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Left for the market visit");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        screen.findViewById(R.id.btn_check_out).performClick();
        atOffice();
        // The screen finishing while zero AddCheckOutOffice requests have arrived shows that the
        // check-out was kept rather than sent.
        ProspectTestSupport.waitFor(screen::isFinishing);
        assertEquals(0, ProspectTestSupport.count("AddCheckOutOffice"));

        ProspectTestSupport.network(true);
        Activity pending = keptCheckOuts(home, 1);
        assertTrue(ProspectTestSupport.shows(pending.findViewById(R.id.rv_view_retailers), "Head Office"));
        pending.findViewById(R.id.button_bottom).performClick();
        // Because nothing was sent while offline, the first AddCheckOutOffice request is the kept
        // one. It must still carry the remarks typed before the check-out and the office's dealer
        // id.
        JsonObject sent = ProspectTestSupport.received("AddCheckOutOffice", 0);
        assertEquals("Left for the market visit", sent.get("Remarks").getAsString());
        assertEquals("OFF001", sent.get("DealerId").getAsString());
        ProspectTestSupport.waitFor(pending::isFinishing);
        assertEquals(pending.getString(R.string.data_sync), ShadowToast.getTextOfLatestToast());

        // a DSD visit skipped without a network, shown open again and skipped again: one Sync sends both kept check-outs
        org.robolectric.Shadows.shadowOf(home).clearNextStartedActivities();
        DeviceLocation.allow(home.getApplication());
        DeviceLocation.menu(DeviceLocation.again(home));
        skipOffline(DeviceLocation.checkedInAtDsd(home));
        // The same DSD is opened again from the DSD list at position 0. Its check-out layout
        // appears after a location report, and a second offline skip keeps a second check-out.
        Activity open = DeviceLocation.partner(home, R.string.dsd, 0);
        DeviceLocation.report(home.getApplication(), 18.5204, 73.8567);
        ProspectTestSupport.waitFor(() -> open.findViewById(R.id.ll_check_out_layout).getVisibility() == View.VISIBLE);
        skipOffline(open);
        Activity kept = keptCheckOuts(home, 2);
        assertTrue(ProspectTestSupport.shows(kept.findViewById(R.id.rv_view_retailers), "Deccan DSD"));
        kept.findViewById(R.id.button_bottom).performClick();
        ProspectTestSupport.waitFor(kept::isFinishing);
        // Counting from zero assumes nothing went out while offline, so two AddBPSalesData
        // requests mean that both kept check-outs left on the single Sync.
        assertEquals(2, ProspectTestSupport.count("AddBPSalesData"));
        assertEquals(kept.getString(R.string.data_sync), ShadowToast.getTextOfLatestToast());
    }

    /** Back on home, Data sync > Sync check-outs: the list, once it shows the kept check-outs. */
    static Activity keptCheckOuts(HomeActivity home, int count) throws Exception {
        // Returns to home and opens Data sync, then waits for its check-out entry to be visible
        // before opening Sync check-outs. The wait ends only when the adapter holds exactly count
        // rows, so a leftover or missing check-out keeps it waiting.
        ProspectTestSupport.back(home);
        Home.open(home, home.getString(R.string.data_sync));
        ProspectTestSupport.waitFor(() -> home.findViewById(R.id.btn_check_out) != null && home.findViewById(R.id.btn_check_out).getVisibility() == View.VISIBLE);
        Activity kept = Home.open(home, "Sync check-outs");
        RecyclerView rows = kept.findViewById(R.id.rv_view_retailers);
        ProspectTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == count);
        return kept;
    }

    /** Without a network the user skips the open visit; its check-out is kept. */
    static void skipOffline(Activity visit) throws InterruptedException {
        // The network goes off before the skip and comes back only after the visit has finished,
        // so callers always continue with the network on.
        ProspectTestSupport.network(false);
        visit.findViewById(R.id.btn_skip).performClick();
        ProspectTestSupport.waitFor(visit::isFinishing);
        ProspectTestSupport.network(true);
    }

    /** The device reports the head office's place. */
    static void atOffice() {
        // Check-in and check-out both report these same fixed coordinates, so both are made at the
        // office's place.
        DeviceLocation.report(RuntimeEnvironment.getApplication(), 28.6139, 77.2090);
    }
}
