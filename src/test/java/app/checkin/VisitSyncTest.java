/*
 * Robolectric test of the offline path for a check-out. With the network shadowed away, a
 * filled-in check-out is stored locally and nothing is posted. With the network back but the
 * backend property pointed at an unreachable address, reopening shows the slow-connection toast
 * and the record stays. Reopening with the real backend sends it, and the local store becomes
 * empty. The stored() helper reads the count of local records at each step.
 */
package app.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.base.FragmentBaseActivity;
import com.database.KentRiseDatabase;
import com.drarilia.BackendCalls;
import com.google.gson.JsonObject;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.zalnevan.DeviceLocation;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A check-out made without a network is kept, and sent when the user next opens "Visit", whose menu then shows. */
@RunWith(RobolectricTestRunner.class)
public class VisitSyncTest {

    /**
     * Returns how many check-outs wait in the local store. The DAO query runs on a fresh worker
     * thread while the caller blocks on get().
     */
    static int stored(Context context) {
        Callable<Integer> count = () -> KentRiseDatabase.getInstance(context).getRetailerCheckoutDao().count();
        try {
            return Executors.newSingleThreadExecutor().submit(count).get();
        } catch (Exception e) {
            // A failed or interrupted query gives -1, which none of the assertions accept, so the
            // failure still shows.
            return -1;
        }
    }

    /**
     * Checks the three stages in order: stored offline, kept when the service is unreachable, then
     * sent and removed once the service answers.
     */
    @Test
    public void aDsdCheckOutMadeOfflineIsSentFromTheVisitMenuWhichThenShows() throws Exception {
        HomeActivity home = DeviceLocation.menu(DeviceLocation.visits("demo", "demo@123"));
        FragmentBaseActivity screen = DeviceLocation.checkedInAtDsd(home);

        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current active network is kept so that it can be restored after the offline
        // check-out.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app see no connection while the check-out is made.
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        ((EditText) DeviceLocation.row(screen, R.id.recycler_current_month, 0).findViewById(R.id.et_value)).setText("12000");
        ((EditText) screen.findViewById(R.id.et_contact_person_name)).setText("Arun Patil");
        ((EditText) screen.findViewById(R.id.et_contact_person_mobile)).setText("9876543210");
        DeviceLocation.choose(screen.findViewById(R.id.et_relationship));
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Stock checked, no signal in the market \u0938\u094d\u091f\u0949\u0915 \u0920\u0940\u0915");
        // Lets a second of main-looper time run, so the posted work from the relationship choice
        // and the typing settles before the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(R.id.btn_check_out).performClick();
        // The record is written off the main thread, so the test polls until exactly one record is
        // stored.
        BackendCalls.await(() -> stored(home) == 1);
        assertEquals(1, stored(home));
        // Offline, nothing may reach the backend's sales endpoint.
        assertEquals(0, BackendCalls.count("AddBPSalesData"));

        // The saved network returns before the sync attempts.
        Shadows.shadowOf(network).setActiveNetworkInfo(online);
        // online but the service unreachable: the sync says the connection is slow and keeps the check-out
        String backend = System.getProperty("rise.backend");
        // Points the app's backend at a loopback address so that the sync cannot reach the
        // service.
        System.setProperty("rise.backend", "http://127.0.0.1:9");
        DeviceLocation.again(home);
        BackendCalls.await(() -> ShadowToast.showedToast(home.getString(R.string.slow_connection)));
        // The original backend is restored before the assertions, so a failure here does not leave
        // the bad address behind.
        System.setProperty("rise.backend", backend);
        assertTrue(ShadowToast.showedToast(home.getString(R.string.slow_connection)));
        // The unreachable service must not cost the stored record.
        assertEquals(1, stored(home));

        // The third opening, with the real backend, is where the sync succeeds.
        DeviceLocation.menu(DeviceLocation.again(home));
        JsonObject sent = BackendCalls.received("AddBPSalesData", 0);
        // The remark reaches the server exactly as typed offline, with its non-ASCII characters
        // unchanged.
        assertEquals("Stock checked, no signal in the market \u0938\u094d\u091f\u0949\u0915 \u0920\u0940\u0915", sent.get("Remarks").getAsString());
        assertEquals(0, stored(home));
        // At least two check-in checks must reach the backend across the openings; the test asks
        // for a minimum, not an exact count.
        assertTrue(BackendCalls.count("CheckInCheck") >= 2);
    }
}
