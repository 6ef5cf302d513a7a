/*
 * Shows one row per attendance detail entry with its date, check-in and check-out times and an
 * editable remark, and reports remark edits to an optional listener. Typed remarks are kept in
 * memory by row position, so a recycled view gets the right text back when it is rebound. Each
 * bind swaps the row's text watcher so that edits land on the current position. Items come from
 * the list passed to the constructor, and a null list counts as empty.
 */
package com.fenlelia.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.fenlelia.model.AttendanceDetailItem;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.List;

public class LateReasonAdapter extends RecyclerView.Adapter< LateReasonAdapter.ViewHolder>{

    /**
     * Replaced by the constructor's list; getItemCount treats null as zero rows.
     */
    List<AttendanceDetailItem> items = new ArrayList<>();
    private OnReasonChangeListener listener;
    /**
     * Remark text per adapter position, read back on each bind with an empty default; it is tied
     * to positions, not items, so it stays put if the list order changes.
     */
    private final SparseArray<String> remarkTexts = new SparseArray<>();

    public LateReasonAdapter(Activity mActivity, List<AttendanceDetailItem> attendanceDetail, String title) {
        this.items = attendanceDetail;
    }

    public void setListener(OnReasonChangeListener listener) {
        this.listener = listener;
    }

// Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView fromTime, toTime, reportDate;
        public EditText remarks;
        /**
         * The watcher that the last bind attached to remarks, kept so the next bind can detach it.
         */
        TextWatcher remarksWatcher;
        public ViewHolder(View v) {
            super(v);
            // A failed lookup is only printed; any field it did not reach stays null.
            try {
                reportDate = v.findViewById(R.id.tv_report_date);
                fromTime = v.findViewById(R.id.tv_from_time);
                toTime = v.findViewById(R.id.tv_to_time);
                remarks = v.findViewById(R.id.et_late_reason_remarks);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AttendanceDetailItem model = items.get(position);
        String date = model.getDate();
        String checkInId = model.getCheckinId();
        String checkOutId = model.getCheckoutId();
        String checkIn = model.getCheckin();
        String checkOut = model.getCheckout();


        // Only a null date hides the label; an empty string takes the else branch and is handed to
        // setTextOrHide.
        if (date == null && TextUtils.isEmpty(model.getDate())) {
            holder.reportDate.setVisibility(View.GONE);
        } else {
            holder.reportDate.setVisibility(View.VISIBLE);
            // Turns a year-month-day value into day/month/year order before display.
            UtilityFunctions.setTextOrHide(holder.reportDate, UtilityFunctions.reformatDateSafe("yyyy-MM-dd", "dd/MM/yyyy", date));
        }

        // The " to" suffix makes the start label read into the end label shown beside it.
        UtilityFunctions.setTextOrHide(holder.fromTime, UtilityFunctions.formatTo12HourTime( checkIn.trim(), "MM/dd/yyyy hh:mm:ss a")+" to");
        UtilityFunctions.setTextOrHide(holder.toTime, UtilityFunctions.formatTo12HourTime(checkOut, "MM/dd/yyyy hh:mm:ss a"));

        // Detach the previous watcher first: otherwise the setText below would fire it and write
        // this row's text into whatever position the recycled view showed before.
        if (holder.remarksWatcher != null) {
            holder.remarks.removeTextChangedListener(holder.remarksWatcher);
        }
        // Text is restored before the new watcher is attached, so restoring it does not report a
        // change.
        holder.remarks.setText(remarkTexts.get(position, ""));
        holder.remarksWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // Stores the raw text, then reports the trimmed text, or reports a clear when only
            // spaces remain; for example "  " is saved as typed but triggers onReasonCleared.
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                remarkTexts.put(position, s.toString());
                if (listener != null && !TextUtils.isEmpty(s.toString().trim())) {
                    listener.onReasonChanged(s.toString().trim(), position);
                } else if (listener != null && TextUtils.isEmpty(s.toString().trim())) {
                    listener.onReasonCleared(position);
                }
            }
        };
        holder.remarks.addTextChangedListener(holder.remarksWatcher);


    }

    @Override
    public LateReasonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.late_reason_list_item, parent, false);
        LateReasonAdapter.ViewHolder myViewHolder = new LateReasonAdapter.ViewHolder(v);
        return myViewHolder;
    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        else
            return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnReasonChangeListener {
        void onReasonChanged(String reason, int position);

        void onReasonCleared(int position);
    }
}
