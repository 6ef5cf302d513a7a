package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import backend.BackendStub;
import com.google.gson.Gson;
import com.model.Data;
import com.notification.NotificationActivity;
import com.utils.Constant;
import com.utils.UserPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        BackendStub.start();
    }

    @Test
    public void withoutASessionOpensLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), Ui.awaitStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withASavedSessionOpensHomeAndHandsOnTheNotification() throws Exception {
        Data data = new Gson().fromJson("{\"Token\":\"t1\",\"tokenValidityTime\":3600,\"Employeedata\":{\"name\":\"Demo User\"}}", Data.class);
        UserPreference.getInstance(app).setLoginData("demo", "demo@123", data);
        Intent tapped = new Intent(app, SplashActivity.class).putExtra(Constant.NOTIFICATION_CONTENT, "Leave approved");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tapped).setup().get();

        Intent home = Ui.awaitStarted(splash);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        Intent shown = shadowOf(homeActivity).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("Leave approved", shown.getStringExtra(Constant.NOTIFICATION_CONTENT));
    }
}
