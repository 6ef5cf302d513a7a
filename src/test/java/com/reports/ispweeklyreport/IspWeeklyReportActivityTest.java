package com.reports.ispweeklyreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.eltelin.P07TestSupport;
import com.google.gson.JsonArray;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class IspWeeklyReportActivityTest {

    @Test
    public void addsAWeeklyStockReportAndSeesItListed() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        IspWeeklyReportActivity home = Robolectric.buildActivity(IspWeeklyReportActivity.class).setup().get();
        home.findViewById(R.id.btn_add_report).performClick();
        Intent add = shadowOf(home).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(FragmentBaseActivity.class, add).setup().get();
        RecyclerView questions = form.findViewById(R.id.recyclerview_isp_add_report);
        P07TestSupport.await(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() > 0);
        questions.measure(0, 0);
        questions.layout(0, 0, 480, 1600);
        for (int i = 0; i < questions.getChildCount(); i++) {
            questions.getChildAt(i).findViewById(R.id.rb_no).performClick();
            questions.getChildAt(i).findViewById(R.id.rb_no1).performClick();
        }
        form.findViewById(R.id.btn_submit_weekly_report).performClick();
        P07TestSupport.await(() -> backend.received("AddIspWeeklyReport").size() == 1);
        JsonArray sent = backend.received("AddIspWeeklyReport").get(0).getAsJsonArray("DataList");
        assertEquals(2, sent.size());
        assertEquals("Water Purifier", sent.get(0).getAsJsonObject().get("ProductCategory").getAsString());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(R.id.btn_view_report).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(R.id.btn_fetch_isp_report).performClick();
        RecyclerView list = home.findViewById(R.id.recyclerview_isp_view_report);
        P07TestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.ll_btn).getVisibility());
    }

    @Test
    public void aYesNeedsItsPhotoAndItsStockQuantity() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        int sent = backend.received("AddIspWeeklyReport").size();
        Intent add = new Intent(RuntimeEnvironment.getApplication(), FragmentBaseActivity.class).setAction(FragmentBaseActivity.VIEW_ISP_WEEKLY_DETAILS);
        Activity form = Robolectric.buildActivity(FragmentBaseActivity.class, add).setup().get();
        RecyclerView questions = form.findViewById(R.id.recyclerview_isp_add_report);
        P07TestSupport.await(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() > 0);
        questions.measure(0, 0);
        questions.layout(0, 0, 480, 1600);
        questions.getChildAt(0).findViewById(R.id.rb_yes).performClick();
        form.findViewById(R.id.btn_submit_weekly_report).performClick();
        assertEquals("Please capture image for Water Purifier", ShadowToast.getTextOfLatestToast());
        questions.getChildAt(0).findViewById(R.id.rb_no).performClick();
        questions.getChildAt(0).findViewById(R.id.rb_yes1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        form.findViewById(R.id.btn_submit_weekly_report).performClick();
        assertEquals("Please enter stock quantity for Water Purifier", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend.received("AddIspWeeklyReport").size());
        // ButterKnife takes taps again only once the looper has run on
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
