/*
 * Shows RetailerSalesModel records in a RecyclerView, one row per record with customer name and
 * mobile, an optional invoice number and date, and a product list built by hand.
 * onCreateViewHolder inflates the row and MyViewHolder binds its views through ButterKnife;
 * onBindViewHolder fills them from models and sends edit and delete clicks to the
 * SalesItemListener. The readOnly flag hides both buttons and turns on invoice date reformatting;
 * rows already bound keep their old state until they are bound again. Binding also writes back
 * into the models: a record without an invoice number gets an empty invoice number and an empty
 * date.
 */
package com.lanbetor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbetor.models.RetailerSalesModel;
import com.lanbetor.models.SalesItemListener;
import com.lanbetor.request.Product;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import java.util.ArrayList;

public class RetailerSalesViewAdapter extends RecyclerView.Adapter<RetailerSalesViewAdapter.MyViewHolder> {
    private Context context;
    /**
     * The constructor argument replaces this list and may be null; getItemCount treats null as an
     * empty list.
     */
    private ArrayList<RetailerSalesModel> models = new ArrayList<>();
    private SalesItemListener listener;
    boolean readOnly = false;

    public RetailerSalesViewAdapter(Context context, ArrayList<RetailerSalesModel> models, SalesItemListener listener) {
        this.context = context;
        this.models = models;
        this.listener = listener;
    }

    @SuppressLint("InflateParams")
    private void addProductViews(LinearLayout container, ArrayList<Product> productArrayList) {
        container.removeAllViews();
        for (int i = 0; i < productArrayList.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // If the inflater service is unavailable, that product gets no row.
            if (inflater != null) {
                // Inflating with a null parent gives the row no layout params from container, so
                // addView supplies defaults; the InflateParams lint warning is suppressed for this
                // reason.
                RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.item_product_list, null, false);
                TextView productName = view.findViewById(R.id.tv_product_name);
                TextView serialNumber = view.findViewById(R.id.tv_serial_number);
                TextView tvPrice = view.findViewById(R.id.tv_price);
                View seperator = view.findViewById(R.id.line_separate);
                // Name and code are shown together only when both are present, so name X and code
                // Y give "X - Y"; if either is missing, the whole name line is hidden.
                if (!AppUtils.isNullOrEmpty(productArrayList.get(i).getProductCode()) && !AppUtils.isNullOrEmpty(productArrayList.get(i).getProductName())) {
                    productName.setText(String.format("%s - %s", productArrayList.get(i).getProductName(), productArrayList.get(i).getProductCode()));
                } else {
                    productName.setVisibility(View.GONE);
                }

                if (AppUtils.isNullOrEmpty(productArrayList.get(i).getProductSerialNumber())) {
                    serialNumber.setVisibility(View.GONE);
                } else {
                    serialNumber.setText(productArrayList.get(i).getProductSerialNumber());
                }

                if (AppUtils.isNullOrEmpty(productArrayList.get(i).getProductPrice())) {
                    tvPrice.setVisibility(View.GONE);
                } else {
                    // Shows the localised price label, then " : ₹ ", then the price string exactly
                    // as stored, with no number formatting.
                    tvPrice.setText(context.getString(R.string.price).concat(" : ₹ ").concat(productArrayList.get(i).getProductPrice()));
                }

                if (i == productArrayList.size() - 1) {
                    seperator.setVisibility(View.GONE);
                }

                container.addView(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The %s format prints a null name or mobile as the text null.
        holder.customerName.setText(String.format("%s", models.get(position).getCustomerName()));
        holder.customerMobile.setText(String.format("%s", models.get(position).getCustomerMobileNumber()));
        if (AppUtils.isNotEmpty(models.get(position).getProductInvoiceNumber())) {
            holder.tvInvoiceNumber.setText(String.format("# %s", models.get(position).getProductInvoiceNumber()));
            String invoiceDate = models.get(position).getProductInvoiceDate();
            holder.tvInvoiceDate.setText(String.format("Dt: %s", invoiceDate));
            holder.tvInvoiceNumber.setVisibility(View.VISIBLE);
            holder.tvInvoiceDate.setVisibility(View.VISIBLE);

            // In read-only mode the date is converted from yyyy/MM/dd to dd/MM/yyyy, which
            // replaces the raw text set just above, so a year-first value is shown day first.
            if (!TextUtils.isEmpty(invoiceDate) && readOnly) {
                invoiceDate = UtilityFunctions.reformatDate("yyyy/MM/dd", "dd/MM/yyyy", invoiceDate);
                holder.tvInvoiceDate.setText(String.format("Dt: %s", invoiceDate));
            }
        } else {
            // Normalises the model so that a missing invoice number leaves both number and date as
            // empty strings, even when a date was present.
            models.get(position).setProductInvoiceNumber("");
            models.get(position).setProductInvoiceDate("");

            holder.tvInvoiceNumber.setVisibility(View.GONE);
            holder.tvInvoiceDate.setVisibility(View.GONE);
        }
        // The product layout is hidden and cleared when this list is empty, so a recycled row
        // does not keep another row's products.
        if (models.get(position).getProductSalesList() != null && models.get(position).getProductSalesList().size() > 0) {
            holder.productListLayout.setVisibility(View.VISIBLE);
            addProductViews(holder.productListLayout, models.get(position).getProductSalesList());
        } else {
            holder.productListLayout.removeAllViews();
            holder.productListLayout.setVisibility(View.GONE);
        }
        // The listeners capture the position passed to this bind, so they report that index until
        // the row is bound again; clicks do nothing when no listener was given.
        if (!readOnly) {
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (listener != null)
                        listener.onItemSelected(position, RetailerSalesViewAdapter.this.models.get(position));
                }
            });

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (listener != null)
                        listener.onItemRemoved(position, RetailerSalesViewAdapter.this.models.get(position));
                }
            });
        } else {
            holder.editButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the RecyclerView's layout
        // params and leaves attaching the row to the RecyclerView.
        View viewItem = LayoutInflater.from(context).inflate(R.layout.item_retailer_sales_view, parent, false);
        return new MyViewHolder(viewItem);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter; ButterKnife.bind fills the
     * annotated fields from the row view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView customerName;
        @BindView(R.id.tv_mobile)
        TextView customerMobile;
        @BindView(R.id.tv_invoice_number)
        TextView tvInvoiceNumber;
        @BindView(R.id.tv_invoice_date)
        TextView tvInvoiceDate;
        @BindView(R.id.rl_edit)
        RelativeLayout editButton;
        @BindView(R.id.rl_delete)
        RelativeLayout deleteButton;
        @BindView(R.id.ll_product_list)
        LinearLayout productListLayout;
        @BindView(R.id.ll_customer)
        LinearLayout llCustomer;

        public MyViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
