/*
 * Each row's EditText is tied to its item through holder.bound, and a text watcher writes every
 * change back into the item's plan or order value depending on bpType, so getItems returns the
 * entries as typed without any save step. showEmptyError stores a status and redraws, and the
 * error is drawn on the first row only. The attached RecyclerView is kept so clearInputFocus can
 * drop focus from whichever field holds it.
 */
package com.meldeto;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.model.response.ExistringDist_DSD_CheckInResponse.CurrentMonthSale;
import com.solvelix.rise.R;
import com.zalnevan.DsdDistributorCheckInFragment.CurrentMonthStatus;

import java.util.ArrayList;

/**
 * This month's products of a DSD or distributor: a DSD (LB0001) enters its sales plan, the others
 * the order value. Entries are written back into the rows as typed; read mode shows them only.
 */
public class CurrentMonthAdapter extends RecyclerView.Adapter<CurrentMonthAdapter.ViewHolder> {
    AppCompatActivity activity;
    ArrayList<CurrentMonthSale> items;
    boolean isReadMode;
    /**
     * Starts as "", which is not DSD, so rows show and take the order value until setBpType gives
     * "LB0001". Rows already bound switch only on their next bind.
     */
    String bpType = "";
    /**
     * Any non-null value shows the same message; passing null to showEmptyError removes it.
     */
    CurrentMonthStatus error;
    RecyclerView recyclerView;

    public CurrentMonthAdapter(AppCompatActivity activity, ArrayList<CurrentMonthSale> items, boolean isReadMode) {
        this.activity = activity;
        this.items = items;
        this.isReadMode = isReadMode;
    }

    public void setBpType(String bpType) {
        this.bpType = bpType;
    }

    public ArrayList<CurrentMonthSale> getItems() {
        return items;
    }

    boolean isDsd() {
        // Case is ignored, so "lb0001" also counts as DSD.
        return "LB0001".equalsIgnoreCase(bpType);
    }

    public void clearInputFocus() {
        // Does nothing before the adapter is attached or when no row holds focus.
        if (recyclerView != null && recyclerView.findFocus() != null) recyclerView.findFocus().clearFocus();
    }

    public void showPlanEmptyError() {
        showEmptyError(CurrentMonthStatus.MONTH_EMPTY);
    }

    public void showEmptyError(CurrentMonthStatus status) {
        error = status;
        // A full redraw, so the first row picks up or drops the error.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_current_month, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CurrentMonthSale sale = items.get(position);
        // Cleared before setText because setting text fires the watcher; on a recycled holder it
        // would otherwise write this row's text into the item the holder showed before.
        holder.bound = null;
        holder.productName.setText(sale.getProductName());
        // DSD rows show and edit planValue and the others orderValue, the same choice the watcher
        // makes.
        holder.value.setText(isDsd() ? sale.getPlanValue() : sale.getOrderValue());
        holder.value.setHint(isDsd() ? "Plan" : "Order value");
        holder.value.setEnabled(!isReadMode);
        // Only row 0 shows the error, whichever row is empty.
        holder.value.setError(position == 0 && error != null ? activity.getString(R.string.error_month_value) : null);
        // Bound again after the text is set, so only typing from here on reaches this item.
        holder.bound = sale;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView productName;
        EditText value;
        CurrentMonthSale bound;

        ViewHolder(View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.tv_product_name);
            value = itemView.findViewById(R.id.et_value);
            value.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (bound == null) return;
                    // isDsd is read on each change, so it follows the current bpType.
                    if (isDsd()) bound.setPlanValue(s.toString());
                    else bound.setOrderValue(s.toString());
                }
            });
        }
    }
}
