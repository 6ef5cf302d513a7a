/*
 * Helpers shared by the retailer and prospect tests for acting on the device and waiting on
 * replies. Backend requests are counted and read through the backend stub, and received and
 * started wait through waitFor. waitFor runs the main looper in 50 ms steps with short real
 * sleeps, so replies from other threads can land. photo fakes a camera result and waits for its
 * upload, network turns connectivity off and back on using state kept in a static field, and
 * rowOf, shows and texts read what laid-out lists display.
 */
package com.zalnevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvelix.rise.Home;
import com.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

/** What the retailer and prospect tests do for the user and the device: wait, take photos, go offline. */
public class ProspectTestSupport {

    /**
     * Holds the active, Wi-Fi and mobile network info saved by network(false) for network(true) to
     * restore, so network(true) needs an earlier network(false).
     */
    private static NetworkInfo[] online;

    /** The device lets the app use the location, the camera and the storage. */
    public static Application allowDevice() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceLocation.allow(app);
        // Camera and storage are granted alongside the location access set up by
        // DeviceLocation.allow.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return app;
    }

    /** Runs the main looper, its clock keeping pace, until done holds (replies come on other threads); then 0.6 s more. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds run, 20 s of looper time and about 10 s of real sleep, before the
        // test fails with the last toast shown.
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 400) throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep lets background threads deliver their replies to the looper between
            // steps.
            Thread.sleep(25);
        }
        // The extra 600 ms let work posted after the condition turned true run before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    public static BackendStub stub() {
        try {
            return BackendStub.start();
        } catch (Exception e) {
            // A failed start is rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    public static int count(String action) {
        return stub().received(action).size();
    }

    /** The request the stand-in received for the action after it had before of them. */
    public static JsonObject received(String action, int before) throws InterruptedException {
        // Waits until more than before requests have arrived, then returns the latest one, not the
        // one at index before. With before 0 and two requests in, the second is returned.
        waitFor(() -> count(action) > before);
        List<JsonObject> all = stub().received(action);
        return all.get(all.size() - 1);
    }

    /** The screen the activity started (waiting for it), created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, and
        // getNextStartedActivity takes that intent off Robolectric's queue.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // The class is loaded by name from the intent and set up, so the screen comes back
        // created, started and resumed.
        return (T) Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
    }

    /** The user goes back on the home screen (from a menu to the home entries). */
    public static void back(Activity home) {
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    /** The screen that child finished hands its result back to from, the one that started it. */
    public static void returnTo(Activity from, Activity child) {
        // The child's own starting intent tells the parent which request this result answers.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Taps the capture button and hands back the camera's photo; the screen uploads it (and relabels the button). */
    public static void photo(Activity activity, View button, int action) throws Exception {
        // Uploads are counted before the tap, so this photo's upload can be told apart from
        // earlier ones.
        int uploads = count("UploadImage");
        String label = ((android.widget.TextView) button).getText().toString();
        button.performClick();
        ShadowLooper.idleMainLooper();
        // An 8 by 8 PNG named after the action is written to the cache dir as the picture handed
        // back.
        File file = new File(activity.getCacheDir(), action + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent data = new Intent().putExtra(Constant.EXTRA_DATA, file.getPath()).putExtra(Constant.CAMERA_ACTION, action);
        // The result answers the camera intent the tap started and carries the file path and the
        // action number.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        received("UploadImage", uploads);
        long asked = System.currentTimeMillis(); // a button that already said "update" keeps its label: then 2 s for the reply
        // Finishes when the label changes or when 2 s of real time have passed since the upload
        // was seen.
        waitFor(() -> !label.contentEquals(((android.widget.TextView) button).getText()) || System.currentTimeMillis() - asked > 2000);
    }

    /** The network goes away, or comes back. */
    public static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            // Going offline saves the current network info, so coming back restores exactly that
            // info.
            online = new NetworkInfo[]{manager.getActiveNetworkInfo(), manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI),
                    manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)};
        }
        shadowOf(manager).setActiveNetworkInfo(on ? online[0] : null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, on ? online[1] : null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, on ? online[2] : null);
    }

    /** The device reports where the user stands: in Pune, by the seeded partners and retailers. */
    public static void here() {
        DeviceLocation.report(RuntimeEnvironment.getApplication(), 18.5204, 73.8567);
    }

    /** The list's row that shows the text (the list laid out tall enough for its rows). */
    public static View rowOf(RecyclerView list, String text) {
        list.measure(0, 0);
        // 480 by 4000 pixels leave room for the rows to be laid out; only rows that get laid out
        // are searched.
        list.layout(0, 0, 480, 4000);
        List<String> seen = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = texts(list.getChildAt(i), new java.util.ArrayList<>());
            if (texts.stream().anyMatch(t -> t.contains(text))) return list.getChildAt(i);
            seen.addAll(texts);
        }
        // The failure lists every text seen, so a missing row can be traced.
        throw new AssertionError("no row " + text + " among " + list.getChildCount() + " rows: " + seen);
    }

    /** Whether a row of the list shows the text. */
    public static boolean shows(RecyclerView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new java.util.ArrayList<>()).stream().anyMatch(t -> t.contains(text))) return true;
        }
        return false;
    }

    /** The texts the view shows. */
    public static List<String> texts(View view, List<String> into) {
        // Views that are not VISIBLE are skipped together with their subtrees, so hidden markers
        // and labels never match.
        if (view.getVisibility() != View.VISIBLE) return into;
        if (view instanceof android.widget.TextView) into.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts(((android.view.ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** Taps the row of the popup list (or menu) shown last. */
    public static void pickFromPopup(int position) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A popup whose content is itself a ListView is used as it is; otherwise its popuplist
        // child is the list.
        ListView list = content instanceof ListView ? (ListView) content : content.findViewById(com.solvelix.rise.R.id.popuplist);
        shadowOf(list).performItemClick(position);
        ShadowLooper.idleMainLooper();
    }
}
