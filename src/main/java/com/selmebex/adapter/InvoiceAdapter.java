/*
 * Shows invoices in a RecyclerView, filling each card with invoice number, date, ISP and dealer
 * lines and hiding lines whose data is missing. Data comes in through setInvoices, which copies it
 * into two lists; only invoices is read when binding and counting. Tapping a card opens invoice
 * details in FragmentBaseActivity for a result. Tapping the attachment area opens a full-screen
 * dialog that loads the invoice image with Glide.
 */
package com.selmebex.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selmebex.InvoiceViewHolder;
import com.selmebex.response.InvoiceList;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.TouchImageView;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.List;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceViewHolder> {

    /**
     * Used for inflating rows, reading strings, Glide requests and starting activities, so it must
     * be non-null before any row is bound.
     */
    Activity activity;
    private List<InvoiceList> invoices;
    /**
     * Starts empty and is replaced by setInvoices with its own copy of the passed list; in this
     * adapter only getAllInvoices reads it.
     */
    private List<InvoiceList> allInvoices = new ArrayList<InvoiceList>();

    public InvoiceAdapter(Activity fragmentBaseActivity) {
        this.activity = fragmentBaseActivity;
    }

    public List<InvoiceList> getAllInvoices() {
        return allInvoices;
    }

    /**
     * Null until the first setInvoices call; getItemCount treats that as zero rows.
     */
    public List<InvoiceList> getInvoices() {
        return invoices;
    }

    // open dialog view for image
    public void showImageDialog(String imageUrl) {
        // The dialog is shown before the image request starts, so the image view stays empty until
        // Glide delivers the bitmap, and stays empty if loading fails.
        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_image);
        Window window = dialog.getWindow();
        // The attributes are read and written back unchanged.
        WindowManager.LayoutParams wlp = window != null ? window.getAttributes() : null;
        if (window != null)
            window.setAttributes(wlp);
        // setStatusBarColor exists only from API 21 (Lollipop), hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (window != null) {
                window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
            }
        }
        // Stretches the dialog window to the full width and height of the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final TouchImageView imageView = (TouchImageView) dialog.findViewById(R.id.dialog_imageview);
        final RelativeLayout cancelLayout = (RelativeLayout) dialog.findViewById(R.id.dialog_cancel);
        dialog.show();
        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity)
                .asBitmap();
        requestBuilder.load(imageUrl);
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded image on disk, so
        // reopening the same URL can skip the download.
        requestBuilder.fitCenter()
                .dontTransform()
                .dontAnimate()
                .placeholder(R.drawable.place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
            // The bitmap is delivered to this CustomTarget rather than straight into the view, and
            // set on the TouchImageView by hand; clearing the request leaves the shown bitmap in
            // place.
            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);

            }

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }

            }

        });

        // Tapping the cancel area only dismisses the dialog.
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBindViewHolder(final InvoiceViewHolder holder, final int position) {
        // The row's invoice is captured as final so the click listeners below read the same object
        // this bind used.
        final InvoiceList invoice = invoices.get(position);

        // With a number, the title label and the number are shown; otherwise both views are hidden
        // through setTextVisible with false.
        if (invoice.getInvoiceNumber() != null && AppUtils.isNotEmpty(invoice.getInvoiceNumber())) {
            UtilityFunctions.setTextOrHide(holder.titleView,
                    activity.getString(R.string.invoice_no));
            UtilityFunctions.setTextOrHide(holder.invoiceNoView, invoice.getInvoiceNumber());
        } else {
            UtilityFunctions.setTextVisible(holder.titleView
                    , activity.getString(R.string.invoice_no), false);
            UtilityFunctions.setTextVisible(holder.invoiceNoView, "", false);
        }
        if (AppUtils.isNotEmpty(invoice.getInvoiceDate())) {
            String invoiceDate = invoice.getInvoiceDate();
            // The date comes as yyyy/MM/dd and is shown as dd/MM/yyyy, so the year moves from the
            // front to the end and the slashes stay.
            invoiceDate = UtilityFunctions.reformatDate("yyyy/MM/dd", "dd/MM/yyyy",  invoiceDate);
            UtilityFunctions.setTextOrHide(holder.dateView, "Invoice Date: " + invoiceDate);
        } else {
            UtilityFunctions.setTextVisible(holder.dateView, "Invoice Date: NA", false);
        }


        // Name and code give "name(code)", e.g. name North and code N1 show North(N1). A code
        // alone is shown only when the name is null, and a name alone only when the code is null.
        // An empty but non-null name or code falls to the last branch, which hides the line.
        if (invoice.getIspName() != null && AppUtils.isNotEmpty(invoice.getIspName()) && invoice.getIspCode() != null && AppUtils.isNotEmpty(invoice.getIspCode())){
            UtilityFunctions.setTextOrHide(holder.ispTitleView, invoice.getIspName()
                    + "(" + invoice.getIspCode() + ")");
        } else if (invoice.getIspName() == null && AppUtils.isEmpty(invoice.getIspName()) && invoice.getIspCode() != null && AppUtils.isNotEmpty(invoice.getIspCode())){
            UtilityFunctions.setTextOrHide(holder.ispTitleView,  invoice.getIspCode());
        }else if (invoice.getIspName() != null && AppUtils.isNotEmpty(invoice.getIspName()) && invoice.getIspCode() == null && AppUtils.isEmpty(invoice.getIspCode())){
            UtilityFunctions.setTextOrHide(holder.ispTitleView,  invoice.getIspName());
        }else {
            UtilityFunctions.setTextVisible(holder.ispTitleView, "", false);
        }


        // Title and address are set together. Name, code and address show "name(code)" over the
        // address. With a null name, the code is shown; with a null code, the name is shown. With
        // a null address, "name(code)" is shown and the address hidden. Any other mix, including
        // an address with neither name nor code, hides both views.
        if (invoice.getDealerName() != null && AppUtils.isNotEmpty(invoice.getDealerName()) && invoice.getDealerCode() != null && AppUtils.isNotEmpty(invoice.getDealerCode()) &&
                invoice.getDealerAddress() != null && AppUtils.isNotEmpty( invoice.getDealerAddress())){
            UtilityFunctions.setTextOrHide(holder.dealerTitleView, invoice.getDealerName()
                    + "(" + invoice.getDealerCode() + ")");
            UtilityFunctions.setTextOrHide(holder.dealerAddressView, invoice.getDealerAddress() );
        }else if (invoice.getDealerName() == null && AppUtils.isEmpty(invoice.getDealerName()) && invoice.getDealerCode() != null &&
                AppUtils.isNotEmpty(invoice.getDealerCode()) && invoice.getDealerAddress() != null && AppUtils.isNotEmpty(invoice.getDealerAddress())){
            UtilityFunctions.setTextOrHide(holder.dealerTitleView,  invoice.getDealerCode() );
            UtilityFunctions.setTextOrHide(holder.dealerAddressView, invoice.getDealerAddress() );
        }else if (invoice.getDealerName() != null && AppUtils.isNotEmpty(invoice.getDealerName()) &&
                invoice.getDealerCode() == null && AppUtils.isEmpty(invoice.getDealerCode()) && invoice.getDealerAddress() != null && AppUtils.isNotEmpty(invoice.getDealerAddress())){
            UtilityFunctions.setTextOrHide(holder.dealerTitleView,  invoice.getDealerName() );
            UtilityFunctions.setTextOrHide(holder.dealerAddressView, invoice.getDealerAddress() );
        } else if (invoice.getDealerName() != null && AppUtils.isNotEmpty(invoice.getDealerName()) && invoice.getDealerCode() != null && AppUtils.isNotEmpty(invoice.getDealerCode()) &&
                invoice.getDealerAddress() == null && AppUtils.isEmpty(invoice.getDealerAddress())){
            UtilityFunctions.setTextOrHide(holder.dealerTitleView, invoice.getDealerName()
                    + "(" + invoice.getDealerCode() + ")");
            UtilityFunctions.setTextVisible(holder.dealerAddressView, "", false );
        }else {
            UtilityFunctions.setTextVisible(holder.dealerTitleView, "", false);
            UtilityFunctions.setTextVisible(holder.dealerAddressView, "", false );
        }
        // Set on every bind, replacing the listener left from the holder's earlier invoice.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening details needs a live activity, a non-empty invoice id and a connection.
                if (AppUtils.isActivityAlive(activity)
                        && !AppUtils.isEmpty(invoice.getInvoiceId())) {
                    // Without a connection the tap does nothing and shows no message.
                    if (UtilityFunctions.isInternetConnected(activity)) {
                        Intent intent = new Intent(activity, FragmentBaseActivity.class);
                        intent.setAction(FragmentBaseActivity.VIEW_INVOICE_DETAIL2);
                        // The invoice is read again from invoices at tap time using the bind-time
                        // position, and sent as a Parcelable together with that position under the
                        // key "position".
                        intent.putExtra(Constant.EXTRA_DATA, (Parcelable) invoices.get(position));
                        intent.putExtra("position", position);
                        // The result reaches the activity's onActivityResult with
                        // Constant.EDIT_CODE_FOR_EXTRA as the request code.
                        activity.startActivityForResult(intent, Constant.EDIT_CODE_FOR_EXTRA);
                    }
                }
            }
        });
        // The attachment area is shown and made clickable only when there is an image URL;
        // otherwise it is GONE and cannot be tapped.
        if(invoice.getInvoiceImageUrl() != null && AppUtils.isNotEmpty(invoice.getInvoiceImageUrl())) {
            holder.attachmentLayout.setVisibility(View.VISIBLE);
            holder.attachmentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImageDialog(invoice.getInvoiceImageUrl());
                }
            });
        }else {
            holder.attachmentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public InvoiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The row is inflated against the parent for layout params but not attached, because
        // RecyclerView attaches rows itself.
        return new InvoiceViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_approve_invoice_adapter, viewGroup, false));
    }

    /**
     * A null argument gives two new empty lists. Otherwise the old lists are cleared first, so any
     * list handed out earlier by the getters becomes empty. Both fields then get separate copies
     * of the argument, so later changes to the caller's list do not reach the adapter. Every call
     * redraws all rows.
     */
    public void setInvoices(List<InvoiceList> invoices) {
        if (invoices == null) {
            this.allInvoices = new ArrayList<InvoiceList>();
            this.invoices = new ArrayList<InvoiceList>();
            notifyDataSetChanged();
        } else {
            if (allInvoices != null)
                this.allInvoices.clear();
            if (this.invoices != null)
                this.invoices.clear();
            this.allInvoices = new ArrayList<>(invoices);
            this.invoices = new ArrayList<>(invoices);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return invoices == null ? 0 : invoices.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it changes whenever rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView reuses a holder only for the same
        // position, and onCreateViewHolder runs once for each new position.
        return position;
    }
}
