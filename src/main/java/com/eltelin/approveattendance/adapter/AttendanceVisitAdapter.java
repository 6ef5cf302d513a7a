/*
 * Lists VisitDetailReport records in a RecyclerView, one row per visit. Dealer id, location and
 * state are collapsed into a multi-line office block, and start and end into an In/Out block, with
 * "NA" shown for empty values. Rows are inflated from custom_visit_details_row and bound through
 * ButterKnife in the holder. Each position is reported as its own view type and id, so a holder is
 * reused only for the same index. setList replaces the data and redraws everything.
 */
package com.eltelin.approveattendance.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltelin.approveattendance.model.VisitDetailReport;
import com.solvelix.rise.R;
import com.utils.AppUtils;

import java.util.List;

public class AttendanceVisitAdapter extends RecyclerView.Adapter<AttendanceVisitAdapter.CustomViewHolder> {

    private Activity activity;
    private List<VisitDetailReport> list;

    public AttendanceVisitAdapter(Activity activity, List<VisitDetailReport> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public AttendanceVisitAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(AttendanceVisitAdapter.this.activity).inflate(R.layout.custom_visit_details_row, parent, false);
        return new CustomViewHolder(itemView);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOfficeDetail)
        TextView tvOfficeDetail;
        @BindView(R.id.tvInOutTime)
        TextView tvInOutTime;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.tvActivityCount)
        TextView tvActivityCount;
        @BindView(R.id.tvRemarks)
        TextView tvRemarks;


        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(final AttendanceVisitAdapter.CustomViewHolder holder, final int position) {
        // Example: dealer "D7", empty location and state "MH" give "D7\nMH". Empty location and
        // state lines are skipped, and only the dealer line falls back to NA.
        StringBuilder officeDetail = new StringBuilder();
        if (AppUtils.isNotEmpty(list.get(position).getDealerId()))
            officeDetail.append(list.get(position).getDealerId());
        else
            officeDetail.append("NA");

        if (AppUtils.isNotEmpty(list.get(position).getLocation()))
            officeDetail.append("\n").append(list.get(position).getLocation());

        if (AppUtils.isNotEmpty(list.get(position).getState()))
            officeDetail.append("\n").append(list.get(position).getState());
        // setText takes the StringBuilder directly, as a CharSequence.
        holder.tvOfficeDetail.setText(officeDetail);

        // Both lines are always present. For example, start "09:00" with no end gives
        // "In-09:00\nOut-NA".
        StringBuilder inOutTime = new StringBuilder();
        if (AppUtils.isNotEmpty(list.get(position).getStart()))
            inOutTime.append("In-").append(list.get(position).getStart());
        else
            inOutTime.append("In-NA");

        if (AppUtils.isNotEmpty(list.get(position).getEnd()))
            inOutTime.append("\nOut-").append(list.get(position).getEnd());
        else
            inOutTime.append("\nOut-NA");
        holder.tvInOutTime.setText(inOutTime.toString());

        if (AppUtils.isNotEmpty(list.get(position).getDuration()))
            holder.tvDuration.setText(list.get(position).getDuration());
        else
            holder.tvDuration.setText("NA");

        if (AppUtils.isNotEmpty(list.get(position).getDuration()))
            holder.tvDuration.setText(list.get(position).getDuration());
        else
            holder.tvDuration.setText("NA");

        // The activities value is shown as it is, with no label, and "NA" when empty.
        if (AppUtils.isNotEmpty(list.get(position).getActivities()))
            holder.tvActivityCount.setText(list.get(position).getActivities());
        else
            holder.tvActivityCount.setText("NA");

        if (AppUtils.isNotEmpty(list.get(position).getRemarks()))
            holder.tvRemarks.setText(list.get(position).getRemarks());
        else
            holder.tvRemarks.setText("NA");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a distinct view type. onCreateViewHolder then
        // runs for each new position, and holders are pooled per index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the index, so it follows the position rather than the record.
        return position;
    }

    public void setList(List<VisitDetailReport> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
