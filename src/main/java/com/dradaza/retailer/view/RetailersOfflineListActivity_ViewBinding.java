/*
 * Connects RetailersOfflineListActivity's syncButton and llRetry to their views after the base
 * binding runs, and sends clicks on the sync button to syncData through a debouncing listener.
 * unbind clears those fields and the click listener, then the base bindings; a second call throws
 * IllegalStateException.
 */
package com.dradaza.retailer.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.BaseListActivity_ViewBinding;
import com.solvelix.rise.R;

public class RetailersOfflineListActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private RetailersOfflineListActivity target;

    private View syncButtonView;

    public RetailersOfflineListActivity_ViewBinding(final RetailersOfflineListActivity target,
                                                    View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if button_bottom is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.button_bottom, "field 'syncButton' and method 'syncData'");
        target.syncButton = Utils.castView(view, R.id.button_bottom, "field 'syncButton'", Button.class);
        syncButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.syncData();
            }
        });
        target.llRetry = Utils.findRequiredViewAsType(source, R.id.ll_retry, "field 'llRetry'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RetailersOfflineListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.syncButton = null;
        target.llRetry = null;

        syncButtonView.setOnClickListener(null);
        syncButtonView = null;

        super.unbind();
    }
}
