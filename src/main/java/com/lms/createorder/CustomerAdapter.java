/*
 * Adapts a customer list for autocomplete text fields. The constructor keeps its own copy of the
 * customers. The filter matches names against that copy by case-insensitive prefix on a background
 * thread. Publishing the result replaces the adapter's shown items with the matches. Each row
 * shows the customer's name, and a chosen suggestion is written back into the field as that name.
 */
package com.lms.createorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.solvelix.rise.R;

import java.util.ArrayList;

public class CustomerAdapter extends ArrayAdapter<Customer> {

    /**
     * Full copy of the customers given to the constructor. Every filter run reads from this, so
     * narrowing the suggestions never loses customers for a later search.
     */
    ArrayList<Customer> allCustomers;
    ArrayList<Customer> visibleCustomers;
    Filter customerFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Picking a suggestion puts the customer's name into the text field, not the object's
            // toString().
            return ((Customer) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // A fresh visibleCustomers list is made for each run and handed out as the result,
                // so a result still being published is never changed.
                visibleCustomers = new ArrayList<>();
                for (Customer customer : allCustomers) {
                    // Prefix match that ignores case. For example, typing "ra" matches "Raw Goods"
                    // but not "Fresh Raw".
                    if (customer.getName().toLowerCase().startsWith(constraint.toString().toLowerCase()))
                        visibleCustomers.add(customer);
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = visibleCustomers;
                filterResults.count = visibleCustomers.size();
                return filterResults;
            } else {
                // A null constraint gives empty results with count 0, so publishResults leaves the
                // current rows as they are.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {

            ArrayList<Customer> filterList = (ArrayList<Customer>) results.values;
            // With zero matches the shown rows stay unchanged rather than being emptied.
            if (results != null && results.count > 0) {
                clear();
                for (Customer game : filterList) {
                    add(game);
                    notifyDataSetChanged();
                }
            }
        }
    };


    public CustomerAdapter(Context context, ArrayList<Customer> customers) {
        // ArrayAdapter works on the list passed here, so clear() and add() in publishResults also
        // change the caller's list.
        super(context, android.R.layout.simple_list_item_1, customers);
        // Keep an unfiltered list of items.
        allCustomers = new ArrayList<>(customers);
        visibleCustomers = new ArrayList<>(customers);
    }

    /**
     * Returning this filter makes the text field use name-prefix matching instead of
     * ArrayAdapter's default filter.
     */
    public Filter getFilter() {
        return customerFilter;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent)
    {
        //Get the current customer
        Customer customer = getItem(position);

        //Inflate the view if no reusable view is available
        if(v == null)
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_text_row, parent, false);

        //Show the customer name
        TextView tvCategory = (TextView) v.findViewById(R.id.tvCustomer);

        // If the row layout has no tvCustomer view, the row is returned without text instead of
        // crashing.
        if(tvCategory != null) {
            tvCategory.setText(customer.getName());
        }

        return v;
    }

}
