/*
 * Shows invoices as RecyclerView rows, each with number, amount, date, quantity and distributor
 * text plus a checkbox area. Callers fill the list through getInvoices(). Tapping a row opens an
 * invoice detail screen for a result. Ticking the checkbox writes 1 or 0 into that invoice's
 * checked value, so the list itself holds the selection for whoever reads it back.
 */
package com.quametec.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.solvelix.rise.R;
import com.quametec.InvoiceViewHolder;
import com.quametec.response.InvoiceList;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListAdapter2 extends RecyclerView.Adapter<InvoiceViewHolder> {
    /**
     * Used to inflate rows, read the rupee symbol string and start the detail screen.
     */
    Activity activity;
    private List<InvoiceList> invoices;

    /**
     * Returns the adapter's own list rather than a copy, so edits made through it change what is
     * shown once the adapter is notified.
     */
    public List<InvoiceList> getInvoices() {
        return invoices;
    }

    public InvoiceListAdapter2(Activity activity) {
        this.invoices = new ArrayList<>();
        this.activity = activity;
    }

    @NonNull
    @Override
    public InvoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InvoiceViewHolder(LayoutInflater.from(activity).inflate(R.layout.invoice_item_adapter, parent, false));
    }

    @Override
    public int getItemCount() {
        // The invoices list starts empty, so the count is 0 until rows are added through
        // getInvoices().
        if (invoices == null) {
            return 0;
        }
        return invoices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceViewHolder holder, final int position) {
        final InvoiceList invoice = invoices.get(position);

        // Statuses "1" and "2" hide the checkbox area and every other status shows it; both
        // branches set visibility, so a reused row never keeps the state of an earlier bind.
        if (invoice.getStatus().equalsIgnoreCase("1") || invoice.getStatus().equalsIgnoreCase("2")) {
            holder.checkLayout.setVisibility(View.GONE);
        } else {
            holder.checkLayout.setVisibility(View.VISIBLE);
        }

        UtilityFunctions.setTextValue(holder.invoiceNo, "Invoice No: " + invoice.getInvoiceNo());
        UtilityFunctions.setTextValue(holder.invoiceAmount, "Amount: " + activity.getString(R.string.rupee_symbol) + " " + invoice.getAmount());
        if (AppUtils.hasValue(invoice.getInvoiceDate())) {
            // The stored date is read as year-month-day and shown as day, short month name and
            // year; with no date this step is skipped.
            String date = UtilityFunctions.convertDateFormat("yyyy-MM-dd", "dd MMM yyy", invoice.getInvoiceDate());
            UtilityFunctions.setTextValue(holder.invoiceDate, "Invoice Date: " + date);
        }
        UtilityFunctions.setTextValue(holder.productQty, "Quantity: " + invoice.getQuantity());
        UtilityFunctions.setTextValue(holder.distributor, "Distributor: " + invoice.getDistributorCode() + "-" + invoice.getDistributorName());

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen only while the activity is usable, the invoice has an id
                // and UtilityFunctions allows the click; the invoice and its row position travel
                // as extras.
                if (AppUtils.isActivityValid(activity) && !AppUtils.isNullOrEmpty(invoice.getInvoiceId()) && UtilityFunctions.isClickEnabled(activity)) {
                    Intent i = new Intent(activity, FragmentBaseActivity.class);
                    i.setAction(FragmentBaseActivity.ACTION_INVOICE_DETAIL);
                    i.putExtra(Constant.EXTRA_DATA, invoices.get(position));
                    i.putExtra("position", position);
                    activity.startActivityForResult(i, Constant.EDIT_CODE_FOR_EXTRA);
                }
            }
        });

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                // The checked flag is kept on the model as 1 or 0 at the position captured when
                // the row was bound.
                if (checkBox.isChecked()) {
                    invoices.get(position).setChecked(1);
                } else {
                    invoices.get(position).setChecked(0);
                }
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }
}
