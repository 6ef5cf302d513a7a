package com.talrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarilia.P06Session;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.model.Employeedata;
import com.solvelix.rise.R;
import com.solvelix.rise.ViewIds;
import com.utils.UserPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The dealer/DSD surveys of part P10: survey buttons, the lists, the survey screens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DealerSurveysTest {

    /** Taps a button on the screen (past its one-second tap lock) and opens the screen it starts. */
    static <T extends Activity> T tapAndOpen(Activity screen, int button, Class<T> next) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        screen.findViewById(button).performClick();
        Intent intent = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(next, intent).setup().get();
        P06Session.await(() -> false);
        return opened;
    }

    /** A DSD is picked from the survey list, a survey without the sales persons is refused, the full one is sent and then listed as surveyed. */
    @Test
    public void surveysADsdFromTheList() throws Exception {
        P06Session.signIn();
        P06Session.stub().records("dsdSurveys").clear();
        SurveyButtonActivity buttons = Robolectric.buildActivity(SurveyButtonActivity.class).setup().get();
        SurveyListActivity list = tapAndOpen(buttons, ViewIds.btn_survey_dsd, SurveyListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        DSDSurveyActivity survey = tapAndOpen(list, ViewIds.cardParent, DSDSurveyActivity.class);
        assertEquals("Deccan DSD", ((TextView) survey.findViewById(R.id.tv_retail_outlet_name)).getText().toString());

        ((EditText) survey.findViewById(R.id.et_technician_count)).setText("2");
        survey.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter number of sales persons", ShadowToast.getTextOfLatestToast());
        ((EditText) survey.findViewById(R.id.et_sales_person)).setText("4");
        survey.findViewById(R.id.cb_gl_exist).performClick();
        survey.findViewById(R.id.cb_bpsf).performClick();
        int before = P06Session.count("DSDSurveyInsert");
        survey.findViewById(R.id.btn_submit).performClick();
        JsonObject sent = P06Session.received("DSDSurveyInsert", before);
        assertEquals("S3001", sent.get("DSD_Code").getAsString());
        assertEquals(4, sent.get("NoOfSalesPerson").getAsInt());
        assertTrue(sent.get("GLExist").getAsBoolean());
        P06Session.await(survey::isFinishing);
        assertEquals(404, Shadows.shadowOf(survey).getResultCode());

        // the DSD is also a BP service franchise: its SF survey follows, with its call summary
        Intent next = Shadows.shadowOf(survey).getNextStartedActivity();
        SFSurveyActivity sf = Robolectric.buildActivity(SFSurveyActivity.class, next).setup().get();
        P06Session.await(() -> false);
        for (int answer : new int[]{R.id.rb_tech_count_one, R.id.rb_selection_yes, R.id.rb_potential_no, R.id.rb_sale_competitor_no,
                R.id.rb_service_competitor_no, R.id.rb_health_plus_yes, R.id.rb_sale_pitcher_yes}) {
            sf.findViewById(answer).performClick();
        }
        before = P06Session.count("BPSFSurveyInsert");
        sf.findViewById(R.id.btn_submit).performClick();
        JsonObject sfSent = P06Session.received("BPSFSurveyInsert", before);
        assertEquals("S3001", sfSent.get("BPCode").getAsString());
        assertEquals("1", sfSent.get("NoOfTechnician").getAsString());
        assertTrue(sfSent.get("HealthPlusSell").getAsBoolean());
        P06Session.await(sf::isFinishing);

        SurveyListActivity surveyed = tapAndOpen(buttons, ViewIds.btn_surveyed_dsd, SurveyListActivity.class);
        assertEquals(1, ((RecyclerView) surveyed.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** A dealer's survey is refused until the product's answers are saved on its card, then goes out with them. */
    @Test
    public void surveysADealerProductByProduct() throws Exception {
        Application app = P06Session.signIn();
        P06Session.stub().records("dealerSurveys").clear();
        UserPreference preference = UserPreference.getInstance(app);
        JsonObject employee = new Gson().toJsonTree(preference.getUserData()).getAsJsonObject();
        employee.add("productList", JsonParser.parseString("[{\"productName\":\"RO\",\"id\":\"1\",\"brandList\":[{\"BrandType\":\"Aquaguard\"}]}]"));
        preference.setUserData(new Gson().fromJson(employee, Employeedata.class));
        SurveyButtonActivity buttons = Robolectric.buildActivity(SurveyButtonActivity.class).setup().get();
        SurveyListActivity list = tapAndOpen(buttons, ViewIds.btn_survey_dealer, SurveyListActivity.class);
        DealerSurveyActivity survey = tapAndOpen(list, ViewIds.cardParent, DealerSurveyActivity.class);
        survey.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please save the survey of RO", ShadowToast.getTextOfLatestToast());

        for (int answer : new int[]{R.id.rbSellPrdYes, R.id.rbOnDemandYes, R.id.rb_avg_sell_one, R.id.rbNo1BrandYes}) {
            survey.findViewById(answer).performClick();
        }
        ((EditText) survey.findViewById(R.id.et_avg_sale)).setText("20");
        survey.findViewById(R.id.btnCardSave).performClick();
        int before = P06Session.count("dealersurveyinformation");
        survey.findViewById(R.id.btn_submit).performClick();
        JsonObject sent = P06Session.received("dealersurveyinformation", before).getAsJsonObject("dealersurvey");
        assertEquals("D2001", sent.get("DealerId").getAsString());
        JsonObject line = sent.getAsJsonArray("dealersurveylines").get(0).getAsJsonObject();
        assertEquals(1, line.get("KentPrdSales").getAsInt());
        assertEquals("20", line.get("AvgAllSalesPerMnt").getAsString());
        P06Session.await(survey::isFinishing);
        assertEquals(404, Shadows.shadowOf(survey).getResultCode());
    }
}
