/*
 * Drives the RO, appliance (SCA) and vacuum-cleaner (VC) survey screens reached from the home
 * menus. Each test signs in with permissions granted, opens a form through fromMenu, checks the
 * toast that refuses an incomplete form, then fills and submits it and reads the request the
 * backend received through Wait.sent, with a count taken just before the submit. The add tests
 * then open the matching list, check its first row and open it read-only; the refusal tests check
 * that the count of sends did not change. The helpers keep no state and act only on the activity
 * or view they are given.
 */
package com.cyrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.cyrirex.factory.AddSurveyActivity;
import com.cyrirex.fragment.BrandsRepresentedDialog;
import com.google.gson.JsonObject;
import com.lms.Wait;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.ViewIds;
import com.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The survey jobs from the home screen's survey menus, against the stand-in's seed data. */
@RunWith(RobolectricTestRunner.class)
public class SurveyJobsTest {

    /** The demo user signed in, camera, storage and location allowed (the survey menus ask for them). */
    static HomeActivity signIn() throws Exception {
        // The permissions are granted on the application after the sign-in and before any survey
        // screen is opened, so those screens find them already granted.
        HomeActivity home = Home.signIn("demo", "demo@123");
        Shadows.shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        return home;
    }

    /** Opens the survey menu of the home entry, then the screen of its button. */
    static Activity fromMenu(HomeActivity home, int entry, int button) throws Exception {
        // The entry is opened only when the button's label is not already in the view tree, so a
        // second call for the same menu reuses the open menu instead of opening the entry again.
        if (Home.find(home.getWindow().getDecorView(), home.getString(button)) == null) Home.open(home, home.getString(entry));
        Activity screen = Home.open(home, home.getString(button));
        // Runs the queued main-thread work so the screen's start-up work has run before it is
        // returned.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The camera's answer: a shop photo, uploaded. */
    static void shopPhoto(Activity screen) throws Exception {
        // The click starts an activity for the camera; its result is delivered by hand below.
        screen.findViewById(R.id.btn_capture_shop).performClick();
        File photo = new File(screen.getCacheDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 PNG is written so the path in the result names a real image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result answers the activity the click started, carrying the file path under
        // EXTRA_DATA and 1 under CAMERA_ACTION.
        Shadows.shadowOf(screen).receiveResult(Shadows.shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(Constant.EXTRA_DATA, photo.getPath()).putExtra(Constant.CAMERA_ACTION, 1));
        // uploaded, the button offers to update the photo
        TextView button = screen.findViewById(R.id.btn_capture_shop);
        // The helper returns only once the label has changed, so callers may submit right after
        // it.
        Wait.until(() -> screen.getString(R.string.label_update_shop).contentEquals(button.getText()));
    }

    /** The first row of the list, laid out. */
    static View firstRow(Activity list) throws Exception {
        RecyclerView rows = list.findViewById(R.id.rvCustomer);
        // Rows are awaited before layout, since laying out an empty list creates no child to
        // return.
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        // Laid out by hand at 480 by 1600 so the RecyclerView creates views for its rows; child 0
        // is then the first row.
        rows.layout(0, 0, 480, 1600);
        return rows.getChildAt(0);
    }

    static FragmentBaseActivity opened(Activity from) {
        // Robolectric does not start activities itself, so the next activity the given screen
        // started is built and set up here.
        return Robolectric.buildActivity(FragmentBaseActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Types the dealer's address, name and mobile into a survey form. */
    static void typeDealer(View form) {
        type(form, R.id.etStreetAdd, "MG Road");
        type(form, R.id.etCity, "Noida");
        type(form, R.id.etState, "Uttar Pradesh");
        type(form, R.id.et_pin_code, "201301");
        type(form, R.id.etDealerName, "Sharma Electricals");
        type(form, R.id.etMobile, "9876543210");
    }

    /** The VC form's two vacuum-cleaner rows once listed, laid out. */
    static RecyclerView vcRows(FragmentBaseActivity screen) throws Exception {
        RecyclerView list = screen.findViewById(R.id.rv_vc_list);
        // Exactly two rows are awaited, since callers read child 0 and child 1.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** Fills the VC form: address, dealer, the questions (sells vacuum cleaners only), the date, the shop photo; each vacuum cleaner's row with 20 and 5 units. Returns the rows. */
    static RecyclerView fillVcForm(FragmentBaseActivity screen) throws Exception {
        // The submit button's root view contains the whole form, so every field is found from it.
        View form = screen.findViewById(R.id.btn_submit).getRootView();
        typeDealer(form);
        // Only the VC sell answer is yes; the other sell answers and both questions are no.
        for (int id : new int[]{R.id.rbVCSellYes, R.id.rbWMSSellNo, R.id.rbROSellNo, R.id.rbSASellNo, R.id.rbWMSQuestionNo, R.id.rbVCQuestionNo}) {
            screen.findViewById(id).performClick();
        }
        RecyclerView list = vcRows(screen);
        // Row 1 must be the robot vacuum category, so the rows are in the expected order.
        assertEquals("Robot vacuum", ((TextView) list.getChildAt(1).findViewById(R.id.tvCategory)).getText().toString());
        for (int i = 0; i < 2; i++) {
            // Both rows get 20 in tvAvgSale and 5 in tvAvgPrice; the brands are left to the
            // caller.
            type(list.getChildAt(i), R.id.tvAvgSale, "20");
            type(list.getChildAt(i), R.id.tvAvgPrice, "5");
        }
        screen.findViewById(R.id.btnSpecifyDate).performClick();
        // The date dialog is confirmed with its done button, keeping the date it opens with.
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        // The photo comes last, as shopPhoto waits for the upload, so the form is complete on
        // return.
        shopPhoto(screen);
        return list;
    }

    /** An RO survey is refused while the respondent is missing, then goes out with a brand of the RO master product; the day's RO list shows it and opens it read-only. */
    @Test
    public void addsAnRoSurveyAndViewsIt() throws Exception {
        HomeActivity home = signIn();
        // The RO form opens from the DSD survey menu, and its title is the add-DSD-survey string.
        FragmentBaseActivity screen = (FragmentBaseActivity) fromMenu(home, R.string.dsd_survey, R.string.add_ro_survey);
        assertEquals(home.getString(R.string.add_dsd_survey), screen.getTitle().toString());
        View form = screen.findViewById(R.id.btn_submit).getRootView();
        type(form, R.id.etCompanyName, "Jal Traders");
        type(form, R.id.etStreetAdd, "MG Road");
        type(form, R.id.etCity, "Noida");
        type(form, R.id.etState, "Uttar Pradesh");
        type(form, R.id.et_pin_code, "201301");
        type(form, R.id.etContactMobile, "9876543210");
        // The primary business is set through rbROSales, which the request later reports as Sales.
        screen.findViewById(R.id.rbROSales).performClick();
        screen.findViewById(R.id.rbROOptSecond).performClick();
        screen.findViewById(R.id.rbOptThird).performClick();
        type(form, R.id.etOfficeStaff, "3");
        type(form, R.id.etSalesStaff, "5");
        // Not interested is the last answer; neither the plan group nor the first product option
        // may then be shown.
        screen.findViewById(R.id.rbNotInterested).performClick();
        assertFalse(screen.findViewById(R.id.rgPlan).isShown() || screen.findViewById(R.id.cbProdOptFirst).isShown());
        // The count is taken before the submit and given to Wait.sent with the call name below.
        int before = Wait.count("SaveROSurvey");
        screen.findViewById(R.id.btn_submit).performClick();
        // The respondent name is still empty, so this submit is refused with a toast.
        assertEquals("Please enter respondant name", ShadowToast.getTextOfLatestToast());

        type(form, R.id.etRespondantName, "Ravi");
        // the brands represented: the RO master product's brands
        screen.findViewById(R.id.tvAddBrands).performClick();
        // 1.3 s of main-looper time passes so the brands dialog is on screen before it is found by
        // its class-name tag.
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        BrandsRepresentedDialog dialog = (BrandsRepresentedDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(BrandsRepresentedDialog.class.getName());
        type(dialog.getView(), R.id.etBrands, "Aquaguard");
        type(dialog.getView(), R.id.etUnit, "12");
        // The dialog's own submit adds the brand to the form; the form's submit that follows sends
        // it as representedBrands entry 0.
        dialog.getView().findViewById(R.id.btn_submit).performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        JsonObject sent = Wait.sent("SaveROSurvey", before);
        assertEquals("Jal Traders", sent.get("comName").getAsString());
        assertEquals("Ravi", sent.get("respondantName").getAsString());
        assertEquals("Sales", sent.get("primaryBusiness").getAsString());
        assertEquals("Aquaguard", sent.getAsJsonArray("representedBrands").get(0).getAsJsonObject().get("brand").getAsString());
        // The form finishing shows the save was accepted.
        Wait.until(screen::isFinishing);

        // Same counting for the list's viewROSurvey request.
        before = Wait.count("viewROSurvey");
        FragmentBaseActivity list = (FragmentBaseActivity) fromMenu(home, R.string.dsd_survey, R.string.view_ro_survey);
        assertEquals(home.getString(R.string.view_ro_survey), list.getTitle().toString());
        View row = firstRow(list);
        // The list asks for today's surveys: VisitDate is today formatted yyyy/MM/dd in the US
        // locale.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date()), Wait.sent("viewROSurvey", before).get("VisitDate").getAsString());
        assertEquals("Jal Traders", ((TextView) row.findViewById(ViewIds.roCompanyName)).getText().toString());
        // The row click opens the saved survey, built by opened from the list's started intent.
        row.findViewById(ViewIds.roItemLayout).performClick();
        FragmentBaseActivity view = opened(list);
        assertEquals("Jal Traders", ((EditText) view.findViewById(R.id.etCompanyName)).getText().toString());
        assertEquals("Ravi", ((EditText) view.findViewById(R.id.etRespondantName)).getText().toString());
        // The hidden submit shows the survey opens read-only.
        assertFalse(view.findViewById(R.id.btn_submit).isShown());
    }

    /** An appliance (SCA) survey is refused without the shop photo, then goes out with the answers (no visit date once the dealer is not interested); the visited list shows it and opens it read-only. */
    @Test
    public void addsAnApplianceSurveyAndViewsIt() throws Exception {
        HomeActivity home = signIn();
        AddSurveyActivity screen = (AddSurveyActivity) fromMenu(home, R.string.appliance_survey, R.string.add_appliance_survey);
        // isFinishing false means the form stayed open after it started.
        assertFalse(screen.isFinishing());
        View form = screen.findViewById(R.id.btn_submit).getRootView();
        typeDealer(form);
        screen.findViewById(R.id.rb_selling_no).performClick();
        screen.findViewById(R.id.rbSellApplianceNo).performClick();
        // interested with a visit tomorrow, then not interested: no visit date goes out
        screen.findViewById(R.id.rb_interest_yes).performClick();
        screen.findViewById(R.id.rb_tomorrow).performClick();
        screen.findViewById(R.id.rb_interest_no).performClick();
        // After not interested the order-date group is hidden.
        assertFalse(screen.findViewById(R.id.rg_order_date).isShown());
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please capture shop outside image", ShadowToast.getTextOfLatestToast());

        shopPhoto(screen);
        int before = Wait.count("saveSCASurveyNew");
        screen.findViewById(R.id.btn_submit).performClick();
        JsonObject sent = Wait.sent("saveSCASurveyNew", before);
        assertEquals("Sharma Electricals", sent.get("dealerName").getAsString());
        assertEquals("9876543210", sent.get("ownerContactMobile").getAsString());
        // takeOrderDate goes out empty even though tomorrow was chosen, because interest ended as
        // no.
        assertEquals("", sent.get("takeOrderDate").getAsString());
        assertNotNull(sent.get("outsideImage"));
        Wait.until(screen::isFinishing);

        FragmentBaseActivity list = (FragmentBaseActivity) fromMenu(home, R.string.appliance_survey, R.string.view_appliance_survey);
        View row = firstRow(list);
        assertEquals("Sharma Electricals", ((TextView) row.findViewById(ViewIds.surveyName)).getText().toString());
        row.findViewById(ViewIds.surveyItemLayout).performClick();
        // The appliance survey opens in AddSurveyActivity again, built from the list's started
        // intent; its title is the view string, not the add string.
        AddSurveyActivity view = Robolectric.buildActivity(AddSurveyActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(home.getString(R.string.view_appliance_survey), view.getTitle().toString());
        assertEquals("Sharma Electricals", ((EditText) view.findViewById(R.id.etDealerName)).getText().toString());
        assertEquals("201301", ((EditText) view.findViewById(R.id.et_pin_code)).getText().toString());
        assertFalse(view.findViewById(R.id.btn_submit).isShown());
        // Neither submit nor the inside-photo button is shown, so nothing can be changed or
        // uploaded.
        assertFalse(view.findViewById(R.id.btn_capture_shop_inside).isShown());
    }

    /** The VC list is empty at first; a VC survey with the vacuum cleaner's major brand goes out from the VC menu's form, then the list shows it and opens it read-only. */
    @Test
    public void addsAVcSurveyAndViewsIt() throws Exception {
        HomeActivity home = signIn();
        FragmentBaseActivity list = (FragmentBaseActivity) fromMenu(home, R.string.vc_survey, R.string.view_vc_survey);
        // Polls the no-data text: no VC survey exists before this test saves one.
        Wait.until(() -> "No survey found".equals(((TextView) list.findViewById(R.id.tvNoData)).getText().toString()));

        FragmentBaseActivity screen = (FragmentBaseActivity) fromMenu(home, R.string.vc_survey, R.string.add_vc_survey);
        assertEquals(home.getString(R.string.add_vc_survey), screen.getTitle().toString());
        RecyclerView rows = fillVcForm(screen);
        // Brands are typed after fillVcForm; rows 0 and 1 become entries 0 and 1 of the
        // VacuumCleaner array.
        type(rows.getChildAt(0), R.id.tvBrand, "Eureka");
        type(rows.getChildAt(1), R.id.tvBrand, "iRobot");
        int before = Wait.count("saveVCSurvey");
        screen.findViewById(R.id.btn_submit).performClick();
        JsonObject sent = Wait.sent("saveVCSurvey", before);
        assertEquals("Sharma Electricals", sent.get("RetailerName").getAsString());
        assertEquals("Eureka", sent.getAsJsonArray("VacuumCleaner").get(0).getAsJsonObject().get("MajorBrand").getAsString());
        assertEquals("iRobot", sent.getAsJsonArray("VacuumCleaner").get(1).getAsJsonObject().get("MajorBrand").getAsString());
        // The form closes once the save is accepted.
        Wait.until(screen::isFinishing);

        FragmentBaseActivity surveyed = (FragmentBaseActivity) fromMenu(home, R.string.vc_survey, R.string.view_vc_survey);
        // firstRow reads the list's first laid-out row, the survey just saved.
        View first = firstRow(surveyed);
        assertEquals("Sharma Electricals", ((TextView) first.findViewById(ViewIds.surveyName)).getText().toString());
        first.findViewById(ViewIds.surveyItemLayout).performClick();
        FragmentBaseActivity view = opened(surveyed);
        assertEquals("Sharma Electricals", ((EditText) view.findViewById(R.id.etDealerName)).getText().toString());
        assertFalse(view.findViewById(R.id.btn_submit).isShown());
        // Like the appliance view, the VC view shows no submit and no inside-photo button.
        assertFalse(view.findViewById(R.id.btn_capture_shop_inside).isShown());
    }

    /** A VC survey is refused without the answer whether the dealer sells vacuum cleaners, a vacuum-cleaner row without its major brand or with more than 1000 units of all brands; nothing is sent. */
    @Test
    public void refusesAVcSurveyWithoutItsAnswersOrWithTooManyUnits() throws Exception {
        HomeActivity home = signIn();
        FragmentBaseActivity screen = (FragmentBaseActivity) fromMenu(home, R.string.vc_survey, R.string.add_vc_survey);
        View form = screen.findViewById(R.id.btn_submit).getRootView();
        typeDealer(form);
        int before = Wait.count("saveVCSurvey");
        // Only the dealer is typed, so the missing sell answer is what the toast names.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select does he sell Vacuum Cleaners", ShadowToast.getTextOfLatestToast());

        // fillVcForm gives both rows units but no brand, so row 0 is kept to type into later.
        View row = fillVcForm(screen).getChildAt(0);
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        screen.findViewById(R.id.btn_submit).performClick();
        // Row 0 has no brand yet, which the toast reports.
        assertEquals("Please enter Major Brand", ShadowToast.getTextOfLatestToast());
        type(row, R.id.tvBrand, "Eureka");
        // Row 0's tvAvgSale goes from 20 to 1200, above the 1000 the toast names.
        type(row, R.id.tvAvgSale, "1200");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("All brands quantity cannot be more than 1000", ShadowToast.getTextOfLatestToast());
        // 600 ms pass so a send made late by any refused submit would be counted before the
        // compare.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Unchanged count: none of the refused submits sent saveVCSurvey.
        assertEquals(before, Wait.count("saveVCSurvey"));
    }

    /** A vacuum-cleaner row with its major brand but without the units of all brands is refused with a message; nothing is sent. */
    @Test
    public void refusesAVcRowWithoutItsUnitsOfAllBrands() throws Exception {
        HomeActivity home = signIn();
        FragmentBaseActivity screen = (FragmentBaseActivity) fromMenu(home, R.string.vc_survey, R.string.add_vc_survey);
        View form = screen.findViewById(R.id.btn_submit).getRootView();
        typeDealer(form);
        // Only the VC sell answer is given; row 0 then gets a brand but no tvAvgSale or
        // tvAvgPrice.
        screen.findViewById(R.id.rbVCSellYes).performClick();
        type(vcRows(screen).getChildAt(0), R.id.tvBrand, "Eureka");
        int before = Wait.count("saveVCSurvey");
        screen.findViewById(R.id.btn_submit).performClick();
        // With the units left empty, the toast names the quantity of all brands.
        assertEquals("Please enter all brands quantity", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(before, Wait.count("saveVCSurvey"));
    }
}
