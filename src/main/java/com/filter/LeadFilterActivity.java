/*
 * Shows a group list next to an option list for the selected group. The chosen option index of
 * each group sits in chosen, in the same order as keys. A tap on a group only stores its index.
 * Binding then calls updateSelection to swap the options. A tap on an option records its position
 * in that group's entry. finishWith turns all choices into result extras.
 */
package com.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ItemClickListener;

import com.meldeto.FilterAdapter;
import com.meldeto.LeadFilterAdapter;
import com.model.KeyValue;
import com.solvelix.rise.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Sort and filter screen of the list screens. "map" holds the option list of each group (sort,
 * type, status, follow-up) under the group's key; "sortBy", "type" and "status" preselect options.
 * Apply returns the chosen option of each group under the same names, and the follow-up option text
 * as "filter"; Clear returns none chosen.
 */
public class LeadFilterActivity extends AppCompatActivity implements ItemClickListener {

    public static final int SORT_KEY = 0, sortMapKey = 0, SORT_OPTIONS_KEY = 0;
    /**
     * These values decide which map key counts as type, status or follow-up, both for group names
     * and for result extra names. Any other key is treated as sort.
     */
    public static int sortByIndex = 0, typeIndex = 1, statusIndex = 2, followUpIndex = 3;
    public static boolean limitToCurrentDate;

    Map<Integer, ArrayList<String>> map;
    /**
     * keys and chosen are parallel: entry i of both belongs to the same group, in the iteration
     * order of the map's key set.
     */
    ArrayList<Integer> keys = new ArrayList<>();
    ArrayList<KeyValue> chosen = new ArrayList<>();
    LeadFilterAdapter groupAdapter;
    FilterAdapter optionAdapter;
    int group = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_filter);
        map = (Map<Integer, ArrayList<String>>) getIntent().getSerializableExtra("map");
        ArrayList<String> groups = new ArrayList<>();
        for (Integer key : map.keySet()) {
            keys.add(key);
            // Example: keys 0 and 3 give groups "Sort By" and "Follow Up". Two unknown keys would
            // both become "Sort By" and share the "sortBy" extra.
            String name = key == followUpIndex ? "Follow Up" : key == statusIndex ? "Status" : key == typeIndex ? "Type" : "Sort By";
            groups.add(name);
            // A missing preselection extra reads as -1, meaning no option chosen.
            chosen.add(new KeyValue(name, getIntent().getIntExtra(extraName(key), -1)));
        }
        groupAdapter = new LeadFilterAdapter(this, groups, chosen);
        groupAdapter.setItemClickListener(this);
        RecyclerView groupList = findViewById(R.id.rv_filter_group);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        groupList.setAdapter(groupAdapter);
        // With "hide" set, only the first group's options can be seen and changed.
        groupList.setVisibility(getIntent().getBooleanExtra("hide", false) ? View.GONE : View.VISIBLE);
        // The first group is shown at start, so an empty map throws here.
        optionAdapter = new FilterAdapter(map.get(keys.get(0)), (Integer) chosen.get(0).getValue());
        optionAdapter.setOnFilterSelectListener(this);
        RecyclerView optionList = findViewById(R.id.rv_filter_options);
        optionList.setLayoutManager(new LinearLayoutManager(this));
        optionList.setAdapter(optionAdapter);
        findViewById(R.id.btn_apply).setOnClickListener(v -> finishWith(false));
        findViewById(R.id.btn_clear).setOnClickListener(v -> finishWith(true));
    }

    String extraName(int key) {
        return key == followUpIndex ? "followUp" : key == statusIndex ? "status" : key == typeIndex ? "type" : "sortBy";
    }

    /**
     * Called by the group list when it binds the selected group: shows that group's options.
     */
    public void updateSelection() {
        optionAdapter.setItems(map.get(keys.get(group)));
        optionAdapter.setSelectedPosition((Integer) chosen.get(group).getValue());
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, Object adapter) {
        if (adapter instanceof LeadFilterAdapter) {
            group = position;
        } else {
            // Keeps the group name and stores the option position, then redraws the groups so the
            // row shows the new choice.
            chosen.set(group, new KeyValue(chosen.get(group).getKey(), position));
            groupAdapter.notifyDataSetChanged();
        }
    }

    void finishWith(boolean clear) {
        Intent data = new Intent();
        for (int i = 0; i < keys.size(); i++) {
            // Clear writes -1 for every group, so no "filter" extra is added.
            int value = clear ? -1 : (Integer) chosen.get(i).getValue();
            data.putExtra(extraName(keys.get(i)), value);
            // Example: follow-up key 3 with option 2 chosen gives "followUp"=2 and "filter" set to
            // the text map.get(3).get(2).
            if (keys.get(i) == followUpIndex && value >= 0)
                data.putExtra("filter", map.get(keys.get(i)).get(value));
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
