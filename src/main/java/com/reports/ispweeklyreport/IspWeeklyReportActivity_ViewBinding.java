/*
 * Connects IspWeeklyReportActivity to its layout. It finds the button bar and routes clicks on the
 * add and view buttons to addWeeklyReport and viewWeeklyReport. Both button views are kept so
 * unbind can remove their listeners. unbind is single-use and throws if it is called a second
 * time.
 */
package com.reports.ispweeklyreport;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class IspWeeklyReportActivity_ViewBinding implements Unbinder {
    private IspWeeklyReportActivity target;

    private View addReportButton;
    private View viewReportButton;

    public IspWeeklyReportActivity_ViewBinding(final IspWeeklyReportActivity target, View source) {
        this.target = target;

        target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_add_report, "method 'addWeeklyReport'");
        addReportButton = view;
        // DebouncingOnClickListener ignores a click that fires in quick succession after another,
        // so a double tap does not run the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addWeeklyReport();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_view_report, "method 'viewWeeklyReport'");
        viewReportButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewWeeklyReport();
            }
        });
    }

    @Override
    public void unbind() {
        IspWeeklyReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_btn = null;

        // Removing the listeners drops the handlers' captured reference to the activity.
        addReportButton.setOnClickListener(null);
        addReportButton = null;
        viewReportButton.setOnClickListener(null);
        viewReportButton = null;
    }
}
