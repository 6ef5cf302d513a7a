/*
 * Adds prospects of each type through the add-prospect form as a user would, then checks the
 * requests the backend stub receives and the lists that show them afterwards. Every test starts
 * with openForm and fills fields with type, contact, dates, product or fillRetailer. It takes the
 * place with fetchPlace, numbers with pick and photos with ProspectTestSupport.photo, then submits
 * through submitted. Photos upload as soon as they are taken, so the network must be on while
 * filling. A second of main looper time passes before each submit because the form ignores taps
 * that come closer together. When a submit does not close the form, errors gathers every field
 * error into the failure message.
 */
package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.ProspectFragmentsActivity;
import com.calrevex.picker.NumberPickerDialog;
import com.dradaza.prospectaddedit.view.ProspectsOfflineListActivity;
import com.google.gson.JsonObject;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.MapActivity;
import com.solvelix.rise.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The prospect jobs, each from the home screen's prospect menu. */
@RunWith(RobolectricTestRunner.class)
public class ProspectScreensTest {

    /** The user opens Prospects, then Add Prospect. */
    static ProspectFragmentsActivity openForm(HomeActivity home) throws Exception {
        // Permissions are granted first, so the form can use location, camera and storage as soon
        // as it opens.
        ProspectTestSupport.allowDevice();
        Home.open(home, home.getString(R.string.prospects));
        // The submenu label is the add and prospect strings joined by a space; the cast fails if
        // that entry opens some other screen.
        return (ProspectFragmentsActivity) Home.open(home, home.getString(R.string.add) + " " + home.getString(R.string.prospect));
    }

