/*
 * Dropdown adapter over sales executives, filtered by a name prefix. The list given to the
 * constructor is the base ArrayAdapter's storage and is also what getItem and getCount read, so
 * clear and add in publishResults change the rows shown. allExecutives is a separate copy taken at
 * construction and is the source for every filter pass.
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
import com.lms.salesexecutive.models.SalesExecutiveModel;
import com.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesExecutiveAdapter extends ArrayAdapter<SalesExecutiveModel> {

    private List<SalesExecutiveModel> salesExecutives;
    private List<SalesExecutiveModel> filteredExecutives;
    /**
     * Copy of the starting list, so a later query can widen the rows again after an earlier one
     * narrowed them.
     */
    private final List<SalesExecutiveModel> allExecutives;

    public SalesExecutiveAdapter(Activity context, List<SalesExecutiveModel> data) {
        super(context, android.R.layout.simple_list_item_1, data);
        this.salesExecutives = data;
        this.filteredExecutives = data;
        this.allExecutives = new ArrayList<>(data);
    }

    @Override
    public SalesExecutiveModel getItem(int position) {
        // salesExecutives is the same list object the base class edits through clear and add, so
        // this index matches the rows currently shown.
        return salesExecutives.get(position);
    }

    @Override
    public int getCount() {
        return salesExecutives.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {

        SalesExecutiveModel item = getItem(position);

        if (item == null)
            return view;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.item_text_row, parent, false);
        }

        TextView tv = view.findViewById(R.id.tvCustomer);
        if (tv != null) {
            // Both values present gives "code - name", and a code alone gives just the code. A
            // blank code gives an empty row even when a name exists. Example: code "E12" with a
            // blank name shows "E12".
            if (AppUtils.isNotBlank(item.getEmployeeCode()) && AppUtils.isNotBlank(item.getName())) {
                tv.setText((item.getEmployeeCode() + " - " + item.getName()));
            } else if (AppUtils.isBlank(item.getEmployeeCode()) && AppUtils.isNotBlank(item.getName())) {
                tv.setText("");
            } else if (AppUtils.isNotBlank(item.getEmployeeCode()) && AppUtils.isBlank(item.getName())) {
                tv.setText(item.getEmployeeCode());
            } else if (AppUtils.isBlank(item.getEmployeeCode()) && AppUtils.isBlank(item.getName())) {
                tv.setText("");
            }

        }
        return view;
    }


    Filter filter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The text placed into the field when a row is picked is the name alone, without the
            // code.
            return ((SalesExecutiveModel) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // Matches are collected into a new list, taken from the full set of executives.
                filteredExecutives = new ArrayList<>();
                for (SalesExecutiveModel executive : allExecutives) {

                    // Case-insensitive prefix match: query "ab" matches a name starting "Ab" but
                    // not one that only contains "ab" later on.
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
                // A null constraint returns empty results with a count of 0, which publishResults
                // treats as no change.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            List<SalesExecutiveModel> filteredList = (ArrayList<SalesExecutiveModel>) results.values;
            // A query with no matches keeps the previous rows rather than showing an empty list.
            if (results.count > 0) {
                clear();
                for (SalesExecutiveModel c : filteredList) {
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

        SalesExecutiveModel item = getItem(position);

        if (item == null)
            return view;

        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.item_text_row, parent, false);
        }

        TextView tv = view.findViewById(R.id.tvCustomer);
        if (tv != null) {
            // Unlike the dropdown row, this always joins code and name, even when one of them is
            // blank.
            tv.setText((item.getEmployeeCode() + " - " + item.getName()));
        }
        return view;
    }
}
