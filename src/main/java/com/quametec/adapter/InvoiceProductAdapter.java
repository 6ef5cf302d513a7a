/*
 * Lists an invoice's products, each row showing the product name, how many serial numbers it has
 * and, beneath it, a nested vertical list of those serials. Every bind builds a fresh
 * SerialNumberAdapter2 over the product's own serial list, so the inner list reflects the product
 * at that position.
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
import com.quametec.response.InvoiceProductList;

import java.util.List;

public class InvoiceProductAdapter extends RecyclerView.Adapter<InvoiceProductAdapter.InvoiceProductViewHolder> {
    Activity activity;
    /**
     * Held by reference, so later edits to the caller's list appear after a notify call.
     */
    List<InvoiceProductList> products;

    public InvoiceProductAdapter(Activity activity, List<InvoiceProductList> products) {
        this.activity = activity;
        this.products = products;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public InvoiceProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.invoice_prod_item, viewGroup, false);
        return new InvoiceProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceProductViewHolder holder, int position) {
        InvoiceProductList product = products.get(position);
        holder.productName.setText(product.getProductName());
        // Three serials show "3"; a null or empty list shows a blank count, which also clears text
        // left from an earlier bind.
        if (product.getSerials() != null && product.getSerials().size() > 0){
            holder.serialCount.setText(String.valueOf(product.getSerials().size()));
        } else {
            holder.serialCount.setText("");
        }
        // Layout manager, animator and adapter are set again on every bind because the holder may
        // have shown another product before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        holder.serialList.setLayoutManager(layoutManager);
        holder.serialList.setItemAnimator(new DefaultItemAnimator());
        holder.serialAdapter = new SerialNumberAdapter2(activity, product.getSerials());
        holder.serialList.setAdapter(holder.serialAdapter);
        holder.serialAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the row it was created for.
        return position;
    }

    /**
     * Caches the row's views once so binding does not search the layout again; serialAdapter keeps
     * the inner adapter made at the latest bind.
     */
    public class InvoiceProductViewHolder extends RecyclerView.ViewHolder {
        TextView productName, serialCount;
        LinearLayout productMain;
        RecyclerView serialList;
        SerialNumberAdapter2 serialAdapter;


        public InvoiceProductViewHolder(@NonNull View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.tvProductName);
            serialCount = itemView.findViewById(R.id.tvSerialCount);
            serialList = itemView.findViewById(R.id.rvSerialList);
            productMain = itemView.findViewById(R.id.llProdTitle);
        }
    }
}
