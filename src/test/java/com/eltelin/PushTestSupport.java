/*
 * Helpers shared by the Robolectric tests for delivering pushes and waiting on asynchronous work.
 * push resolves the messaging service from the manifest at run time, optionally marks the process
 * as cached first, then creates the service and calls onMessageReceived directly. await alternates
 * idling the main looper with short sleeps, so callbacks posted by background requests run on the
 * test thread. background only rewrites the process list the shadow ActivityManager reports and
 * leaves every other piece of state alone.
 */
package com.eltelin;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Process;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Waits for the app's requests; hands a push message to the messaging service that the manifest
 * names, as the host does.
 */
public class PushTestSupport {

    /**
     * The host delivers a push: to the one service the manifest gives the messaging event, with the
     * app in the background or not (the process importance the host reports).
     */
    public static void push(Bundle data, boolean background) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The importance is set before the service exists, so any check the service makes while
        // handling the message already sees the background state.
        if (background) background();
        // The lookup is by action and package, so it follows whatever class the manifest registers
        // rather than a hard-wired one.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // Zero or several matches fail at once, because with more than one service there is no
        // single one to hand the message to.
        if (services.size() != 1) throw new AssertionError("messaging services: " + services.size());
        Class<? extends Service> service = Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
        ((FirebaseMessagingService) Robolectric.buildService(service).create().get()).onMessageReceived(new RemoteMessage(data));
    }

    /** The host reports the app's process in the background (no screen of it shown). */
    public static void background() {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh process entry for this package and pid; the null argument leaves its package
        // list empty.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // The list replaces the one the shadow reports, so this app's process is the only one
        // listed.
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** Runs the main looper until the condition holds (requests run on background threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The loop stops after 200 rounds of 25 ms, about five seconds, and does not throw when
        // time runs out; the caller's next assertion reports the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // This last idle always runs, so await(() -> true) skips the loop and drains the looper
        // exactly once; other tests use that to let a frame pass between taps.
        ShadowLooper.idleMainLooper();
    }
}
