package com.reports.asmreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.reports.asmreport.adapter.ReportGenreAdapter;
import com.reports.asmreport.models.HeaderViewHolder;
import com.reports.asmreport.models.SingleCheckGenre;
import com.reports.asmreport.models.response.DsdVisit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReportGenreAdapterTest {

    /** Groups start collapsed; a tap on a group row shows its rows, another hides them. */
    @Test
    public void tappingGroupRowExpandsAndCollapsesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DsdVisit visit = new Gson().fromJson("{}", DsdVisit.class);
        ReportGenreAdapter adapter = new ReportGenreAdapter(activity, Arrays.asList(
                new SingleCheckGenre("DSD", Arrays.asList(visit, visit), 0),
                new SingleCheckGenre("SF", Arrays.asList(visit), 0)), "INR");
        assertEquals(2, adapter.getItemCount());
        assertTrue(adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(1)) instanceof HeaderViewHolder);
        assertTrue(adapter.onGroupClicked(1));
        assertEquals(3, adapter.getItemCount());
        assertEquals(5, adapter.getItemViewType(2));
        assertEquals(false, adapter.onGroupClicked(1));
        adapter.getExpandHelper().getState().checked[0] = true;
        assertEquals(4, adapter.getItemCount());
        assertEquals(5, adapter.getItemViewType(1));
    }
}
