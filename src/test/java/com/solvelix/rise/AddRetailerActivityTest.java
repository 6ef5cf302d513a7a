package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevex.picker.NumberPickerDialog;
import com.drarilia.P06Session;
import com.google.gson.JsonObject;
import com.utils.Constant;
import com.zalnevan.DeviceLocation;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddRetailerActivityTest {

    static final String MASTERS = "{\"products\":[{\"id\":\"1\",\"name\":\"Water Purifier\",\"category\":\"1\",\"unit\":\"Units\",\"competitors\":[]}],"
            + "\"potentials\":[{\"Potiantial\":\"A\"},{\"Potiantial\":\"B\"}]}";

    /** A retailer without its potential (the first required choice) is refused on the device: nothing goes to the server. */
    @Test
    public void refusesARetailerWithoutPotential() throws Exception {
        android.app.Application app = P06Session.signIn();
        com.utils.UserPreference.getInstance(app).saveDropDownData(new com.google.gson.Gson().fromJson(
                "{\"products\":[{\"id\":\"1\",\"name\":\"Water Purifier\"}],\"potentials\":[]}", com.model.DropDownService_data.class), app);
        int before = P06Session.count("AddDealerKent");
        AddRetailerActivity activity = Robolectric.buildActivity(AddRetailerActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_owner_name)).setText("Ganesh Rao");
        ((EditText) activity.findViewById(R.id.et_owner_number)).setText("9876500001");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.error_dlr_potential), ShadowToast.getTextOfLatestToast());
        assertEquals(before, P06Session.count("AddDealerKent"));
    }

    /** A retailer filled in on the form, with its product, distributor, two shop photos and the GPS fix, reaches the server. */
    @Test
    public void registersARetailerWithPhotosAndLocation() throws Exception {
        android.app.Application app = P06Session.signIn();
        DeviceLocation.allow(app);
        com.utils.UserPreference.getInstance(app).saveDropDownData(new com.google.gson.Gson().fromJson(MASTERS, com.model.DropDownService_data.class), app);
        AddRetailerActivity activity = Robolectric.buildActivity(AddRetailerActivity.class).setup().get();
        setLocation(activity, 18.5204, 73.8567);
        type(activity, R.id.et_retailer_name, "Ganesh Stores");
        activity.findViewById(R.id.radio_AddSingleRetail).performClick();
        type(activity, R.id.et_owner_name, "Ganesh Rao");
        type(activity, R.id.et_owner_number, "9876500001");
        fillProductAndPhotos(activity);
        ((RadioGroup) activity.findViewById(R.id.rg_potential)).check(0);
        activity.findViewById(R.id.rb_stock).performClick();
        activity.findViewById(R.id.rb_dummy_no).performClick();
        activity.findViewById(R.id.rb_signboard_yes).performClick();
        int before = P06Session.count("AddDealerKent");
        activity.findViewById(R.id.btn_submit).performClick();
        DeviceLocation.report(app, 18.5204, 73.8567);
        P06Session.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_new) != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_new).performClick();

        JsonObject sent = P06Session.received("AddDealerKent", before);
        assertEquals("Ganesh Stores", sent.get("retailerName").getAsString());
        assertEquals("18.5204", sent.get("latitude").getAsString());
        assertEquals("411005", sent.get("pincode").getAsString());
        assertEquals("1", sent.get("verifiedFlag").getAsString());
        assertTrue(sent.get("shopImage").getAsString().contains("/uploads/") && sent.get("shopInsideImage").getAsString().contains("/uploads/"));
        JsonObject product = sent.getAsJsonArray("productsDealingIn").get(0).getAsJsonObject();
        assertEquals("5", product.get("minValue").getAsString());
        assertEquals("D2001", product.getAsJsonArray("distributors").get(0).getAsJsonObject().get("code").getAsString());
        P06Session.await(activity::isFinishing);
        assertEquals("Retailer added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Fetch on the form opens the map at the GPS fix; confirming it fills the place and its address. */
    static void setLocation(Activity activity, double latitude, double longitude) throws Exception {
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf((android.location.LocationManager) activity.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        activity.findViewById(R.id.btn_fetch).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, open).setup().get();
        P06Session.await(() -> ((android.widget.TextView) map.findViewById(R.id.tv_address)).getText().length() > 0);
        map.findViewById(R.id.btn_confirm).performClick();
        shadowOf(activity).receiveResult(open, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        P06Session.await(() -> ((android.widget.TextView) activity.findViewById(R.id.et_pincode)).length() == 6);
    }

    /** Ticks the product, picks its four numbers and its distributor, and takes the shop photos. */
    static void fillProductAndPhotos(AppCompatActivity activity) throws Exception {
        ViewGroup products = activity.findViewById(R.id.ll_purifier_company);
        ((ViewGroup) products.getChildAt(0)).getChildAt(0).performClick();
        fillProduct(activity);
        photo(activity, R.id.btn_capture_shop, 1);
        photo(activity, R.id.btn_capture_shop_inside, 3);
        photo(activity, R.id.btn_capture_invoice, 2);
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
        ShadowLooper.idleMainLooper();
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        rows.getChildAt(0).findViewById(R.id.et_linked_distr).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        SelectDistributorsActivity select = Robolectric.buildActivity(SelectDistributorsActivity.class, open).setup().get();
        RecyclerView distributors = select.findViewById(R.id.rv_distributors);
        P06Session.await(() -> distributors.getAdapter().getItemCount() > 0);
        distributors.measure(0, 0);
        distributors.layout(0, 0, 480, 1600);
        distributors.getChildAt(0).findViewById(R.id.card_1).performClick();
        select.findViewById(R.id.btn_done).performClick();
        shadowOf(activity).receiveResult(open, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** Taps the field, then the number in its picker dialog, then done (the picker opens once per 1.2 s). */
    static void pick(AppCompatActivity activity, View field, int number) {
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        field.performClick();
        ShadowLooper.idleMainLooper();
        View dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof NumberPickerDialog) dialog = f.getView();
        RecyclerView numbers = dialog.findViewById(R.id.rvNumbers);
        numbers.measure(0, 0);
        numbers.layout(0, 0, 500, 1000);
        numbers.getChildAt(number).performClick();
        dialog.findViewById(R.id.btn_done).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the capture button and hands back the photo the camera took; the screen uploads it. */
    static void photo(Activity activity, int button, int action) throws Exception {
        int uploads = P06Session.count("UploadImage");
        activity.findViewById(button).performClick();
        File file = new File(activity.getCacheDir(), action + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent data = new Intent().putExtra(Constant.EXTRA_DATA, file.getPath()).putExtra(Constant.CAMERA_ACTION, action);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, data);
        P06Session.received("UploadImage", uploads);
    }

    static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
