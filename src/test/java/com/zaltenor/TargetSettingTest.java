package com.zaltenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.eltelin.P07TestSupport;
import com.google.gson.JsonObject;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.zaltenor.addprimarytarget.AddPrimaryTargetActivity;
import com.zaltenor.retailertarget.NewRetailerOpeningFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

/** Setting targets (P09): the target menu on the home screen and the month's new-retailer-opening target. */
@RunWith(RobolectricTestRunner.class)
public class TargetSettingTest {

    @Test
    public void targetMenuOpensPrimaryTargetsAndTheOpeningTargetIsSavedAndLocked() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        NewRetailerOpeningFragment.instance = null;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.openEntry(home.entryLabels.indexOf(home.getString(R.string.add_target)));
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.btn_add_primary).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AddPrimaryTargetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("LB0002", next.getAction());

        home.findViewById(R.id.btn_new_retailer_target).performClick();
        P07TestSupport.await(() -> backend.received("ViewRetailerCreationTargetForMonthly").size() > 0 && ShadowToast.getLatestToast() != null);
        EditText target = home.findViewById(R.id.et_retailer_target);
        EditText planning = home.findViewById(R.id.et_planning_next_month);
        target.setText("12");
        home.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter planning for next month", ShadowToast.getTextOfLatestToast());
        planning.setText("15");
        shadowOf(home.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        home.findViewById(R.id.btn_submit).performClick();
        P07TestSupport.await(() -> home.findViewById(R.id.btn_submit).getVisibility() == View.GONE);
        assertFalse(target.isEnabled());
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        JsonObject sent = backend.received("AddRetailerCreationTargetForMonthly").get(0);
        assertEquals("12", sent.get("DlrTarget").getAsString());
        assertEquals("15", sent.get("PlanningNxtMonth").getAsString());
    }
}
