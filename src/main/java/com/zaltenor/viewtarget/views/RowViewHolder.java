/*
 * Fills one row of the target list with a dealer's code, name, target and achievement, and a
 * dispatched/pending line when an achievement exists.
 */
package com.zaltenor.viewtarget.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelix.rise.R;
import com.zaltenor.achievement.DealerTargetItem;
import com.zaltenor.a.presenter.TargetContract;
import com.utils.AppUtils;

public class RowViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_dealer_code)
    TextView tv_dealer_code;
    @BindView(R.id.tv_dealer_name)
    TextView tv_dealer_name;
    @BindView(R.id.tv_target)
    TextView tv_target;
    @BindView(R.id.tv_achievement)
    TextView tv_achievement;
    @BindView(R.id.tv_status)
    TextView tv_status;

    public RowViewHolder(View itemView, TargetContract presenter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Writes the item's values into the row; the target text is reformatted only for product code
     * "4".
     */
    public void bind(DealerTargetItem item) {
        tv_dealer_code.setText(item.getDealerId());
        tv_dealer_name.setText(item.getDealerName());
        String targetStr = item.getTarget();
        String achievementStr = item.getAchieved();
        // The target is passed through AppUtils.formatValue only when the product code is "4",
        // ignoring case, and the target is non-empty; otherwise it is shown as received.
        if (item.getProductCode().equalsIgnoreCase("4") && !TextUtils.isEmpty(targetStr)) {
            targetStr = AppUtils.formatValue(targetStr);
        }


        tv_target.setText(targetStr);
        tv_achievement.setText(achievementStr);

        // With no achievement the status line is hidden. Otherwise it is built from the delivered
        // and undelivered values, so "3" and "2" give "Dispatched: 3" and "Pending: 2" on two
        // lines.
        if (TextUtils.isEmpty(achievementStr)) {
            tv_status.setVisibility(View.GONE);
        } else {
            String statusStr = "Dispatched: " + item.getDelivered() + "\n" + "Pending: " + item.getUndelivered();
            tv_status.setText(statusStr);
            tv_status.setVisibility(View.VISIBLE);
        }

    }
}
