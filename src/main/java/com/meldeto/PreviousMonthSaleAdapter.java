/*
 * Shows the per-category sales of a previous month, one row per PreviousMonthSale, with category,
 * month sales and display sales columns. For the SCA category, non-empty month and display sales
 * go through AppUtils.formatNumber before display. Other categories show the raw strings through
 * setSaleText, which shows a blank value as a dash. The constructor is package-private, and
 * SalesDataAdapter in the same package creates one instance for each month row.
 */
package com.meldeto;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.response.ExistringDist_DSD_CheckInResponse;
import com.utils.AppUtils;

import java.util.List;

public class PreviousMonthSaleAdapter extends RecyclerView.Adapter<PreviousMonthSaleAdapter.PreviousSaleViewHolder> {

    private List<ExistringDist_DSD_CheckInResponse.PreviousMonthSale> sales;

    PreviousMonthSaleAdapter(androidx.appcompat.app.AppCompatActivity activity, List<ExistringDist_DSD_CheckInResponse.PreviousMonthSale> salesList) {
        this.sales = salesList;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    public class PreviousSaleViewHolder extends RecyclerView.ViewHolder {


        TextView categoryView, displaySalesView, monthSalesView;

        public PreviousSaleViewHolder(View view) {
            super(view);

            categoryView = view.findViewById(R.id.tv_category);
            displaySalesView = view.findViewById(R.id.tv_display_sales);
            monthSalesView = view.findViewById(R.id.tv_month_sales);

        }
    }

    /**
     * Shows the text, or a dash when AppUtils.isBlank reports it blank, then clears the
     * background; a null view is ignored.
     */
    private void setSaleText(TextView view, String text){
        if(view == null) return;

        if(AppUtils.isBlank(text)){
            view.setText("-");
        }else view.setText(text);

        view.setBackgroundResource(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same row.
        return position;
    }

    @Override
    public void onBindViewHolder(PreviousSaleViewHolder holder, final int position) {
        try {
            ExistringDist_DSD_CheckInResponse.PreviousMonthSale previousPlan = sales.get(position);
            setSaleText(holder.categoryView, previousPlan.getCategory());

            // Case-insensitive match on SCA; a null category throws here, and the catch leaves
            // both sales cells unchanged.
            if(previousPlan.getCategory().equalsIgnoreCase("SCA")){

                // TextUtils.isEmpty counts only null and zero length as empty, so such values go
                // through setSaleText and show a dash, while a whitespace-only value reaches
                // formatNumber.
                if(TextUtils.isEmpty(previousPlan.getMonthSales())){
                    setSaleText(holder.monthSalesView, previousPlan.getMonthSales());
                }else{
                    String monthSales = AppUtils.formatNumber(previousPlan.getMonthSales());
                    holder.monthSalesView.setText(monthSales);
                    // The background is cleared by hand here because this branch does not go
                    // through setSaleText, which would otherwise do it.
                    holder.monthSalesView.setBackgroundResource(0);
                }

                if(TextUtils.isEmpty(previousPlan.getDisplaySales())){
                    setSaleText(holder.displaySalesView, previousPlan.getDisplaySales());
                }else{
                    String displaySales = AppUtils.formatNumber(previousPlan.getDisplaySales());
                    holder.displaySalesView.setText(displaySales);
                    holder.displaySalesView.setBackgroundResource(0);
                }

            }else{
                // Rows for categories other than SCA are shown unformatted.
                setSaleText(holder.monthSalesView, previousPlan.getMonthSales());
                setSaleText(holder.displaySalesView, previousPlan.getDisplaySales());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public PreviousSaleViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sales_plan_item, parent, false);

        return new PreviousSaleViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return sales.size();
    }

}