    /**
     * A retailer prospect is refused without its business name; filled in (the place fetched from the GPS fix, a product
     * with its sales, both shop photos) it reaches the server with the place; the prospect list shows it with its product,
     * and its history who added it. demo's LMS prospect reads "LMS" and unseen until opened, then seen.
     */
    @Test
    public void addsARetailerProspectAndRefusesOneWithoutName() throws Exception {
        HomeActivity home = Home.signIn("demo", "demo@123");
        ProspectFragmentsActivity form = openForm(home);
        type(form, R.id.et_contactperson, "Sunil Rao");
        // Only the contact person is set, so the submit must be refused and no RetailerProspect
        // request may go out.
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(0, ProspectTestSupport.count("RetailerProspect"));

        fillRetailer(form, "Deccan Electronics");
        form.findViewById(R.id.btn_submit).performClick();
        ProspectTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null // after the loader, the check-in offer
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to check in at the prospect you just added?",
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // Declining the check-in offer lets the form close once the looper runs.
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(form.isFinishing());

        JsonObject sent = ProspectTestSupport.received("RetailerProspect", 0);
        // module tells the kinds apart: the service call also goes through RetailerProspect, but
        // with another module value.
        assertEquals("PROS0002", sent.get("module").getAsString());
        JsonObject common = sent.getAsJsonObject("commonFields");
        assertEquals("Deccan Electronics", common.get("businessName").getAsString());
        // The follow-up date is typed day first with slashes and is sent year first, still
        // separated by slashes.
        assertEquals("2026/12/20", common.get("followupDate").getAsString());
        // The latitude is the one here() reported before Fetch, sent as a string inside the
        // address object.
        assertEquals("18.5204", common.getAsJsonObject("address").get("latitude").getAsString());
        // The photo URL comes from the UploadImage reply made while filling, so only its /uploads/
        // part is checked.
        assertTrue(sent.get("shopInsideImage").getAsString().contains("/uploads/"));
        JsonObject product = sent.getAsJsonArray("interestedProducts").get(0).getAsJsonObject();
        // Joining three fields checks them in one assert: the ticked product, then the 5 and 3
        // that fillRetailer picked, as this year's and expected sales.
        assertEquals("Water Purifier 5 3", product.get("productName").getAsString() + " "
                + product.get("thisYearSales").getAsString() + " " + product.get("expectedSales").getAsString());

        // The list is opened straight from home by the View Prospects label and loads after here()
        // reports a location.
        Activity list = Home.open(home, home.getString(R.string.view) + " " + home.getString(R.string.prospects));
        ProspectTestSupport.here();
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        ProspectTestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        View row = ProspectTestSupport.rowOf(rows, "Deccan Electronics");
        assertEquals("RO", ((TextView) row.findViewById(R.id.txt_retailer_code_1)).getText().toString());

        row.performClick();
        // started builds the screen the row tap asked for, since Robolectric only records the
        // intent.
        ProspectFragmentsActivity prospect = ProspectTestSupport.started(list);
        // opened, it shows what was saved, read-only, with its shop photos
        EditText brands = prospect.findViewById(R.id.et_brands_dealing_in);
        assertEquals("Aqua, Pure", brands.getText().toString());
        // The disabled field shows that a saved prospect opens for viewing, not for editing.
        assertFalse(brands.isEnabled());
        // The shop photo view turns visible only after the image loads, so it is polled.
        ProspectTestSupport.waitFor(() -> prospect.findViewById(R.id.img_pic_shop_outside).getVisibility() == View.VISIBLE);
        prospect.findViewById(R.id.fabHistory).performClick();
        // The history button starts another screen, built the same way; its texts are then
        // searched for the display name of the user who added the prospect.
        Activity history = ProspectTestSupport.started(prospect);
        ProspectTestSupport.waitFor(() -> ProspectTestSupport.texts(history.getWindow().getDecorView(), new java.util.ArrayList<>())
                .stream().anyMatch(t -> t.contains("Demo User")));

        // New Age Appliances came from an LMS lead: "LMS", unseen; opened, the stand-in keeps it seen, as the list shows when next opened
        View lms = ProspectTestSupport.rowOf(rows, "New Age Appliances");
        assertTrue(ProspectTestSupport.texts(lms, new java.util.ArrayList<>()).contains("LMS"));
        // The unseen marker is visible before the prospect is opened.
        assertEquals(View.VISIBLE, lms.findViewById(R.id.iVNewUnseenLms).getVisibility());
        // The number of dialogs shown so far is the index the opened form's first dialog will take
        // in the list.
        int dialogs = ShadowDialog.getShownDialogs().size();
        lms.performClick();
        ProspectFragmentsActivity opened = ProspectTestSupport.started(list);
        // Opening an LMS prospect sends UpdateLmsSeen with that prospect's id.
        assertEquals("PRO1001", ProspectTestSupport.received("UpdateLmsSeen", 0).get("ProspectsId").getAsString());
        android.app.Dialog loader = ShadowDialog.getShownDialogs().get(dialogs); // the form's first, while UpdateLmsSeen is out
        ProspectTestSupport.waitFor(() -> !loader.isShowing());
        opened.onBackPressed();
        // Going back from the form and then from the list, with the result handed back in between,
        // returns to home so the list can be opened again.
        ProspectTestSupport.returnTo(list, opened);
        list.onBackPressed();
        Activity again = Home.open(home, home.getString(R.string.view) + " " + home.getString(R.string.prospects));
        DeviceLocation.report(home.getApplication(), 18.52, 73.85); // the next fix, a few steps on (a fix on the same spot is not passed on)
        RecyclerView reloaded = again.findViewById(R.id.rv_view_retailers);
        // Rows are read from the reopened list, so the marker state comes from a fresh load rather
        // than from the earlier rows.
        ProspectTestSupport.waitFor(() -> reloaded.getAdapter().getItemCount() > 0);
        View seen = ProspectTestSupport.rowOf(reloaded, "New Age Appliances");
        assertTrue(ProspectTestSupport.texts(seen, new java.util.ArrayList<>()).contains("LMS"));
        // The marker is now GONE, while texts still finds the LMS label.
        assertEquals(View.GONE, seen.findViewById(R.id.iVNewUnseenLms).getVisibility());
    }

