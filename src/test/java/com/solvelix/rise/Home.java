/*
 * Helpers that reach a screen the way a user does. signIn starts BackendStub, fills the login form
 * and taps sign-in. hub builds HomeActivity from the intent the login started and waits until the
 * masters are stored in UserPreference. open finds a visible view by its text, climbs to the
 * nearest clickable ancestor, clicks it and builds whatever activity that started. start does the
 * build from an intent's component class. find is the depth-first text search that open and the
 * tests share.
 */
package com.solvelix.rise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendStub;
import com.utils.UserPreference;

import java.time.Duration;

import org.robolectric.Robolectric;

/**
 * Where each job starts, as a user starts it: a seeded user signs in on the sign-in screen, the hub
 * opens and fetches the masters, and a tap on a home entry opens its screen.
 */
public final class Home {

    /** Signs the seeded user in and returns the hub once its masters are kept. */
    public static HomeActivity signIn(String userId, String password) throws Exception {
        BackendStub.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_userid)).setText(userId);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return hub(login);
    }

    /** The hub that a sign-in on this screen starts, once its masters are kept. */
    static HomeActivity hub(Activity login) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Ui.awaitStarted(login)).setup().get();
        // getDropDownData stays null until the masters reply is stored, so the hub is never
        // returned before that.
        Ui.await(() -> UserPreference.getInstance(home).getDropDownData() != null);
        // the one-request lock of the masters' request opens 500 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return home;
    }

    /**
     * Taps the home entry (or, in an open menu, the button) with this label; returns the screen it
     * starts, created and shown, or null when it opened in the hub (a dashboard fragment).
     */
    public static Activity open(Activity from, String label) throws Exception {
        View entry = find(from.getWindow().getDecorView(), label);
        if (entry == null) throw new AssertionError("no entry " + label);
        while (!entry.isClickable() && entry.getParent() instanceof View) entry = (View) entry.getParent();
        // The matched view is often a label inside a clickable row. The walk up the parents stops
        // at the first clickable one, or at the root when none is clickable.
        entry.performClick();
        // Idling runs the click's posted work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null) return null;
        return start(started);
    }

    /** The screen that the intent starts, created and shown. */
    public static Activity start(Intent intent) throws Exception {
        // The intent must name an explicit component. Its class is loaded and built with that
        // intent, so the screen's getIntent returns it.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The shown view whose text is the label, or null. */
    public static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the text exactly, case included, and the first match in
        // depth-first order wins.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
