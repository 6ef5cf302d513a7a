/*
 * ButterKnife binding for HrPolicyActivity. The constructor finds the required RecyclerView, the
 * empty-state LinearLayout and its AppCompatTextView in source by id and assigns them to the
 * activity's fields. unbind drops the target reference and nulls all three fields.
 */
package com.eltelin.hrpolicy;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class HrPolicyActivity_ViewBinding implements Unbinder {
    private HrPolicyActivity target;

    public HrPolicyActivity_ViewBinding(HrPolicyActivity target, View source) {
        this.target = target;

        target.rvCaseList = Utils.findRequiredViewAsType(source, R.id.rv_sales_person, "field 'rvCaseList'", RecyclerView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        HrPolicyActivity target = this.target;
        // Because the target is cleared right after this check, a second call to unbind throws
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCaseList = null;
        target.ll_no_data = null;
        target.tv_no_data = null;
    }
}
