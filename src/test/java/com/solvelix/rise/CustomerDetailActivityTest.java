package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.drarilia.CreateLeadDialog;
import com.drarilia.P06Session;
import com.drarilia.SaveCaseIdDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.model.response.CustomerDetails;
import com.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A customer's recorded visit: its details, a service request, a case id and an RO lead. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailActivityTest {

    private static View dialog(CustomerDetailActivity activity, Class<?> type) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getName())).getView();
    }

    @Test
    public void serviceRequestCaseIdAndLeadReachTheServer() throws Exception {
        CustomerDetails details = new Gson().fromJson("{\"Cust_id\":\"C1001\",\"Cust_guid\":\"9f1c2a10-0001\",\"CustomerName\":\"Anil Mehta\","
                + "\"MobileNo\":\"9810000001\",\"ServiceRequest\":0,\"AmcRequest\":0,\"UsingSrvApp\":true,\"SrvAppInstalled\":true,\"NewSrvSticker\":false,"
                + "\"HappyWithWtrQlty\":true,\"IsOutsideThirdPartySrv\":false,\"AmcWithLocalSP\":false,\"IsIntroWaterSoftener\":false,\"ReplaceProduct\":false}", CustomerDetails.class);
        Intent intent = new Intent(P06Session.signIn(), CustomerDetailActivity.class).putExtra(Constant.VISITS_CUST_DATA, details);
        CustomerDetailActivity activity = Robolectric.buildActivity(CustomerDetailActivity.class, intent).setup().get();
        assertEquals("Anil Mehta", ((android.widget.TextView) activity.findViewById(R.id.tvCustomerName)).getText().toString());

        int service = P06Session.count("serviceReqAfterVisit");
        shadowOf(activity).clickMenuItem(R.id.reqService);
        assertEquals("C1001", P06Session.received("serviceReqAfterVisit", service).get("Cust_id").getAsString());

        int caseIds = P06Session.count("saveCaseId");
        shadowOf(activity).clickMenuItem(R.id.saveCaseId);
        View caseDialog = dialog(activity, SaveCaseIdDialog.class);
        ((EditText) caseDialog.findViewById(R.id.etCaseId)).setText("CASE778");
        caseDialog.findViewById(R.id.btn_submit).performClick();
        assertEquals("CASE778", P06Session.received("saveCaseId", caseIds).get("CaseId").getAsString());

        int leads = P06Session.count("createROLead");
        shadowOf(activity).clickMenuItem(R.id.createRoLead);
        View lead = dialog(activity, CreateLeadDialog.class);
        ((EditText) lead.findViewById(R.id.etProductCategory)).setText("RO"); // as the category popup fills it
        ((EditText) lead.findViewById(R.id.et_start_date)).setText("2026-12-20 10:30");
        lead.findViewById(R.id.btn_submit).performClick();
        JsonObject sent = P06Session.received("createROLead", leads);
        assertEquals("Anil Mehta", sent.get("Name").getAsString());
        assertEquals(1, sent.get("ProductId").getAsInt());
    }
}
