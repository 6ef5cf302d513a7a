/*
 * Robolectric tests of the ISP weekly stock report reached from the promoter's home screen: the
 * add form lists one question per product, each with two yes/no pairs, and submitting either sends
 * every answer or is refused with a toast naming the first product missing a photo or a quantity.
 * The first test also switches the report screen to its view mode and fetches the saved reports.
 * weeklyReport and addReport are the shared opening steps, and addReport waits for the first
 * question row so callers find laid-out children.
 */
package com.reports.ispweeklyreport;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.reports.Steps;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class IspWeeklyReportActivityTest {

    /** The ISP promoter opens the weekly stock report from the home screen. */
    private static Activity weeklyReport() throws Exception {
        HomeActivity home = Home.signIn("promoter", "promoter@123");
        return Home.open(home, home.getString(R.string.isp_weekly_report));
    }

    /** Its add button opens the week's questions (the masters' ISP questions), laid out. */
    private static Activity addReport(Activity weekly) throws Exception {
        weekly.findViewById(R.id.btn_add_report).performClick();
        Activity form = Steps.next(weekly);
        // Waiting for row 0 makes sure the question list is laid out before callers touch its
        // children.
        Steps.row(form, R.id.recyclerview_isp_add_report, 0);
        return form;
    }

    @Test
    public void addsAWeeklyStockReportAndSeesItListed() throws Exception {
        BackendStub backend = Steps.backend();
        Activity home = weeklyReport();
        Activity form = addReport(home);
        RecyclerView questions = form.findViewById(R.id.recyclerview_isp_add_report);
        // Answers No to both yes/no pairs on every laid-out question.
        for (int i = 0; i < questions.getChildCount(); i++) {
            questions.getChildAt(i).findViewById(R.id.rb_no).performClick();
            questions.getChildAt(i).findViewById(R.id.rb_no1).performClick();
        }
        // both answered No: no display photo, no units field
        assertEquals(false, questions.getChildAt(0).findViewById(R.id.btn_capture).isShown() || questions.getChildAt(0).findViewById(R.id.et_units).isShown());
        form.findViewById(R.id.btn_submit_weekly_report).performClick();
        Steps.await(() -> backend.received("AddIspWeeklyReport").size() == 1);
        JsonArray sent = backend.received("AddIspWeeklyReport").get(0).getAsJsonArray("DataList");
        // One DataList entry per question, the first for the Water Purifier.
        assertEquals(2, sent.size());
        assertEquals("Water Purifier", sent.get(0).getAsJsonObject().get("ProductCategory").getAsString());

        // The looper runs a second on between taps so each is taken; view mode then needs its own
        // fetch tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(R.id.btn_view_report).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(R.id.btn_fetch_isp_report).performClick();
        RecyclerView list = home.findViewById(R.id.recyclerview_isp_view_report);
        Steps.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        // Once reports are listed, the ll_btn group is gone.
        assertEquals(View.GONE, home.findViewById(R.id.ll_btn).getVisibility());
    }

    @Test
    public void aYesNeedsItsPhotoAndItsStockQuantity() throws Exception {
        BackendStub backend = Steps.backend();
        Activity form = addReport(weeklyReport());
        RecyclerView questions = form.findViewById(R.id.recyclerview_isp_add_report);
        // Yes on the first pair needs a display photo, so submitting without one is refused for
        // that product.
        questions.getChildAt(0).findViewById(R.id.rb_yes).performClick();
        form.findViewById(R.id.btn_submit_weekly_report).performClick();
        assertEquals("Please capture image for Water Purifier", ShadowToast.getTextOfLatestToast());
        // With the first pair back on No, Yes on the second pair needs a stock quantity instead.
        questions.getChildAt(0).findViewById(R.id.rb_no).performClick();
        questions.getChildAt(0).findViewById(R.id.rb_yes1).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        form.findViewById(R.id.btn_submit_weekly_report).performClick();
        assertEquals("Please enter stock quantity for Water Purifier", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reached the backend.
        assertEquals(0, backend.received("AddIspWeeklyReport").size());
        // ButterKnife takes taps again only once the looper has run on
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
