/*
 * ButterKnife binding for the activity: the constructor finds button_bottom, stores it in
 * syncButton and sends its clicks through a debouncing listener to syncAllCheckOutData, and unbind
 * undoes this before calling the base unbind.
 */
package com.dradaza.checkouts.view;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.BaseListActivity_ViewBinding;
import com.solvelix.rise.R;

public class CheckOutOfflineListActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private CheckOutOfflineListActivity target;

    private View syncButtonView;

    public CheckOutOfflineListActivity_ViewBinding(final CheckOutOfflineListActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView throws if the layout has no button_bottom; the text names the field and
        // method for that error.
        View view = Utils.findRequiredView(source, R.id.button_bottom, "field 'syncButton' and method 'syncAllCheckOutData'");
        target.syncButton = Utils.castView(view, R.id.button_bottom, "field 'syncButton'", Button.class);
        syncButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.syncAllCheckOutData();
            }
        });
    }

    @Override
    public void unbind() {
        CheckOutOfflineListActivity target = this.target;
        // A second unbind throws, because the first sets target to null; removing the listener
        // stops late clicks reaching the cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.syncButton = null;

        syncButtonView.setOnClickListener(null);
        syncButtonView = null;

        super.unbind();
    }

}
