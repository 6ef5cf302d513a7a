/*
 * Reaches a business partner through Home, then Visit, then Distributor, then the row's popup
 * menu. The helpers grant the device location, report fixes and wait on the list before a test
 * starts. Popup position 0 opens the partner for viewing and position 1 for editing. Editing
 * fetches a new GPS fix and saves it through UpdateDistributor. Viewing, for a tracked user, sends
 * CheckInCheck and offers a check-in only near the partner. Requests are read back by counting
 * them before an action, so only the ones that action produced are inspected.
 */
package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.model.response.BPList;
import com.utils.Constant;
import com.zalnevan.DeviceLocation;
import com.zalnevan.ProspectTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A business partner viewed or edited from the visit's distributor list. */
@RunWith(RobolectricTestRunner.class)
public class ViewBPActivityTest {

    /** Visit, then Distributor, as the user; the list loads once the device reports its place. */
    static DistributorListActivity distributors(HomeActivity home) throws Exception {
        // Location access must be allowed before Visit is opened, or no place can be reported to
        // the screens.
        ProspectTestSupport.allowDevice();
        Home.open(home, home.getString(R.string.visit));
        // here() reports the device place. The Distributor entry is then looked up in the home
        // view tree until it exists.
        ProspectTestSupport.here();
        ProspectTestSupport.waitFor(() -> Home.find(home.getWindow().getDecorView(), home.getString(R.string.distributor)) != null);
        DistributorListActivity list = (DistributorListActivity) Home.open(home, home.getString(R.string.distributor));
        ProspectTestSupport.here();
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        // The list must hold at least two rows before a partner row is looked up by name.
        ProspectTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        return list;
    }

    /** Opens the row menu of the partner and taps its item at the position. */
    static Activity fromMenu(DistributorListActivity list, String partner, int item) throws Exception {
        // Position 0 views the partner and position 1 edits it, as the tests below use them; the
        // started screen is returned still in its recorded form.
        ProspectTestSupport.rowOf(list.findViewById(R.id.rv_view_retailers), partner).findViewById(R.id.ic_menu).performClick();
        ProspectTestSupport.pickFromPopup(item);
        return ProspectTestSupport.started(list);
    }

    /** Edit from the row menu: Fetch takes a fresh GPS fix as the partner's place, and the server keeps it. */
    @Test
    public void savesThePartnersFetchedLocation() throws Exception {
        DistributorListActivity list = distributors(Home.signIn("demo", "demo@123"));
        Activity screen = fromMenu(list, "Shree Distributors", 1);
        // The field starts with the partner's stored coordinates, written as latitude, a comma and
        // a space, then longitude.
        assertEquals("18.5308, 73.8475", ((EditText) screen.findViewById(R.id.et_lat_long)).getText().toString());
        screen.findViewById(R.id.btn_fetch).performClick();
        // Fetch asks for a fix, and this report supplies it. The wait passes once the field begins
        // with the new latitude.
        DeviceLocation.report(RuntimeEnvironment.getApplication(), 18.5402, 73.8302);
        ProspectTestSupport.waitFor(() -> ((EditText) screen.findViewById(R.id.et_lat_long)).getText().toString().startsWith("18.5402"));
        screen.findViewById(R.id.btn_submit).performClick();

        // Index 0 is the first UpdateDistributor request of this test, and it names the partner by
        // its BPCode.
        assertEquals("D2001", ProspectTestSupport.received("UpdateDistributor", 0).get("BPCode").getAsString());
        ProspectTestSupport.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Location updated successfully", ShadowToast.getTextOfLatestToast());
        // The stub's partner record now holds the fetched longitude, so the server stored the new
        // place.
        assertEquals("73.8302", ProspectTestSupport.stub().records("partners").get(0).get("longitude").getAsString());
    }

    /** A user whose location is tracked views the partner at its door: the screen asks whether a check-in is open, then offers one; Yes hands the partner back for it. */
    @Test
    public void offersACheckInAtThePartnersDoor() throws Exception {
        DistributorListActivity list = distributors(Home.signIn("field", "field@123"));
        // Counting CheckInCheck requests first lets received(...) read the one this screen sends
        // rather than any earlier one.
        int asks = ProspectTestSupport.count("CheckInCheck");
        Activity screen = fromMenu(list, "Shree Distributors", 0);
        // Partner at 18.5308, 73.8475 versus this fix: 0.0006° of latitude is about 67 m and
        // 0.0004° of longitude is about 42 m here, so roughly 80 m away.
        DeviceLocation.report(RuntimeEnvironment.getApplication(), 18.5302, 73.8471);
        assertEquals("E1400", ProspectTestSupport.received("CheckInCheck", asks).get("UserId").getAsString());
        // The wait also requires the message view, since its text is read right after.
        ProspectTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to check in at this distributor?", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ProspectTestSupport.waitFor(screen::isFinishing);
        // Yes finishes the screen with checkInType "3" and the partner as a BPList parcel, handing
        // both back to the list.
        assertEquals("3", shadowOf(screen).getResultIntent().getStringExtra("checkInType"));
        assertEquals("D2001", ((BPList) shadowOf(screen).getResultIntent().getParcelableExtra(Constant.EXTRA_DATA)).getCode());
    }

    /** No check-in is offered away from the partner (beyond the check-in radius). */
    @Test
    public void offersNoCheckInFarAway() throws Exception {
        DistributorListActivity list = distributors(Home.signIn("field", "field@123"));
        int asks = ProspectTestSupport.count("CheckInCheck");
        fromMenu(list, "Shree Distributors", 0);
        // This fix differs from the partner's latitude by 0.0092°, about 1 km, with the same
        // longitude.
        DeviceLocation.report(RuntimeEnvironment.getApplication(), 18.5400, 73.8475);
        ProspectTestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // The count is unchanged, so no CheckInCheck request was sent from that distance.
        assertEquals(asks, ProspectTestSupport.count("CheckInCheck"));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
