/*
 * Lists an invoice's products in a RecyclerView using the invoice row layout, whose text views it
 * reuses for product fields. The invoice-number view shows name and id, the date view shows serial
 * number and quantity, and the ISP view shows MRP and suggested price. Customer and attachment
 * views are hidden on every bind. The list is given once in the constructor and kept by reference.
 */
package com.selmebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmebex.response.InvoiceProductList;
import com.solvelix.rise.R;
import com.utils.AppUtils;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        /**
         * Named after the invoice layout's views; onBindViewHolder fills them with product data
         * instead.
         */
        TextView invoiceNoText, invoiceDateText, ispTitleText, customerNameText, customerNoText;
        RelativeLayout attachmentLayout;

        public ProductViewHolder(View view) {
            super(view);
            invoiceNoText = view.findViewById(R.id.tvInvoiceNo);
            invoiceDateText = view.findViewById(R.id.tvInvoiceDate);
            ispTitleText = view.findViewById(R.id.tvIspTitle);
            TextView dealerTitleText = view.findViewById(R.id.tvDlrTitle);
            customerNameText = view.findViewById(R.id.tvCustomerName);
            customerNoText = view.findViewById(R.id.tvCustomerNo);
            attachmentLayout = view.findViewById(R.id.rl_leave_attachment);


        }
    }

    Activity activity;
    /**
     * Stored as passed, not copied, and must be non-null because getItemCount calls size on it.
     */
    List<InvoiceProductList> products;

    public ProductAdapter(Activity activity, List<InvoiceProductList> products) {
        this.activity = activity;
        this.products = products;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        InvoiceProductList product = products.get(position);

        // The title is set only when both name and id are non-empty, e.g. name Router and id 42
        // give Router(42).
        if (product.getProductName() != null
                && product.getProductId() != null && AppUtils.isNotEmpty(product.getProductName()) && AppUtils.isNotEmpty(product.getProductId())) {
            holder.invoiceNoText.setText(product.getProductName() + "(" + product.getProductId() + ")");
        }
        holder.customerNameText.setVisibility(View.GONE);
        holder.customerNoText.setVisibility(View.GONE);
        holder.attachmentLayout.setVisibility(View.GONE);

        // The default keeps a space after the colon. A present quantity replaces it with
        // "Quantity:" and the value, with no space.
        String quntitySerialNo = "Quantity: NA";
        // A serialized product with serial S9 and quantity 2 shows "Serial No.: S9" over
        // "Quantity:2". A serialized product without a serial, and every non-serialized product,
        // shows "Serial No.: NA" over the quantity line.
        if (product.getSerialized()) {
            if (product.getSerialNumber() != null && AppUtils.isNotEmpty(product.getSerialNumber())) {
                String serialNo = "Serial No.: " + product.getSerialNumber();
                if (product.getProductQuantity() != null && AppUtils.isNotEmpty(product.getProductQuantity())) {
                    quntitySerialNo = "Quantity:" + product.getProductQuantity();
                }
                holder.invoiceDateText.setText(serialNo + "\n" + quntitySerialNo);

            } else {
                if (product.getProductQuantity() != null && AppUtils.isNotEmpty(product.getProductQuantity())) {
                    quntitySerialNo = "Quantity:" + product.getProductQuantity();
                }
                holder.invoiceDateText.setText("Serial No.: NA" + "\n" + quntitySerialNo);
            }
        } else {
            if (product.getProductQuantity() != null && AppUtils.isNotEmpty(product.getProductQuantity())) {
                quntitySerialNo = "Quantity:" + product.getProductQuantity();
            }
            holder.invoiceDateText.setText("Serial No.: NA" + "\n" + quntitySerialNo);
        }

        // The inr_symbol string goes between the label and the value, e.g. MRP 499 gives "MRP:",
        // the symbol, then 499; a missing price shows NA.
        String mrpStr = "MRP:" + activity.getString(R.string.inr_symbol) + "NA";
        if (product.getMaxRetailPrice() != null && AppUtils.isNotEmpty(product.getMaxRetailPrice())) {
            mrpStr = "MRP:" + activity.getString(R.string.inr_symbol) + product.getMaxRetailPrice();
        }
        String suggestedPriceStr = "Suggested Price:" + activity.getString(R.string.inr_symbol) + "NA";
        if (product.getSuggestedPrice() != null && AppUtils.isNotEmpty(product.getSuggestedPrice())) {
            suggestedPriceStr = "Suggested Price:" + activity.getString(R.string.inr_symbol) + product.getSuggestedPrice();
        }
        // MRP and suggested price share one view, on two lines.
        holder.ispTitleText.setText(mrpStr + "\n" + suggestedPriceStr);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.approval_inv_list_item, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the row at the same
        // position.
        return position;
    }
}
