package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.base.ProspectFragmentsActivity;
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
import org.robolectric.shadows.ShadowToast;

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
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(stub.received("RetailerProspect").isEmpty());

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
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // taps within a second are ignored
        form.findViewById(R.id.btn_submit).performClick();
        ProspectTestSupport.waitFor(form::isFinishing);

        JsonObject sent = stub.received("RetailerProspect").get(0);
        assertEquals("PROS0002", sent.get("module").getAsString());
        assertEquals("Rao Electronics", sent.getAsJsonObject("commonFields").get("businessName").getAsString());
        assertEquals("2026/12/20", sent.getAsJsonObject("commonFields").get("followupDate").getAsString());
        assertEquals("Prospect added successfully", ShadowToast.getTextOfLatestToast());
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
        assertEquals("Offline Traders", stub.received("RetailerProspect").get(0)
                .getAsJsonObject("commonFields").get("businessName").getAsString());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
