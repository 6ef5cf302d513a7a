package com.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeadFilterActivityTest {

    static Activity open(boolean withStatus) {
        LinkedHashMap<Integer, ArrayList<String>> map = new LinkedHashMap<>();
        map.put(LeadFilterActivity.SORT_KEY, new ArrayList<>(Arrays.asList("Near me", "Alphabetically", "Created date")));
        if (withStatus) map.put(LeadFilterActivity.statusIndex, new ArrayList<>(Arrays.asList("Hot", "Warm", "Cold")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeadFilterActivity.class).putExtra("map", map).putExtra("sortBy", 0);
        Activity activity = Robolectric.buildActivity(LeadFilterActivity.class, intent).setup().get();
        RecyclerView options = activity.findViewById(R.id.rv_filter_options);
        options.measure(0, 0);
        options.layout(0, 0, 480, 800);
        return activity;
    }

    /** The chosen sort option comes back as its index; Clear returns none chosen. */
    @Test
    public void returnsTheChosenSortOrNone() {
        Activity activity = open(false);
        RecyclerView options = activity.findViewById(R.id.rv_filter_options);
        options.getChildAt(1).findViewById(R.id.rl_row_main).performClick();
        activity.findViewById(R.id.btn_apply).performClick();
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("sortBy", -1));

        activity = open(false);
        activity.findViewById(R.id.btn_clear).performClick();
        assertEquals(-1, shadowOf(activity).getResultIntent().getIntExtra("sortBy", 5));
    }

    /** Each group keeps its own choice: picking a status leaves the sort as it was. */
    @Test
    public void groupsKeepTheirOwnChoice() {
        Activity activity = open(true);
        RecyclerView groups = activity.findViewById(R.id.rv_filter_group);
        groups.measure(0, 0);
        groups.layout(0, 0, 200, 800);
        groups.getChildAt(1).findViewById(R.id.rl_row_main).performClick();
        RecyclerView options = activity.findViewById(R.id.rv_filter_options);
        options.measure(0, 0);
        options.layout(0, 0, 480, 800);
        options.getChildAt(2).findViewById(R.id.rl_row_main).performClick();
        activity.findViewById(R.id.btn_apply).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(0, result.getIntExtra("sortBy", -1));
        assertEquals(2, result.getIntExtra("status", -1));
        assertFalse(result.hasExtra("filter"));
    }
}
