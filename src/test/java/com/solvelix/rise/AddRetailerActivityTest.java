/*
 * Drives the retailer registration form under Robolectric after a demo sign-in, checking what
 * reaches the server through ProspectTestSupport and what the form shows. The static helpers fill
 * the form as a user would. setLocation runs the map screen and feeds its result back, fillProduct
 * chooses numbers through the picker dialog with pick, and linkDistributor runs the distributor
 * chooser. fill calls them in form order, setting the location before the product, photos and
 * answers. Screens started by a tap are built from the captured intent, and their results are
 * handed back with receiveResult.
 */
package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevex.picker.NumberPickerDialog;
import com.google.gson.JsonObject;
import com.zalnevan.DeviceLocation;
import com.zalnevan.ProspectTestSupport;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Registering a retailer from the home screen's retailer menu. */
@RunWith(RobolectricTestRunner.class)
public class AddRetailerActivityTest {

    /** The user opens Retailer, then Add Retailer. */
    public static AddRetailerActivity openForm(HomeActivity home) throws Exception {
        // The device is allowed before the menus are opened; the Add Retailer open returns the
        // form, cast to its type.
        ProspectTestSupport.allowDevice();
        Home.open(home, home.getString(R.string.retailer));
        return (AddRetailerActivity) Home.open(home, home.getString(R.string.add_retailer));
    }

    /** A retailer without its potential (the first required choice) is refused on the device: nothing goes to the server. */
    @Test
    public void refusesARetailerWithoutPotential() throws Exception {
        AddRetailerActivity activity = openForm(Home.signIn("demo", "demo@123"));
        type(activity, R.id.et_owner_name, "Ganesh Rao");
        type(activity, R.id.et_owner_number, "9876500001");
        // Only the owner name and number are filled in, so submit stops at the first required
        // choice.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.error_dlr_potential), ShadowToast.getTextOfLatestToast());
        // No AddDealerKent request has been recorded.
        assertEquals(0, ProspectTestSupport.count("AddDealerKent"));
    }

