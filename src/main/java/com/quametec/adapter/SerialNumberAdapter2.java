/*
 * Shows the serial numbers of one invoice product, one text row per InvoicePrdSerialList entry, in
 * the custom_search_row layout. InvoiceProductAdapter creates a fresh instance of it for every
 * product row it binds.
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
import com.quametec.response.InvoicePrdSerialList;

import java.util.List;

public class SerialNumberAdapter2 extends RecyclerView.Adapter<SerialNumberAdapter2.SerialNumberViewHolder> {

    /**
     * Held by reference; entries are read at bind time, so content edits show on the next notify.
     */
    List<InvoicePrdSerialList> serials;

    public SerialNumberAdapter2(Activity activity, List<InvoicePrdSerialList> serials) {
        this.serials = serials;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public SerialNumberViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_search_row, viewGroup, false);
        return new SerialNumberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SerialNumberViewHolder holder, int position) {
        InvoicePrdSerialList group = serials.get(position);
        // Only the serial number is shown; nothing else from the entry is displayed.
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
        // Returning the position gives each row its own view type, so holders are not shared
        // across positions.
        return position;
    }

    public class SerialNumberViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public SerialNumberViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(butterknife.R.id.text);
        }
    }
}
