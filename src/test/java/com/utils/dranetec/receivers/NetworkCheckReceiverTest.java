/*
 * Follows the GPS and connectivity tracking path. A tracked user turns GPS off, and the change is
 * stored as a row in the local GPS table. A connectivity broadcast then makes NetworkCheckReceiver
 * upload the stored changes to SaveUserGPSInternet. The test waits on the table's row count before
 * and after the upload, which proves that changes are kept while the hub is open and removed once
 * the server has them.
 */
package com.utils.dranetec.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.alrifen.TrackingTestSupport;
import com.database.KentRiseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solvelix.rise.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import backend.BackendStub;

/** A tracked user's GPS and connectivity changes are kept while the hub is open, and sent once the network is back. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCheckReceiverTest {

    /**
     * Runs the work on a new single-thread executor and blocks until it returns, so the database
     * queries below run off the test's main thread. A failure inside the work reaches the caller
     * wrapped in an ExecutionException.
     */
    static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void theChangesAreSentWhenOnlineAndForgottenOnceSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendStub stub = BackendStub.start();
        HomeActivity home = TrackingTestSupport.signInTracked();

        // the user turns the GPS off; later the network comes back
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Waits until exactly one row is stored, which is the GPS-off change; a checked exception
        // from the query is rethrown unchecked so the lambda can stay a plain condition.
        TrackingTestSupport.await(() -> {
            try {
                return offMain(() -> KentRiseDatabase.getInstance(app).getGpsDao().getAll().size()) == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Advances the main looper by two seconds so that posted work due in that window runs
        // before the broadcast is delivered.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // a device hands a receiver the activity that registered it (the hub); Robolectric would hand it a ContextImpl
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            // Only NetworkCheckReceiver registrations are called, directly and with the hub as the
            // context; other registered receivers are left alone.
            if (registered.broadcastReceiver instanceof NetworkCheckReceiver) registered.broadcastReceiver.onReceive(home, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        TrackingTestSupport.await(() -> !stub.received("SaveUserGPSInternet").isEmpty());
        JsonObject sent = stub.received("SaveUserGPSInternet").get(0);
        assertEquals("E1400", sent.get("UserId").getAsString());
        JsonArray changes = sent.getAsJsonArray("GpsInternetModel");
        // Two entries are expected, in order. The first is the stored GPS-off change. The second
        // is an Internet change with IsEnabled true, which shows that the restored connectivity
        // was sent together with the earlier GPS row.
        assertEquals(2, changes.size());
        assertEquals("Gps", changes.get(0).getAsJsonObject().get("RequestType").getAsString());
        assertFalse(changes.get(0).getAsJsonObject().get("IsEnabled").getAsBoolean());
        assertEquals("Internet", changes.get(1).getAsJsonObject().get("RequestType").getAsString());
        assertTrue(changes.get(1).getAsJsonObject().get("IsEnabled").getAsBoolean());
        // Waits for the table to empty, showing the rows are deleted after the upload.
        TrackingTestSupport.await(() -> {
            try {
                return offMain(() -> KentRiseDatabase.getInstance(app).getGpsDao().getAll().size()) == 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
