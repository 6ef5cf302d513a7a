/*
 * Shows a list of invoices in a RecyclerView and records which rows the user has ticked.
 * setInvoices copies the supplied list into two lists, invoices and allInvoices, and only invoices
 * drives getItemCount and binding. onBindViewHolder uses a row's status and the user's update
 * setting to pick which controls it shows, fills its text, and attaches listeners. Those listeners
 * open the detail screen, open the attachment dialog, or store the tick as a 1 or 0 flag through
 * setPosition. Callers read that flag back from getInvoices to find the selected rows.
 */
package com.quametec.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solvelix.rise.R;
import com.quametec.InvoiceViewHolder;
import com.quametec.response.NewInvoiceList;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.TouchImageView;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceViewHolder> {

    Activity activity;
    /**
     * Rows actually bound; stays null until setInvoices runs, and getItemCount treats that as zero
     * rows.
     */
    private List<NewInvoiceList> invoices;
    /**
     * A second copy of the same rows that starts empty rather than null; this adapter only fills
     * and clears it.
     */
    private List<NewInvoiceList> allInvoices=new ArrayList<>();

    public InvoiceListAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<NewInvoiceList> getAllInvoices() {
        return allInvoices;
    }

    public List<NewInvoiceList> getInvoices() {
        return invoices;
    }

    /**
     * Opens a full-screen dialog and loads the image at invoiceUrl into its zoomable view. The
     * dialog is shown before Glide starts, so it appears at once and the bitmap is set when
     * onResourceReady arrives. Glide.with(activity) ties the request to the activity's lifecycle.
     */
    public void showInvoiceImage(String invoiceUrl)
    {
        final Dialog dialog = new Dialog(activity,R.style.DialogTheme);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_image);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = null;
        if (window != null) {
            wlp = window.getAttributes();
        }
        if (window != null) {
            window.setAttributes(wlp);
        }

        // tint the status bar while the full-screen dialog is shown
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && window != null) {
            window.setStatusBarColor(ContextCompat.getColor(activity,R.color.colorPrimaryDark));
        }
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        final TouchImageView imageView = (TouchImageView) dialog.findViewById(R.id.dialog_imageview);
        final TextView tv_invoice= (TextView) dialog.findViewById(R.id.tv_invoice);
        final RelativeLayout dialog_cancel= (RelativeLayout) dialog.findViewById(R.id.dialog_cancel);

        tv_invoice.setText(R.string.invoice_attachment);
        dialog.show();

        // Loads a Bitmap rather than a Drawable so the result can go straight to setImageBitmap.
        // DiskCacheStrategy.ALL keeps both the downloaded and the decoded data on disk, so
        // reopening the same URL avoids another download.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
        requestBuilder.load(invoiceUrl);
        requestBuilder.fitCenter()
                .dontTransform()
                .dontAnimate()
                .placeholder(R.drawable.place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public InvoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; inflating
        // from the activity gives the row the activity's theme.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.invoice_item_adapter, parent, false);

        return new InvoiceViewHolder(itemView);
    }

    /**
     * Rebuilds each part of a row from the invoice at position, because a holder can carry state
     * from an earlier bind. Every listener below captures both invoice and position as they were
     * at bind time.
     */
    @Override
    public void onBindViewHolder(final InvoiceViewHolder holder, int position) {
        final NewInvoiceList invoice = invoices.get(position);
        String text;

        // Status values "1" and "2" are the ones the fragment's receive and reject actions send.
        // Such rows lose the tick box and the update button, and they offer the attachment only
        // when an image URL exists.
        if (invoice.getStatus().equalsIgnoreCase("1") || invoice.getStatus().equalsIgnoreCase("2"))
        {
            holder.checkLayout.setVisibility(View.VISIBLE);
            holder.updateButton.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);

            if(invoice.getInvoiceImageUrl()!=null&&AppUtils.isNotBlank(invoice.getInvoiceImageUrl()))
            {
                holder.attachmentLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.attachmentLayout.setVisibility(View.GONE);
            }
        }
        else
        {
            // Any other status keeps the row selectable; the update button also depends on
            // isInvoiceUpdateEnabled in the stored user data.
            holder.checkLayout.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.attachmentLayout.setVisibility(View.GONE);
            if(UserPreference.getInstance(activity).getUserData().isInvoiceUpdateEnabled())
            {
                holder.updateButton.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.updateButton.setVisibility(View.GONE);
            }
        }

        // Each label is built even when the value is null, e.g. a null invoice number gives
        // "Invoice No: null", so setTextOrHide always receives a non-empty string here.
        text = "Invoice No: " + invoice.getInvoiceNumber();
        UtilityFunctions.setTextOrHide(holder.invoiceNo, text);

        // For an amount of 250 the text reads "Amount: ", then the rupee_symbol string, a space
        // and 250.
        text = "Amount: " + activity.getString(R.string.rupee_symbol)+ " " + invoice.getInvoiceAmount();
        UtilityFunctions.setTextOrHide(holder.invoiceAmount,text);

        // The date line is set only when a date exists; the stored value is read as yyyy-MM-dd and
        // shown in the dd MMM yyy pattern.
        if (AppUtils.isNotBlank(invoice.getInvoiceDate())) {
            String lastDate = UtilityFunctions.reformatDate("yyyy-MM-dd",
                    "dd MMM yyy", invoice.getInvoiceDate());
            text = "Invoice Date: " + lastDate;
            UtilityFunctions.setTextOrHide(holder.invoiceDate, text);
        }

        text = "Quantity: " + invoice.getProductQty();
        UtilityFunctions.setTextOrHide(holder.productQty, text);

        // Joins code and name with a hyphen, e.g. code D12 and name North gives "Distributor:
        // D12-North".
        text = "Distributor: " + invoice.getDistCode()+"-"+invoice.getDistName();
        UtilityFunctions.setTextOrHide(holder.distributor,text);

        //checked or unchecked
        if(invoice.getPosition() == 1) {
            holder.checkBox.setChecked(true);
        }
        else {
            holder.checkBox.setChecked(false);
        }

        // invoice item click listener
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppUtils.isContextAlive(activity)) {
                    return;
                }

                if (!AppUtils.isBlank(invoice.getId()))
                {
                    if(UtilityFunctions.isInternetConnected(activity)) {
                        Intent intent=new Intent(activity, FragmentBaseActivity.class);
                        intent.setAction(FragmentBaseActivity.VIEW_INVOICE_DETAIL);
                        intent.putExtra(Constant.EXTRA_DATA,invoices.get(position));
                        intent.putExtra("position", position);
                        activity.startActivityForResult(intent, Constant.EDIT_CODE_FOR_EXTRA);
                    }
                }
            }
        });

        // invoice item update button listener
        holder.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppUtils.isContextAlive(activity)) {
                    return;
                }

                if (!AppUtils.isBlank(invoice.getId()))
                {
                    if(UtilityFunctions.isInternetConnected(activity)) {
                        Intent intent=new Intent(activity, FragmentBaseActivity.class);
                        intent.setAction(FragmentBaseActivity.VIEW_INVOICE_DETAIL);
                        intent.putExtra(Constant.EXTRA_DATA,invoices.get(position));
                        intent.putExtra("position", position);
                        activity.startActivityForResult(intent, Constant.EDIT_CODE_FOR_EXTRA);
                    }
                }
            }
        });

        //invoice check-box listener
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;

                // With updates enabled, a row without an image follows the box, and a row with an
                // image is cleared (0).
                if(UserPreference.getInstance(activity).getUserData().isInvoiceUpdateEnabled())
                {
                    if(AppUtils.isBlank(invoice.getInvoiceImageUrl()))
                    {
                        (invoices.get(position)).setPosition(cb.isChecked() ? 1 : 0);
                    }
                    else
                    {
                        invoices.get(position).setPosition(0);
                    }
                }
                else {
                    // Without the update setting the flag simply mirrors the box: 1 when ticked, 0
                    // when not.
                    if (cb.isChecked())
                    {
                        (invoices.get(position)).setPosition(1);
                    }
                    else {
                        (invoices.get(position)).setPosition(0);
                    }
                }
            }
        });

        //view invoice attachment
        holder.attachmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInvoiceImage(invoice.getInvoiceImageUrl());
            }
        });

    }

    /**
     * Replaces the rows and redraws the list. A null argument leaves two empty lists, so
     * getItemCount reports 0 and getInvoices returns an empty list instead of null.
     */
    public void setInvoices(List<NewInvoiceList> invoices) {
        if (invoices == null) {
            this.allInvoices = new ArrayList<>();
            this.invoices = new ArrayList<>();
            notifyDataSetChanged();
            return;
        }

        // Clearing before replacing also empties any list a caller obtained earlier through
        // getInvoices or getAllInvoices.
        if (this.allInvoices != null) {
            this.allInvoices.clear();
        }
        if (this.invoices != null) {
            this.invoices.clear();
        }

        // Copies the argument's elements into two new lists. The invoice objects are shared, so a
        // setPosition call is visible through both, but adding to or removing from the caller's
        // list does not change these.
        this.allInvoices = new ArrayList<>(invoices);
        this.invoices = new ArrayList<>(invoices);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (null == invoices) ? 0 : invoices.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position as the view type gives each row its own type, so RecyclerView reuses
     * a holder only at that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
