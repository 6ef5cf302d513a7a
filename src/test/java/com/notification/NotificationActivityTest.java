/*
 * Checks what happens when a notification is tapped while the app is in the background. The
 * notification is posted with id 7. The test follows its content intent into SplashActivity, then
 * the hub intent the splash starts into HomeActivity, and then the activity home starts. It
 * confirms that this last screen shows the notification's message.
 */
package com.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.eltelin.PushTestSupport;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.SplashActivity;
import com.utils.NotificationUtil;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's notification (as the auto check-out posts it), tapped with the app in the background: the start hands its text to the hub, which shows it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void theTappedNotificationsTextIsShown() throws Exception {
        HomeActivity signedIn = Home.signIn("demo", "demo@123");
        // The app is sent to the background before posting, so the tap goes through the splash
        // start.
        PushTestSupport.background();
        NotificationUtil.showNotification(signedIn, null, "Checked out", "You were checked out at Sharma Electronics", "", 7);

        NotificationManager notifications = (NotificationManager) signedIn.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is found by the id 7 it was posted with. Its pending intent may carry
        // several intents, and the last one is the activity actually started.
        Intent[] tapped = shadowOf(shadowOf(notifications).getNotification(7).contentIntent).getSavedIntents();
        Intent start = tapped[tapped.length - 1];
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        // A one-element array lets the polling lambda store the intent it finds.
        Intent[] hub = new Intent[1];
        PushTestSupport.await(() -> (hub[0] = shadowOf(splash).getNextStartedActivity()) != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, hub[0]).setup().get();
        // The hub started by the splash is expected to start the notification screen next.
        NotificationActivity shown = Robolectric.buildActivity(NotificationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("You were checked out at Sharma Electronics", ((TextView) shown.findViewById(R.id.tv_notification_content)).getText().toString());
    }
}
