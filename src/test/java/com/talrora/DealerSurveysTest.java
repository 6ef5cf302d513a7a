/*
 * Walks the Survey screens under Robolectric from the home screen. A button screen opens lists, a
 * list row opens a survey, and submitting sends a request whose body Wait.sent reads. Each next
 * screen is built by hand from the intent the previous one started, after tapAndOpen has waited
 * out the screen's tap lock. rows lays a RecyclerView out so its child views exist before they are
 * read. lastTap is shared by every tapAndOpen call in a run.
 */
package com.talrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lms.Wait;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The dealer/DSD surveys from the home screen's Survey entry, on the stand-in's seed data. */
@RunWith(RobolectricTestRunner.class)
public class DealerSurveysTest {

    /** When the last tap was, on the wall clock that the screens' one-second tap locks read. */
    static long lastTap;

    /** Taps a button on the screen (past its one-second tap lock) and opens the screen it starts. */
    static <T extends Activity> T tapAndOpen(Activity screen, int button, Class<T> next) throws Exception {
        // Advances Robolectric's clock two seconds, then sleeps on the real clock until one second
        // has passed since the previous tap; for example, a tap 400 ms ago means a 600 ms sleep,
        // and the first call sleeps nothing because lastTap starts at 0.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        Thread.sleep(Math.max(0, lastTap + 1000 - System.currentTimeMillis()));
        screen.findViewById(button).performClick();
        lastTap = System.currentTimeMillis();
        // getNextStartedActivity takes the started intent off Robolectric's queue; its component
        // is checked against the expected class before that activity is built.
        Intent intent = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(next, intent).setup().get();
        // Runs the new screen's pending main-looper tasks before it is returned.
        ShadowLooper.idleMainLooper();
        return opened;
    }

    /** The list's rows once loaded (count of them), laid out. */
    static RecyclerView rows(Activity list, int count) throws Exception {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits for the exact row count, then measures and lays out 480 by 4000 so getChildAt
        // returns bound rows; rows past that height would have no child view.
        Wait.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        return rows;
    }

