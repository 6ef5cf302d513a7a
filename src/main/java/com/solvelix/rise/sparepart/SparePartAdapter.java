/*
 * Lists spare parts as "name (code)" rows and filters them by a case-insensitive substring of the
 * name, for use as a suggestion source. The list given to the constructor backs the adapter;
 * filtering searches a copy taken at construction and writes its matches back into the backing
 * list. Tapping a row's label passes that part to the callback.
 */
package com.solvelix.rise.sparepart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.solvelix.rise.R;
import com.model.response.SparePartModel;
import com.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class SparePartAdapter extends ArrayAdapter<SparePartModel> {

    private Context context;
    private List<SparePartModel> parts;
    /**
     * Copy taken at construction, so every search covers the full original set even after the
     * shown list has been narrowed.
     */
    private List<SparePartModel> allParts;
    private List<SparePartModel> filteredParts;
    private ResultCallback listener;

    public SparePartAdapter(Context context, int resource, int textViewResourceId, List<SparePartModel> parts, ResultCallback listener) {
        super(context, resource, textViewResourceId, parts);
        this.context = context;
        this.parts = parts;
        this.allParts = new ArrayList<>(parts);
        this.filteredParts = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private Filter filter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // A chosen result turns into the part's name only, without the code shown in the row.
            return ((SparePartModel) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // A null constraint gives a result with count 0, which publishResults ignores, so the
            // shown rows stay as they were.
            if (constraint == null) return new FilterResults();
            filteredParts = new ArrayList<>();
            for (SparePartModel name : allParts) {

                // Both sides are lowercased. Example: "pad" matches "Brake Pad" but not "Oil
                // Filter".
                if (name.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                    filteredParts.add(name);
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredParts;
            filterResults.count = filteredParts.size();
            // For an empty String constraint the result is the list currently shown rather than
            // the full copy.
            if (constraint.equals("")) {
                filterResults.values = parts;
                filterResults.count = parts.size();
            }
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            ArrayList<SparePartModel> tempList = (ArrayList<SparePartModel>) filterResults.values;
            // With no matches the previous rows are left in place rather than emptied.
            if (filterResults.count > 0) {
                // The results are copied first because they may be the backing list itself;
                // clear() would empty it before addAll could read it.
                tempList = new ArrayList<>(tempList);
                clear();
                addAll(tempList);
                notifyDataSetChanged();

            }
        }
    };

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.text_view_layout, null, false);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads from the backing list, which clear and addAll in publishResults keep in step with
        // the rows shown.
        SparePartModel model = parts.get(position);
        holder.label.setText(String.format("%s (%s)", model.getName(), model.getCode()));
        // The listener is set again on every bind, so a reused view reports the part at its
        // current position.
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSuccess(parts.get(position));
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView label;
    }

}
