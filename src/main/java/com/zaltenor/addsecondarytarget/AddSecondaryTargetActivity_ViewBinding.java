/*
 * Wires the add-dealer and add-prospect buttons to addRetailerBtn on top of the inherited
 * bindings, and removes that wiring in unbind. findRequiredView fails if either id is missing from
 * the layout. DebouncingOnClickListener drops rapid repeat taps, so one burst of taps starts the
 * add flow once.
 */
package com.zaltenor.addsecondarytarget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;
import com.zaltenor.base.BaseAddTargetActivity_ViewBinding;

public class AddSecondaryTargetActivity_ViewBinding extends BaseAddTargetActivity_ViewBinding {
    private AddSecondaryTargetActivity target;

    private View addDealerView;
    private View addProspectView;

    public AddSecondaryTargetActivity_ViewBinding(final AddSecondaryTargetActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_add_dealer, "method 'addRetailerBtn'");
        addDealerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addRetailerBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_prospect, "method 'addRetailerBtn'");
        addProspectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addRetailerBtn();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run; the target is cleared before the listeners
        // are detached and the base bindings are released.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        addDealerView.setOnClickListener(null);
        addDealerView = null;
        addProspectView.setOnClickListener(null);
        addProspectView = null;

        super.unbind();
    }
}