    /** Submitted without a network, prospects are kept with their photos; Data sync lists them and one Sync sends them all once the network is back. */
    @Test
    public void uploadsTheProspectsSavedOffline() throws Exception {
        HomeActivity home = Home.signIn("field", "field@123");
        // Each name gets its own form. The form is filled and its photos are uploaded while
        // online, and the network goes off only for the submit.
        for (String name : new String[]{"Wakad Water Mart", "Pashan RO Centre"}) {
            ProspectFragmentsActivity form = openForm(home);
            fillRetailer(form, name);
            ProspectTestSupport.network(false);
            form.findViewById(R.id.btn_submit).performClick();
            // With no network the form still closes, keeping the prospect and its photos on the
            // device, and shows the saved toast.
            ProspectTestSupport.waitFor(form::isFinishing);
            assertEquals("Prospect saved locally", ShadowToast.getTextOfLatestToast());
            ProspectTestSupport.network(true);
            // The network comes back before the next form so its photo uploads reach the stub.
            // back then leaves the prospect menu for the home entries, so openForm can open it
            // again.
            ProspectTestSupport.back(home);
        }
        // Neither offline submit reached the backend.
        assertEquals(0, ProspectTestSupport.count("RetailerProspect"));

        Home.open(home, home.getString(R.string.data_sync));
        // The prospect button may not exist yet, hence the null check before polling its
        // visibility.
        ProspectTestSupport.waitFor(() -> home.findViewById(R.id.btn_prospect) != null && home.findViewById(R.id.btn_prospect).getVisibility() == View.VISIBLE);
        ProspectsOfflineListActivity offline = (ProspectsOfflineListActivity) Home.open(home, "Sync prospects");
        RecyclerView rows = offline.findViewById(R.id.rv_view_retailers);
        ProspectTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        ProspectTestSupport.rowOf(rows, "Pashan RO Centre");
        // One tap on the bottom button sends every stored prospect. The screen then closes with
        // the toast saying nothing is left to sync.
        offline.findViewById(R.id.button_bottom).performClick();
        ProspectTestSupport.waitFor(offline::isFinishing);
        assertEquals("No prospect found to sync", ShadowToast.getTextOfLatestToast());
        // Exactly two requests arrive, one per saved prospect, with none repeated.
        assertEquals(2, ProspectTestSupport.count("RetailerProspect"));
        // received with 1 returns the latest request once more than one has arrived, which is the
        // second prospect saved, with its stored shop photo URL.
        JsonObject sent = ProspectTestSupport.received("RetailerProspect", 1);
        assertEquals("Pashan RO Centre", sent.getAsJsonObject("commonFields").get("businessName").getAsString());
        assertTrue(sent.get("shopOutsideImage").getAsString().contains("/uploads/"));
    }

    /** A DSD prospect (the type picked on the form) goes out with its sales people, business, investment and place. */
    @Test
    public void addsADsdProspect() throws Exception {
        ProspectFragmentsActivity form = openForm(Home.signIn("field", "field@123"));
        // Position 1 of the type list is the DSD form, with its own fields for sales people,
        // existing business and investment.
        chooseType(form, 1);
        type(form, R.id.et_busineessname, "Deccan Water DSD");
        contact(form);
        type(form, R.id.et_no_of_person, "4");
        type(form, R.id.et_existing_business, "Water purifiers");
        type(form, R.id.et_upfront_investment, "5 Lakh");
        fetchPlace(form);
        dates(form);
        product(form);
        // The photo action numbers are the same as in fillRetailer for the two shop photos.
        ProspectTestSupport.photo(form, form.findViewById(R.id.btn_capture_shop_inside), 4);
        ProspectTestSupport.photo(form, form.findViewById(R.id.btn_capture_shop), 5);
        submitted(form);
        // DSD prospects go to their own action, AddProsDsd_Distributor, with module PROS0001.
        JsonObject sent = ProspectTestSupport.received("AddProsDsd_Distributor", 0);
        assertEquals("PROS0001", sent.get("module").getAsString());
        assertEquals("Deccan Water DSD", sent.getAsJsonObject("commonFields").get("businessName").getAsString());
        assertEquals("18.5204", sent.getAsJsonObject("commonFields").getAsJsonObject("address").get("latitude").getAsString());
    }

