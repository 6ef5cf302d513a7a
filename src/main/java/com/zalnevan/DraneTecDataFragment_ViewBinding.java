/*
 * Looks up each view that DraneTecDataFragment binds by its id in the inflated layout and assigns
 * it to the fragment's public field; unbind sets all those fields back to null. The constructor
 * runs when the fragment calls ButterKnife.bind, and unbind may be called only once per binding.
 */
package com.zalnevan;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

/**
 * Binds the views of DraneTecDataFragment and clears them again on unbind.
 */
public class DraneTecDataFragment_ViewBinding implements Unbinder {
    /**
     * A null target marks the bindings as cleared, and unbind relies on this.
     */
    private DraneTecDataFragment target;

    public DraneTecDataFragment_ViewBinding(DraneTecDataFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this id or the view is of
        // another type. The quoted name is used only in that error message.
        target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
        target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
        target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
        target.txt_pincode = Utils.findRequiredViewAsType(source, R.id.txt_pincode, "field 'txt_pincode'", TextView.class);
        target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.txt_distance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txt_distance'", TextView.class);
    }

    @Override
    public void unbind() {
        DraneTecDataFragment target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_remarks = null;
        target.txt_city = null;
        target.txt_state = null;
        target.txt_pincode = null;
        target.txt_address = null;
        target.txt_name = null;
        target.txt_distance = null;
    }
}
