package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.base.FragmentBaseActivity;
import com.drarilia.P06Session;
import com.google.gson.JsonObject;
import com.zalnevan.DeviceLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A service franchisee visit from home "Visit" checked out with a fake part (picked, photographed) and an engineer added on their screens. */
@RunWith(RobolectricTestRunner.class)
public class AddEngineerActivityTest {

    /** The screen the SF visit opened hands its result back to the visit. */
    static void back(Activity from, FragmentBaseActivity visit) {
        shadowOf(visit).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void aFakePartAndAnEngineerGoOutWithTheServiceFranchiseeCheckOut() throws Exception {
        HomeActivity home = DeviceLocation.menu(DeviceLocation.visits("demo", "demo@123"));
        FragmentBaseActivity visit = (FragmentBaseActivity) DeviceLocation.partner(home, R.string.service_franchisee, 0);
        visit.findViewById(R.id.btn_check_in).performClick();
        DeviceLocation.report(home.getApplication(), 18.5074, 73.8077);
        P06Session.await(() -> visit.findViewById(R.id.ll_check_out_layout).getVisibility() == View.VISIBLE);

        ((View) Home.find(visit.getWindow().getDecorView(), visit.getString(R.string.add_fake_part)).getParent()).performClick();
        AddFakePartActivity part = DeviceLocation.next(visit);
        AutoCompleteTextView spares = part.findViewById(R.id.autoCompleteTextView);
        View spare = spares.getAdapter().getView(0, null, (android.view.ViewGroup) spares.getParent());
        assertEquals("Sediment Filter (KSP-1001)", ((TextView) spare.findViewById(R.id.text)).getText().toString());
        spare.findViewById(R.id.text).performClick();
        part.findViewById(R.id.btn_capture).performClick();
        DeviceLocation.photo(part, 1);
        P06Session.await(() -> part.getString(R.string.label_update_fake_part).contentEquals(((TextView) part.findViewById(R.id.btn_capture)).getText()));
        ((EditText) part.findViewById(R.id.et_remarks)).setText("Duplicate filter at the counter");
        part.findViewById(R.id.btn_add).performClick();
        P06Session.await(part::isFinishing);
        back(part, visit);

        visit.findViewById(R.id.tvAddNewEngineer).performClick();
        AddEngineerActivity engineer = DeviceLocation.next(visit);
        engineer.findViewById(R.id.btn_add).performClick();
        back(engineer, visit);
        View row = DeviceLocation.row(visit, R.id.recycler_engineer, 0);
        DeviceLocation.choose(row.findViewById(R.id.et_knowledge_eng_code));
        row.findViewById(R.id.rl_switch).performClick();

        ((EditText) visit.findViewById(R.id.et_remarks)).setText("Spares audited, one fake part found");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        visit.findViewById(R.id.btn_check_out).performClick();
        JsonObject sent = P06Session.received("sfCheckout", 0);
        JsonObject fake = sent.getAsJsonArray("fakePartList").get(0).getAsJsonObject();
        assertEquals("KSP-1001 Duplicate filter at the counter", fake.get("code").getAsString() + " " + fake.get("remarks").getAsString());
        JsonObject added = sent.getAsJsonArray("engineersList").get(0).getAsJsonObject();
        assertEquals("Good P", added.get("knowledgeCode").getAsString() + " " + added.get("attendance").getAsString());
    }
}
