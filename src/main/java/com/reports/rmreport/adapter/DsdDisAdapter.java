/*
 * Shows ASMdsdDis rows, each with a name, retailer count, visit count, month-to-date purchase and
 * sales, inside one RM report card. It uses the same row layout as MyRetailerAdapter. A tap on a
 * bound row sends that row's ASM user id, name and location, with click type "0", to the shared
 * ReportCallback. The last row, when there is more than one, gets a different text style.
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
import com.reports.rmreport.model.ASMdsdDis;
import com.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DsdDisAdapter extends RecyclerView.Adapter<DsdDisAdapter.DsdDisViewHolder> {
    private ArrayList<ASMdsdDis> dataList;
    private ReportCallback listener;

    /**
     * The context is not kept, and the list is held by reference; RMReportAdapter passes in a copy
     * taken from RMData.
     */
    public DsdDisAdapter(Context mContext, ArrayList<ASMdsdDis> details, ReportCallback listener) {
        this.dataList = details;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(DsdDisViewHolder holder, int position) {
        // All five values are passed straight to setText, so the getters' values are shown as they
        // are.
        ASMdsdDis details = dataList.get(position);
        holder.nameText.setText(details.getAsmName());
        holder.retailersText.setText(details.getNoOfRetailers());
        holder.visitText.setText(details.getNoOfVisits());
        holder.purchaseText.setText(details.getMtdPurchase());
        holder.saleText.setText(details.getMtdSales());

        // the last row (totals) gets a different text style
        int isLastRow = (position != 0 && position == dataList.size() - 1) ? 1 : 0;
        // Worked example: with 3 rows, position 2 gets 1 and positions 0 and 1 get 0. A single row
        // gets 0, so it keeps the normal style.
        AppUtils.setTextStyle(holder.nameText, isLastRow);
        AppUtils.setTextStyle(holder.retailersText, isLastRow);
        AppUtils.setTextStyle(holder.visitText, isLastRow);
        AppUtils.setTextStyle(holder.purchaseText, isLastRow);
        AppUtils.setTextStyle(holder.saleText, isLastRow);
    }

    @Override
    public DsdDisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_asm_my_retailer, parent, false);
        return new DsdDisViewHolder(rowView, this.listener);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class DsdDisViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText, retailersText, visitText, saleText, purchaseText;
        /**
         * View ids match MyRetailerAdapter's holder, because both inflate row_asm_my_retailer.
         */
        public DsdDisViewHolder(View view, ReportCallback listener) {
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
            // Ignores taps while the holder is not bound to an item, which would otherwise index
            // dataList with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Reads the tapped entry from dataList at tap time and reports it through the
            // adapter's listener field.
            listener.onResult(dataList.get(getAdapterPosition()).getAsmUserid(), dataList.get(getAdapterPosition()).getAsmName(), dataList.get(getAdapterPosition()).getLocation(), "0");
        }
    }
}
