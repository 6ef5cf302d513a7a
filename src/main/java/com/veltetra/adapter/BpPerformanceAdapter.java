/*
 * Shows one row per BpPerformanceModel in a RecyclerView by copying the model's strings into the
 * thirteen text views of row_performance_adapter. onCreateViewHolder inflates a row, and
 * CustomViewHolder binds its views through ButterKnife. onBindViewHolder fills them from the list
 * entry at the given position, uses "0" for some missing values and appends "L" to target and
 * achievement. The caller and the adapter share the list, and updateModels swaps it and asks for a
 * full rebind.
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
import com.veltetra.model.BpPerformanceModel;
import com.utils.AppUtils;

import java.util.ArrayList;

public class BpPerformanceAdapter extends RecyclerView.Adapter<BpPerformanceAdapter.CustomViewHolder> {

    /**
     * Used only as the context for LayoutInflater when rows are created.
     */
    private Activity activity;
    /**
     * Held by reference, not copied. It must not be null, since getItemCount and updateModels
     * dereference it.
     */
    private ArrayList<BpPerformanceModel> models;

    public BpPerformanceAdapter(Activity activity, ArrayList<BpPerformanceModel> models) {
        this.activity = activity;
        this.models = models;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        BpPerformanceModel model = models.get(position);

        holder.tvEmployeeName.setText(model.getEmployeeName());
        holder.tvPendingPt24hr.setText(model.getPendingPt24hr());
        holder.tvCasePending24hr.setText(model.getCasePending24hr());
        holder.tvPendingPt48hr.setText(model.getPendingPt48hr());
        holder.tvCasePending48hr.setText(model.getCasePending48hr());
        holder.tvPendingGreater48.setText(model.getPendingGreater48());
        holder.tvUnAssignCases.setText(model.getUnAssignCases());
        // The && means "0" is chosen only for a null value; any non-null value, even one of only
        // spaces, is trimmed and shown, so " " becomes an empty cell.
        holder.tvCloseCaseEngg.setText((model.getCloseCaseEngg() == null && AppUtils.isBlank(model.getCloseCaseEngg())) ?
                "0" : model.getCloseCaseEngg().trim());
        holder.tvActiveEngg.setText((model.getActiveEngg() == null && AppUtils.isBlank(model.getActiveEngg())) ?
                "0" : model.getActiveEngg().trim());
        holder.tvInsCall.setText((model.getInsCall() == null && AppUtils.isBlank(model.getInsCall())) ?
                "0" : model.getInsCall().trim());
        // The test here is reversed: any non-null value is trimmed and shown whatever it holds,
        // and "0" needs a null value that isBlank counts as blank.
        holder.tvServiceCall.setText((model.getServiceCall() != null || !AppUtils.isBlank(model.getServiceCall())) ?
                model.getServiceCall().trim() : "0");

        // "L" is appended to the chosen text, so " 12.5 " shows "12.5L" while a null target gives
        // "0L" plus the suffix, "0LL".
        holder.tvTarget.setText(String.format("%sL", (model.getTarget() == null) ? "0L" :
                model.getTarget().trim()));
        // Same result as the target with the null test written the other way round: "3" shows "3L"
        // and null shows "0LL".
        holder.tvAchievement.setText(String.format("%sL", (model.getAchievement() != null) ?
                model.getAchievement().trim() : "0L"));
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout parameters but without attaching, because
        // RecyclerView adds the row itself. viewType is ignored, so every row uses this layout.
        View view = LayoutInflater.from(activity).inflate(R.layout.row_performance_adapter,
                parent, false);
        return new CustomViewHolder(view);
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the previously held list, unless
     * it is the new one, is emptied before being replaced, so a caller still holding it sees it
     * cleared.
     */
    public void updateModels(ArrayList<BpPerformanceModel> models) {
        if (models != null) {
            if (this.models != models) {
                this.models.clear();
            }
            this.models = models;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view, which is why they are
     * package-private and not final.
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
