/*
 * Read-only RecyclerView adapter showing, for each product, its average monthly sale quantity,
 * average price and major brand. These values sit in EditText fields that onBindViewHolder
 * disables on every bind. The row's inputs therefore display values but cannot be edited. The list
 * is held by reference, so the row count follows it.
 */
package com.cyrirex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrirex.request.ViewBrandSale;
import com.solvelix.rise.R;

import java.util.List;

public class ProductDealingViewAdapter extends RecyclerView.Adapter<ProductDealingViewAdapter.CustomViewHolder> {

    private Activity activity;
    private List<ViewBrandSale> items;
    public ProductDealingViewAdapter(Activity activity, List<ViewBrandSale> items) {
        this.activity = activity;
        this.items = items;
    }
    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // Disabling is repeated on every bind rather than once in the holder, so every recycled
        // row stays locked as well.
        holder.tvAvgSale.setEnabled(false);
        holder.tvAvgPrice.setEnabled(false);
        holder.tvBrand.setEnabled(false);
        // This keeps the row container from taking focus when it is touched.
        holder.llSalesData.setFocusableInTouchMode(false);
        holder.tvCategory.setText(items.get(position).getProductName());
        // Numeric values are converted with String.valueOf before setText, and the product name
        // and brand are set directly.
        holder.tvAvgSale.setText(String.valueOf(items.get(position).getAvgSaleQtyPerMonth()));
        holder.tvAvgPrice.setText(String.valueOf(items.get(position).getAvgPrice()));
        holder.tvBrand.setText(items.get(position).getMajorBrand());
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows inflate custom_row_brand_deals, which must contain the five ids CustomViewHolder
        // binds.
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_row_brand_deals, parent, false);
        CustomViewHolder customViewHolder = new CustomViewHolder(view);
        return customViewHolder;
    }

    @Override
    public int getItemCount() {
        // The count is read from the list passed at construction, so outside changes show only
        // after a notify call.
        return (items.size());
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCategory)
        TextView tvCategory;
        @BindView(R.id.tvAvgSale)
        EditText tvAvgSale;
        @BindView(R.id.tvAvgPrice)
        EditText tvAvgPrice;
        @BindView(R.id.tvBrand)
        EditText tvBrand;
        @BindView(R.id.llSalesData)
        LinearLayout llSalesData;

        CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
