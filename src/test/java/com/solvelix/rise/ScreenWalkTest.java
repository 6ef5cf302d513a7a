/*
 * Walks the app's screens on a small phone configuration with native graphics, so views get real
 * sizes and positions, and collects every layout problem in faults rather than stopping at the
 * first. signIn and walk drive the app only through touch, and each touch also checks that it
 * lands on the intended view; check then recurses over the view tree of every screen reached.
 * reached imitates how touch dispatch picks a target by bounds, visibility, Z order and
 * clickability. scrolls exempts views inside scrolling containers from the on-screen and covered
 * checks. All faults are thrown together at the end as one AssertionError.
 */
package com.solvelix.rise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalnevan.DeviceLocation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * On a phone of 360 x 740 dp, from the launcher: signs in by touch and touches each home entry; every
 * control and text of each screen reached has a size, lies on the screen (or in what scrolls) and is
 * the view that a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    /**
     * Faults from all three users collect here; JUnit makes a new instance for each test, so every
     * run starts with an empty list.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyHomeEntryIsShownWhole() throws Exception {
        Activity splash = AppLauncher.launch();
        Application app = splash.getApplication();
        Activity login = Home.start(Ui.awaitStarted(splash));
        // the user allows what the app asks for and stands in Pune with the location on
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        DeviceLocation.allow(app);
        DeviceLocation.report(app, 18.52, 73.85);
        walk(signIn(login, "demo"));
        // the splash hands a signed-in user on; the next users sign in on the sign-in screen
        walk(signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "manager"));
        walk(signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "dealer"));
        // Throwing only here lets one run report every fault across all three users.
        if (!faults.isEmpty()) throw new AssertionError(String.join("\n", faults));
    }

    private HomeActivity signIn(Activity login, String user) throws Exception {
        check("sign-in", login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.et_userid)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(user + "@123");
        // Signing in by touch rather than performClick also records a fault if the button is
        // covered.
        touch("sign-in", login.findViewById(R.id.btn_login));
        HomeActivity home = Home.hub(login);
        check(user + " home", home.getWindow().getDecorView());
        return home;
    }

    private void walk(HomeActivity home) throws Exception {
        // Iterating a copy of entryLabels keeps the loop working if the list changes while screens
        // open.
        for (String label : new ArrayList<>(home.entryLabels)) {
            // Popping the whole back stack returns home to its root, so each entry is looked for
            // on the start screen and not on the fragment the previous entry opened.
            home.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            shadowOf(Looper.getMainLooper()).idle();
            View entry = Home.find(home.getWindow().getDecorView(), label);
            while (!entry.isClickable()) entry = (View) entry.getParent();
            touch(label, entry);
            Intent started = shadowOf(home).getNextStartedActivity();
            // An entry either starts an activity or swaps a fragment inside home; when no intent
            // was started, home itself is the screen checked.
            Activity screen = started == null ? home : Home.start(started);
            // Fifteen rounds of 100 ms looper idle plus 20 ms real sleep give about 1.5 s of
            // looper time for background replies to be posted back.
            for (int i = 0; i < 15; i++) {
                // what the screen asks the server for comes back meanwhile
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            check(label, screen.getWindow().getDecorView());
            // Started screens are finished so they do not pile up from one entry to the next.
            if (screen != home) screen.finish();
        }
    }

    /** Brings the view into sight and taps its centre through its window, as a finger does. */
    private void touch(String screen, View view) {
        // With immediate set to true, ancestors scroll at once to show the whole view before its
        // position is read.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch point is the centre in window coordinates: a 100 x 40 view at (20, 300) is
        // touched at (70, 320).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // The reach check runs before dispatch, so a covered view is reported while the touch
        // still goes wherever a finger's would.
        if (reached(view.getRootView(), x, y) != view) faults.add(screen + ": a touch does not reach " + name(view));
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, form a tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that a touch at (x, y) reaches: the topmost clickable one under it, as a ViewGroup hands it on. */
    private static View reached(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Bounds are half-open: x equal to the left edge is inside, and x equal to left plus width
        // is outside.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            // Children are collected last first and then sorted by falling Z; List.sort is stable,
            // so among equal Z the later-drawn child is tried first.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) children.add(((ViewGroup) view).getChildAt(i));
            children.sort((p, q) -> Float.compare(q.getZ(), p.getZ()));
            for (View child : children) {
                View target = reached(child, x, y);
                if (target != null) return target;
            }
        }
        // With no clickable descendant under the point, a view is the target only if it is
        // clickable itself; null sends the search on to the siblings beneath.
        return view.isClickable() ? view : null;
    }

    /** Each shown control or text: not 0 px, on the screen unless it scrolls, and reached by a touch. */
    private void check(String screen, View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Controls are clickable views, edit fields and non-empty texts; empty texts and plain
        // layouts are still recursed into but never judged.
        boolean control = view.isClickable() || view instanceof EditText || view instanceof TextView && ((TextView) view).length() > 0;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        if (control && (view.getWidth() == 0 || view.getHeight() == 0)) {
            faults.add(screen + ": " + name(view) + " is 0 px");
        } else if (control && !scrolls(view) && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight())) {
            faults.add(screen + ": " + name(view) + " is off the screen");
        } else if (view.isClickable() && !scrolls(view)) {
            View target = reached(root, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
            // Climbing from the reached view must arrive at the checked view, so a clickable child
            // inside it still counts; running out of parents means another view took the touch.
            for (View v = target; v != view; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v == null) {
                    faults.add(screen + ": " + name(view) + " is covered by " + name(target));
                    break;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) check(screen, ((ViewGroup) view).getChildAt(i));
        }
    }

    private static boolean scrolls(View view) {
        // Any scrolling ancestor, however far up, exempts the view, since its position can lie
        // outside the visible area.
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof NestedScrollView || p instanceof RecyclerView
                    || p instanceof AbsListView || p instanceof ViewPager) return true;
        }
        return false;
    }

    private static String name(View view) {
        if (view == null) return "nothing";
        String id = view.getId() == View.NO_ID ? "" : " " + view.getId();
        // The resource name replaces the numeric id where one exists; for NO_ID or generated ids
        // the lookup throws and the earlier form is kept.
        try {
            id = " " + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException generated) {
            // an id that code made has no name
        }
        return view.getClass().getSimpleName() + id + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "");
    }
}
