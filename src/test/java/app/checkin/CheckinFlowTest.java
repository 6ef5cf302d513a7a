/*
 * Robolectric tests that drive the app from sign-in through its screens and count, by service
 * name, the backend requests that BackendCalls records. The first test shows that a second
 * HomeActivity does not repeat the DropDownService request. The second opens a checked-in DSD
 * visit, discards it from the menu, and checks both the request sent and the screen afterwards.
 */
package app.checkin;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.base.FragmentBaseActivity;
import com.drarilia.BackendCalls;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.zalnevan.DeviceLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rules of the check-in flow: the masters are fetched once at the start and kept while current;
 * a discard is asked first, sent on Yes, and the visit is open again for a check-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinFlowTest {

    @Test
    public void theMastersAreFetchedOnceAtTheStartAndKeptWhileCurrent() throws Exception {
        Home.signIn("demo", "demo@123");
        assertEquals(1, BackendCalls.count("DropDownService"));
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BackendCalls.await(() -> false);
        assertEquals(1, BackendCalls.count("DropDownService"));
        again.finish();
    }

    @Test
    public void aDiscardIsAskedFirstSentOnYesAndTheVisitMayBeCheckedInAgain() throws Exception {
        HomeActivity home = DeviceLocation.menu(DeviceLocation.visits("demo", "demo@123"));
        FragmentBaseActivity screen = DeviceLocation.checkedInAtDsd(home);

        Shadows.shadowOf(screen).clickMenuItem(R.id.discard);
        // Choosing the menu item only asks; no discard request goes out before Yes is pressed.
        assertEquals(0, BackendCalls.count("DiscardCheckIn"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The discard carries the dealer id of the visit that DeviceLocation.checkedInAtDsd
        // opened.
        assertEquals("S3001", BackendCalls.received("DiscardCheckIn", 0).get("DealerId").getAsString());
        // The check-in layout comes back only after the reply is handled, so the test waits for it
        // before asserting.
        BackendCalls.await(() -> screen.findViewById(R.id.ll_check_in_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_check_in_layout).getVisibility());
        DeviceLocation.menu(DeviceLocation.again(home));
    }
}
