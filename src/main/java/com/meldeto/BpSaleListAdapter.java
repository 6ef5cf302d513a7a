/*
 * Every figure is computed at bind time from the row's strings, so the list holds no derived
 * values and a changed sale shows once its row is rebound.
 */
package com.meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.response.BPList;
import com.solvelix.rise.R;
import com.utils.AppUtils;

import java.util.ArrayList;

/**
 * A business partner's last-month performance, one row per product: target, achieved and the
 * shortfall between them (never below zero).
 */
public class BpSaleListAdapter extends RecyclerView.Adapter<BpSaleListAdapter.SaleHolder> {

    ArrayList<BPList.BpSaleList> sales;

    public BpSaleListAdapter(Context context, ArrayList<BPList.BpSaleList> sales) {
        // A null list becomes empty, so getItemCount returns 0 instead of throwing.
        this.sales = sales == null ? new ArrayList<>() : sales;
    }

    @Override
    public SaleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SaleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bp_performance, parent, false));
    }

    @Override
    public void onBindViewHolder(SaleHolder holder, int position) {
        BPList.BpSaleList sale = sales.get(position);
        // planValue is the target and monthSales the achievement; AppUtils.toInt turns both into
        // int.
        int target = AppUtils.toInt(sale.getPlanValue()), achieved = AppUtils.toInt(sale.getMonthSales());
        holder.status.setText(sale.getProductName());
        holder.target.setText(String.valueOf(target));
        holder.achieved.setText(String.valueOf(achieved));
        // A target of 50 with 35 achieved gives 15; with 60 achieved it gives 0 instead of -10.
        holder.shortfall.setText(String.valueOf(Math.max(0, target - achieved)));
    }

    @Override
    public int getItemCount() {
        return sales.size();
    }

    static class SaleHolder extends RecyclerView.ViewHolder {
        TextView status, target, achieved, shortfall;

        SaleHolder(View view) {
            super(view);
            // The tv_status view holds the product name.
            status = view.findViewById(R.id.tv_status);
            target = view.findViewById(R.id.tv_target);
            achieved = view.findViewById(R.id.tv_achieved);
            shortfall = view.findViewById(R.id.tv_shortfall);
        }
    }
}
