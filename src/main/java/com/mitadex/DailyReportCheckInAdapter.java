/*
 * Shows one row per CheckInItem in a RecyclerView using the item_daily_report layout.
 * onCreateViewHolder inflates a row and CustomViewHolder binds its text views. onBindViewHolder
 * then fills them with the item's code, name, city, state and type, and turns its check-in and
 * check-out timestamps into short times. The adapter keeps the caller's list object rather than a
 * copy, and replaceItems swaps that list and redraws every row.
 */
package com.mitadex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitadex.model.CheckInItem;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import java.util.List;

public class DailyReportCheckInAdapter extends RecyclerView.Adapter<DailyReportCheckInAdapter.CustomViewHolder> {

    Context context;
    /**
     * Held by reference, so changes the caller makes to this list appear after the next notify
     * call.
     */
    List<CheckInItem> items;

    public DailyReportCheckInAdapter(Context context, List<CheckInItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // Any exception here is printed and swallowed, so a recycled row can keep text from the
        // item it showed before.
        try {
            customViewHolder.txt_retailer_code.setText(this.items.get(i).getDealerId());
            customViewHolder.txt_store_name.setText(this.items.get(i).getName());
            customViewHolder.txt_city.setText(this.items.get(i).getCityName());
            customViewHolder.txt_state.setText(this.items.get(i).getStateName());
            customViewHolder.tv_focused.setText(this.items.get(i).getCheckinType());
            StringBuilder checkInText = new StringBuilder("");
            // A value that isNotBlank rejects shows "In - N.A". Otherwise the time is parsed with
            // the long pattern and kept only to the minute, e.g. a value ending 02:30:15 PM
            // displays "In - 02:30 PM".
            if (AppUtils.isNotBlank(this.items.get(i).getCheckIn())) {
                String checkInTime = UtilityFunctions.reformatDate("yyyy/MM/dd hh:mm:ss a", "hh:mm a", this.items.get(i).getCheckIn());
                checkInText.append("In - ");
                checkInText.append(checkInTime);
            } else {
                checkInText.append("In - N.A");
            }
            customViewHolder.txt_check_in_time.setText(checkInText.toString());
            // Same rule as check-in: a rejected value gives "Out - N.A", and a valid one gives
            // "Out - " plus the hh:mm a time.
            StringBuilder checkOutText = new StringBuilder("");
            if (AppUtils.isNotBlank(this.items.get(i).getCheckOut())) {
                String checkOutTime = UtilityFunctions.reformatDate("yyyy/MM/dd hh:mm:ss a", "hh:mm a", this.items.get(i).getCheckOut());
                checkOutText.append("Out - ");
                checkOutText.append(checkOutTime);
            } else {
                checkOutText.append("Out - N.A");
            }
            customViewHolder.txt_check_out_time.setText(checkOutText.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with the parent but not attached, so the parent's layout params
        // apply and RecyclerView attaches it itself.
        return new CustomViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_daily_report, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The current list, unless it is the one passed in, is cleared before it is replaced, so a caller
     * still holding that list sees it emptied; a null argument leaves the adapter on the now empty
     * list.
     */
    public void replaceItems(List<CheckInItem> list) {
        List<CheckInItem> oldItems = this.items;
        if (oldItems != null && oldItems != list) {
            oldItems.clear();
        }
        if (list != null) {
            this.items = list;
        }
        // No per-row change is tracked, so every visible row is rebound.
        notifyDataSetChanged();
    }

    /**
     * The fields are filled by ButterKnife.bind through the generated binding class.
     */
    static class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_check_in_time)
        TextView txt_check_in_time;
        @BindView(R.id.txt_check_out_time)
        TextView txt_check_out_time;
        @BindView(R.id.txt_city)
        TextView txt_city;
        @BindView(R.id.txt_retailer_code)
        TextView txt_retailer_code;
        @BindView(R.id.txt_state)
        TextView txt_state;
        @BindView(R.id.txt_store_name)
        TextView txt_store_name;
        @BindView(R.id.tv_focused)
        TextView tv_focused;

        public CustomViewHolder(View view) {
            super(view);
            // Must run before onBindViewHolder touches the fields, or they are still null.
            ButterKnife.bind(this, view);
        }
    }
}
