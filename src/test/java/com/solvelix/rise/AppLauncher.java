/*
 * Drives the app end to end under Robolectric and writes each screen to the console. launch starts
 * BackendStub and the manifest's launcher activity. next polls the main looper until a screen has
 * started another, then builds that one. print walks a screen's visible view tree and writes each
 * text or hint. run chains these steps: it prints the first screen, moves to the next, fills in
 * the first seeded user's id and password, taps sign-in and prints the screen that follows.
 */
package com.solvelix.rise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendStub;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the program (README: "Start the program"): the backend stand-in, then the launcher activity
 * named in the manifest; signs in as the stand-in's demo user and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        Activity screen = launch();
        print(screen);
        screen = next(screen);
        // The first record of the seeded users array supplies both the id and the password, so the
        // sign-in matches whatever BackendStub was seeded with.
        JsonObject demo = BackendStub.seed("users").getAsJsonArray().get(0).getAsJsonObject();
        ((EditText) screen.findViewById(R.id.et_userid)).setText(demo.get("uid").getAsString());
        ((EditText) screen.findViewById(R.id.et_password)).setText(demo.get("pass").getAsString());
        System.out.println("(signs in as " + demo.get("uid").getAsString() + ")");
        screen.findViewById(R.id.btn_login).performClick();
        // The returned screen is not kept, because next already prints it.
        next(screen);
    }

    /** Starts the backend stand-in, then the launcher activity named in the manifest, created and shown. */
    static Activity launch() throws Exception {
        BackendStub.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Only the first matching activity is used; if the package declares no launcher activity,
        // get(0) throws IndexOutOfBoundsException.
        String launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main).setup().get();
    }

    /** Waits (up to 20 s) for the screen to start the next one, starts it and prints it. */
    static Activity next(Activity from) throws Exception {
        Intent intent = null;
        // 400 rounds with a 50 ms sleep give the 20 s bound. The looper is idled before each check
        // so that posted work which starts the activity can run. If nothing starts, intent stays
        // null and Home.start fails when it reads the component.
        for (int i = 0; i < 400 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) Thread.sleep(50);
        }
        Activity screen = Home.start(intent);
        shadowOf(Looper.getMainLooper()).idle();
        print(screen);
        return screen;
    }

    static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text wins when present; an empty field falls back to its hint in brackets, so a
            // blank field hinted Name prints [Name]. A view with neither writes nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString() : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
