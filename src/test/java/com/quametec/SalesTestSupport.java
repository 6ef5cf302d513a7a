/*
 * Holds the steps the sales and scheme tests share. signIn signs a seeded user in and keeps the
 * backend stub in a static field that the tests later read, and open taps a labelled entry and
 * returns the screen it started. The waits run the main looper in short sleeps until a condition
 * holds, while laidOut, pickProduct, takePhoto and pickMonth put lists, dropdowns, the camera and
 * the month dialog into the state a tap needs.
 */
package com.quametec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;

/** Signs a seeded user in from the sign-in screen, and the waits and device answers the sales and scheme screens need. */
final class SalesTestSupport {

    /**
     * Shared by every test in the package; each signIn replaces it with whatever
     * BackendStub.start() returns, so a test that signs in twice is left holding the latest stub.
     */
    static BackendStub backend;

    static HomeActivity signIn(String uid, String password) throws Exception {
        HomeActivity home = Home.signIn(uid, password);
        backend = BackendStub.start();
        return home;
    }

    /** Taps the entry or button with this label and returns the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, String label) throws Exception {
        // The cast is unchecked: the caller's declared type chooses T, and a screen of another
        // type fails with a ClassCastException where the result is assigned.
        return (T) Home.open(from, label);
    }

    /** Runs the main looper until the condition holds (the app's replies arrive on other threads). */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 800 rounds of 25 ms, about 20 seconds; a wait that runs out does not throw,
        // so the caller's next assertion reports the failure.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // One more idle after the loop runs tasks posted during the last round, whether or not the
        // condition held.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper a little while (half a second of waiting). */
    static void settle() throws InterruptedException {
        int[] rounds = {0};
        // The counter rises on each check and holds on the 21st, so 20 rounds of 25 ms run, which
        // is half a second.
        idleUntil(() -> ++rounds[0] > 20);
    }

    /** The list once it has rows, laid out so that its rows can be tapped. */
    static RecyclerView laidOut(RecyclerView rows) throws InterruptedException {
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // A zero measure spec is unspecified, and the 480 by 1600 layout then attaches row views
        // so that getChildAt returns them.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        return rows;
    }

    /** Opens the row's product field's list and taps the product at that place. */
    static void pickProduct(View row, int fieldId, int position) {
        AutoCompleteTextView field = row.findViewById(fieldId);
        field.performClick();
        // The dropdown item view is built from the field's adapter and clicked directly, so the
        // pick takes effect only through a click listener on that item view.
        field.getAdapter().getView(position, null, (android.view.ViewGroup) row).performClick();
    }

    /** The camera, as the device answers it: a photo taken after the picker's Camera is tapped. */
    static void takePhoto(Activity screen, int uploadButton) throws Exception {
        screen.findViewById(uploadButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        // Every call writes the same 8 by 8 PNG into the cache directory, replacing the previous
        // one.
        File photo = new File(screen.getCacheDir(), "invoice.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The screen receives the camera result as if the device had returned it, with the file
        // path under Constant.EXTRA_DATA.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(Constant.EXTRA_DATA, photo.getPath()));
    }

    /** Picks the month (1-12) and year in the month dialog the calendar menu opens, and confirms. */
    static void pickMonth(Activity screen, int month, int year) {
        shadowOf(screen).clickMenuItem(R.id.calender);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner months = dialog.findViewById(R.id.monthSpinner);
        Spinner years = dialog.findViewById(R.id.yearSpinner);
        for (Spinner spinner : new Spinner[] {months, years}) {
            // The dialog's spinners are laid out so that the selections below take effect.
            spinner.measure(0, 0);
            spinner.layout(0, 0, 400, 100);
        }
        // The spinner counts months from 0, so month 12 selects position 11.
        months.setSelection(month - 1, false);
        for (int i = 0; i < years.getCount(); i++) {
            // Years are matched with contains and the loop does not stop at a match, so the last
            // item whose text holds the year is the one selected.
            if (years.getItemAtPosition(i).toString().contains(String.valueOf(year))) years.setSelection(i, false);
        }
        // Idling lets the selection callbacks the spinners post run before the confirm tap.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.submitButton).performClick();
    }
}