    /** A service franchisee prospect goes out with its technicians, office and investment. */
    @Test
    public void addsAServiceFranchiseeProspect() throws Exception {
        ProspectFragmentsActivity form = openForm(Home.signIn("field", "field@123"));
        // Position 3 is the service franchisee form. It has an office size field and is submitted
        // without calling product.
        chooseType(form, 3);
        type(form, R.id.et_busineessname, "Kothrud Service Point");
        contact(form);
        type(form, R.id.et_no_of_person, "3");
        type(form, R.id.et_existing_business, "Appliance repairs");
        type(form, R.id.et_office_size, "400");
        type(form, R.id.et_upfront_investment, "2 Lakh");
        fetchPlace(form);
        dates(form);
        ProspectTestSupport.photo(form, form.findViewById(R.id.btn_capture_shop_inside), 4);
        ProspectTestSupport.photo(form, form.findViewById(R.id.btn_capture_shop), 5);
        submitted(form);
        JsonObject sent = ProspectTestSupport.received("AddPros_SF", 0);
        assertEquals("Kothrud Service Point", sent.getAsJsonObject("commonFields").get("businessName").getAsString());
    }

    /** A customer lead, by product category with its quantity, goes out as a customer prospect; the list shows the customer. */
    @Test
    public void addsACustomerLead() throws Exception {
        HomeActivity home = Home.signIn("field", "field@123");
        ProspectFragmentsActivity form = openForm(home);
        // Position 4 is the customer form, with its own contact fields and no business name.
        chooseType(form, 4);
        type(form, R.id.et_contactperson_customer, "Sunil Rao");
        type(form, R.id.et_contactperson_mobile_customer, "9822012345");
        // rb_by_category is tapped before product, which then ticks the Water Purifier.
        form.findViewById(R.id.rb_by_category).performClick();
        product(form);
        fetchPlace(form);
        dates(form);
        submitted(form);
        // Customer prospects go out through SendCustomerProspets with module PROS0005.
        JsonObject sent = ProspectTestSupport.received("SendCustomerProspets", 0);
        assertEquals("PROS0005", sent.get("module").getAsString());
        assertEquals("Water Purifier", sent.getAsJsonArray("interestedProducts").get(0).getAsJsonObject().get("productName").getAsString());

        Activity list = Home.open(home, home.getString(R.string.view) + " " + home.getString(R.string.prospects));
        ProspectTestSupport.here();
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        ProspectTestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // The customer's row is found by the contact name, since the customer form sets no
        // business name.
        View row = ProspectTestSupport.rowOf(rows, "Sunil Rao");
        assertEquals("RO", ((TextView) row.findViewById(R.id.txt_retailer_code_1)).getText().toString());
    }

    /** The retailer form offers every potential of the masters (A to D), the last one too. */
    @Test
    public void offersEveryPotential() throws Exception {
        ProspectFragmentsActivity form = openForm(Home.signIn("demo", "demo@123"));
        // The radio group's child count is the number of potentials offered, four for A to D.
        assertEquals(4, ((android.widget.RadioGroup) form.findViewById(R.id.rg_potential)).getChildCount());
    }

