/*
 * Shows a dealer report table with dealer, purchase, sales and comp-sales columns, one row per
 * MonthlyReport. The report type set through setReportType decides formatting. Type "4" sends
 * non-zero values through AppUtils.formatNumber and shows empty ones as 0, while any other type
 * shows the raw strings. After the values are written, the last row of a list with more than one
 * entry gets the bold style on every cell.
 */
package com.meldeto;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.response.MonthlyReport;
import com.utils.AppUtils;

import java.util.ArrayList;

public class MonthlyReportAdapter extends RecyclerView.Adapter<MonthlyReportAdapter.MonthlyReportViewHolder> {

    ArrayList<MonthlyReport> reports ;

    /**
     * Empty by default, so rows take the unformatted branch until setReportType is called; a null
     * type would throw at the comparison, and the catch would leave that row only partly bound.
     */
    String reportType = "";

    public class MonthlyReportViewHolder extends RecyclerView.ViewHolder {
        TextView dealerView, purchaseView, salesView, compSalesView;

        public MonthlyReportViewHolder(View view) {
            super(view);

            dealerView = view.findViewById(R.id.tv_dealer);
            purchaseView = view.findViewById(R.id.tv_purchase);
            salesView = view.findViewById(R.id.tv_sales);
            compSalesView = view.findViewById(R.id.tv_comp_sales);

        }
    }

    public MonthlyReportAdapter(Context context, ArrayList<MonthlyReport> data) {
        this.reports = data;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same row.
        return position;
    }

    @Override
    public void onBindViewHolder(MonthlyReportViewHolder holder, final int position) {
        try {




            MonthlyReport report;
            if(position < reports.size()) {
                report = reports.get(position);
            }else{
                report = new MonthlyReport("Total","100","90","80");
                holder.dealerView.setTypeface(null, Typeface.BOLD);
                holder.purchaseView.setTypeface(null, Typeface.BOLD);
                holder.salesView.setTypeface(null, Typeface.BOLD);
                holder.compSalesView.setTypeface(null, Typeface.BOLD);
            }

            holder.dealerView.setText(report.getDealer());

            // Only the string "4" takes the formatted path.
            if (this.reportType.equalsIgnoreCase("4")) {

                String purchaseValue = report.getPurchase();
                String salesValue = report.getSales();
                String compSales = report.getCompSales();

                // Null or zero-length (TextUtils.isEmpty) and a literal "0" both show as 0 without
                // formatting; any other value goes through AppUtils.formatNumber.
                if (TextUtils.isEmpty(purchaseValue)) {
                    holder.purchaseView.setText("0");
                } else {
                    if(purchaseValue.equalsIgnoreCase("0")){
                        holder.purchaseView.setText("0");
                    }else {
                        String purhcase = AppUtils.formatNumber(purchaseValue);
                        holder.purchaseView.setText(purhcase);
                    }
                }

                // Same rule as the purchase column.
                if (TextUtils.isEmpty(salesValue)) {
                    holder.salesView.setText("0");
                } else {
                    if(salesValue.equalsIgnoreCase("0")){
                        holder.salesView.setText("0");
                    }else {
                        String sales = AppUtils.formatNumber(salesValue);
                        holder.salesView.setText(sales);
                    }
                }

                // Same rule as the purchase column.
                if (TextUtils.isEmpty(compSales)) {
                    holder.compSalesView.setText("0");
                } else {
                    if(compSales.equalsIgnoreCase("0")){
                        holder.compSalesView.setText("0");
                    }else {
                        String compSalesIn = AppUtils.formatNumber(compSales);
                        holder.compSalesView.setText(compSalesIn);
                    }
                }


            } else {
                // Raw strings are shown unchanged, and a null value shows as empty text.
                holder.purchaseView.setText(report.getPurchase());
                holder.salesView.setText(report.getSales());
                holder.compSalesView.setText(report.getCompSales());
            }

            // the last row is shown bold when there is more than one row
            int typeFace = Typeface.NORMAL;
            // With three reports, only position 2 is bold; with a single report no row is bold.
            if(reports.size()>1 && position == reports.size()-1){
                typeFace = Typeface.BOLD;
            }
            holder.dealerView.setTypeface( holder.dealerView.getTypeface(),typeFace);
            holder.purchaseView.setTypeface( holder.purchaseView.getTypeface(),typeFace);
            holder.salesView.setTypeface( holder.salesView.getTypeface(),typeFace);
            holder.compSalesView.setTypeface( holder.compSalesView.getTypeface(),typeFace);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only onBindViewHolder reads this, so rows already on screen keep their old formatting until
     * they are rebound.
     */
    public void setReportType(String type){
        this.reportType = type;
    }

    @Override
    public MonthlyReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_monthly_report, parent, false);

        return new MonthlyReportViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }
}
