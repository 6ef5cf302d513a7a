/*
 * Looks up each view of an invoice row once, when the holder is made, and keeps it in a public
 * field, so the adapter can bind rows without searching the layout again. Every id must exist in
 * the inflated layout, or the matching field is null and binding it fails.
 */
package com.quametec;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;

/**
 * Holds the views of one distributor invoice row (invoice_item_adapter).
 */
public class InvoiceViewHolder extends RecyclerView.ViewHolder {

    public TextView invoiceNo, invoiceAmount, invoiceDate, productQty, distributor;
    public CheckBox checkBox;
    public LinearLayout checkLayout;
    public RelativeLayout attachmentLayout, mainLayout;
    public Button updateButton;

    public InvoiceViewHolder(View itemView) {
        super(itemView);
        invoiceNo = itemView.findViewById(R.id.tvInvoiceNo);
        invoiceAmount = itemView.findViewById(R.id.tvInvoiceAmount);
        invoiceDate = itemView.findViewById(R.id.tvInvoiceDate);
        productQty = itemView.findViewById(R.id.tvProductQty);
        distributor = itemView.findViewById(R.id.tvDistributor);
        checkBox = itemView.findViewById(R.id.cbInvoiceCheck);
        // The view under rlCheck must be a LinearLayout, because the generic findViewById casts to
        // the field's type.
        checkLayout = itemView.findViewById(R.id.rlCheck);
        attachmentLayout = itemView.findViewById(R.id.rl_leave_attachment);
        mainLayout = itemView.findViewById(R.id.rl_main);
        updateButton = itemView.findViewById(R.id.btn_update);
    }
}
