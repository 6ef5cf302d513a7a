/*
 * Shows ASMMyRetailer rows, each with a name, retailer count, visit count, month-to-date purchase
 * and sales, in the "my dealers" list of an RM report card. It uses the same row layout as
 * DsdDisAdapter. A tap on a bound row sends that row's ASM user id, name and location, with click
 * type "0", to the shared ReportCallback. The last row, when there is more than one, gets a
 * different text style.
 */
package com.reports.rmreport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.reports.rmreport.d.ReportCallback;
import com.reports.rmreport.model.ASMMyRetailer;
import com.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyRetailerAdapter extends RecyclerView.Adapter<MyRetailerAdapter.MyRetailerViewHolder> {
    private ArrayList<ASMMyRetailer> retailers;
    private ReportCallback listener;

    /**
     * The context is not kept, and the list is held by reference; RMReportAdapter passes in a copy
     * taken from RMData.
     */
    public MyRetailerAdapter(Context mContext, ArrayList<ASMMyRetailer> retailers, ReportCallback listener) {
        this.retailers = retailers;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MyRetailerViewHolder holder, int position) {
        // Each value is shown as its getter returns it; no formatting is applied here.
        ASMMyRetailer retailer = retailers.get(position);
        holder.nameText.setText(retailer.getAsmName());
        holder.retailersText.setText(retailer.getNoOfRetailers());
        holder.visitText.setText(retailer.getNoOfVisits());
        holder.purchaseText.setText(retailer.getMtdPurchase());
        holder.saleText.setText(retailer.getMtdSales());

        // the last row (totals) gets a different text style
        int isLastRow = (position != 0 && position == retailers.size() - 1) ? 1 : 0;
        // Worked example: with 5 rows, only position 4 gets 1. With one row, position 0 is both
        // first and last and gets 0.
        AppUtils.setTextStyle(holder.nameText, isLastRow);
        AppUtils.setTextStyle(holder.retailersText, isLastRow);
        AppUtils.setTextStyle(holder.visitText, isLastRow);
        AppUtils.setTextStyle(holder.purchaseText, isLastRow);
        AppUtils.setTextStyle(holder.saleText, isLastRow);
    }

    @Override
    public MyRetailerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_asm_my_retailer, parent, false);
        return new MyRetailerViewHolder(rowView, this.listener);
    }

    @Override
    public int getItemCount() {
        return retailers.size();
    }

    public class MyRetailerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText, retailersText, visitText, saleText, purchaseText;
        /**
         * Looks up the five text views once per holder, and they are reused on every bind.
         */
        public MyRetailerViewHolder(View view, ReportCallback listener) {
            super(view);
            WeakReference<ReportCallback> weakReference = new WeakReference(listener);
            this.nameText = view.findViewById(R.id.tv_asm_name);
            this.retailersText = view.findViewById(R.id.tv_no_of_retilers);
            this.visitText = view.findViewById(R.id.tv_no_of_visit);
            this.purchaseText = view.findViewById(R.id.tv_mtd_purchase);
            this.saleText = view.findViewById(R.id.tv_mtd_sale);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Skips taps while the holder has no adapter position, so the lookups below never use
            // -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Looks up the tapped retailer by its current adapter position and reports it through
            // the adapter's listener field.
            listener.onResult(retailers.get(getAdapterPosition()).getAsmUserid(), retailers.get(getAdapterPosition()).getAsmName(), retailers.get(getAdapterPosition()).getLocation(), "0");
        }
    }
}
