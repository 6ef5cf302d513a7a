/*
 * Shows one row per AsmSoPerformance in a RecyclerView, reusing row_performance_adapter and its
 * thirteen text views. onBindViewHolder copies most values as text. The 24-hour and 48-hour
 * pending values are parsed and divided by the team size, defaults of "0" stand in for some
 * missing values, and "L" is appended to target and achievement. Each bound row forwards clicks to
 * the optional OnItemClickListener with its position. The list is shared with the caller, and
 * updatePerformances replaces it and triggers a full rebind.
 */
package com.veltetra.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelix.rise.R;
import com.veltetra.model.AsmSoPerformance;
import com.utils.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PerformanceAdapter extends RecyclerView.Adapter<PerformanceAdapter.CustomViewHolder> {

    private Activity activity;
    private ArrayList<AsmSoPerformance> performances;
    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public PerformanceAdapter(Activity activity, ArrayList<AsmSoPerformance> performances) {
        this.activity = activity;
        // Kept by reference. It must not be null, because getItemCount and updatePerformances
        // dereference it.
        this.performances = performances;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        AsmSoPerformance performance = performances.get(position);

        holder.tvEmployeeName.setText(performance.getEmployeeName());

        // At most two decimals with trailing zeros dropped, using the default locale's separator:
        // 2.5 prints as "2.5" and 5.0 as "5".
        DecimalFormat df = new DecimalFormat("#.##");

        try {
            // The parsed value is divided by the team size only when the team list is non-empty:
            // "10" with 4 members shows "2.5", "10" with 3 shows "3.33", and "7" with no team
            // shows "7". A blank value shows "0", and text that does not parse lands in the catch
            // and also shows "0".
            if (AppUtils.isNotBlank(performance.getPendingPt24hr())) {
                double dClosingpt24hr = Double.parseDouble(
                        performance.getPendingPt24hr());

                if (performance.getTeamMembers() != null && performance.getTeamMembers().size() > 0) {
                    dClosingpt24hr = dClosingpt24hr / performance.getTeamMembers().size();
                }

                holder.tvPendingPt24hr.setText(String.valueOf(df.format(
                        dClosingpt24hr)));
            } else {
                holder.tvPendingPt24hr.setText("0");
            }
        } catch (Exception e) {
            holder.tvPendingPt24hr.setText("0");
        }

        try {
            // Same averaging for the 48-hour value. Its own try keeps a bad 48-hour value from
            // touching the 24-hour cell already set.
            if (AppUtils.isNotBlank(performance.getPendingPt48hr())) {
                double dClosingpt48hr = Double.parseDouble(
                        performance.getPendingPt48hr());

                if (performance.getTeamMembers() != null && performance.getTeamMembers().size() > 0) {
                    dClosingpt48hr = dClosingpt48hr / performance.getTeamMembers().size();
                }

                holder.tvPendingPt48hr.setText(String.valueOf(df.format(
                        dClosingpt48hr)));
            } else {
                holder.tvPendingPt48hr.setText("0");
            }
        } catch (Exception e) {
            holder.tvPendingPt48hr.setText("0");
        }

        // Shown exactly as received, with no default and no division by team size.
        holder.tvCasePending24hr.setText(performance.getCasePending24hr());
        holder.tvCasePending48hr.setText(performance.getCasePending48hr());
        holder.tvPendingGreater48.setText(performance.getPendingGreater48());
        holder.tvUnAssignCases.setText(performance.getUnAssignCases());
        // As in the next two cells, the && means "0" is chosen only for a null value; any non-null
        // value is trimmed and shown, even if it is only spaces.
        holder.tvCloseCaseEngg.setText((performance.getCloseCaseEngg() == null &&
                AppUtils.isBlank(performance.getCloseCaseEngg())) ? "0" : performance.getCloseCaseEngg().trim());
        holder.tvActiveEngg.setText((performance.getActiveEngg() == null &&
                AppUtils.isBlank(performance.getActiveEngg())) ? "0" : performance.getActiveEngg().trim());
        holder.tvInsCall.setText((performance.getInsCall() == null &&
                AppUtils.isBlank(performance.getInsCall())) ? "0" : performance.getInsCall().trim());
        // Reversed test: any non-null value is trimmed and shown, and "0" needs a null value that
        // isBlank counts as blank.
        holder.tvServiceCall.setText((performance.getServiceCall() != null || !AppUtils.isBlank(
                performance.getServiceCall())) ? performance.getServiceCall().trim() : "0");

        // Appends "L" after the chosen text, so " 12 " shows "12L" and a null target shows "0LL";
        // achievement works the same way.
        holder.tvTarget.setText(String.format("%sL", (performance.getTarget() == null) ? "0L" : performance.getTarget().trim()));
        holder.tvAchievement.setText(String.format("%sL", (performance.getAchievement() != null) ?
                performance.getAchievement().trim() : "0L"));
        // A new click listener is set on every bind, replacing the one from the row's earlier
        // position. It reports the position this row was bound with and reads the listener field
        // only at click time, so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, since RecyclerView adds the row itself. viewType is ignored,
        // so every row shares the layout used by BpPerformanceAdapter.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_performance_adapter,
                parent, false);
        return new CustomViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null input is ignored. Otherwise the old list, unless it is the new one, is cleared before
     * the new one is adopted, which also empties that list for any other holder of it.
     */
    public void updatePerformances(ArrayList<AsmSoPerformance> performances) {
        if (performances != null) {
            if (this.performances != performances) {
                this.performances.clear();
            }
            this.performances = performances;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return performances.size();
    }

    /**
     * ButterKnife.bind fills these package-private fields from the row view when the holder is
     * constructed.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvEmployeeName)
        TextView tvEmployeeName;
        @BindView(R.id.tvPendingPt24hr)
        TextView tvPendingPt24hr;
        @BindView(R.id.tvCasePending24hr)
        TextView tvCasePending24hr;
        @BindView(R.id.tvPendingPt48hr)
        TextView tvPendingPt48hr;
        @BindView(R.id.tvCasePending48hr)
        TextView tvCasePending48hr;
        @BindView(R.id.tvPendingGreater48)
        TextView tvPendingGreater48;
        @BindView(R.id.tvUnAssignCases)
        TextView tvUnAssignCases;
        @BindView(R.id.tvCloseCaseEngg)
        TextView tvCloseCaseEngg;
        @BindView(R.id.tvActiveEngg)
        TextView tvActiveEngg;
        @BindView(R.id.tvInsCall)
        TextView tvInsCall;
        @BindView(R.id.tvServiceCall)
        TextView tvServiceCall;
        @BindView(R.id.tvTarget)
        TextView tvTarget;
        @BindView(R.id.tvAchievement)
        TextView tvAchievement;

        CustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
