/*
 * Renders dealer search results as multi-line rows, both in the closed view and in an
 * auto-complete dropdown. getView and getDropDownView inflate the same custom row, reuse a
 * recycled row through a holder kept in its tag, and fill one text view with the dealer's code,
 * name, address, city and phone.
 */
package com.nortazo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortazo.model.DealerSearchItem;
import com.solvelix.rise.R;

import java.util.List;

public class DealerSearchAdapter extends ArrayAdapter<DealerSearchItem> {

    private List<DealerSearchItem> items;

    DealerSearchAdapter(Activity context, List<DealerSearchItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.items = items;
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        DealerSearchItem item = getItem(position);

        DealerRowHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_search_row, parent, false);
            holder = new DealerRowHolder();
            // The text view is looked up by an id from butterknife.R; if the row layout has no
            // view with that id, summaryText stays null and the text step below is skipped.
            holder.summaryText = convertView.findViewById(butterknife.R.id.text);
            convertView.setTag(holder);
        } else {
            // A recycled row is taken to come from this adapter, since only then does its tag hold
            // a DealerRowHolder.
            holder = (DealerRowHolder) convertView.getTag();
        }

        StringBuilder stringBuilder = new StringBuilder();
        // For code D01, name North Depot, address 5 Main St, city Pune and phone 555 the text is
        // "D01 - North Depot\n5 Main St\nPune,555\n\n": city and phone share a line split by a
        // bare comma, and two trailing newlines leave a blank line under each row.
        stringBuilder.append(item.getDealerCode()).append(" - ").append(item.getDealerName()).append("\n")
                .append(item.getAddress()).append("\n").append(item.getCity()).append(",")
                .append(item.getPhone()).append("\n\n");

        if (holder.summaryText != null) {
            holder.summaryText.setText(stringBuilder.toString());
        }
        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        DealerSearchItem item = getItem(position);

        DealerRowHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_search_row, parent, false);
            holder = new DealerRowHolder();
            holder.summaryText = convertView.findViewById(butterknife.R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (DealerRowHolder) convertView.getTag();
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Builds the same text as the dropdown row, so the closed field and the list read alike.
        stringBuilder.append(item.getDealerCode()).append(" - ").append(item.getDealerName()).append("\n")
                .append(item.getAddress()).append("\n").append(item.getCity()).append(",")
                .append(item.getPhone()).append("\n\n");

        if (holder.summaryText != null) {
            holder.summaryText.setText(stringBuilder.toString());
        }
        return convertView;
    }

    /**
     * Caches the row's text view so the lookup runs once per inflated row rather than on every
     * bind.
     */
    private static class DealerRowHolder {
        TextView summaryText;
    }


}
