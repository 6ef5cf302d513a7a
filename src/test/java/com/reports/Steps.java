/*
 * Holds the steps shared by the reports and visit tests: await runs the app until a condition
 * holds, reports and visits move from the home screen, retailer and next follow taps to the
 * screens they start, row waits for a list and lays it out, and checkIn checks in at a store. Each
 * step returns only once its screen shows the view the following step needs, so callers chain them
 * as visits, then retailer, then checkIn.
 */
package com.reports;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.zalnevan.DeviceLocation;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

import org.robolectric.Robolectric;

/** The steps of the ISP/GL and report tests: waiting, the reports menu, a store visit, lists as shown. */
public final class Steps {

    /** Runs the main looper, its clock keeping pace, until done holds, then 600 ms more (RequestHelper's lock). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        com.zalnevan.ProspectTestSupport.waitFor(done);
    }

    /** The stand-in the test talks to (a test takes it before it signs in: a later start() would open the app's locks mid-way). */
    public static BackendStub backend() throws Exception {
        return BackendStub.start();
    }

    /** The user signs in and opens "Reports" on the home screen; the hub once the menu's buttons show. */
    public static HomeActivity reports(String userId, String password) throws Exception {
        HomeActivity home = Home.signIn(userId, password);
        Home.open(home, home.getString(R.string.reports));
        // The layout is checked for null first because findViewById returns null until the menu's
        // views are added.
        await(() -> home.findViewById(R.id.ll_retailer_layout) != null && home.findViewById(R.id.ll_retailer_layout).getVisibility() == View.VISIBLE);
        return home;
    }

    /** The screen the last one started (once it has), created and shown. */
    public static Activity next(Activity from) throws Exception {
        // peek leaves the intent in place during the wait and getNextStartedActivity then takes
        // it, so a second next on the same screen waits for a new start.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent started = shadowOf(from).getNextStartedActivity();
        // The class comes from the intent's component name, so the started intent must name its
        // component; a class that is not an Activity fails in asSubclass.
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
    }

    /** The list laid out on a phone screen once it shows more than position rows; its row at the position. */
    public static View row(View screen, int list, int position) throws InterruptedException {
        RecyclerView rows = screen.findViewById(list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position);
        // Exact specs of 1080 by 8000 give the list room to lay out many rows, so the row at
        // position exists as a child once the adapter holds it.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 8000);
        return rows.getChildAt(position);
    }

    public static View row(Activity screen, int list, int position) throws InterruptedException {
        // Searching from the decor view covers the activity's whole window.
        return row(screen.getWindow().getDecorView(), list, position);
    }

    /** The user, standing in Pune with the location, camera and storage allowed, opens "Visit" on the home screen. */
    public static HomeActivity visits(HomeActivity home) throws Exception {
        DeviceLocation.allow(home.getApplication());
        // Location, camera and storage are allowed before Visit opens, so its screens find them
        // granted.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        while (home.getSupportFragmentManager().getBackStackEntryCount() > 0) home.getSupportFragmentManager().popBackStackImmediate();
        // the home entries are laid out on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Home.open(home, home.getString(R.string.visit));
        // The position is reported after the Visit entry opens, and the later steps report the
        // same coordinates again after each screen they reach.
        DeviceLocation.report(home.getApplication(), 18.52, 73.85);
        return home;
    }

    /** From the visit types, the user picks the retailer with this name; its visit screen. */
    public static Activity retailer(HomeActivity home, String name) throws Exception {
        // The visit types show in the same ll_retailer_layout that the reports step waits on.
        await(() -> home.findViewById(R.id.ll_retailer_layout) != null && home.findViewById(R.id.ll_retailer_layout).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.btn_retailer).performClick();
        Activity list = next(home);
        DeviceLocation.report(home.getApplication(), 18.52, 73.85);
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        // Called for its wait and layout only; the rows are then read straight from the list.
        row(list, R.id.rv_view_retailers, 0);
        // Every laid-out row whose store name matches is tapped; with no match nothing is started,
        // and next then has no intent to build from.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.txt_store_name)).getText())) rows.getChildAt(i).performClick();
        }
        return next(list);
    }

    /** On a store's visit screen the user checks in; the screen once it offers the check-out. */
    public static Activity checkIn(Activity store) throws Exception {
        await(() -> store.findViewById(R.id.btn_check_in).getVisibility() == View.VISIBLE);
        store.findViewById(R.id.btn_check_in).performClick();
        DeviceLocation.report(store.getApplication(), 18.52, 73.85);
        // The check-out layout showing marks the check-in as accepted.
        await(() -> store.findViewById(R.id.ll_check_out_layout_1).getVisibility() == View.VISIBLE);
        return store;
    }
}
