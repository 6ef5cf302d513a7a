package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import backend.BackendStub;
import com.utils.Constant;
import com.zalnevan.NoticeDialogFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    @Test
    public void aNewerVersionStopsTheStartAndOffersTheStore() throws Exception {
        BackendStub.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.4";
        File versions = File.createTempFile("versions", ".xml");
        Files.write(versions.toPath(), "<app><kentrise><name>1.10</name><forceLogout>0</forceLogout></kentrise></app>".getBytes());
        String api = Constant.VERSION_API;
        Constant.VERSION_API = versions.toURI().toString();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Ui.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("market://details?id=com.solvelix.rise", shadowOf(splash).getNextStartedActivity().getDataString());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            Constant.VERSION_API = api;
        }
    }

    @Test
    public void theNoticeOpensTheApkLinkThroughBlankActivity() {
        MapActivity host = Robolectric.buildActivity(MapActivity.class).setup().get();
        new NoticeDialogFragment().show(host.getSupportFragmentManager(), "notice");
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent blank = shadowOf(host).getNextStartedActivity();
        assertEquals(1, blank.getIntExtra("from_source", 0));

        BlankActivity blankActivity = Robolectric.buildActivity(BlankActivity.class, blank).setup().get();
        Intent view = shadowOf(blankActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(blankActivity.getString(R.string.apk_link), view.getDataString());
    }
}
