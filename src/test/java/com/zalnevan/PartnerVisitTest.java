package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.base.FragmentBaseActivity;
import com.drarilia.P06Session;
import com.google.gson.JsonObject;
import com.model.request.ProspectRetailerRequest;
import com.model.response.BPList;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Visits (P05) at a DSD, a service franchisee and a prospect; a service franchisee visit skipped with its reason. */
@RunWith(RobolectricTestRunner.class)
public class PartnerVisitTest {

    Application app;

    @Before
    public void signIn() throws Exception {
        app = DeviceLocation.signIn("{\"relationshipList\":[{\"relationship\":\"Owner\"}],\"products\":[]}");
    }

    /** The device reports its place (by the partner's door) once the screen asks for it. */
    void here() {
        DeviceLocation.report(app, 18.52, 73.85);
    }

    FragmentBaseActivity partner(String action, String bpType) {
        BPList bp = AppUtils.getGson().fromJson("{\"bpCode\":\"BP9\",\"bpName\":\"Sharma Traders\",\"bpType\":\"" + bpType
                + "\",\"address1\":\"MG Road\",\"address2\":\"\",\"city\":\"Pune\",\"latitude\":\"\",\"longitude\":\"\"}", BPList.class);
        Intent intent = new Intent(app, FragmentBaseActivity.class).setAction(action)
                .putExtra(Constant.EXTRA_DATA, bp).putExtra("IS_CHECKIN", "0");
        FragmentBaseActivity screen = Robolectric.buildActivity(FragmentBaseActivity.class, intent).setup().get();
        here();
        return screen;
    }

    @Test
    public void aDsdIsCheckedInThenOutWithItsSalesPlan() throws Exception {
        int checkIns = P06Session.count("AddCheckInOut"), sales = P06Session.count("AddBPSalesData");
        FragmentBaseActivity screen = partner(FragmentBaseActivity.DISTRIBUTOR_CHECK_IN, "LB0001");
        P06Session.await(() -> screen.findViewById(R.id.rl_main_layout).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_check_in).performClick();
        here();
        assertEquals("LB0001", P06Session.received("AddCheckInOut", checkIns).getAsJsonArray("AddAttendence").get(0)
                .getAsJsonObject().get("CheckinType").getAsString());
        P06Session.await(() -> screen.findViewById(R.id.ll_check_out_layout).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.recycler_current_month).findViewById(R.id.et_value)).setText("25000");
        ((EditText) screen.findViewById(R.id.et_contact_person_name)).setText("R. Sharma");
        ((EditText) screen.findViewById(R.id.et_contact_person_mobile)).setText("9876543210");
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Plan agreed");
        screen.findViewById(R.id.btn_check_out).performClick();
        assertEquals(sales, P06Session.count("AddBPSalesData"));
        screen.findViewById(R.id.et_relationship).performClick();
        ListView choices = Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popuplist);
        Shadows.shadowOf(choices).performItemClick(0);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the screen ignores a second tap within a second
        screen.findViewById(R.id.btn_check_out).performClick();
        JsonObject sent = P06Session.received("AddBPSalesData", sales);
        assertEquals("Plan agreed", sent.get("Remarks").getAsString());
        assertEquals(25000, sent.getAsJsonArray("CurrentMonthSales").get(0).getAsJsonObject().get("PlanValue").getAsDouble(), 0);
    }

    @Test
    public void aServiceFranchiseeVisitIsSkippedWithItsReason() throws Exception {
        int skips = P06Session.count("sfCheckout");
        FragmentBaseActivity screen = partner(FragmentBaseActivity.SF_CHECK_IN, "LB0004");
        screen.findViewById(R.id.btn_check_in).performClick();
        here();
        P06Session.await(() -> screen.findViewById(R.id.ll_check_out_layout).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_skip).performClick();
        assertEquals(skips, P06Session.count("sfCheckout"));
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Owner away, visit again Monday");
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the screen ignores a second tap within a second
        screen.findViewById(R.id.btn_skip).performClick();
        JsonObject sent = P06Session.received("sfCheckout", skips);
        assertEquals("BP9", sent.get("BpCode").getAsString());
        assertTrue(sent.get("isSkipData").getAsBoolean());
        P06Session.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aProspectIsCheckedInThenOutWithRemarks() throws Exception {
        ProspectRetailerRequest prospect = AppUtils.getGson().fromJson("{\"prospectCode\":\"PR5\",\"name\":\"New Age Appliances\"}",
                ProspectRetailerRequest.class);
        Intent intent = new Intent(app, FragmentBaseActivity.class).setAction(FragmentBaseActivity.PROSPECT_CHECK_IN)
                .putExtra(Constant.EXTRA_DATA, prospect).putExtra("IS_CHECKIN", "0");
        int visits = P06Session.count("ProspectChecking");
        FragmentBaseActivity screen = Robolectric.buildActivity(FragmentBaseActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_check_in).performClick();
        here();
        P06Session.await(() -> screen.findViewById(R.id.v_checkout).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.et_remarks)).setText("Interested in five purifiers");
        screen.findViewById(R.id.btn_check_out).performClick();
        assertTrue(P06Session.received("ProspectChecking", visits).toString().contains("Interested in five purifiers"));
        P06Session.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
