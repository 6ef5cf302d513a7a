/*
 * Shows one row per current sales plan entry in a RecyclerView, with category, month sales, mtd
 * and orders-collected-today columns. onCreateViewHolder inflates each row, and the holder looks
 * up its four TextViews once. onBindViewHolder then reads the plan at that position and sends
 * every value through setPlanText, so blank values show as a dash.
 */
package com.meldeto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.response.BPList;
import com.utils.AppUtils;

import java.util.List;

public class CurrentSalesPlanAdapter extends RecyclerView.Adapter<CurrentSalesPlanAdapter.CurrentPlanViewHolder> {

    /**
     * The caller's list itself is stored, so the item count follows any change the caller makes to
     * it.
     */
    List<BPList.BpSaleList> plans;

    public CurrentSalesPlanAdapter(Context context, List<BPList.BpSaleList> currentplans) {
        this.plans = currentplans;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class CurrentPlanViewHolder extends RecyclerView.ViewHolder {
        TextView categoryView, monthSalesView, collectedTodayView, mtdView;

        public CurrentPlanViewHolder(View view) {
            super(view);
            categoryView = view.findViewById(R.id.tv_category_current);
            monthSalesView = view.findViewById(R.id.tv_month_sales_current);
            mtdView = view.findViewById(R.id.tv_mtd_current);
            collectedTodayView = view.findViewById(R.id.tv_order_collected_today_current);

        }
    }

    /**
     * Writes the text, or a dash when AppUtils.isBlank reports it blank, and clears the background
     * in both cases; a null view is skipped, so a layout without one of the ids leaves that column
     * unfilled.
     */
    private void setPlanText(TextView view, String text){
        if(view == null) return;

        if(AppUtils.isBlank(text)){
            view.setText("-");
        }else view.setText(text);

        view.setBackgroundResource(0);
    }

    @Override
    public void onBindViewHolder(CurrentPlanViewHolder holder, final int position) {
        try {
            BPList.BpSaleList currentPlan = plans.get(position);
            // Copies the category into the category-name field of the list item, so the model
            // object is changed on every bind.
            currentPlan.setCategoryName(currentPlan.getCategory());

            // A category equal to SCA in any case gets a Unit suffix and every other category gets
            // a Value suffix, e.g. sca becomes "sca (Unit)"; a null category throws here and the
            // catch leaves the remaining cells as they were.
            setPlanText(holder.categoryView, (currentPlan.getCategory().equalsIgnoreCase("SCA") ? currentPlan.getCategory()+" (Unit)" : currentPlan.getCategory()+" (Value)"));
            setPlanText(holder.monthSalesView, currentPlan.getMonthSales());
            setPlanText(holder.mtdView, currentPlan.getMtd());
            setPlanText(holder.collectedTodayView, currentPlan.getOrderCollectedToday());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public CurrentPlanViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.current_sales_plan_item, parent, false);

        return new CurrentPlanViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return plans.size();
    }


}
