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
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.ViewProspectListActivity;
import com.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendStub;

/** The prospect menu and list jobs (the list screen waits for FragmentBaseActivity, DashboardListCache and LmsReportActivity). */
@RunWith(RobolectricTestRunner.class)
public class ProspectListTest {

    private BackendStub stub;

    @Before
    public void signIn() throws Exception {
        stub = ProspectTestSupport.signIn();
    }

    @Test
    public void prospectMenuOpensTheFormAndTheList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        home.openEntry(home.entryLabels.indexOf(home.getString(R.string.prospects)));
        home.getSupportFragmentManager().executePendingTransactions();
        ProspectBtnFragment menu = (ProspectBtnFragment) home.getSupportFragmentManager().findFragmentByTag(ProspectBtnFragment.class.getName());
        assertEquals("Add Prospect", menu.firstBtn.getText().toString());
        menu.firstBtn.performClick();
        Intent add = shadowOf(home).getNextStartedActivity();
        assertEquals(ProspectFragmentsActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(ProspectFragmentsActivity.ACTION_ADD_PROSPECT, add.getAction());
        menu.secondBtn.performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewProspectListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(Constant.FROM_DASHBOARD, list.getIntExtra("dist_extra", -1));
    }

    @Test
    public void browsesFiltersAndSelectsAProspect() throws Exception {
        saved("PROS0002", "Hot", "Rao Electronics");
        saved("PROS0005", "Cold", "Meera Joshi");
        ViewProspectListActivity list = Robolectric.buildActivity(ViewProspectListActivity.class,
                new Intent().putExtra("dist_extra", Constant.FROM_CREATE_ORDER)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        ProspectTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 2);

        shadowOf(list).clickMenuItem(R.id.sort);
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("type", 4));
        ProspectTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        List<JsonObject> asked = stub.received("ViewProspect");
        assertEquals("5", asked.get(asked.size() - 1).get("type").getAsString());

        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        rows.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("PROS0005", ((com.model.request.ProspectRetailerRequest) shadowOf(list).getResultIntent()
                .getParcelableExtra(Constant.EXTRA_DATA)).getProspectType());
    }

    @Test
    public void theListOpensTheProspectReport() throws Exception {
        ViewProspectListActivity list = Robolectric.buildActivity(ViewProspectListActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.action_lms_report);
        Intent report = shadowOf(list).getNextStartedActivity();
        assertEquals(com.lms.lmsreport.LmsReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(false, report.getBooleanExtra("IS_LMS", true));
    }

    private void saved(String type, String status, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("prospectType", type);
        p.addProperty("prospectId", String.valueOf(stub.records("prospects").size() + 1));
        JsonObject common = new JsonObject();
        common.addProperty("status", status);
        common.addProperty("businessName", name);
        p.add("commonFields", common);
        p.addProperty("_user", "demo");
        stub.add("prospects", p);
    }

}
