/*
 * Shows a read-only summary of one order in a RecyclerView: an address card, one row per product
 * with its line total, and a payment card whose button opens a payment dialog. Each item's type
 * field picks the row layout and holder in onCreateViewHolder and decides how onBindViewHolder
 * fills the row. The addresses and GST number come from the OrderSession form captured when the
 * adapter is built. The payment card relies on the paid flag and paymentStatus, which are set when
 * the address row is bound. A confirmed payment sets paid and asks the hosting activity to mark
 * the order as paid.
 */
package com.lms.createorder.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.lms.createorder.ContactDetails;
import com.lms.createorder.OrderDetailsShow;
import com.lms.createorder.OrderForm;
import com.lms.createorder.OrderSession;
import com.lms.createorder.PaymentDialog;
import com.model.ProductLNew;
import com.utils.AppUtils;
import com.utils.ResultCallback;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


   /**
    * Holds mixed rows; each element's type field (0 address, 1 product, 2 payment) selects both
    * its layout and its binding branch.
    */
   private List<ProductLNew> items;
   /**
    * Overwritten on every product or payment bind, so it only ever holds the most recently bound
    * row.
    */
   ProductLNew selectedProduct=new ProductLNew();

    Context context;
    private Activity activity;
    double total;
    /**
     * Read from the session once, when the adapter is created; the address row, paid and
     * paymentStatus all come from this form.
     */
    OrderForm order = OrderSession.getInstance().getForm();
    String orderId;
     /**
      * Chooses which payment dialog the button opens; it is copied from the form when the address
      * row binds and set to true after a successful payment.
      */
     public boolean paid=false ;
    /**
     * Starts empty and takes the form's indent number when the address row binds; until then the
     * payment row's "null" check cannot match, so its button stays hidden.
     */
    private String  paymentStatus  ="";
    /**
     * Prefixed to every amount shown; loaded once from the inr_symbol string resource in the
     * constructor.
     */
    String currencySymbol= "";

    /**
     * Every product row must carry a parseable quantity and quoted price, or parsing throws here;
     * e.g. rows of 2 × 150.5 and 1 × 99 give a total of 400.0.
     */
    public OrderDetailsAdapter(List<ProductLNew> items, Context ctx,Activity act,String orderId) {
        this.items = items;
        this.context = ctx;
        this.activity = act;
        this.orderId=orderId;
        currencySymbol = act.getString(R.string.inr_symbol);
        // The order's total, once, from its product rows (the payment row comes later).
        for (ProductLNew product : items)
            if (product.type == ProductLNew.PRODUCT_DATA)
                total += Integer.parseInt(product.getProductQuantity()) * Double.parseDouble(product.getQuotedPrice());

    }

    /**
     * Joins the non-empty billing parts in a fixed order: name, newline and address1, comma and
     * area, newline and city, newline and address3, comma and address2. For example, name "A",
     * address1 "B" and area "C" give "A\nB,C". An empty name leaves a leading newline, which the
     * caller's trim removes. Each getter must return non-null, because isEmpty is called on it.
     */
    public String getBillingAddress(OrderForm order){
        String addr ="";

        if(!order.getCustomerName().isEmpty())
            addr+=order.getCustomerName();

        if(!order.getBillingAddress1().isEmpty())
            addr+="\n"+order.getBillingAddress1();

        if(!order.getBillingArea().isEmpty())
            addr+=","+order.getBillingArea();

        if(!order.getBillingCity().isEmpty())
            addr+="\n"+order.getBillingCity();

        if(!order.getBillingAddress3().isEmpty())
            addr+="\n"+order.getBillingAddress3();

        if(!order.getBillingAddress2().isEmpty())
            addr+=","+order.getBillingAddress2();

        return addr;
    }

    /**
     * Builds the installation address from the installation fields, in the same order and with the
     * same separators as getBillingAddress.
     */
    public String getInstallationAddress(OrderForm order){
        String addr ="";

        if(!order.getInstallationCustomerName().isEmpty())
            addr+=order.getInstallationCustomerName();

        if(!order.getInstallationAddress1().isEmpty())
            addr+="\n"+order.getInstallationAddress1();

        if(!order.getInstallationArea().isEmpty())
            addr+=","+order.getInstallationArea();

        if(!order.getInstallationCity().isEmpty())
            addr+="\n"+order.getInstallationCity();

        if(!order.getInstallationAddress3().isEmpty())
            addr+="\n"+order.getInstallationAddress3();

        if(!order.getInstallationAddress2().isEmpty())
            addr+=","+order.getInstallationAddress2();

        return addr;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * View types equal the row types 0, 1 and 2; any other type maps to -1.
     */
    @Override
    public int getItemViewType(int position) {
        switch (items.get(position).type) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProductLNew product = items.get(position);
        if (product != null) {
            switch (product.type) {

                case 0:

                    AddressViewHolder adds = (AddressViewHolder) holder;
                    adds.billingAddressView.setText(getBillingAddress(order).trim());
                    adds.installationAddressView.setText(getInstallationAddress(order).trim());
                    if (!TextUtils.isEmpty(order.getGst())) {
                        adds.gstNoView.setText("GST No:-"+order.getGst());
                    }
                    paymentStatus = order.getIndentNumber();
                    // paid becomes true only when the installation pincode field holds "true" in
                    // any letter case; any other value clears it.
                    if(order.getInstallationPincode().equalsIgnoreCase("true"))
                        paid = true;
                    else
                        paid = false;

                        break;

                case 1:
                    ProductItemViewHolder holderPro =  (ProductItemViewHolder)holder;
                    selectedProduct = items.get(position);
                    holderPro.titleView.setText(selectedProduct.getProductName());
                    holderPro.quantityView.setText(selectedProduct.getProductQuantity());

                    // The unit price is the MRP shown to two decimals, e.g. "120" shows as the
                    // symbol plus "120.00"; a blank MRP hides the view instead.
                    if (AppUtils.isNotBlank(selectedProduct.getLmsmrp())) {
                        double price = Double.parseDouble(selectedProduct.getLmsmrp());
                        holderPro.unitPriceView.setText(currencySymbol + String.format("%.2f", price));
                    }else {
                        UtilityFunctions.setViewsVisible(new View[]{holderPro.unitPriceView}, false);
                    }

                    double quotedPrice = Double.parseDouble(selectedProduct.getQuotedPrice());
                    int quantity = Integer.parseInt(selectedProduct.getProductQuantity());
                    // The line total is quantity times quoted price; e.g. 3 × 49.5 shows as the
                    // symbol plus "147.50".
                    holderPro.priceView.setText(currencySymbol + String.format("%.2f", (quantity * quotedPrice)));


                    break;

                case 2:
                    PaymentViewHolder holderPay = (PaymentViewHolder) holder;
                    selectedProduct = items.get(position);
                    // The contact's name, address and mobile fields supply the total, balance and
                    // paid texts; the mobile value must parse as a number for the check below.
                    ContactDetails contact = selectedProduct.getReceivePayment();
                    holderPay.totalAmountView.setText(currencySymbol+contact.getName());
                    holderPay.balanceAmountView.setText(currencySymbol+contact.getAddress());
                    holderPay.paidAmountView.setText(currencySymbol+contact.getMobile());
                    double payment = Double.parseDouble(contact.getMobile());
                    // The button appears only when the paid amount is zero and paymentStatus
                    // equals "null" ignoring case; e.g. mobile "0" with indent "NULL" shows it,
                    // while mobile "10" hides it.
                    if (payment == 0.0&&paymentStatus.equalsIgnoreCase("null")  ) {
                        holderPay.paymentButtonLayout.setVisibility(View.VISIBLE);
                    } else {
                        holderPay.paymentButtonLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type inflates its own layout and holder type, which onBindViewHolder casts
        // back according to the row's type.
        switch (viewType) {
            case 0:
                View v0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_confirm_customer_details, parent, false);
                return new AddressViewHolder(v0);
            case 1:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.confirm_product_list_new, parent, false);
                return new ProductItemViewHolder(v);
            case 2:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_details_payment_show, parent, false);
                return new PaymentViewHolder(v2);
            default:
                return null;
        }
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView billingAddressView, installationAddressView;
        TextView gstNoView;
        public AddressViewHolder(View itemView) {
            super(itemView);
            billingAddressView = (TextView) itemView.findViewById(R.id.billing_Address);
            installationAddressView = (TextView) itemView.findViewById(R.id.installation_Address);
            gstNoView = itemView.findViewById(R.id.gst_no);
            CardView cardView = itemView.findViewById(R.id.card_view);

        }
    }

    public class ProductItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView quantityView;
        public TextView unitPriceView;
        public TextView priceView;


        public ProductItemViewHolder(View itemView) {
            super(itemView);
            ArrayList<ProductLNew> irem = new ArrayList<>();
            titleView = (TextView) itemView.findViewById(R.id.title);
            quantityView = (TextView) itemView.findViewById(R.id.quantity);
            unitPriceView = (TextView) itemView.findViewById(R.id.unit_price);
            priceView = (TextView) itemView.findViewById(R.id.price);

        }
    }


    public class PaymentViewHolder extends RecyclerView.ViewHolder {
        TextView totalAmountView,balanceAmountView,paidAmountView;
        LinearLayout paymentButtonLayout;
        Button paymentButton;
        public PaymentViewHolder(View itemView) {
            super(itemView);
           totalAmountView = (TextView) itemView.findViewById(R.id.tv_total_amount);
           balanceAmountView = (TextView) itemView.findViewById(R.id.tv_balance_amount);
           paidAmountView = (TextView) itemView.findViewById(R.id.tv_paid_amount);
           paymentButtonLayout = (LinearLayout) itemView.findViewById(R.id.payment_button);
           paymentButton = (Button) itemView.findViewById(R.id.payment);

            paymentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When paid is set, the SMS payment dialog opens; otherwise the regular
                    // payment dialog opens. Both receive the holder's position, the total computed
                    // in the constructor and the orderId.
                    if(paid)
                        PaymentDialog.createInstance().showSmsPaymentDialog(getAdapterPosition(), context, activity,total,orderId, new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                // Success counts only for an Integer result other than -1. The
                                // hosting activity must be an OrderDetailsShow for markAsPaid to
                                // be called, and that call is skipped if the activity is no longer
                                // alive.
                                if (result instanceof Integer && ((Integer) result) != -1) {
                                    paid = true;
                                    if(AppUtils.isContextAlive(activity))
                                        ((OrderDetailsShow)activity).markAsPaid();
                                }
                            }

                            @Override
                            public void onFailure(Object result) {

                            }

                            @Override
                            public void onError(Object result, androidx.appcompat.app.AlertDialog dialog) {

                            }
                        });

                    else
                    PaymentDialog.createInstance().showPaymentDialog(getAdapterPosition(), context, 1,activity,total, orderId,new ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            // Same success handling as the SMS path: an Integer other than -1 sets
                            // paid and marks the order as paid on a live activity.
                            if (result instanceof Integer && ((Integer) result) != -1) {
                                paid = true;
                                if(AppUtils.isContextAlive(activity))
                                    ((OrderDetailsShow)activity).markAsPaid();
                            }
                        }

                        @Override
                        public void onFailure(Object result) {

                        }

                        @Override
                        public void onError(Object result, androidx.appcompat.app.AlertDialog dialog) {

                        }
                    });


                }

            });

        }
    }
}
