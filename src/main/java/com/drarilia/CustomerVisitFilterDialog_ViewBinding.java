/*
 * Wires CustomerVisitFilterDialog's three checkboxes and sends clicks on both the close area and
 * the submit button to its performAction. unbind undoes all of this.
 */
package com.drarilia;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class CustomerVisitFilterDialog_ViewBinding implements Unbinder {

    private CustomerVisitFilterDialog target;

    private View viewClose;

    private View viewSubmit;

    public CustomerVisitFilterDialog_ViewBinding(final CustomerVisitFilterDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when an id is missing or holds another view type, so the
        // layout must contain all three checkboxes.
        target.chkRescheduled = Utils.findRequiredViewAsType(source, R.id.chkRescheduled, "field 'chkRescheduled'", CheckBox.class);
        target.chkReschedule = Utils.findRequiredViewAsType(source, R.id.chkReschedule, "field 'chkReschedule'", CheckBox.class);
        target.chkAll = Utils.findRequiredViewAsType(source, R.id.chkAll, "field 'chkAll'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.rl_close, "method 'performAction'");
        viewClose = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so one
        // quick double tap cannot fire performAction twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performAction(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'performAction'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performAction(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerVisitFilterDialog target = this.target;
        // A second unbind fails here because target is cleared first. Listeners are removed so the
        // views no longer reach the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chkRescheduled = null;
        target.chkReschedule = null;
        target.chkAll = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
