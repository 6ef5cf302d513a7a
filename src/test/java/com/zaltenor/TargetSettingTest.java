/*
 * Drives home's Add Target menu. The primary and secondary target buttons start their Activities
 * with intents that these tests inspect and then build by hand. The new-retailer-opening form is
 * filled, refused and saved within the hub. For the two target lists, tapRow reports a position
 * and waits for the reloaded outlet rows, and enterTarget walks the quantity dialog and the number
 * picker for the first category. BackendStub records each request by action, and the screens'
 * messages are read as toasts through ShadowToast.
 */
package com.zaltenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.PushTestSupport;
import com.solvelix.rise.Home;
import com.calrevex.picker.NumberPickerDialog;
import com.google.gson.JsonObject;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.zalnevan.DeviceLocation;
import com.zaltenor.addprimarytarget.AddPrimaryTargetActivity;
import com.zaltenor.addsecondarytarget.AddSecondaryTargetActivity;
import com.zaltenor.base.BaseAddTargetActivity;
import com.zaltenor.retailertarget.NewRetailerOpeningFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendStub;

/** Setting targets from home's Add Target menu: the outlets' primary and the dealers' secondary targets, the month's new-retailer-opening target. */
@RunWith(RobolectricTestRunner.class)
public class TargetSettingTest {

