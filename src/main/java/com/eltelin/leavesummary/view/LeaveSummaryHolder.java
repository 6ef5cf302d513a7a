/*
 * Holds one leave-summary row: the constructor binds its four text views once, and bindItem copies
 * a LeaveSummaryModel's entitled, balance, type and unit values into them.
 */
package com.eltelin.leavesummary.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltelin.leavesummary.interactor.LeaveSummaryModel;
import com.solvelix.rise.R;

import org.jetbrains.annotations.NotNull;

public class LeaveSummaryHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_balance_unit)
    TextView tv_balance_unit;
    @BindView(R.id.tv_ent_units)
    TextView tv_ent_units;
    @BindView(R.id.tv_leave_typ)
    TextView tv_leave_typ;
    @BindView(R.id.tv_units)
    TextView tv_units;

    public LeaveSummaryHolder(View itemView) {
        super(itemView);
        // Binding once here means a recycled holder reuses the same view references on every later
        // bind.
        ButterKnife.bind(this, itemView);
    }

    public void bindItem(@NotNull LeaveSummaryModel input, int position) {
        tv_ent_units.setText(input.getEntitledUnits());
        tv_balance_unit.setText(input.getBalanceUnits());
        tv_leave_typ.setText(input.getLeaveType());
        tv_units.setText(input.getLeaveUnits());
    }
}