    /**
     * Reads a TextView's text under the given view; a missing id or a non-TextView makes it throw.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A DSD is picked from the survey list (showing the day it was created), a survey without the sales persons is refused, the full one is sent, its SF survey follows; the surveyed list shows the DSD. */
    @Test
    public void surveysADsdFromTheList() throws Exception {
        HomeActivity home = Home.signIn("demo", "demo@123");
        // The cast holds only if the Survey entry starts SurveyButtonActivity.
        SurveyButtonActivity buttons = (SurveyButtonActivity) Home.open(home, home.getString(R.string.survey));
        SurveyListActivity list = tapAndOpen(buttons, ViewIds.btn_survey_dsd, SurveyListActivity.class);
        assertEquals("Created On : 21/01/2024", text(rows(list, 1).getChildAt(0), ViewIds.tvCreateDate));
        DSDSurveyActivity survey = tapAndOpen(list, ViewIds.cardParent, DSDSurveyActivity.class);
        assertEquals("Deccan DSD", ((TextView) survey.findViewById(R.id.tv_retail_outlet_name)).getText().toString());

        ((EditText) survey.findViewById(R.id.et_technician_count)).setText("2");
        // With only the technician count typed, submit is refused with a sales person toast.
        survey.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter number of sales persons", ShadowToast.getTextOfLatestToast());
        ((EditText) survey.findViewById(R.id.et_sales_person)).setText("4");
        survey.findViewById(R.id.cb_gl_exist).performClick();
        survey.findViewById(R.id.cb_bpsf).performClick();
        // Counting DSDSurveyInsert bodies first lets Wait.sent return the one this submit
        // produces.
        int before = Wait.count("DSDSurveyInsert");
        survey.findViewById(R.id.btn_submit).performClick();
        JsonObject sent = Wait.sent("DSDSurveyInsert", before);
        assertEquals("S3001", sent.get("DSD_Code").getAsString());
        assertEquals(4, sent.get("NoOfSalesPerson").getAsInt());
        assertTrue(sent.get("GLExist").getAsBoolean());
        Wait.until(survey::isFinishing);
        // The survey finishes with result code 404 and starts the SF survey, which is built from
        // the intent it started.
        assertEquals(404, Shadows.shadowOf(survey).getResultCode());

        // the DSD is also a BP service franchise: its SF survey follows, with its call summary
        SFSurveyActivity sf = Robolectric.buildActivity(SFSurveyActivity.class, Shadows.shadowOf(survey).getNextStartedActivity()).setup().get();
        // Waits for the call summary request before answering, since the counts checked later are
        // shown from it.
        Wait.until(() -> Wait.count("getBPCrmSummary") > 0);
        for (int answer : new int[]{R.id.rb_tech_count_one, R.id.rb_selection_yes, R.id.rb_potential_no, R.id.rb_sale_competitor_no,
                R.id.rb_service_competitor_no, R.id.rb_health_plus_yes, R.id.rb_sale_pitcher_yes}) {
            sf.findViewById(answer).performClick();
        }
        // Both sell groups stay hidden after these answers.
        assertFalse(sf.findViewById(R.id.rg_sell_health_plus).isShown() || sf.findViewById(R.id.rg_sell_pitcher).isShown());
        before = Wait.count("BPSFSurveyInsert");
        sf.findViewById(R.id.btn_submit).performClick();
        JsonObject sfSent = Wait.sent("BPSFSurveyInsert", before);
        assertEquals("S3001", sfSent.get("BPCode").getAsString());
        // The first technician button is sent as the string 1.
        assertEquals("1", sfSent.get("NoOfTechnician").getAsString());
        // the call counts are the day's installations and services the screen shows
        assertEquals("Installation: " + sfSent.get("NoOfCall_Inst").getAsString(), text(sf.getWindow().getDecorView(), R.id.tv_todays_installation));
        assertEquals("Service: " + sfSent.get("NoOfCall_Service").getAsString(), text(sf.getWindow().getDecorView(), R.id.tv_todays_service));
        assertTrue(sfSent.get("HealthPlusSell").getAsBoolean());
        Wait.until(sf::isFinishing);

        // The button screen is still open, so the surveyed list comes from it; tapAndOpen waits
        // out the tap lock again.
        SurveyListActivity surveyed = tapAndOpen(buttons, ViewIds.btn_surveyed_dsd, SurveyListActivity.class);
        View row = rows(surveyed, 1).getChildAt(0);
        assertEquals("S3001 Deccan DSD", text(row, ViewIds.tvCode) + " " + text(row, ViewIds.tvOutletName));
        // City and state are joined by a space, with the pin code on the next line.
        assertEquals("Pune Maharashtra\n411001", text(row, ViewIds.tvDealerLocation));
        // Only the date's pattern is checked, not a fixed day.
        assertTrue(text(row, ViewIds.tvCreateDate).matches("Created On : \\d\\d/\\d\\d/\\d{4}"));
        row.findViewById(ViewIds.cardParent).performClick();
        DSDSurveyActivity view = Robolectric.buildActivity(DSDSurveyActivity.class, Shadows.shadowOf(surveyed).getNextStartedActivity()).setup().get();
        // Reopening the surveyed DSD shows the sales person count that was sent.
        assertEquals("4", ((EditText) view.findViewById(R.id.et_sales_person)).getText().toString());
    }

