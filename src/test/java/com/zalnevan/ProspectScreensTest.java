package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.base.ProspectFragmentsActivity;
import com.calrevex.picker.NumberPickerDialog;
import com.database.KentRiseDatabase;
import com.dradaza.prospectaddedit.view.ProspectsOfflineListActivity;
import com.google.gson.JsonObject;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendStub;

/** The prospect jobs, each driven as a user would against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProspectScreensTest {

    private BackendStub stub;

    @Before
    public void signIn() throws Exception {
        stub = ProspectTestSupport.signIn();
    }

    @Test
    public void addsARetailerProspectAndRefusesOneWithoutName() throws Exception {
        ProspectFragmentsActivity form = Robolectric.buildActivity(ProspectFragmentsActivity.class,
                new Intent().setAction(ProspectFragmentsActivity.ACTION_ADD_PROSPECT)).setup().get();
        type(form, R.id.et_contactperson, "Sunil Rao");
        type(form, R.id.et_contactperson_mobile, "+91 9822012345");
        type(form, R.id.et_brands_dealing_in, "Aqua, Pure");
        type(form, R.id.et_month_turnover, "5-10 Lakh");
        int before = stub.received("RetailerProspect").size();
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(before, stub.received("RetailerProspect").size());

        type(form, R.id.et_busineessname, "Rao Electronics");
        type(form, R.id.et_lat_long, "18.520400, 73.856700");
        type(form, R.id.et_address_1, "12 FC Road");
        type(form, R.id.et_city, "Pune");
        type(form, R.id.et_state_1, "Maharashtra");
        type(form, R.id.et_pincode, "411004");
        type(form, R.id.et_followup_date, "20/12/2026");
        type(form, R.id.et_expected_closure_date, "30/12/2026");
        form.findViewById(R.id.ll_shop_inside).setVisibility(android.view.View.GONE);
        form.findViewById(R.id.ll_shop_outside).setVisibility(android.view.View.GONE);
        form.findViewById(R.id.ll_visiting_card).setVisibility(android.view.View.GONE);
        ((ViewGroup) ((ViewGroup) form.findViewById(R.id.ll_purifier_company)).getChildAt(0)).getChildAt(0).performClick();
        RecyclerView picked = form.findViewById(R.id.rv_product_and_quality);
        picked.measure(0, 0);
        picked.layout(0, 0, 1000, 2000);
        pick(form, picked.getChildAt(0).findViewById(R.id.qty_total), 5);
        pick(form, picked.getChildAt(0).findViewById(R.id.qty_total_), 3);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // taps within a second are ignored
        form.findViewById(R.id.btn_submit).performClick();
        ProspectTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null // after the loader, the check-in offer
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to check in at the prospect you just added?",
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(form.isFinishing());

        List<JsonObject> all = stub.received("RetailerProspect");
        JsonObject sent = all.get(all.size() - 1);
        assertEquals("PROS0002", sent.get("module").getAsString());
        assertEquals("Rao Electronics", sent.getAsJsonObject("commonFields").get("businessName").getAsString());
        assertEquals("2026/12/20", sent.getAsJsonObject("commonFields").get("followupDate").getAsString());
        JsonObject product = sent.getAsJsonArray("interestedProducts").get(0).getAsJsonObject();
        assertEquals("Water Purifier 5 3", product.get("productName").getAsString() + " "
                + product.get("thisYearSales").getAsString() + " " + product.get("expectedSales").getAsString());
    }

    @Test
    public void uploadsTheProspectsSavedOffline() throws Exception {
        ContentValues row = new ContentValues();
        row.put("jsonString", "{\"module\":\"PROS0002\",\"prospectType\":\"PROS0002\",\"image1Url\":\"http://img/1\","
                + "\"auth\":" + AppUtils.getJsonConverter().toJson(
                        AppUtils.buildAuthRequest(RuntimeEnvironment.getApplication(), "RetailerProspect")) + ","
                + "\"commonFields\":{\"businessName\":\"Offline Traders\",\"address\":{\"address1\":\"MG Road\"}}}");
        KentRiseDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase()
                .insert("ProspectsAddEdit", 0, row);
        ProspectsOfflineListActivity offline = Robolectric.buildActivity(ProspectsOfflineListActivity.class).setup().get();
        RecyclerView rows = offline.findViewById(R.id.rv_view_retailers);
        ProspectTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);

        offline.findViewById(R.id.button_bottom).performClick();
        ProspectTestSupport.waitFor(() -> !stub.received("RetailerProspect").isEmpty() && offline.isFinishing());
        List<JsonObject> sent = stub.received("RetailerProspect");
        assertEquals("Offline Traders", sent.get(sent.size() - 1)
                .getAsJsonObject("commonFields").get("businessName").getAsString());
    }

    /** Taps the field, then the number in its picker dialog, then done (the picker opens once per 1.2 s). */
    private static void pick(AppCompatActivity activity, View field, int number) {
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        field.performClick();
        ShadowLooper.idleMainLooper();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        View dialog = ((NumberPickerDialog) shown.get(shown.size() - 1)).getView();
        RecyclerView numbers = dialog.findViewById(R.id.rvNumbers);
        numbers.measure(0, 0);
        numbers.layout(0, 0, 500, 1000);
        numbers.getChildAt(number).performClick();
        dialog.findViewById(R.id.btn_done).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
