/*
 * ButterKnife binding for TwoBtnBaseFragment that fills its two buttons, the retailer layout and
 * the notification text from the root view, and nulls them on unbind. Each field uses a required
 * lookup, so a layout lacking one of these ids, or holding a different view type, throws at bind
 * time.
 */
package com.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class TwoBtnBaseFragment_ViewBinding implements Unbinder {
    private TwoBtnBaseFragment target;

    public TwoBtnBaseFragment_ViewBinding(TwoBtnBaseFragment target, View source) {
        this.target = target;

        target.firstBtn = Utils.findRequiredViewAsType(source, R.id.btn_add_dmd, "field 'firstBtn'", TextView.class);
        target.secondBtn = Utils.findRequiredViewAsType(source, R.id.btn_view_dmd, "field 'secondBtn'", TextView.class);
        target.ll_retailer_layout = Utils.findRequiredViewAsType(source, R.id.ll_retailer_layout, "field 'll_retailer_layout'", LinearLayout.class);
        target.tVNotification = Utils.findRequiredViewAsType(source, R.id.tVNotification, "field 'tVNotification'", TextView.class);

    }

    @Override
    public void unbind() {
        TwoBtnBaseFragment target = this.target;
        // Guards against a double unbind: target is cleared on the first call, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstBtn = null;
        target.secondBtn = null;
        target.ll_retailer_layout = null;
        target.tVNotification = null;
    }

}