    /**
     * A retailer filled in on the form, with a product (sent under its own id), its distributor, the shop photos and
     * the GPS fix, reaches the server, which keeps the owner's number as its mobile.
     */
    @Test
    public void registersARetailerWithPhotosAndLocation() throws Exception {
        AddRetailerActivity activity = openForm(Home.signIn("demo", "demo@123"));
        fill(activity, "Ganesh Stores", "9876500011");
        activity.findViewById(R.id.btn_submit).performClick();
        // here() is called after submit; the test then waits for the dialog with btn_new and taps
        // it, after which the retailer request has been recorded.
        ProspectTestSupport.here();
        ProspectTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_new) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_new).performClick();

        JsonObject sent = ProspectTestSupport.received("AddDealerKent", 0);
        assertEquals("Ganesh Stores", sent.get("retailerName").getAsString());
        // The latitude is the one reported to DeviceLocation in setLocation.
        assertEquals("18.5204", sent.get("latitude").getAsString());
        assertEquals("411005", sent.get("pincode").getAsString());
        assertEquals("1", sent.get("verifiedFlag").getAsString());
        assertTrue(sent.get("shopImage").getAsString().contains("/uploads/") && sent.get("shopInsideImage").getAsString().contains("/uploads/"));
        JsonObject product = sent.getAsJsonArray("productsDealingIn").get(0).getAsJsonObject();
        // minValue 5 is the number picked for qty in fillProduct, and D2001 is the first
        // distributor offered in linkDistributor.
        assertEquals("2", product.get("productId").getAsString());
        assertEquals("5", product.get("minValue").getAsString());
        assertEquals("D2001", product.getAsJsonArray("distributors").get(0).getAsJsonObject().get("code").getAsString());
        // The success toast and RESULT_OK are checked only once the form is finishing.
        ProspectTestSupport.waitFor(activity::isFinishing);
        assertEquals("Retailer added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The newest retailer record holds, as its mobile, the owner number passed to fill.
        List<JsonObject> stored = ProspectTestSupport.stub().records("retailers");
        assertEquals("9876500011", stored.get(stored.size() - 1).get("mobile").getAsString());
    }

    /** A product's quantity picked again, larger than the first pick, takes the new number. */
    @Test
    public void takesALargerQuantityPickedAgain() throws Exception {
        AddRetailerActivity activity = openForm(Home.signIn("demo", "demo@123"));
        Home.find(activity.findViewById(R.id.ll_purifier_company), "Water Softener").performClick();
        RecyclerView rows = activity.findViewById(R.id.rv_products);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        // Both picks go to the same row's qty, and the second, larger one must replace the first.
        pick(activity, rows.getChildAt(0).findViewById(R.id.qty), 5);
        pick(activity, rows.getChildAt(0).findViewById(R.id.qty), 7);
        // Laid out again so row 0 is bound with the value from the second pick.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        assertEquals("7", ((EditText) rows.getChildAt(0).findViewById(R.id.qty)).getText().toString());
    }

    /** A product's quantity picker open while the screen is rebuilt (the phone turned) shows the same numbers after it. */
    @Test
    public void thePickerShowsTheSameNumbersAfterTheScreenIsRebuilt() throws Exception {
        HomeActivity home = Home.signIn("demo", "demo@123");
        ProspectTestSupport.allowDevice();
        Home.open(home, home.getString(R.string.retailer));
        // The form is built by hand here rather than through openForm, so the test keeps the
        // ActivityController and can recreate the screen.
        Home.find(home.getWindow().getDecorView(), home.getString(R.string.add_retailer)).performClick();
        ActivityController<AddRetailerActivity> screen = Robolectric.buildActivity(AddRetailerActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Home.find(screen.get().findViewById(R.id.ll_purifier_company), "Water Softener").performClick();
        RecyclerView rows = screen.get().findViewById(R.id.rv_products);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        rows.getChildAt(0).findViewById(R.id.qty).performClick();
        // Two seconds of virtual time run on the main looper so the picker dialog is showing
        // before its numbers are read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        String first = firstNumber(screen.get());
        // recreate takes the activity through teardown and rebuild, as on rotation; the picker is
        // then read again from the new activity's fragments.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(first, firstNumber(screen.get()));
    }

    /**
     * Reads the text of the first entry in the open number picker. The loop keeps the last
     * NumberPickerDialog among the support fragments, so a picker must be showing. Its list is
     * laid out 500 by 1000 to create the entry views.
     */
    static String firstNumber(AppCompatActivity activity) {
        View dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof NumberPickerDialog) dialog = f.getView();
        RecyclerView numbers = dialog.findViewById(R.id.rvNumbers);
        numbers.measure(0, 0);
        numbers.layout(0, 0, 500, 1000);
        return ((TextView) numbers.getChildAt(0).findViewById(R.id.tv_p1)).getText().toString();
    }

    /** Fills the form as a user: name, kind, owner, place, the Water Softener with its numbers and distributor, photos, potential and the questions. */
    public static void fill(AddRetailerActivity activity, String name, String owner) throws Exception {
        // The location comes first because the map result fills the pincode and address; the name,
        // single-retail kind and owner follow.
        setLocation(activity);
        type(activity, R.id.et_retailer_name, name);
        activity.findViewById(R.id.radio_AddSingleRetail).performClick();
        type(activity, R.id.et_owner_name, "Ganesh Rao");
        type(activity, R.id.et_owner_number, owner);
        ViewGroup products = activity.findViewById(R.id.ll_purifier_company);
        // Tapping Water Softener gives the product row that fillProduct then fills.
        Home.find(products, "Water Softener").performClick();
        fillProduct(activity);
        ProspectTestSupport.photo(activity, activity.findViewById(R.id.btn_capture_shop), 1);
        ProspectTestSupport.photo(activity, activity.findViewById(R.id.btn_capture_shop_inside), 3);
        ProspectTestSupport.photo(activity, activity.findViewById(R.id.btn_capture_invoice), 2);
        RadioGroup potential = activity.findViewById(R.id.rg_potential);
        // The first potential option is chosen; leaving potential out is what
        // refusesARetailerWithoutPotential checks.
        potential.getChildAt(0).performClick();
        activity.findViewById(R.id.rb_stock).performClick();
        activity.findViewById(R.id.rb_dummy_no).performClick();
        activity.findViewById(R.id.rb_signboard_yes).performClick();
    }

    /** Fetch on the form opens the map at the GPS fix; confirming it fills the place and its address. */
    static void setLocation(Activity activity) throws Exception {
        // The fix is reported before Fetch so that the map screen opens at it.
        DeviceLocation.report(RuntimeEnvironment.getApplication(), 18.5204, 73.8567);
        activity.findViewById(R.id.btn_fetch).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, open).setup().get();
        // Waits until the map's address text contains Pune before confirming.
        ProspectTestSupport.waitFor(() -> ((android.widget.TextView) map.findViewById(R.id.tv_address)).getText().toString().contains("Pune"));
        map.findViewById(R.id.btn_confirm).performClick();
        // The map's result code and intent go back to the form as the answer to the intent that
        // Fetch started.
        shadowOf(activity).receiveResult(open, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The form is ready when its pincode field holds six characters.
        ProspectTestSupport.waitFor(() -> ((android.widget.TextView) activity.findViewById(R.id.et_pincode)).length() == 6);
    }

    /** Picks the first product's four numbers and its distributor. */
    static void fillProduct(AppCompatActivity activity) throws Exception {
        RecyclerView rows = activity.findViewById(R.id.rv_products);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        pick(activity, rows.getChildAt(0).findViewById(R.id.qty), 5);
        pick(activity, rows.getChildAt(0).findViewById(R.id.qty_total), 3);
        pick(activity, rows.getChildAt(0).findViewById(R.id.et_target), 4);
        pick(activity, rows.getChildAt(0).findViewById(R.id.et_units), 2);
        linkDistributor(activity);
    }

    /** Taps the first product's linked distributors, and picks the first distributor offered. */
    static void linkDistributor(AppCompatActivity activity) throws Exception {
        RecyclerView rows = activity.findViewById(R.id.rv_products);
        // Pending work runs first so the product row reflects the picks just made before it is
        // laid out and tapped.
        ShadowLooper.idleMainLooper();
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        rows.getChildAt(0).findViewById(R.id.et_linked_distr).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        SelectDistributorsActivity select = Robolectric.buildActivity(SelectDistributorsActivity.class, open).setup().get();
        RecyclerView distributors = select.findViewById(R.id.rv_distributors);
        // The distributor list fills after setup, so the test waits for items before laying it
        // out.
        ProspectTestSupport.waitFor(() -> distributors.getAdapter().getItemCount() > 0);
        distributors.measure(0, 0);
        distributors.layout(0, 0, 480, 1600);
        distributors.getChildAt(0).findViewById(R.id.card_1).performClick();
        select.findViewById(R.id.btn_done).performClick();
        // The chooser's result goes back to the form against the intent that the tap started.
        shadowOf(activity).receiveResult(open, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** Taps the field, then the number in its picker dialog, then done (the picker opens once per 1.2 s). */
    static void pick(AppCompatActivity activity, View field, int number) {
        // Two seconds of virtual time pass first, more than the 1.2 s the picker waits between
        // openings, so this tap opens it even straight after a previous pick.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        field.performClick();
        // Idling lets the tap's fragment transaction run, so the NumberPickerDialog is among the
        // fragments.
        ShadowLooper.idleMainLooper();
        View dialog = null;
        // The last NumberPickerDialog found is used. number is a child position in its list, and
        // takesALargerQuantityPickedAgain shows position 7 ending up as 7 in qty.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof NumberPickerDialog) dialog = f.getView();
        RecyclerView numbers = dialog.findViewById(R.id.rvNumbers);
        numbers.measure(0, 0);
        numbers.layout(0, 0, 500, 1000);
        numbers.getChildAt(number).performClick();
        dialog.findViewById(R.id.btn_done).performClick();
        // Idled again so the picked value reaches the field before the caller reads it or picks
        // again.
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
