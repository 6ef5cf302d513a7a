/*
 * Connects the four view fields of AddWeeklyReportFragment to its layout and routes submit-button
 * clicks to submitWeeklyReport. The submit button is looked up once, cast for its field and also
 * kept, so unbind can clear its listener. unbind is single-use; a second call throws.
 */
package com.reports.ispweeklyreport.add;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class AddWeeklyReportFragment_ViewBinding implements Unbinder {
    private AddWeeklyReportFragment target;

    private View submitButton;

    public AddWeeklyReportFragment_ViewBinding(final AddWeeklyReportFragment target, View source) {
        this.target = target;

        target.ispRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_isp_add_report, "field 'ispRecyclerview'", RecyclerView.class);
        target.ll_isp_bottom = Utils.findRequiredViewAsType(source, R.id.ll_isp_bottom, "field 'll_isp_bottom'", LinearLayout.class);
        View view;
        // One lookup serves both the field and the click handler, so the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.btn_submit_weekly_report, "field 'btnSubmitWeeklyReport' and method 'submitWeeklyReport'");
        target.btnSubmitWeeklyReport = Utils.castView(view, R.id.btn_submit_weekly_report, "field 'btnSubmitWeeklyReport'", Button.class);
        submitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.submitWeeklyReport();
            }
        });
        // ll_retry is required like the other views; a layout without this id fails while binding.
        target.ll_retry = Utils.findRequiredViewAsType(source, R.id.ll_retry, "field 'll_retry'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddWeeklyReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ispRecyclerview = null;
        target.ll_isp_bottom = null;
        target.btnSubmitWeeklyReport = null;
        target.ll_retry = null;

        // Clearing the listener drops the handler's captured reference to the fragment.
        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}
