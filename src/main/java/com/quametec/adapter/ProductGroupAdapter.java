/*
 * Lists product groups by name, each with a serial-number count and a nested vertical list of that
 * group's serials. The serials are shown through SerialListAdapter3, in the same row layout used
 * for invoice products. updateList replaces the whole list and redraws every row. Each bind
 * rebuilds the inner serial list from the group at that position.
 */
package com.quametec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.quametec.response.ProductItem;

import java.util.ArrayList;
import java.util.List;

public class ProductGroupAdapter extends RecyclerView.Adapter<ProductGroupAdapter.ProductGroupViewHolder> {
    Activity activity;
    /**
     * The caller's list object, held by reference until updateList swaps it.
     */
    List<ProductItem> productGroups;

    public ProductGroupAdapter(Activity activity, List<ProductItem> productGroups) {
        this.activity = activity;
        this.productGroups = productGroups;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ProductGroupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.invoice_prod_item, viewGroup, false);
        return new ProductGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductGroupViewHolder holder, int position) {
        ProductItem group = productGroups.get(position);
        holder.productName.setText(group.getName());
        // A group with two serials shows "2"; null or empty serials give a blank count so a
        // recycled row keeps no old number.
        if (group.getSerials() != null && group.getSerials().size() > 0){
            holder.serialCount.setText(String.valueOf(group.getSerials().size()));
        } else {
            holder.serialCount.setText("");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        holder.serialList.setLayoutManager(layoutManager);
        holder.serialList.setItemAnimator(new DefaultItemAnimator());
        // A new inner adapter per bind ties the nested list to this group's serials rather than
        // those of a group shown earlier in the holder.
        holder.serialAdapter = new SerialListAdapter3(activity, group.getSerials());
        holder.serialList.setAdapter(holder.serialAdapter);
        holder.serialAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return productGroups.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so RecyclerView reuses a holder only at the same position.
        return position;
    }

    public void updateList(ArrayList<ProductItem> productList) {
        if (productList != null) {
            // This clears the old list object, which may be shared with the caller, before the
            // reference is swapped, unless it is the same object as the new list; a null
            // argument leaves the list as it was.
            if (productGroups != productList) {
                productGroups.clear();
            }
            productGroups = productList;
            // No per-item change is computed, so every visible row is rebound.
            notifyDataSetChanged();
        }
    }

    public class ProductGroupViewHolder extends RecyclerView.ViewHolder {
        TextView productName, serialCount;
        LinearLayout productMain;
        RecyclerView serialList;
        /**
         * Set in onBindViewHolder, not in the constructor, since it depends on the bound group.
         */
        SerialListAdapter3 serialAdapter;


        public ProductGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.tvProductName);
            serialCount = itemView.findViewById(R.id.tvSerialCount);
            serialList = itemView.findViewById(R.id.rvSerialList);
            productMain = itemView.findViewById(R.id.llProdTitle);
        }
    }
}
