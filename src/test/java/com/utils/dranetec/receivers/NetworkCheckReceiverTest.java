package com.utils.dranetec.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.database.KentRiseDatabase;
import com.drarilia.P06Session;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.model.Employeedata;
import com.utils.UserPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** P14: the GPS and connectivity changes of a tracked user are kept, and sent once the network is back. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCheckReceiverTest {

    static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void sendsTheKeptChangesWhenOnlineAndForgetsThemOnceSaved() throws Exception {
        Application app = P06Session.signIn();
        UserPreference preference = UserPreference.getInstance(app);
        JsonObject employee = new Gson().toJsonTree(preference.getUserData()).getAsJsonObject();
        employee.addProperty("trackingEnabled", true);
        preference.setUserData(new Gson().fromJson(employee, Employeedata.class));
        offMain(() -> { KentRiseDatabase.getInstance(app).getGpsDao().deleteAll(); return null; });
        Shadows.shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // HomeActivity registers the receiver, so the changes reach it with an activity as context
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkCheckReceiver receiver = new NetworkCheckReceiver();

        receiver.onReceive(home, new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        P06Session.await(() -> false);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        int before = P06Session.count("SaveUserGPSInternet");
        receiver.onReceive(home, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        JsonArray sent = P06Session.received("SaveUserGPSInternet", before).getAsJsonArray("GpsInternetModel");
        assertEquals(2, sent.size());
        assertEquals("Gps", sent.get(0).getAsJsonObject().get("RequestType").getAsString());
        assertFalse(sent.get(0).getAsJsonObject().get("IsEnabled").getAsBoolean());
        assertEquals("Internet", sent.get(1).getAsJsonObject().get("RequestType").getAsString());
        assertTrue(sent.get(1).getAsJsonObject().get("IsEnabled").getAsBoolean());
        P06Session.await(() -> false);
        assertEquals(0, (int) offMain(() -> KentRiseDatabase.getInstance(app).getGpsDao().getAll().size()));
    }
}
