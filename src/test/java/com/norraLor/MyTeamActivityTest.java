package com.norraLor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.eltelin.P07TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class MyTeamActivityTest {

    @Test
    public void aUserWithoutATeamIsToldSo() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(MyTeamActivity.class).setup();
        P07TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Team members available", ShadowToast.getTextOfLatestToast());
        assertEquals("E1001", backend.received("WhereIsMyTeam").get(0).get("UserId").getAsString());

        // RequestHelper lets the next request through 500 ms after this one
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }
}
