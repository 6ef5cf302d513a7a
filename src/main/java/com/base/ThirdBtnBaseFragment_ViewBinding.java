/*
 * ButterKnife binding for ThirdBtnBaseFragment. The constructor looks up the three buttons, the
 * retailer layout and the notification text in the given root view and stores them in the
 * fragment's fields, and unbind clears them again. Each lookup is required, so a missing id or a
 * wrong view type throws while binding.
 */
package com.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class ThirdBtnBaseFragment_ViewBinding implements Unbinder {
    private ThirdBtnBaseFragment target;

    public ThirdBtnBaseFragment_ViewBinding(ThirdBtnBaseFragment target, View source) {
        this.target = target;

        target.firstBtn = Utils.findRequiredViewAsType(source, R.id.btn_add_dmd, "field 'firstBtn'", TextView.class);
        target.secondBtn = Utils.findRequiredViewAsType(source, R.id.btn_view_dmd, "field 'secondBtn'", TextView.class);
        target.thirdBtn = Utils.findRequiredViewAsType(source, R.id.btn_update_dealer, "field 'thirdBtn'", TextView.class);
        target.ll_retailer_layout = Utils.findRequiredViewAsType(source, R.id.ll_retailer_layout, "field 'll_retailer_layout'", LinearLayout.class);
        target.tVNotification = Utils.findRequiredViewAsType(source, R.id.tVNotification, "field 'tVNotification'", TextView.class);

    }

    @Override
    public void unbind() {
        ThirdBtnBaseFragment target = this.target;
        // unbind may run only once; a second call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstBtn = null;
        target.secondBtn = null;
        target.thirdBtn = null;
        target.ll_retailer_layout = null;
        target.tVNotification = null;
    }

}