    /** A service call, its details fetched by CRM id, reports a fake part with its photo. */
    @Test
    public void reportsAServiceCallWithAFakePart() throws Exception {
        ProspectFragmentsActivity form = openForm(Home.signIn("field", "field@123"));
        // Position 5 is the service call form, whose contact comes from the CRM record rather than
        // being typed.
        chooseType(form, 5);
        type(form, R.id.et_crm_id, "SR2401-00017");
        form.findViewById(R.id.btn_getcrmdata).performClick();
        // Get CRM data fetches the record, and the test polls until the contact field holds the
        // fetched name.
        ProspectTestSupport.waitFor(() -> "Meera Joshi".equals(((EditText) form.findViewById(R.id.et_contactperson_servicecall)).getText().toString()));
        // With fake parts answered yes, the description and the photo taken with action 12 go out
        // with the call.
        form.findViewById(R.id.rb_fakeyes).performClick();
        type(form, R.id.fake_parts_discripation, "Counterfeit filter cartridge");
        ProspectTestSupport.photo(form, form.findViewById(R.id.btn_capture_fake_parts), 12);
        fetchPlace(form);
        dates(form);
        submitted(form);
        // A service call also uses RetailerProspect, and module PROS0006 tells it apart.
        JsonObject sent = ProspectTestSupport.received("RetailerProspect", 0);
        assertEquals("PROS0006", sent.get("module").getAsString());
        assertEquals("SR2401-00017 Yes Counterfeit filter cartridge", sent.get("crmId").getAsString() + " "
                + sent.get("fakePartsStatus").getAsString() + " " + sent.get("fakePartsDescription").getAsString());
        assertTrue(sent.get("fakeImageUrl").getAsString().contains("/uploads/"));
    }

    /** Picks the prospect type in the form's type list (1 DSD ... 5 service call). */
    static void chooseType(ProspectFragmentsActivity form, int position) throws Exception {
        // Tapping the type field opens a popup list, and pickFromPopup taps the given row of the
        // latest popup.
        form.findViewById(R.id.ed_prospect).performClick();
        ProspectTestSupport.pickFromPopup(position);
        // 300 ms of main looper time let the form react to the new type before its fields are
        // looked up.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    static void contact(Activity form) {
        type(form, R.id.et_contactperson, "Sunil Rao");
        type(form, R.id.et_contactperson_mobile, "9822012345");
        // Brands and turnover exist only on some layouts. setText on a missing one would throw on
        // null, so each is checked first.
        if (form.findViewById(R.id.et_brands_dealing_in) != null) type(form, R.id.et_brands_dealing_in, "Aqua, Pure");
        if (form.findViewById(R.id.et_month_turnover) != null) type(form, R.id.et_month_turnover, "5-10 Lakh");
    }

    static void dates(Activity form) {
        // Dates are typed as day/month/year with slashes; the form converts them when it submits.
        type(form, R.id.et_followup_date, "20/12/2026");
        type(form, R.id.et_expected_closure_date, "30/12/2026");
    }

    /** Ticks the Water Purifier and picks its two numbers. */
    static void product(ProspectFragmentsActivity form) {
        Home.find(form.findViewById(R.id.ll_purifier_company), "Water Purifier").performClick();
        RecyclerView picked = form.findViewById(R.id.rv_product_and_quality);
        // Measuring and laying out the list makes it create its row views; without this,
        // getChildAt(0) would return null.
        picked.measure(0, 0);
        picked.layout(0, 0, 1000, 2000);
        // The first number field gets 5, and the second gets 3 only when the chosen form shows
        // that field.
        pick(form, picked.getChildAt(0).findViewById(R.id.qty_total), 5);
        if (picked.getChildAt(0).findViewById(R.id.qty_total_).getVisibility() == View.VISIBLE) {
            pick(form, picked.getChildAt(0).findViewById(R.id.qty_total_), 3);
        }
    }

