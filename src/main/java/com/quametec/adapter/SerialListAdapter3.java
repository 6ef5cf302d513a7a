/*
 * Shows a plain list of serial numbers, one text row per SerialItem, using the custom_search_row
 * layout; the list is held as given and only read, with no click handling.
 */
package com.quametec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.quametec.response.SerialItem;

import java.util.List;

public class SerialListAdapter3 extends RecyclerView.Adapter<SerialListAdapter3.SerialListViewHolder> {

    /**
     * Shared with the caller by reference; a size change shows only after the adapter is notified.
     */
    List<SerialItem> serials;

    public SerialListAdapter3(Activity activity, List<SerialItem> serials) {
        this.serials = serials;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public SerialListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_search_row, viewGroup, false);
        return new SerialListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SerialListViewHolder holder, int position) {
        SerialItem group = serials.get(position);
        holder.text.setText(group.getSerialNumber());
    }

    @Override
    public int getItemCount() {
        return serials.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only at the position it was
        // made for.
        return position;
    }

    public class SerialListViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public SerialListViewHolder(@NonNull View itemView) {
            super(itemView);
            // The text view is looked up under the text id from butterknife's R class.
            text = itemView.findViewById(butterknife.R.id.text);
        }
    }
}