    /** The dealers to survey show the day each was created; a dealer's survey shows a card per product of the user; it is refused until each card's answers are saved, then goes out with them; the surveyed list shows the lines. */
    @Test
    public void surveysADealerProductByProduct() throws Exception {
        HomeActivity home = Home.signIn("demo", "demo@123");
        SurveyButtonActivity buttons = (SurveyButtonActivity) Home.open(home, home.getString(R.string.survey));
        SurveyListActivity list = tapAndOpen(buttons, ViewIds.btn_survey_dealer, SurveyListActivity.class);
        // Two dealers are listed; only the first row's date is checked.
        assertEquals("Created On : 14/06/2023", text(rows(list, 2).getChildAt(0), ViewIds.tvCreateDate));
        DealerSurveyActivity survey = tapAndOpen(list, ViewIds.cardParent, DealerSurveyActivity.class);
        // The survey shows two product cards, laid out so each card's views can be clicked.
        RecyclerView cards = rows(survey, 2);
        assertEquals("Water Purifier", text(cards.getChildAt(0), R.id.prod_desc_title));
        survey.findViewById(R.id.btn_submit).performClick();
        // Submit names the first product whose card has not been saved.
        assertEquals("Please save the survey of Water Purifier", ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 2; i++) {
            View card = cards.getChildAt(i);
            // Both cards answer yes to selling and on demand and pick the first average band; best
            // brand is yes on card 0 and no on card 1, with average sales 20 and 6.
            for (int answer : new int[]{R.id.rbSellPrdYes, R.id.rbOnDemandYes, R.id.rb_avg_sell_one, i == 0 ? R.id.rbNo1BrandYes : R.id.rbNo1BrandNo}) {
                card.findViewById(answer).performClick();
            }
            ((EditText) card.findViewById(R.id.et_avg_sale)).setText(i == 0 ? "20" : "6");
            card.findViewById(R.id.btnCardSave).performClick();
        }
        // After its own save, the first card's selling question group is hidden.
        assertFalse(cards.getChildAt(0).findViewById(R.id.rgSellPrd).isShown());
        int before = Wait.count("dealersurveyinformation");
        survey.findViewById(R.id.btn_submit).performClick();
        // The body wraps the survey in a dealersurvey object with one line per card.
        JsonObject sent = Wait.sent("dealersurveyinformation", before).getAsJsonObject("dealersurvey");
        assertEquals("D2001", sent.get("DealerId").getAsString());
        assertEquals(2, sent.getAsJsonArray("dealersurveylines").size());
        // The second line has category 2, selling yes as 1, best brand no as 0, and the typed
        // average kept as the string 6.
        JsonObject line = sent.getAsJsonArray("dealersurveylines").get(1).getAsJsonObject();
        assertEquals(2, line.get("PrdCategory").getAsInt());
        assertEquals(1, line.get("KentPrdSales").getAsInt());
        assertEquals("6", line.get("AvgAllSalesPerMnt").getAsString());
        assertEquals(0, line.get("KentAsBestBrand").getAsInt());
        Wait.until(survey::isFinishing);
        // As with the DSD survey, finishing uses result code 404.
        assertEquals(404, Shadows.shadowOf(survey).getResultCode());

        SurveyListActivity surveyed = tapAndOpen(buttons, ViewIds.btn_surveyed_dealer, SurveyListActivity.class);
        View row = rows(surveyed, 1).getChildAt(0);
        assertEquals("D2001 Shree Distributors", text(row, ViewIds.tvCode) + " " + text(row, ViewIds.tvOutletName));
        assertEquals("Pune Maharashtra\n411005", text(row, ViewIds.tvDealerLocation));
        row.findViewById(ViewIds.cardParent).performClick();
        DealerSurveyActivity view = Robolectric.buildActivity(DealerSurveyActivity.class, Shadows.shadowOf(surveyed).getNextStartedActivity()).setup().get();
        // The reopened survey's dealing-in text ends with the second product, using the sent brand
        // average and 6 for all brands.
        assertTrue(text(view.getWindow().getDecorView(), R.id.tv_dealing_in).endsWith("Water Softener: KENT " + line.get("AvgKentSales").getAsString() + ", all brands 6"));
    }
}
