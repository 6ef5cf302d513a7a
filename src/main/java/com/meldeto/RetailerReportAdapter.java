/*
 * Fills a RecyclerView with retailer report rows, one RetailerReport2 each, showing the dealer
 * name with purchase, sales and compSales values. Rows whose dealer name contains "SCA" have the
 * three values passed through AppUtils.formatValue, while all other rows show them as received.
 * getItemViewType returns the position, so each row counts as its own view type.
 */
package com.meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.RetailerReport2;
import com.utils.AppUtils;

import java.util.ArrayList;

public class RetailerReportAdapter extends RecyclerView.Adapter<RetailerReportAdapter.RetailerReportViewHolder> {
    /**
     * Kept by reference from the constructor; changes made to it later are only shown after the
     * caller notifies the adapter.
     */
    ArrayList<RetailerReport2> reports;

    public class RetailerReportViewHolder extends RecyclerView.ViewHolder {
        TextView compSalesText;
        TextView dealerNameText;
        TextView purchaseText;
        TextView salesText;

        public RetailerReportViewHolder(View view) {
            super(view);
            dealerNameText = (TextView) view.findViewById(R.id.tv_dealer);
            purchaseText = (TextView) view.findViewById(R.id.tv_purchase);
            salesText = (TextView) view.findViewById(R.id.tv_sales);
            compSalesText = (TextView) view.findViewById(R.id.tv_comp_sales);
        }
    }

    public RetailerReportAdapter(Context context, ArrayList<RetailerReport2> reportList) {
        reports = reportList;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(RetailerReportViewHolder retailerReportViewHolder, int position) {
        try {
            RetailerReport2 report = reports.get(position);
            String purchase = report.getPurchase();
            String sales = report.getSales();
            String compSales = report.getCompSales();
            retailerReportViewHolder.dealerNameText.setText(report.getDealerName());
            // The check is case-sensitive and matches "SCA" anywhere in the name, not only as a
            // prefix.
            if (report.getDealerName().contains("SCA")) {
                String formattedPurchase = AppUtils.formatValue(purchase);
                retailerReportViewHolder.purchaseText.setText(formattedPurchase);
                String formattedSales = AppUtils.formatValue(sales);
                retailerReportViewHolder.salesText.setText(formattedSales);
                String formattedCompSales = AppUtils.formatValue(compSales);
                retailerReportViewHolder.compSalesText.setText(formattedCompSales);
                return;
            }
            retailerReportViewHolder.purchaseText.setText(purchase);
            retailerReportViewHolder.salesText.setText(sales);
            retailerReportViewHolder.compSalesText.setText(compSales);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RetailerReportViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new RetailerReportViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_retailer_report, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Because each position is its own view type, RecyclerView only reuses a holder for that same
     * position, and onCreateViewHolder runs once per distinct position shown.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
