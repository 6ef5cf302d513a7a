/*
 * Binds and unbinds the productListLayout field of IspRetailerSalesAdapter$MyViewHolder: the
 * constructor looks up the required linear_listview view in source and assigns it, and unbind
 * clears it.
 */
package com.lanbetor.adapters;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class IspRetailerSalesAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private IspRetailerSalesAdapter$MyViewHolder target;

    public IspRetailerSalesAdapter$MyViewHolder_ViewBinding(IspRetailerSalesAdapter$MyViewHolder target, View source) {
        this.target = target;
        target.productListLayout = Utils.findRequiredViewAsType(source, R.id.linear_listview, "field 'productListLayout'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        IspRetailerSalesAdapter$MyViewHolder target = this.target;
        // A second unbind finds target already null and fails here instead of quietly doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.productListLayout = null;
    }
}
