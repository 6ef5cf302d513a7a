/*
 * Wires the eight view fields of RetailerSalesViewAdapter.MyViewHolder to views in a row layout
 * and clears them again. The constructor looks up each field's view by id in the given source view
 * and checks it against the expected widget type. unbind nulls all eight fields and drops the
 * target, so the same binding cannot be unbound twice. MyViewHolder's constructor reaches this
 * class through ButterKnife.bind.
 */
package com.lanbetor.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class RetailerSalesViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private RetailerSalesViewAdapter.MyViewHolder target;

    public RetailerSalesViewAdapter$MyViewHolder_ViewBinding(RetailerSalesViewAdapter.MyViewHolder target, View source) {
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, so the row layout must contain all eight ids with matching widget types.
        this.target = target;
        target.customerName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'customerName'", TextView.class);
        target.customerMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'customerMobile'", TextView.class);
        target.tvInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_invoice_number, "field 'tvInvoiceNumber'", TextView.class);
        target.tvInvoiceDate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_date, "field 'tvInvoiceDate'", TextView.class);
        target.productListLayout = Utils.findRequiredViewAsType(source, R.id.ll_product_list, "field 'productListLayout'", LinearLayout.class);
        target.llCustomer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
        target.editButton = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'editButton'", RelativeLayout.class);
        target.deleteButton = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'deleteButton'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        RetailerSalesViewAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;
        target.customerName = null;
        target.customerMobile = null;
        target.tvInvoiceNumber = null;
        target.tvInvoiceDate = null;
        target.productListLayout = null;
        target.llCustomer = null;
        target.editButton = null;
        target.deleteButton = null;
    }
}
