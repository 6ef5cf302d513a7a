/*
 * RecyclerView adapter that lists represented brands with their unit counts, one row per entry in
 * the caller's list. In editable mode each row shows a delete button that passes the list and the
 * row position to OnBrandDeleteListener. The adapter removes nothing itself, so the listener must
 * change the list and notify the adapter. In read-only mode the button is hidden.
 */
package com.cyrirex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrirex.request.RepresentedBrand;
import com.solvelix.rise.R;

import java.util.List;

public class BrandsRepresentedAdapter extends RecyclerView.Adapter<BrandsRepresentedAdapter.CustomViewHolder> {
    /**
     * Fixed at construction; onBindViewHolder checks it on each bind to decide whether delete is
     * offered.
     */
    boolean readOnly = false;
    OnBrandDeleteListener listener;

    public interface OnBrandDeleteListener {
        /**
         * bds is the adapter's own list rather than a copy, so removing from it changes what the
         * adapter shows once it is notified.
         */
        void onBrandDelete(List<RepresentedBrand> bds, int pos);
    }

    private Activity activity;
    /**
     * Held by reference, so changes the caller makes show only after a notify call on the adapter.
     */
    private List<RepresentedBrand> brands;

    public BrandsRepresentedAdapter(Activity activity, List<RepresentedBrand> brands, boolean isReadOnly, OnBrandDeleteListener listener) {
        this.activity = activity;
        this.brands = brands;
        this.readOnly = isReadOnly;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        holder.tvBrandName.setText(brands.get(position).getBrand());
        // The unit count is passed through String.valueOf so that setText receives text.
        holder.tvUnits.setText(String.valueOf(brands.get(position).getUnits()));
        if (!readOnly) {
            holder.ibDelete.setVisibility(View.VISIBLE);
            // The click handler keeps the position from bind time, so it reports the index this
            // row had when it was last bound.
            holder.ibDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onBrandDelete(brands, position);
                }
            });
        }
        else
            holder.ibDelete.setVisibility(View.GONE);
    }


    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates custom_row_rep_brands, whose three views CustomViewHolder binds by id.
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_row_rep_brands, parent, false);
        CustomViewHolder customViewHolder = new CustomViewHolder(view);
        return customViewHolder;
    }

    @Override
    public int getItemCount() {
        return (brands.size());
    }

    /**
     * Holds one row's views, which are filled in by ButterKnife.bind in the constructor.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvUnits)
        TextView tvUnits;
        @BindView(R.id.tvBrandName)
        TextView tvBrandName;
        @BindView(R.id.ibDelete)
        ImageButton ibDelete;

        CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
