/*
 * Checks that a signed-in session survives a simulated process restart and that logout clears it.
 * Setting the private static userPreference field to null by reflection forces getInstance to
 * build a new object. The assertions therefore read the saved state, not the cached singleton.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.solvelix.rise.Home;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserPreferenceTest {

    @Test
    public void sessionSurvivesARestartAndLogoutClearsIt() throws Exception {
        Application app = Home.signIn("demo", "demo@123").getApplication();
        String token = UserPreference.getInstance(app).getToken();
        // a new process starts without the singleton and reads the saved file
        Field instance = UserPreference.class.getDeclaredField("userPreference");
        instance.setAccessible(true);
        // A null target sets the static field; the test depends on the field keeping the name
        // userPreference.
        instance.set(null, null);
        UserPreference restarted = UserPreference.getInstance(app);
        assertTrue(restarted.isLoggedIn());
        assertEquals("E1001", restarted.getUserData().getEmpcode());
        assertEquals(token, restarted.getToken());
        assertEquals(Integer.valueOf(1), restarted.getUserType().getOffice());

        restarted.logout(app);
        assertFalse(restarted.isLoggedIn());
        assertNull(restarted.getUserData());
        // After logout the token reads as an empty string, not null.
        assertEquals("", restarted.getToken());
    }
}
