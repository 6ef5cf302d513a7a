/*
 * Shows ApproveAttendanceList records in a RecyclerView, one row per record. Each field gets a
 * label, and the literal "NA" is shown when a value is empty. Taps on a row's map and
 * visit-details views go to a registered ApproveAttendanceListener. Rows are inflated in
 * onCreateViewHolder, their TextViews are bound through ButterKnife in the holder constructor, and
 * they are filled in onBindViewHolder. Each forwarded tap also stores the record's trip id in
 * UserPreference as the selected attendance id. setList swaps the backing list and redraws every
 * row.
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

import com.eltelin.approveattendance.model.ApproveAttendanceList;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.UserPreference;

import java.util.List;

public class ApproveAttendanceListAdapter extends RecyclerView.Adapter<ApproveAttendanceListAdapter.CustomViewHolder> {

    private Activity activity;
    private List<ApproveAttendanceList> list;

    /**
     * Row tap callbacks. Each method receives the record's user id and the record itself. The map
     * tap goes to onMapClick or onDirectMapClick depending on the record's getIsEnableDraneTec
     * flag.
     */
    public interface ApproveAttendanceListener {
        void onMapClick(String id, ApproveAttendanceList item);

        void onVisitDetailsClick(String id, ApproveAttendanceList item);

        void onDirectMapClick(String id, ApproveAttendanceList item);
    }

    private ApproveAttendanceListener listener;

    /**
     * The list is stored by reference, and getItemCount reads its size on every call.
     */
    public ApproveAttendanceListAdapter(Activity activity, List<ApproveAttendanceList> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ApproveAttendanceListAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        View itemView = LayoutInflater.from(ApproveAttendanceListAdapter.this.activity).inflate(R.layout.custom_approve_attendance_row, parent, false);
        return new CustomViewHolder(itemView);
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvEIdAdd)
        TextView tvEIdAdd;
        @BindView(R.id.tvStartTime)
        TextView tvStartTime;
        @BindView(R.id.tvEndTime)
        TextView tvEndTime;
        @BindView(R.id.tvTotalVisits)
        TextView tvTotalVisits;
        @BindView(R.id.tvTotalActivity)
        TextView tvTotalActivity;
        @BindView(R.id.tvDuration)
        TextView tvDuration;
        @BindView(R.id.tvViewMap)
        TextView tvViewMap;
        @BindView(R.id.tvVisitDetails)
        TextView tvVisitDetails;


        public CustomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(final ApproveAttendanceListAdapter.CustomViewHolder holder, final int position) {
        // Every field below follows the same rule: the value when AppUtils.isNotEmpty accepts it,
        // otherwise "NA". Because every view is always set, a recycled holder never keeps text
        // from an earlier row.
        if (AppUtils.isNotEmpty(list.get(position).getEmpName()))
            holder.tvName.setText(list.get(position).getEmpName());
        else
            holder.tvName.setText("NA");

        // Example: user id "E12" with location "Pune" gives "Emp Code: E12, Pune". No id and no
        // location gives "Emp Code: NA " with a trailing space. An empty location adds nothing at
        // all.
        StringBuilder stringBuilder = new StringBuilder();
        if (AppUtils.isNotEmpty(list.get(position).getUserId()))
            stringBuilder.append("Emp Code: ").append(list.get(position).getUserId());
        else
            stringBuilder.append("Emp Code: ").append("NA ");

        if (AppUtils.isNotEmpty(list.get(position).getLocation()))
            stringBuilder.append(", ").append(list.get(position).getLocation());
        holder.tvEIdAdd.setText(stringBuilder.toString());

        if (AppUtils.isNotEmpty(list.get(position).getStart()))
            holder.tvStartTime.setText("Start: " + list.get(position).getStart());
        else
            holder.tvStartTime.setText("Start: NA");

        if (AppUtils.isNotEmpty(list.get(position).getEnd()))
            holder.tvEndTime.setText("End: " + list.get(position).getEnd());
        else
            holder.tvEndTime.setText("End: NA");

        if (AppUtils.isNotEmpty(list.get(position).getTotalVisit()))
            holder.tvTotalVisits.setText("Total Visit: " + list.get(position).getTotalVisit());
        else
            holder.tvTotalVisits.setText("Total Visit: NA");

        if (AppUtils.isNotEmpty(list.get(position).getActivities()))
            holder.tvTotalActivity.setText("Activities: " + list.get(position).getActivities());
        else
            holder.tvTotalActivity.setText("Activities: NA");

        if (AppUtils.isNotEmpty(list.get(position).getDuration()))
            holder.tvDuration.setText(list.get(position).getDuration());
        else
            holder.tvDuration.setText("NA");

        // The handlers look up list at tap time, using the position captured when the row was
        // bound. They therefore act on whatever record is at that index of the current list.
        holder.tvViewMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Boolean.TRUE.equals treats a null flag like false. Null or false goes to
                // onMapClick, and only TRUE goes to onDirectMapClick.
                if (!Boolean.TRUE.equals(list.get(position).getIsEnableDraneTec())) {
                        listener.onMapClick(list.get(position).getUserId(), list.get(position));
                        // The selected attendance id is written after the callback returns, so the
                        // listener does not see the new value while it runs.
                        UserPreference.getInstance(activity).setSelectedAttendanceId(list.get(position).getTripId());
                } else {
                    if (listener != null) {
                        listener.onDirectMapClick(list.get(position).getUserId(), list.get(position));
                        UserPreference.getInstance(activity).setSelectedAttendanceId(list.get(position).getTripId());
                    }
                }
            }
        });

        // Visit details are forwarded only when a listener is registered. Otherwise the tap does
        // nothing, and no trip id is stored.
        holder.tvVisitDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onVisitDetailsClick(list.get(position).getUserId(), list.get(position));
                    UserPreference.getInstance(activity).setSelectedAttendanceId(list.get(position).getTripId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The listener is read when a tap happens, not when a row is bound, so setting it after
     * binding still takes effect.
     */
    public void setListener(ApproveAttendanceListener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged carries no per-item change information, so every visible row is
     * rebound.
     */
    public void setList(List<ApproveAttendanceList> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
