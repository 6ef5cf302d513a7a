package com.cyrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.cyrirex.factory.AddSurveyActivity;
import com.cyrirex.fragment.AddROSurveyFragment;
import com.cyrirex.fragment.AddVCSurveyFragment;
import com.cyrirex.fragment.BrandsRepresentedDialog;
import com.cyrirex.fragment.RoSurveyMenuFragment;
import com.cyrirex.fragment.VcSurveyMenuFragment;
import com.drarilia.P06Session;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.model.DropDownService_data;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.ViewIds;
import com.utils.Constant;
import com.utils.UserPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The survey jobs of part P10, driven as a user would against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SurveyJobsTest {

    /** The form on a screen of its own, as FragmentBaseActivity hosts it (that host is not in the build yet); location not granted. */
    static FragmentActivity open(Fragment form) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FragmentActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, form).commitNow();
        P06Session.await(() -> false);
        return screen;
    }

    /** Opens a survey menu from the home screen (permissions granted), taps one of its buttons, and opens the screen it starts. */
    static FragmentBaseActivity fromMenu(Class<?> menu, int button) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openEntry(home.entryTargets.indexOf(menu));
        P06Session.await(() -> home.getCurrentFragment() != null && home.getCurrentFragment().getView() != null);
        home.getCurrentFragment().getView().findViewById(button).performClick();
        FragmentBaseActivity screen = Robolectric.buildActivity(FragmentBaseActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        P06Session.await(() -> false);
        return screen;
    }

    /** Fills the VC form from its menu: address, dealer, the questions (sells vacuum cleaners only), the date, the shop photo; the vacuum cleaner's row with 20 and 5 units. */
    static View fillVcForm(Application app, FragmentBaseActivity screen) throws Exception {
        View form = screen.findViewById(R.id.btn_submit).getRootView();
        type(form, R.id.etStreetAdd, "MG Road");
        type(form, R.id.etCity, "Noida");
        type(form, R.id.etState, "Uttar Pradesh");
        type(form, R.id.et_pin_code, "201301");
        type(form, R.id.etDealerName, "Sharma Electricals");
        type(form, R.id.etMobile, "9876543210");
        for (int id : new int[]{R.id.rbVCSellYes, R.id.rbWMSSellNo, R.id.rbROSellNo, R.id.rbSASellNo, R.id.rbWMSQuestionNo, R.id.rbVCQuestionNo}) {
            screen.findViewById(id).performClick();
        }
        P06Session.await(() -> ((RecyclerView) screen.findViewById(R.id.rv_vc_list)).getChildCount() > 0);
        View row = ((RecyclerView) screen.findViewById(R.id.rv_vc_list)).getChildAt(0);
        type(row, R.id.tvAvgSale, "20");
        type(row, R.id.tvAvgPrice, "5");
        screen.findViewById(R.id.btnSpecifyDate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        screen.findViewById(R.id.btn_capture_shop).performClick();
        File photo = new File(app.getCacheDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(screen).receiveResult(Shadows.shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(Constant.EXTRA_DATA, photo.getPath()).putExtra(Constant.CAMERA_ACTION, 1));
        P06Session.await(() -> false);
        return row;
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** An RO survey is refused while the respondent is missing, then goes out with its brand, and the server keeps it. */
    @Test
    public void addsAnRoSurveyWithItsBrands() throws Exception {
        Application app = P06Session.signIn();
        UserPreference.getInstance(app).saveDropDownData(new Gson().fromJson(
                "{\"products\":[{\"productName\":\"RO\",\"brandList\":[{\"BrandType\":\"Aquaguard\"}]}]}", DropDownService_data.class), app);
        FragmentActivity screen = open(AddROSurveyFragment.newInstance(null, 0, false));
        View form = screen.findViewById(R.id.btn_submit).getRootView();
        type(form, R.id.etCompanyName, "Jal Traders");
        type(form, R.id.etStreetAdd, "MG Road");
        type(form, R.id.etCity, "Noida");
        type(form, R.id.etState, "Uttar Pradesh");
        type(form, R.id.et_pin_code, "201301");
        type(form, R.id.etContactMobile, "9876543210");
        screen.findViewById(R.id.rbROSales).performClick();
        screen.findViewById(R.id.rbROOptSecond).performClick();
        screen.findViewById(R.id.rbOptThird).performClick();
        type(form, R.id.etOfficeStaff, "3");
        type(form, R.id.etSalesStaff, "5");
        screen.findViewById(R.id.rbNotInterested).performClick();
        int before = P06Session.count("SaveROSurvey");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter respondant name", ShadowToast.getTextOfLatestToast());

        type(form, R.id.etRespondantName, "Ravi");
        screen.findViewById(R.id.tvAddBrands).performClick();
        P06Session.await(() -> false);
        BrandsRepresentedDialog dialog = (BrandsRepresentedDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(BrandsRepresentedDialog.class.getName());
        type(dialog.getView(), R.id.etBrands, "Aquaguard");
        type(dialog.getView(), R.id.etUnit, "12");
        dialog.getView().findViewById(R.id.btn_submit).performClick();
        screen.findViewById(R.id.btn_submit).performClick();

        JsonObject sent = P06Session.received("SaveROSurvey", before);
        assertNotNull(sent);
        assertEquals("Jal Traders", sent.get("comName").getAsString());
        assertEquals("Sales", sent.get("primaryBusiness").getAsString());
        assertEquals("Aquaguard", sent.getAsJsonArray("representedBrands").get(0).getAsJsonObject().get("brand").getAsString());
        P06Session.await(screen::isFinishing);
        assertEquals(1, P06Session.stub().records("roSurveys").stream().filter(r -> "Jal Traders".equals(r.get("comName").getAsString())).count());
    }

    /** The appliance survey menu on the home screen opens the day's visited surveys and the add screen. */
    @Test
    public void applianceSurveyMenuOpensTheVisitedSurveysAndTheForm() throws Exception {
        Application app = P06Session.signIn();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        P06Session.stub().add("scaSurveys", JsonParser.parseString("{\"dealerName\":\"Sharma Electricals\",\"street\":\"MG Road\",\"areaName\":\"Sector 18\",\"city\":\"Noida\",\"state\":\"Uttar Pradesh\",\"pinCode\":201301,\"createdOn\":\"2026-12-14\",\"_user\":\"demo\",\"_day\":\""
                + new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date()) + "\"}").getAsJsonObject());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openEntry(home.entryTargets.indexOf(ApplianceSurveyMenuFragment.class));
        P06Session.await(() -> false);
        home.getCurrentFragment().getView().findViewById(R.id.btn_view_dmd).performClick();
        Intent view = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(FragmentBaseActivity.VIEW_SCA_SURVEY, view.getAction());
        FragmentBaseActivity visited = Robolectric.buildActivity(FragmentBaseActivity.class, view).setup().get();
        P06Session.await(() -> false);
        assertEquals(1, ((RecyclerView) visited.findViewById(R.id.rvCustomer)).getAdapter().getItemCount());

        home.getCurrentFragment().getView().findViewById(R.id.btn_add_dmd).performClick();
        assertEquals(AddSurveyActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** An appliance (SCA) survey is refused without the shop photo, then goes out with the photo's address and the answers. */
    @Test
    public void addsAnApplianceSurvey() throws Exception {
        Application app = P06Session.signIn();
        UserPreference.getInstance(app).saveDropDownData(new Gson().fromJson(
                "{\"scaSurveyProducts\":[{\"Id\":4,\"ProductName\":\"Water heater\",\"ProductType\":2}]}", DropDownService_data.class), app);
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AddSurveyActivity screen = Robolectric.buildActivity(AddSurveyActivity.class).setup().get();
        P06Session.await(() -> false);
        View form = screen.findViewById(R.id.btn_submit).getRootView();
        type(form, R.id.etStreetAdd, "MG Road");
        type(form, R.id.etCity, "Noida");
        type(form, R.id.etState, "Uttar Pradesh");
        type(form, R.id.et_pin_code, "201301");
        type(form, R.id.etDealerName, "Sharma Electricals");
        type(form, R.id.etMobile, "9876543210");
        screen.findViewById(R.id.rb_selling_no).performClick();
        screen.findViewById(R.id.rbSellApplianceNo).performClick();
        screen.findViewById(R.id.rb_interest_no).performClick();
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please capture shop outside image", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btn_capture_shop).performClick();
        File photo = new File(app.getCacheDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(screen).receiveResult(Shadows.shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(Constant.EXTRA_DATA, photo.getPath()).putExtra(Constant.CAMERA_ACTION, 1));
        P06Session.await(() -> false);
        int before = P06Session.count("saveSCASurveyNew");
        screen.findViewById(R.id.btn_submit).performClick();
        JsonObject sent = P06Session.received("saveSCASurveyNew", before);
        assertEquals("Sharma Electricals", sent.get("dealerName").getAsString());
        assertEquals("9876543210", sent.get("ownerContactMobile").getAsString());
        assertNotNull(sent.get("outsideImage"));
        P06Session.await(screen::isFinishing);
    }

    /** A VC survey without the answer whether the dealer sells vacuum cleaners is refused and nothing is sent. */
    @Test
    public void refusesAVcSurveyWithoutTheVacuumCleanerAnswer() throws Exception {
        Application app = P06Session.signIn();
        UserPreference.getInstance(app).saveDropDownData(new Gson().fromJson(
                "{\"vcWmsSurveyProductList\":[{\"Id\":7,\"ProductName\":\"Upright vacuum\",\"ProductType\":3}]}", DropDownService_data.class), app);
        FragmentActivity screen = open(AddVCSurveyFragment.newInstance(null, 0, false));
        View form = screen.findViewById(R.id.btn_submit).getRootView();
        type(form, R.id.etStreetAdd, "MG Road");
        type(form, R.id.etCity, "Noida");
        type(form, R.id.etState, "Uttar Pradesh");
        type(form, R.id.et_pin_code, "201301");
        type(form, R.id.etDealerName, "Sharma Electricals");
        type(form, R.id.etMobile, "9876543210");
        int before = P06Session.count("saveVCSurvey");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select does he sell Vacuum Cleaners", ShadowToast.getTextOfLatestToast());
        P06Session.await(() -> false);
        assertEquals(before, P06Session.count("saveVCSurvey"));
    }

    /** The RO and VC survey menus on the home screen open their forms, and their lists ask for the day's surveys (none yet). */
    @Test
    public void roAndVcSurveyMenusOpenTheirFormsAndTheDaysSurveys() throws Exception {
        Application app = P06Session.signIn();
        int before = P06Session.count("viewROSurvey");
        FragmentBaseActivity list = fromMenu(RoSurveyMenuFragment.class, R.id.btn_view_dmd);
        assertEquals(app.getString(R.string.view_ro_survey), list.getTitle().toString());
        assertEquals("No survey found", ((TextView) list.findViewById(R.id.tvNoData)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date()),
                P06Session.received("viewROSurvey", before).get("VisitDate").getAsString());
        assertEquals(app.getString(R.string.add_dsd_survey), fromMenu(RoSurveyMenuFragment.class, R.id.btn_add_dmd).getTitle().toString());

        list = fromMenu(VcSurveyMenuFragment.class, R.id.btn_view_dmd);
        assertEquals(app.getString(R.string.view_vc_survey), list.getTitle().toString());
        assertEquals("No survey found", ((TextView) list.findViewById(R.id.tvNoData)).getText().toString());
        assertEquals(app.getString(R.string.add_vc_survey), fromMenu(VcSurveyMenuFragment.class, R.id.btn_add_dmd).getTitle().toString());
    }

    /** A VC survey with the vacuum cleaner's major brand goes out from the VC menu's form, then the VC list shows it and opens it read-only. */
    @Test
    public void addsAVcSurveyAndViewsIt() throws Exception {
        Application app = P06Session.signIn();
        UserPreference.getInstance(app).saveDropDownData(new Gson().fromJson(
                "{\"vcWmsSurveyProductList\":[{\"Id\":7,\"ProductName\":\"Upright vacuum\",\"ProductType\":3}]}", DropDownService_data.class), app);
        FragmentBaseActivity screen = fromMenu(VcSurveyMenuFragment.class, R.id.btn_add_dmd);
        View row = fillVcForm(app, screen);
        type(row, R.id.tvBrand, "Eureka");
        int before = P06Session.count("saveVCSurvey");
        screen.findViewById(R.id.btn_submit).performClick();
        JsonObject sent = P06Session.received("saveVCSurvey", before);
        assertEquals("Sharma Electricals", sent.get("RetailerName").getAsString());
        assertEquals("Eureka", sent.getAsJsonArray("VacuumCleaner").get(0).getAsJsonObject().get("MajorBrand").getAsString());
        P06Session.await(screen::isFinishing);

        FragmentBaseActivity list = fromMenu(VcSurveyMenuFragment.class, R.id.btn_view_dmd);
        RecyclerView rows = list.findViewById(R.id.rvCustomer);
        assertEquals("Sharma Electricals", ((TextView) rows.getChildAt(0).findViewById(ViewIds.surveyName)).getText().toString());
        rows.getChildAt(0).findViewById(ViewIds.surveyItemLayout).performClick();
        FragmentBaseActivity view = Robolectric.buildActivity(FragmentBaseActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Sharma Electricals", ((EditText) view.findViewById(R.id.etDealerName)).getText().toString());
        assertFalse(view.findViewById(R.id.btn_submit).isShown());
    }

    /** The RO list from the RO menu shows the day's survey and opens it read-only with the brands represented. */
    @Test
    public void viewsAnRoSurveyWithItsBrands() throws Exception {
        P06Session.signIn();
        P06Session.stub().add("roSurveys", JsonParser.parseString("{\"comName\":\"Jal Traders\",\"street\":\"MG Road\",\"city\":\"Noida\",\"state\":\"Uttar Pradesh\","
                + "\"pincode\":\"201301\",\"primaryBusiness\":\"Sales\",\"isDirectMarking\":false,\"introducePurifier\":true,\"introduceSoftener\":false,\"meetingTime\":\"2026-12-20 10:30\",\"creationDate\":\"2026-12-14 10:30\",\"representedBrands\":[{\"brand\":\"Aquaguard\",\"units\":12}],"
                + "\"_user\":\"demo\",\"_day\":\"" + new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date()) + "\"}").getAsJsonObject());
        FragmentBaseActivity list = fromMenu(RoSurveyMenuFragment.class, R.id.btn_view_dmd);
        RecyclerView rows = list.findViewById(R.id.rvCustomer);
        assertEquals("Jal Traders", ((TextView) rows.getChildAt(0).findViewById(ViewIds.roCompanyName)).getText().toString());
        rows.getChildAt(0).findViewById(ViewIds.roItemLayout).performClick();
        FragmentBaseActivity view = Robolectric.buildActivity(FragmentBaseActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Jal Traders", ((EditText) view.findViewById(R.id.etCompanyName)).getText().toString());
        RecyclerView brands = view.findViewById(R.id.rvRepBrands);
        assertEquals("Aquaguard", ((TextView) brands.getChildAt(0).findViewById(R.id.tvBrandName)).getText().toString());
        assertFalse(view.findViewById(R.id.btn_submit).isShown());
    }

    /** The brands dialog offers the RO brands and Others, refuses a missing brand or quantity; a brand taken off the RO form hides the brands section. */
    @Test
    public void brandsDialogRefusesMissingAnswersAndABrandCanBeTakenOff() throws Exception {
        Application app = P06Session.signIn();
        UserPreference.getInstance(app).saveDropDownData(new Gson().fromJson(
                "{\"products\":[{\"productName\":\"RO\",\"brandList\":[{\"BrandType\":\"Aquaguard\"}]}]}", DropDownService_data.class), app);
        FragmentBaseActivity screen = fromMenu(RoSurveyMenuFragment.class, R.id.btn_add_dmd);
        screen.findViewById(R.id.tvAddBrands).performClick();
        P06Session.await(() -> screen.getSupportFragmentManager().findFragmentByTag(BrandsRepresentedDialog.class.getName()) != null);
        View dialog = ((BrandsRepresentedDialog) screen.getSupportFragmentManager().findFragmentByTag(BrandsRepresentedDialog.class.getName())).getView();
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select brand", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.etBrands).performClick();
        ListView brands = Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popuplist);
        assertEquals(2, brands.getCount());
        brands.performItemClick(null, 1, 1);
        assertEquals("Others", ((EditText) dialog.findViewById(R.id.etBrands)).getText().toString());
        P06Session.await(() -> false);
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter quantity", ShadowToast.getTextOfLatestToast());
        type(dialog, R.id.etUnit, "4");
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.btn_submit).performClick();
        P06Session.await(() -> false);
        RecyclerView rows = screen.findViewById(R.id.rvRepBrands);
        assertEquals("Others", ((TextView) rows.getChildAt(0).findViewById(R.id.tvBrandName)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llRepBrands).getVisibility());
        rows.getChildAt(0).findViewById(R.id.ibDelete).performClick();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.llRepBrands).getVisibility());
    }

    /** A vacuum-cleaner row is refused without its major brand and with more than 1000 units of all brands; nothing is sent. */
    @Test
    public void refusesAVcRowWithoutItsBrandOrWithTooManyUnits() throws Exception {
        Application app = P06Session.signIn();
        UserPreference.getInstance(app).saveDropDownData(new Gson().fromJson(
                "{\"vcWmsSurveyProductList\":[{\"Id\":7,\"ProductName\":\"Upright vacuum\",\"ProductType\":3}]}", DropDownService_data.class), app);
        FragmentBaseActivity screen = fromMenu(VcSurveyMenuFragment.class, R.id.btn_add_dmd);
        View row = fillVcForm(app, screen);
        int before = P06Session.count("saveVCSurvey");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter Major Brand", ShadowToast.getTextOfLatestToast());
        type(row, R.id.tvBrand, "Eureka");
        type(row, R.id.tvAvgSale, "1200");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("All brands quantity cannot be more than 1000", ShadowToast.getTextOfLatestToast());
        P06Session.await(() -> false);
        assertEquals(before, P06Session.count("saveVCSurvey"));
    }
}
