/*
 * Holds one LinearLayout, productListLayout, which the matching ViewBinding class fills from the
 * view with id linear_listview and clears on unbind.
 */
package com.lanbetor.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvelix.rise.R;

public class IspRetailerSalesAdapter$MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.linear_listview)
    LinearLayout productListLayout;

    protected IspRetailerSalesAdapter$MyViewHolder() {
        super(null);
    }
}
