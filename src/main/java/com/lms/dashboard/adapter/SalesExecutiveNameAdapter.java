/*
 * Dropdown adapter over sales executives that shows only the name and filters by a
 * case-insensitive name prefix. executives is a copy of the starting list and is the source for
 * every filter pass. publishResults clears the base adapter's list and adds the matches, so
 * getItem and getView read the narrowed rows. Picking a row puts the name into the field.
 */
package com.lms.dashboard.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.solvelix.rise.R;
import com.lms.dashboard.model.SalesExecutiveNameWithCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Name-only counterpart of SalesExecutiveAdapter, filtered by name prefix.
 */
public class SalesExecutiveNameAdapter extends ArrayAdapter<SalesExecutiveNameWithCode> {

    private List<SalesExecutiveNameWithCode> executives;
    /**
     * Points at the caller's list at first and at the newest match list after each filter pass.
     * The rows shown come from the base adapter, not from this field.
     */
    private List<SalesExecutiveNameWithCode> filteredExecutives;

    public SalesExecutiveNameAdapter(Activity context, List<SalesExecutiveNameWithCode> data) {
        super(context, android.R.layout.simple_list_item_1, data);
        // executives keeps the whole list; the base adapter's list (the caller's, which it indexes
        // by the picked position) holds the rows shown, refilled from each filter's matches.
        this.executives = new ArrayList<>(data);
        this.filteredExecutives = data;
    }


    Filter filter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((SalesExecutiveNameWithCode) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // With no constraint the results are empty and their count is 0.
            if (constraint != null) {
                // The matches go to a new list, which publishResults copies into the shown rows.
                filteredExecutives = new ArrayList<>();
                for (SalesExecutiveNameWithCode executive : executives) {

                    if (executive.getName().toLowerCase()
                            .startsWith(constraint.toString().toLowerCase())) {

                        filteredExecutives.add(executive);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredExecutives;
                filterResults.count = filteredExecutives.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            List<SalesExecutiveNameWithCode> filteredList = (ArrayList<SalesExecutiveNameWithCode>) results.values;
            // Zero matches leave the current rows as they were, so the dropdown keeps showing the
            // previous set.
            if (results.count > 0) {
                clear();
                for (SalesExecutiveNameWithCode c : filteredList) {
                    add(c);
                    notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        SalesExecutiveNameWithCode item = getItem(position);

        // A null item returns the recycled view unchanged, which is null when none was passed in.
        if (item == null)
            return view;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.item_text_row, parent, false);
        }

        TextView tv = view.findViewById(R.id.tvCustomer);
        if (tv != null) {
            tv.setText(item.getName());
        }
        return view;
    }
}
