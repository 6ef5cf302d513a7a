/*
 * Shared steps for the visit and location tests. allow and report set up and feed the device's
 * location. visits, again, resume and menu walk the home screen into the visit flow. next, row,
 * partner, choose and photo act out taps, launch the next screen and return the camera's reply.
 * Robolectric only records started activities, so most steps wait through BackendCalls.await and
 * then build the next activity from the recorded intent. The location is reported again after
 * screens open, so screens that start listening on open receive a fix.
 */
package com.zalnevan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarilia.BackendCalls;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.utils.Constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The device's location as the visit screens read it, and the steps of a visit a user takes (the visit tests). */
public class DeviceLocation {

    /** Location on at high accuracy, automatic time on, and the app allowed to read the location. */
    public static void allow(Application app) {
        // Fine and coarse location are both granted. Automatic time is set in the global settings,
        // and high-accuracy location mode in the secure settings.
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    /** The GPS reports where the user stands. */
    public static void report(Application app, double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        // The fix is stamped with the current time; simulateLocation delivers it to the listeners
        // registered on the LocationManager shadow.
        here.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** The user signs in, allows the location, camera and storage, and opens "Visit" on the home screen, standing in Pune. */
    public static HomeActivity visits(String userId, String password) throws Exception {
        HomeActivity home = Home.signIn(userId, password);
        allow(home.getApplication());
        // Camera and storage permissions are added on top of the location setup, before the Visit
        // entry is opened.
        Shadows.shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        return again(home);
    }

    /** Back on the home screen, the user opens "Visit" again. */
    public static HomeActivity again(HomeActivity home) throws Exception {
        while (home.getSupportFragmentManager().getBackStackEntryCount() > 0) home.getSupportFragmentManager().popBackStackImmediate();
        // The loop pops every back-stack fragment so home shows its main screen again. Idling the
        // main looper then lets pending work settle before the Visit entry is looked up by its
        // label.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Home.open(home, home.getString(R.string.visit));
        // The position is reported after opening, so a screen that starts listening on open
        // receives it.
        report(home.getApplication(), 18.52, 73.85);
        return home;
    }

    /** Back on home, "Visit" again: the open visit's dialog is answered OK and the visit's screen opens. */
    public static <T extends Activity> T resume(HomeActivity home) throws Exception {
        // again() starts the prompt as an activity, so it is built from home's started intent
        // before its OK option is clicked. The visit screen is then built from what the prompt
        // started, and T must match that screen because the cast is unchecked.
        Activity dialog = next(again(home));
        dialog.findViewById(R.id.rl_ok_option).performClick();
        return next(dialog);
    }

    /** The visit types, once the server has said that no check-in is open. */
    public static HomeActivity menu(HomeActivity home) throws InterruptedException {
        java.util.function.BooleanSupplier shown = () -> home.findViewById(R.id.ll_retailer_layout) != null && home.findViewById(R.id.ll_retailer_layout).getVisibility() == View.VISIBLE;
        BackendCalls.await(shown);
        // The condition is checked again after the wait, so a timeout fails with this message, not
        // a later null view.
        if (!shown.getAsBoolean()) throw new AssertionError("the visit types did not show");
        return home;
    }

    /** The screen the last one started (once it has), created and shown. */
    public static <T extends Activity> T next(Activity from) throws Exception {
        // peek waits without removing the intent, and get then removes it, so each started screen
        // is built once. The class is loaded from the intent's component, and a wrong expected T
        // fails only where the caller uses the result.
        BackendCalls.await(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked") Class<T> type = (Class<T>) Class.forName(started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The list laid out on a phone screen, once it shows rows; its row at the position. */
    public static View row(Activity screen, int list, int position) throws InterruptedException {
        RecyclerView rows = screen.findViewById(list);
        // Waits until the adapter exists and holds more items than position.
        BackendCalls.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position);
        // Laying out at exactly 1080 by 6000 creates the rows as children. getChildAt assumes no
        // scrolling, so a position past what fits returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 6000);
        return rows.getChildAt(position);
    }

    /** The user picks a partner of the type's list (DSD, distributor, SF) that the visit menu opened. */
    public static Activity partner(HomeActivity home, int button, int position) throws Exception {
        Activity list = Home.open(home, home.getString(button));
        // The position is reported again once the list has opened, before its row is tapped.
        report(home.getApplication(), 18.52, 73.85);
        row(list, R.id.rv_view_retailers, position).findViewById(R.id.ll_retailer_card).performClick();
        return next(list);
    }

    /** The user checks in at the first DSD of the visit menu, at its door: its screen, showing the check-out. */
    public static com.base.FragmentBaseActivity checkedInAtDsd(HomeActivity home) throws Exception {
        Activity screen = partner(home, R.string.dsd, 0);
        // The first report places the user at the DSD while its screen loads. The second, after
        // the check-in tap, gives the check-in a fresh fix. Success shows as the check-out layout
        // becoming visible.
        report(home.getApplication(), 18.5204, 73.8567);
        BackendCalls.await(() -> screen.findViewById(R.id.rl_main_layout).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_check_in).performClick();
        report(home.getApplication(), 18.5204, 73.8567);
        BackendCalls.await(() -> screen.findViewById(R.id.ll_check_out_layout).getVisibility() == View.VISIBLE);
        // The cast expects the DSD screen to be a FragmentBaseActivity.
        return (com.base.FragmentBaseActivity) screen;
    }

    /** Chooses the first entry of the list the screen pops up under the field. */
    public static void choose(View field) {
        field.performClick();
        // The popup is the latest one the application shadow recorded, and clicking item 0 through
        // the list's shadow runs its item click listener.
        ListView choices = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popuplist);
        Shadows.shadowOf(choices).performItemClick(0);
    }

    /** The camera hands back a photo for the screen's request (CameraActivity returns the file it kept and the action). */
    public static void photo(Activity screen, int action) throws Exception {
        // An 8 by 8 bitmap with one coloured pixel is written as a full-quality PNG into a cache
        // file named after the action, so each action gets its own file.
        java.io.File file = new java.io.File(screen.getCacheDir(), action + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.setPixel(0, 0, 0xff336699);
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent data = new Intent().putExtra(Constant.EXTRA_DATA, file.getPath()).putExtra(Constant.CAMERA_ACTION, action);
        // The reply carries the file path under EXTRA_DATA and the action under CAMERA_ACTION. It
        // is delivered as RESULT_OK for the request the screen last started, and
        // getNextStartedActivity also removes that request.
        Shadows.shadowOf(screen).receiveResult(Shadows.shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, data);
    }
}
