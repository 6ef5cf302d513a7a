/*
 * Feeds the search field's dropdown with CheckInLocation entries. allItems is the full list handed
 * in by the activity and filteredItems holds the current matches; both start as the same list
 * object. Typing runs memberFilter, which builds a new list of entries whose time or name contains
 * the typed text and swaps it into filteredItems, and getCount, getItem and getView all read
 * filteredItems. A row click reports the entry and its filtered position to the listener.
 */
package com.norraLor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.solvelix.rise.R;
import com.norraLor.location.CheckInLocation;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberAdapter extends ArrayAdapter<CheckInLocation> {
    private Activity activity;
    private List<CheckInLocation> allItems;
    private List<CheckInLocation> filteredItems = new ArrayList<>();
    private OnMemberSelectedListener listener;

    TeamMemberAdapter(Activity context, List<CheckInLocation> items, OnMemberSelectedListener listener) {
        super(context, 0, items);
        this.activity = context;
        this.allItems = items;
        this.listener = listener;
        this.filteredItems = items;
    }

    @Override
    public CheckInLocation getItem(int position) {
        return filteredItems.get(position);
    }


    @Override
    public int getCount() {
        // A null result list from the filter counts as zero rows.
        return filteredItems == null ? 0 : filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return memberFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row view is reused; a new one is inflated only when none is given.
        if (convertView == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_autocomplete, parent, false);
        }
        CheckInLocation item = filteredItems.get(position);
        ((TextView) view.findViewById(R.id.textViewItem)).setText(item.getName() + " | " + item.getTime());

        // Set an onClickListener on the item view to pass the clicked item position to the listener
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filteredItems != null && listener != null) {
                    // The position passed on indexes filteredItems, not the activity's full list.
                    CheckInLocation selectedItem = filteredItems.get(position);
                    listener.onMemberSelected(selectedItem, position);
                }
            }
        });
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnMemberSelectedListener {
        void onMemberSelected(CheckInLocation item, int position);
    }

    // Filter used in autocomplete
    private Filter memberFilter = new Filter() {
        // The member's name is the text the field shows when an entry is chosen from the dropdown.
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            String memberName = ((CheckInLocation) resultValue).getName();
            return memberName;
        }

        // Runs off the main thread, as Filter does. A null constraint returns an empty
        // FilterResults, whose null values later make getCount report zero.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // The cast requires the list passed to the constructor to be an ArrayList, as the
                // activity's orgLocationList is.
                ArrayList<CheckInLocation> items = (ArrayList<CheckInLocation>) allItems;
                int count = items.size();

                ArrayList<CheckInLocation> tempItem = new ArrayList<>(count);

                CheckInLocation item;

                for (int i = 0; i < items.size(); i++) {
                    item = items.get(i);
                    // Case-insensitive substring match, on time first and then on name; the else
                    // keeps an entry that matches both from being added twice. For example, "ra"
                    // matches time "Ravi" or name "RA01".
                    if (item.getTime().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        tempItem.add(item);
                    } else {
                        if (item.getName().toLowerCase().contains(constraint.toString().toLowerCase()))
                            tempItem.add(item);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = tempItem;
                filterResults.count = tempItem.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        // Swaps in the new matches even when there are none, but redraws the list only when at
        // least one entry matched.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                filteredItems = (ArrayList<CheckInLocation>) results.values;
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