    @Test
    public void targetMenuOpensPrimaryTargetsAndTheOpeningTargetIsSavedAndLocked() throws Exception {
        // a new process starts without the opening-target fragment an earlier test's hub kept
        NewRetailerOpeningFragment.instance = null;
        HomeActivity home = Home.signIn("demo", "demo@123");
        BackendStub backend = BackendStub.start();
        Home.open(home, home.getString(R.string.add_target));
        home.findViewById(R.id.btn_add_primary).performClick();
        // getNextStartedActivity takes the intent from the shadow's queue; the Activity itself is
        // not created here.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AddPrimaryTargetActivity.class.getName(), next.getComponent().getClassName());
        // The intent's action carries the code LB0002, which the primary-target screen receives.
        assertEquals("LB0002", next.getAction());

        home.findViewById(R.id.btn_new_retailer_target).performClick();
        // Opening the form loads the month's saved target; the wait needs both that request and a
        // toast before the fields are used.
        PushTestSupport.await(() -> backend.received("ViewRetailerCreationTargetForMonthly").size() > 0 && ShadowToast.getLatestToast() != null);
        EditText target = home.findViewById(R.id.et_retailer_target);
        EditText planning = home.findViewById(R.id.et_planning_next_month);
        target.setText("12");
        home.findViewById(R.id.btn_submit).performClick();
        // Submitting with the planning field empty is refused with this toast, and the form stays
        // editable.
        assertEquals("Please enter planning for next month", ShadowToast.getTextOfLatestToast());
        planning.setText("15");
        // A second passes on the main looper, so the next submit does not fall within a second of
        // the first.
        shadowOf(home.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        home.findViewById(R.id.btn_submit).performClick();
        // The saved target is locked: the submit button is hidden and the target field disabled.
        PushTestSupport.await(() -> home.findViewById(R.id.btn_submit).getVisibility() == View.GONE);
        assertFalse(target.isEnabled());
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        JsonObject sent = backend.received("AddRetailerCreationTargetForMonthly").get(0);
        // Both values are sent as the typed text: DlrTarget 12, PlanningNxtMonth 15.
        assertEquals("12", sent.get("DlrTarget").getAsString());
        assertEquals("15", sent.get("PlanningNxtMonth").getAsString());
    }

    @Test
    public void primaryAndSecondaryTargetsAreRefusedEmptyAndSavedFromTheirLists() throws Exception {
        HomeActivity home = Home.signIn("demo", "demo@123");
        BackendStub backend = BackendStub.start();
        // Location is allowed for the app before the target screens ask for a position.
        DeviceLocation.allow(RuntimeEnvironment.getApplication());
        Home.open(home, home.getString(R.string.add_target));
        // actions and buttons pair by index: 0 is primary, 1 secondary.
        String[] actions = {"AddPrimaryTargetRequest", "AddSecondaryTargetRequest"};
        int[] buttons = {R.id.btn_add_primary, R.id.btn_add_secondary};
        for (int i = 0; i < 2; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            Class<? extends BaseAddTargetActivity> type = i == 0 ? AddPrimaryTargetActivity.class : AddSecondaryTargetActivity.class;
            assertEquals(type.getName(), next.getComponent().getClassName());
            // The recorded intent is fed into a Robolectric-built Activity run through setup, so
            // the screen is created, started and resumed.
            BaseAddTargetActivity screen = Robolectric.buildActivity(type, next).setup().get();
            // The number picked is 5 for the primary row and 6 for the secondary.
            View row = enterTarget(screen, 5 + i);
            String action = actions[i];
            com.drarilia.BackendCalls.await(() -> backend.received(action).size() > 0 && ShadowToast.getLatestToast() != null);
            JsonObject sent = backend.received(action).get(0);
            // The first row's dealer code is D2001 in the primary list and R3001 in the secondary.
            assertEquals(i == 0 ? "D2001" : "R3001", sent.get("Dealerid").getAsString());
            assertEquals(String.valueOf(5 + i), sent.getAsJsonArray("quantityModelArrayList").get(0).getAsJsonObject().get("Quantity").getAsString());
            assertEquals("Target saved successfully", ShadowToast.getTextOfLatestToast());
            // The row's category summary shows the category name, a dash and the new quantity, for
            // example "Water Purifier - 5".
            assertEquals("Water Purifier - " + (5 + i), ((TextView) ((RecyclerView) row.findViewById(R.id.rv_category)).getChildAt(0).findViewById(R.id.tv_category_data)).getText().toString());
            // the month's target: this outlet's new quantity and the other's entered ones (8 + 3 primary, 4 secondary)
            assertEquals(i == 0 ? "16" : "10", screen.txt_retailer_code.getText().toString());
        }
    }

    /** An outlet whose every category's target is entered (Metro Traders: both) is locked: a tap opens no dialog. */
    @Test
    public void anOutletWithEveryTargetEnteredOpensNoDialog() throws Exception {
        HomeActivity home = Home.signIn("demo", "demo@123");
        BackendStub.start();
        DeviceLocation.allow(RuntimeEnvironment.getApplication());
        Home.open(home, home.getString(R.string.add_target));
        home.findViewById(R.id.btn_add_primary).performClick();
        AppCompatActivity screen = Robolectric.buildActivity(AddPrimaryTargetActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Row 1 is the outlet whose every category target is already entered.
        View row = tapRow(screen, 1);
        assertEquals("D2002", ((TextView) row.findViewById(R.id.txt_retailer_code)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Passes when no dialog opened, or when the latest dialog is not the quantity dialog with
        // its category list.
        assertTrue(dialog == null || dialog.findViewById(R.id.rv_product_category) == null);
    }

    /** Taps the first row of the target list, saves its dialog empty (refused), picks the number for its first category and saves. */
    private static View enterTarget(AppCompatActivity screen, int number) throws Exception {
        View row = tapRow(screen, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Saving with no quantity is refused with a toast; the dialog stays open and is used again
        // below.
        dialog.findViewById(R.id.rl_save).performClick();
        assertEquals("Please enter a valid quantity", ShadowToast.getTextOfLatestToast());
        RecyclerView categories = dialog.findViewById(R.id.rv_product_category);
        // A RecyclerView has no child views without a layout pass, so getChildAt(0) would be null
        // without this measure and layout.
        categories.measure(0, 0);
        categories.layout(0, 0, 480, 800);
        // the picker opens once per 1.2 s
        shadowOf(screen.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        categories.getChildAt(0).findViewById(R.id.et_quantity).performClick();
        ShadowLooper.idleMainLooper();
        // The picker is the fragment added last to the screen's fragment manager.
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        View picker = ((NumberPickerDialog) shown.get(shown.size() - 1)).getView();
        RecyclerView numbers = picker.findViewById(R.id.rvNumbers);
        numbers.measure(0, 0);
        numbers.layout(0, 0, 500, 1000);
        // The child at index number shows the value number, as the Quantity sent confirms: index 5
        // sends "5".
        numbers.getChildAt(number).performClick();
        picker.findViewById(R.id.btn_done).performClick();
        // Clears the earlier refusal toast so that the caller's wait for a toast sees only the
        // save's.
        ShadowToast.reset();
        dialog.findViewById(R.id.rl_save).performClick();
        return row;
    }

    /** Reports the position, waits for the target list's row at index and taps it. */
    private static View tapRow(AppCompatActivity screen, int index) throws Exception {
        // Every tap first reports a position, after which the list loads again.
        DeviceLocation.report(RuntimeEnvironment.getApplication(), 18.52, 73.85);
        RecyclerView list = screen.findViewById(R.id.rv_view_retailers);
        // the list loads again once the position is known: wait for an outlet's row
        com.drarilia.BackendCalls.await(() -> {
            // Measure and layout run on each poll, because rows that arrive later are not laid out
            // by themselves.
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
            // A row counts only once it holds the top view, which outlet rows have.
            return list.getChildCount() > index && list.getChildAt(index).findViewById(com.razorpay.R.id.top) != null;
        });
        // The tap goes to the row's top view, and the whole row is returned for the caller's
        // checks.
        list.getChildAt(index).findViewById(com.razorpay.R.id.top).performClick();
        return list.getChildAt(index);
    }
}
