package com.lms.createorder.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.solvelix.rise.R;
import com.model.WarehouseL;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggests warehouses by name prefix, ignoring case.
 */
public class WarehouseAdapter extends ArrayAdapter<WarehouseL> {

    List<WarehouseL> allWarehouses;
    List<WarehouseL> filteredWarehouses;

    public WarehouseAdapter(Activity context, List<WarehouseL> customers) {
        super(context, android.R.layout.simple_list_item_1,customers);

        // Own copies, so filtering never clears the list the adapter displays
        this.allWarehouses = customers == null ? new ArrayList<WarehouseL>() : new ArrayList<>(customers);
        this.filteredWarehouses= new ArrayList<>();
    }

    Filter warehouseFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            WarehouseL customer = (WarehouseL) resultValue;
            return customer.getWarehouseName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns empty results, which publishResults ignores, so the
            // displayed list stays as it was.
            if (constraint != null) {
                // Collect the warehouses whose name starts with the constraint in a fresh list, so
                // a result still being published is never changed.
                filteredWarehouses = new ArrayList<>();

                for (WarehouseL paper : allWarehouses) {
                    if (paper.getWarehouseName().toLowerCase()
                            .startsWith(constraint.toString().toLowerCase()))
                        filteredWarehouses.add(paper);
                }
                FilterResults results = new FilterResults();
                results.values = filteredWarehouses;
                results.count = filteredWarehouses.size();

                return results;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // When nothing matches, the displayed items are left as they were instead of being
            // cleared.
            List<WarehouseL> filteredList = (ArrayList<WarehouseL>) results.values;
            if (results != null && results.count > 0) {
                // The base adapter was given the caller's list, so clear and add change that list
                // too.
                clear();
                for (WarehouseL c : filteredList) {
                    add(c);
                    // Notifies once per added item; a single call after the loop would give the
                    // same display.
                    notifyDataSetChanged();
                }
            }
        }
    };
    @Override
    public Filter getFilter() {
        return warehouseFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        WarehouseL customer = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_text_row, parent, false);
        }
        // Lookup view for data population
        TextView tvCustomer = (TextView) convertView.findViewById(R.id.tvCustomer);
        if (tvCustomer != null) {
            // Populate the data into the template view using the data object
            tvCustomer.setText(customer.getWarehouseName());
        }
        // Return the completed view to render on screen
        return convertView;
    }
}
