package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarilia.P06Session;
import com.google.gson.JsonObject;
import com.utils.Constant;
import com.zalnevan.DeviceLocation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Visits (P05): a retailer picked from the visit list, checked in at the shop, then checked out with its stock, activity, photos and remarks. */
@RunWith(RobolectricTestRunner.class)
public class RetailerVisitTest {

    Application app;

    @Before
    public void signIn() throws Exception {
        app = DeviceLocation.signIn("{\"qualityList\":[{\"QltyName\":\"Good\"}],\"salesKnowledgeList\":[{\"KnldgName\":\"Expert\"}],"
                + "\"relationshipList\":[{\"relationship\":\"Owner\"}],\"ispKnowledgeList\":[],\"visitImageRequired\":true,"
                + "\"products\":[{\"key\":\"1\",\"code\":\"1\",\"name\":\"Water Purifier\",\"productId\":\"1\",\"productCode\":\"1\",\"productName\":\"Water Purifier\"}]}");
    }

    /** Taps one of the four numbers the screen's number picker pages through (it opens again only after 1.2 s). */
    static void pick(VisitsDetailsNewActivity screen, View field, int number) {
        field.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View dialog = null;
        for (Object shown : screen.getSupportFragmentManager().getFragments()) if (shown instanceof com.calrevex.picker.NumberPickerDialog) dialog = ((com.calrevex.picker.NumberPickerDialog) shown).getView();
        RecyclerView numbers = dialog.findViewById(R.id.rvNumbers);
        numbers.measure(0, 0);
        numbers.layout(0, 0, 500, 1000);
        numbers.getChildAt(number).performClick();
        dialog.findViewById(R.id.btn_done).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1300, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Takes a photo with the app's camera screen (CameraActivity hands back the file it kept); the button's label changes once it is uploaded. */
    static void photo(VisitsDetailsNewActivity screen, int button, int action) throws Exception {
        TextView label = screen.findViewById(button);
        String before = label.getText().toString();
        label.performClick();
        java.io.File file = new java.io.File(screen.getCacheDir(), action + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent data = new Intent().putExtra(Constant.EXTRA_DATA, file.getPath()).putExtra(Constant.CAMERA_ACTION, action);
        Shadows.shadowOf(screen).receiveResult(Shadows.shadowOf(screen).getNextStartedActivity(), android.app.Activity.RESULT_OK, data);
        P06Session.await(() -> !before.equals(label.getText().toString()));
    }

    /** Chooses the first entry of a list the screen pops up under the field. */
    static void choose(View field) {
        field.performClick();
        ListView choices = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popuplist);
        choices.performItemClick(null, 0, 0);
    }

    @Test
    public void aRetailerPickedForAVisitIsCheckedInThenOutWithItsActivityAndPhotos() throws Exception {
        P06Session.stub().add("retailers", com.google.gson.JsonParser.parseString("{\"_user\":\"demo\",\"retailerCode\":\"R51\",\"dealerCode\":\"R51\",\"name\":\"Pune Electronics\","
                + "\"storeName\":\"Pune Electronics\",\"category\":\"A\",\"focused\":\"No\",\"isFocused\":\"No\",\"mobile\":\"9876543210\",\"address1\":\"FC Road\","
                + "\"pincode\":\"411004\",\"productsDealingIn\":[],\"targets\":[{\"ProductCode\":\"1\",\"estimatedTarget\":\"10\",\"estimationAchieved\":\"4\"}],\"latitude\":\"18.52\",\"longitude\":\"73.85\"}").getAsJsonObject());
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openEntry(home.entryLabels.indexOf(home.getString(R.string.visit)));
        DeviceLocation.report(app, 18.52, 73.85);
        P06Session.await(() -> home.findViewById(R.id.btn_retailer) != null && home.findViewById(R.id.btn_retailer).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.btn_retailer).performClick();
        AddVisitViewDealerActivity list = Robolectric.buildActivity(AddVisitViewDealerActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        DeviceLocation.report(app, 18.52, 73.85);
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        P06Session.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        rows.getChildAt(0).performClick();

        int checkIns = P06Session.count("AddCheckInOut"), checkOuts = P06Session.count("AddDealerSales");
        VisitsDetailsNewActivity screen = Robolectric.buildActivity(VisitsDetailsNewActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        DeviceLocation.report(app, 18.52, 73.85);
        P06Session.await(() -> screen.findViewById(R.id.btn_check_in).getVisibility() == View.VISIBLE);
        assertEquals("Pune Electronics", ((TextView) screen.findViewById(R.id.txt_store_name)).getText().toString());
        screen.findViewById(R.id.btn_check_in).performClick();
        DeviceLocation.report(app, 18.52, 73.85);
        assertEquals("R51", P06Session.received("AddCheckInOut", checkIns).getAsJsonArray("AddAttendence").get(0).getAsJsonObject().get("DealerId").getAsString());
        P06Session.await(() -> screen.findViewById(R.id.ll_check_out).getVisibility() == View.VISIBLE);

        RecyclerView stock = screen.findViewById(R.id.recycler_mtd);
        stock.measure(0, 0);
        stock.layout(0, 0, 480, 800);
        for (int field : new int[]{R.id.tv_mtd_purchase, R.id.tv_mtd_sales, R.id.tv_current_stock, R.id.tv_order_created}) pick(screen, stock.getChildAt(0).findViewById(field), 3);
        choose(screen.findViewById(R.id.sp_quality_of_diplay));
        choose(screen.findViewById(R.id.knowleadge_of_retailer_sales_person));
        ((android.widget.RadioButton) screen.findViewById(R.id.radio_yes)).setChecked(true);
        RecyclerView activities = screen.findViewById(R.id.recycler_activity);
        activities.measure(0, 0);
        activities.layout(0, 0, 480, 800);
        pick(screen, activities.getChildAt(0).findViewById(R.id.et_enquiries_generated), 5);
        pick(screen, activities.getChildAt(0).findViewById(R.id.et_quantity_sold), 2);
        photo(screen, R.id.capture_activity_image, 1);
        photo(screen, R.id.btn_dealer_visit, 9);
        ((EditText) screen.findViewById(R.id.et_contact_person_name)).setText("Ramesh Patil");
        ((EditText) screen.findViewById(R.id.et_contact_person_mobile)).setText("9876501234");
        choose(screen.findViewById(R.id.et_relationship));
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Demo unit placed at the counter");
        screen.findViewById(R.id.btn_check_out_submit).performClick();
        DeviceLocation.report(app, 18.52, 73.85);

        JsonObject sent = P06Session.received("AddDealerSales", checkOuts);
        assertEquals("Demo unit placed at the counter", sent.get("Remarks").getAsString());
        assertEquals("3", sent.getAsJsonArray("StockList").get(0).getAsJsonObject().get("OrderCreated").getAsString());
        JsonObject activity = sent.getAsJsonArray("Activities").get(0).getAsJsonObject();
        assertEquals("Water Purifier 5 2", activity.get("productName").getAsString() + " " + activity.get("enquiries").getAsString() + " " + activity.get("quantity").getAsString());
        assertTrue(sent.get("ActivityImage").getAsString().contains("/uploads/") && sent.get("VisitImageURL").getAsString().contains("/uploads/"));
        P06Session.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
