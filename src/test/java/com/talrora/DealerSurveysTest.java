package com.talrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarilia.P06Session;
import com.google.gson.JsonObject;
import com.solvelix.rise.R;
import com.solvelix.rise.ViewIds;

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
        int before = P06Session.count("DSDSurveyInsert");
        survey.findViewById(R.id.btn_submit).performClick();
        JsonObject sent = P06Session.received("DSDSurveyInsert", before);
        assertEquals("S3001", sent.get("DSD_Code").getAsString());
        assertEquals(4, sent.get("NoOfSalesPerson").getAsInt());
        assertTrue(sent.get("GLExist").getAsBoolean());
        P06Session.await(survey::isFinishing);
        assertEquals(404, Shadows.shadowOf(survey).getResultCode());

        SurveyListActivity surveyed = tapAndOpen(buttons, ViewIds.btn_surveyed_dsd, SurveyListActivity.class);
        assertEquals(1, ((RecyclerView) surveyed.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