    /** Submits (taps within a second are ignored) and waits for the form to close. */
    static void submitted(ProspectFragmentsActivity form) throws Exception {
        // One second of looper time comes first, so the tap is not ignored as too close to the
        // previous one.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        form.findViewById(R.id.btn_submit).performClick();
        try {
            // waitFor fails with an AssertionError on timeout. It is rethrown with every field
            // error on the screen, so the failure names what blocked the submit.
            ProspectTestSupport.waitFor(form::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; errors: " + errors(form.getWindow().getDecorView(), new java.util.ArrayList<>()));
        }
    }

    static List<String> errors(View view, List<String> into) {
        // Each TextView with an error adds its resource entry name and message, and the recursion
        // below reaches nested layouts.
        if (view instanceof TextView && ((TextView) view).getError() != null) into.add(view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getError());
        // A TextInputLayout holds its own error apart from its child's, so that error is collected
        // too.
        if (view instanceof com.google.android.material.textfield.TextInputLayout && ((com.google.android.material.textfield.TextInputLayout) view).getError() != null)
            into.add("layout: " + ((com.google.android.material.textfield.TextInputLayout) view).getError());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) errors(((android.view.ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** Fills the retailer prospect as a user: business, contact, brands, turnover, place, dates, a product with its sales, both shop photos. */
    static void fillRetailer(ProspectFragmentsActivity form, String name) throws Exception {
        type(form, R.id.et_busineessname, name);
        type(form, R.id.et_contactperson, "Sunil Rao");
        // The mobile number here has a country prefix and a space, unlike the one typed by
        // contact.
        type(form, R.id.et_contactperson_mobile, "+91 9822012345");
        type(form, R.id.et_brands_dealing_in, "Aqua, Pure");
        type(form, R.id.et_month_turnover, "5-10 Lakh");
        fetchPlace(form);
        type(form, R.id.et_followup_date, "20/12/2026");
        type(form, R.id.et_expected_closure_date, "30/12/2026");
        Home.find(form.findViewById(R.id.ll_purifier_company), "Water Purifier").performClick();
        RecyclerView picked = form.findViewById(R.id.rv_product_and_quality);
        picked.measure(0, 0);
        picked.layout(0, 0, 1000, 2000);
        pick(form, picked.getChildAt(0).findViewById(R.id.qty_total), 5);
        // Unlike product, both numbers are always picked, since the retailer form shows the second
        // field.
        pick(form, picked.getChildAt(0).findViewById(R.id.qty_total_), 3);
        // Photos come after the product, and each waits for its own UploadImage request before the
        // next starts.
        ProspectTestSupport.photo(form, form.findViewById(R.id.btn_capture_shop_inside), 4);
        ProspectTestSupport.photo(form, form.findViewById(R.id.btn_capture_shop), 5);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // taps within a second are ignored
    }

    /** Fetch opens the map at the GPS fix; confirming it fills the place and its address. */
    static void fetchPlace(AppCompatActivity form) throws Exception {
        // here() reports the location before Fetch, so the map opens at it.
        ProspectTestSupport.here();
        form.findViewById(R.id.btn_fetch).performClick();
        // The map is started for a result but Robolectric only records the intent, so the map
        // activity is built from that intent by hand.
        Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
        MapActivity map = Robolectric.buildActivity(MapActivity.class, open).setup().get();
        // The address text is polled until it names Pune, the city of the reported location.
        ProspectTestSupport.waitFor(() -> ((TextView) map.findViewById(R.id.tv_address)).getText().toString().contains("Pune"));
        map.findViewById(R.id.btn_confirm).performClick();
        // The map's result code and data go back to the form under the same intent, as if the map
        // had returned on its own.
        shadowOf(form).receiveResult(open, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // A six-character pincode shows that the form has filled the address from the result.
        ProspectTestSupport.waitFor(() -> ((TextView) form.findViewById(R.id.et_pincode)).length() == 6);
    }

    /** Taps the field, then the number in its picker dialog, then done (the picker opens once per 1.2 s). */
    static void pick(AppCompatActivity activity, View field, int number) {
        // Two seconds of looper time clear the 1.2 s gate left by any earlier pick.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        field.performClick();
        ShadowLooper.idleMainLooper();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        // The picker is the fragment added last to the activity's fragment manager.
        View dialog = ((NumberPickerDialog) shown.get(shown.size() - 1)).getView();
        RecyclerView numbers = dialog.findViewById(R.id.rvNumbers);
        numbers.measure(0, 0);
        numbers.layout(0, 0, 500, 1000);
        // number is used as a row index in the laid-out list, so the picker must lay out at least
        // number + 1 rows within 500 by 1000.
        numbers.getChildAt(number).performClick();
        // Done confirms the choice and closes the picker, and the looper run lets the field show
        // the value.
        dialog.findViewById(R.id.btn_done).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the text directly, without focus or key events; the cast fails if the id is not an
     * EditText.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
