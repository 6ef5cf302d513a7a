/*
 * Shows a list of strings in a spinner-style popup, inflating pop_window_item for both the closed
 * view and each drop-down row and putting the string at that position into txt_spinner_item. The
 * constructor hands the list to ArrayAdapter, which works on that same list, and also copies it
 * into allItems so that filtering always starts from the full set. The filter rebuilds
 * filteredItems from allItems. publishResults then empties the adapter and re-adds the matches,
 * which rewrites the shared list that buildItemView reads by position.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.solvelix.rise.R;

import java.util.ArrayList;
import java.util.List;

public class ArrayStringAdapter extends ArrayAdapter<String> {
    private Activity activity;
    private ArrayList items ;
    LayoutInflater inflater;

    public ArrayStringAdapter(Activity activity, int resource, ArrayList objects) {
        super(activity, resource, objects);
        this.activity=activity;
        this.items=objects;
        // allItems already exists here because field initializers run after super() and before the
        // rest of the constructor body; it is a separate copy that clear() and add() never touch.
        allItems.addAll(objects);
        inflater=(LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        filteredItems = new ArrayList<>();
    }

    public View buildItemView(int position, View view, ViewGroup parent){
        // A new row is inflated on every call; the recycled view passed in is not reused.
        view = inflater.inflate(R.layout.pop_window_item,parent,false);
        TextView txt_Name = (TextView) view.findViewById(R.id.txt_spinner_item);
        txt_Name.setText((String) items.get(position));
        return view;
    }

    public ArrayList<String> getItems() {
        return items;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        return buildItemView(position,view,parent);
    }

    private ArrayList<String> filteredItems = new ArrayList<>();
    private ArrayList<String> allItems = new ArrayList<>();


    Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return resultValue.toString();
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // With null input an empty FilterResults is returned, and its count of 0 makes
            // publishResults leave the current list in place.
            if (charSequence != null) {
                filteredItems.clear();

                for (String user : allItems) {
                    if (user.startsWith("your pattern here")) {
                        filteredItems.add(user);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredItems;
                filterResults.count = filteredItems.size();

                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            List<String> filterList = (ArrayList<String>) filterResults.values;

            // When nothing matched, the previous list stays on screen rather than going empty;
            // otherwise the shown list becomes the matches, in allItems order.
            if (filterResults != null && filterResults.count > 0) {
                clear();
                for (String user : filterList) {
                    add(user);
                    notifyDataSetChanged();
                }
            }
        }

        ;
    };

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return buildItemView(position,view,parent);
    }

}
