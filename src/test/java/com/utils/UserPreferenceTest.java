package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPreferenceTest {

    @Test
    public void sessionSurvivesARestartAndLogoutClearsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoreTestSupport.signIn(app, 3600);
        // a new process starts without the singleton and reads the saved file
        Field instance = UserPreference.class.getDeclaredField("userPreference");
        instance.setAccessible(true);
        instance.set(null, null);
        UserPreference restarted = UserPreference.getInstance(app);
        assertTrue(restarted.isLoggedIn());
        assertEquals("E7", restarted.getUserData().getEmpcode());
        assertEquals("T1", restarted.getToken());
        assertEquals(Integer.valueOf(1), restarted.getUserType().getOffice());

        restarted.logout(app);
        assertFalse(restarted.isLoggedIn());
        assertNull(restarted.getUserData());
        assertEquals("", restarted.getToken());
    }
}
