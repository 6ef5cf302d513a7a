/*
 * Holds the views of one invoice row so an adapter can fill them without looking them up again.
 * The constructor finds each one once, by ID, in the item view it is given.
 */
package com.selmebex;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;

public class InvoiceViewHolder extends RecyclerView.ViewHolder {

    public CardView cardView;
    public TextView invoiceNoView,titleView,dateView,ispTitleView,dealerTitleView,dealerAddressView;
    public RelativeLayout attachmentLayout;
    public InvoiceViewHolder(View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.cvInvoice);
        invoiceNoView = itemView.findViewById(R.id.tvInvoiceNo);
        titleView = itemView.findViewById(R.id.tvInvoiceTitle);
        dateView = itemView.findViewById(R.id.tvInvoiceDate);
        ispTitleView = itemView.findViewById(R.id.tvIspTitle);
        dealerTitleView = itemView.findViewById(R.id.tvDealerTitle);
        dealerAddressView = itemView.findViewById(R.id.tvDealerAddress);
        // The field name and the ID it looks up differ. If the row layout lacks a view, its field
        // is left null.
        attachmentLayout= itemView.findViewById(R.id.rl_leave_attachment);
    }
}
