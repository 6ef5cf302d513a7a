/*
 * Connects the two AMC buttons to AMCFragment.performAction and removes that link on unbind. The
 * constructor looks up each button by id, sets a click listener on it and keeps the view so that
 * unbind can clear the listener later.
 */
package com.drarilia.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class AMCFragment_ViewBinding implements Unbinder {
    private AMCFragment target;
    private View viewAmc;
    private View viewAmcNext;

    @UiThread
    public AMCFragment_ViewBinding(final AMCFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id; the string only names
        // the binding in that error.
        view = Utils.findRequiredView(source, R.id.btn_amc_next, "method 'performAction'");
        viewAmcNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performAction(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_amc, "method 'performAction'");
        viewAmc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performAction(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewAmcNext.setOnClickListener(null);
        viewAmcNext = null;
        viewAmc.setOnClickListener(null);
        viewAmc = null;
    }
}
