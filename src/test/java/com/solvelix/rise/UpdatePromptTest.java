/*
 * Checks the version gate in two places. The launch screen compares the server's app version with
 * its own: it either proceeds to sign-in or shows an update dialog whose positive button opens the
 * store listing for the app's package. The home screen shows a signed-in, flagged user an update
 * notice whose negative button goes through BlankActivity to the APK link. Dialogs are found
 * through ShadowDialog, and each next screen is taken from the launching activity's recorded
 * starts.
 */
package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import backend.BackendStub;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    /** The served version is the app's own: the start goes on; a newer one stops it and offers the store. */
    @Test
    public void aNewerServedVersionStopsTheStartAndOffersTheStore() throws Exception {
        BackendStub stub = BackendStub.start();
        SplashActivity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), Ui.awaitStarted(current).getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());

        JsonObject newer = new JsonObject();
        newer.addProperty("name", "1.10");
        // Adding an appVersion record named 1.10 makes the stub serve a version the app treats as
        // newer, so the next launch stops at the dialog.
        stub.add("appVersion", newer);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Ui.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's work is posted to the main looper; idling runs it before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.solvelix.rise", shadowOf(splash).getNextStartedActivity().getDataString());
        // Nothing else was started, so the launch did not also continue to sign-in behind the
        // dialog.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** A user flagged for the update notice gets it after the masters load; its direct link opens the APK through BlankActivity. */
    @Test
    public void theNoticeOpensTheApkLinkThroughBlankActivity() throws Exception {
        HomeActivity home = Home.signIn("demo", "demo@123");
        // This notice is the framework android.app.AlertDialog, unlike the appcompat dialog on the
        // launch screen, so the instanceof check has to name that class.
        Ui.await(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent blank = shadowOf(home).getNextStartedActivity();
        // from_source defaults to 0 when absent, so reading 1 shows that the home screen set it.
        assertEquals(1, blank.getIntExtra("from_source", 0));

        BlankActivity blankActivity = Robolectric.buildActivity(BlankActivity.class, blank).setup().get();
        Intent view = shadowOf(blankActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(blankActivity.getString(R.string.apk_link), view.getDataString());
    }
}
