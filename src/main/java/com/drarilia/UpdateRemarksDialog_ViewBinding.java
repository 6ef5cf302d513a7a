/*
 * Binds UpdateRemarksDialog's two text fields and sends clicks on the close area and the submit
 * button to performAction through debounced listeners. unbind clears both fields, detaches the
 * listeners and the target, and throws if it is called a second time.
 */
package com.drarilia;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class UpdateRemarksDialog_ViewBinding implements Unbinder {

    private UpdateRemarksDialog target;

    private View viewClose;

    private View viewSubmit;

    /**
     * Both listeners forward the clicked view because performAction chooses its branch by that
     * view's id.
     */
    public UpdateRemarksDialog_ViewBinding(final UpdateRemarksDialog target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etRemarks, "field 'etRemarks'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_close, "method 'performAction'");
        viewClose = view;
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
        // The target is copied and then cleared first, so a repeat call finds null and throws.
        UpdateRemarksDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etRemarks = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
