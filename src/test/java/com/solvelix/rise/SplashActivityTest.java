/*
 * Drives the launch screen under Robolectric against the backend stub and checks where it routes.
 * With no session it goes straight to sign-in and finishes. A tapped push notification's intent is
 * carried from the launch screen through sign-in and the home screen to the leave status screen.
 * Each hop takes the intent the previous screen started and builds the next activity from it,
 * because Robolectric records starts rather than performing them.
 */
package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import backend.BackendStub;
import com.eltelin.PushTestSupport;
import com.eltelin.viewleavestatus.view.ViewLeaveStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withoutASessionOpensLogin() throws Exception {
        BackendStub.start();
        // setup() runs create, start and resume, so the routing decision is made here;
        // awaitStarted then lets any off-thread reply land before the started intent is read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), Ui.awaitStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A leave update pushed while signed out and in the background: the tap starts the app, the sign-in and the hub hand it on to the leave status. */
    @Test
    public void aTappedLeaveUpdateOpensTheLeaveStatusAfterSignIn() throws Exception {
        BackendStub.start();
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Leave authorized");
        data.putString("gcm.n.body", "Your leave of 2 Nov is authorized");
        data.putString("actionType", "View Leave");
        // The bundle imitates a notification payload with a title, a body and an actionType of
        // "View Leave". Pushing it posts a notification whose content intent is what a tap would
        // fire.
        PushTestSupport.push(data, true);
        NotificationManager notifications = (NotificationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 0 is the one just posted. Its saved intent is what the system would deliver
        // on a tap, so the launch below starts exactly as it would from the tray.
        Intent tapped = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tapped).setup().get();
        Intent toLogin = Ui.awaitStarted(splash);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Login is built from the intent the launch screen started, so whatever the notification
        // carried rides along into sign-in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_userid)).setText("demo");
        ((EditText) login.findViewById(R.id.et_password)).setText("demo@123");
        login.findViewById(R.id.btn_login).performClick();
        // Home is built from the intent login started after the click. It gets no further input,
        // so its next start must come from what was handed on.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Ui.awaitStarted(login)).setup().get();
        assertEquals(ViewLeaveStatusActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
