/*
 * Shows a partner's uninstalled products as three-column rows of product code, name and serial
 * number. The list comes from the constructor and is only read while binding; nothing here
 * replaces or changes it afterwards.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.response.BPList;

import java.util.ArrayList;

public class BpUninstalledProductAdapter extends RecyclerView.Adapter<BpUninstalledProductAdapter.BpUninstalledViewHolder> {
    ArrayList<BPList.BpUninstalledProductList> items = new ArrayList<>();

    public BpUninstalledProductAdapter(Activity activity, ArrayList<BPList.BpUninstalledProductList> items) {
        this.items = items;
        LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(final BpUninstalledViewHolder holder, final int position) {

        BPList.BpUninstalledProductList item = items.get(position);

        // Each cell falls back to NA when its value is null or empty. Every cell is therefore
        // written on each bind, and a recycled row never keeps the previous product's text.
        if (null != item.getProductCode() && !TextUtils.isEmpty(item.getProductCode())) {
            holder.cellOne.setText(item.getProductCode());
        } else {
            holder.cellOne.setText("NA");
        }
        if (null != item.getProductName() && !TextUtils.isEmpty(item.getProductName())) {
            holder.cellTwo.setText(item.getProductName());
        } else {
            holder.cellTwo.setText("NA");
        }
        if (null != item.getSerialNumber() && !TextUtils.isEmpty(item.getSerialNumber())) {
            holder.cellThree.setText(item.getSerialNumber());
        } else {
            holder.cellThree.setText("NA");
        }
    }

    @Override
    public BpUninstalledViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_three_cells, parent, false);
        return new BpUninstalledViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes each row its own view type. RecyclerView then reuses a holder
     * only for the same position, so rows at different positions never share a holder.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    public class BpUninstalledViewHolder extends RecyclerView.ViewHolder {
        TextView cellOne, cellTwo, cellThree;

        public BpUninstalledViewHolder(View view) {
            super(view);
            cellOne = view.findViewById(R.id.tx_cell_one);
            cellTwo = view.findViewById(R.id.tx_cell_two);
            cellThree = view.findViewById(R.id.tx_cell_three);
        }
    }
}
