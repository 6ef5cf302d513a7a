/*
 * Feeds a RecyclerView list that mixes address header rows with order cards, chosen per item by
 * OrderItem.itemType. Header rows ignore their item's data and print billing and installation
 * addresses built from the OrderForm that OrderSession held when the adapter was created. Order
 * cards show the title, the order date reformatted to dd/MM/yyyy, a customer address and the
 * capitalized customer name. Tapping a card serializes its OrderItem to JSON with Gson and starts
 * OrderDetailsShow for a result. getItemViewType and onCreateViewHolder must agree on the 0 and 1
 * codes.
 */
package com.lms.createorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OrderItem> items;

    Context context;
    /**
     * Overwritten by each order row as it binds, so it holds the last bound item rather than a
     * user's choice.
     */
    OrderItem selectedItem = new OrderItem();
    /**
     * Read once when the adapter is built, so a later OrderSession reset or setForm is not seen by
     * this adapter.
     */
    OrderForm orderDetails = OrderSession.getInstance().getForm();


    public class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView billingAddressView;
        TextView installationAddressView;

        public AddressViewHolder(View itemView) {
            super(itemView);
            billingAddressView = itemView.findViewById(R.id.billing_Address);
            installationAddressView = itemView.findViewById(R.id.installation_Address);

            CardView cardView = itemView.findViewById(R.id.card_view);


        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(butterknife.R.id.title);
            quantityView = itemView.findViewById(R.id.quantity);
            priceView = itemView.findViewById(R.id.price);
            customerNameView = itemView.findViewById(R.id.customer_name_data);
            cardView = itemView.findViewById(R.id.cv_order_detail);
            // Sends the whole item as JSON under "myjson", plus its list position, so the next
            // screen can rebuild it. The cast requires context to be an Activity, and the result
            // comes back under OrderDetailsActivity.requestCode.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    com.google.gson.Gson orderJsonMapper = new com.google.gson.Gson();
                    int adapter_position = getAdapterPosition();
                    OrderItem orderItem = items.get(adapter_position);
                    String myJson = orderJsonMapper.toJson(orderItem);

                    Intent intent = new Intent(context, OrderDetailsShow.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("myjson", myJson);
                    bundle.putInt("adapter_position", adapter_position);
                    intent.putExtras(bundle);
                    ((Activity) context).startActivityForResult(intent, OrderDetailsActivity.requestCode);
                }
            });

        }
        public TextView titleView;
        public TextView quantityView;
        public TextView priceView;
        public TextView customerNameView;
        CardView cardView;
    }

    public OrderItemAdapter(List<OrderItem> items, Context context) {
        this.items = items;
        this.context = context;

    }

    /**
     * Turns an MM/dd/yyyy HH:mm:ss timestamp into dd/MM/yyyy; for example, 03/15/2024 14:30:00
     * becomes 15/03/2024. Text that does not parse is returned unchanged.
     */
    public static String formatDate(String dateString) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Date date = null;
        try {
            date = inputFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateString;
        }

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
        return outputFormat.format(date);
    }

    public String formatBillingAddress(OrderForm orderForm) {

        String billingAddress = "";
        if (!orderForm.getCustomerName().isEmpty()) {
            billingAddress += orderForm.getCustomerName();
        }
        if (!orderForm.getBillingAddress1().isEmpty()) {
            billingAddress += "\n" + orderForm.getBillingAddress1();
        }
        if (!orderForm.getBillingArea().isEmpty()) {
            billingAddress += "," + orderForm.getBillingArea();
        }
        if (!orderForm.getBillingCity().isEmpty()) {
            billingAddress += "\n" + orderForm.getBillingCity();
        }

        if (!orderForm.getBillingAddress3().isEmpty()) {
            billingAddress += "\n" + orderForm.getBillingAddress3();
        }

        if (!orderForm.getBillingAddress2().isEmpty()) {
            billingAddress += "," + orderForm.getBillingAddress2();
        }

        return billingAddress;
    }

    /**
     * Same order and separators as formatBillingAddress, built from the installation fields
     * instead.
     */
    public String formatInstallationAddress(OrderForm orderForm) {


        String billingAddress = "";

        if (!orderForm.getInstallationCustomerName().isEmpty()) {
            billingAddress += orderForm.getInstallationCustomerName();
        }

        if (!orderForm.getInstallationAddress1().isEmpty()) {
            billingAddress += "\n" + orderForm.getInstallationAddress1();
        }
        if (!orderForm.getInstallationArea().isEmpty()) {
            billingAddress += "," + orderForm.getInstallationArea();
        }
        if (!orderForm.getInstallationCity().isEmpty()) {
            billingAddress += "\n" + orderForm.getInstallationCity();
        }

        if (!orderForm.getInstallationAddress3().isEmpty()) {
            billingAddress += "\n" + orderForm.getInstallationAddress3();
        }

        if (!orderForm.getInstallationAddress2().isEmpty()) {
            billingAddress += "," + orderForm.getInstallationAddress2();
        }

        return billingAddress;
    }


    public String formatCustomerAddress(OrderItem item) {
        String addressText = "";
        if (!item.getDetail().getLocalCity().isEmpty()) {
            String capitalizedLocalCity = item.getDetail().getLocalCity().substring(0, 1).toUpperCase() + item.getDetail().getLocalCity().substring(1);
            addressText += capitalizedLocalCity;
        }

        if (!item.getDetail().getAddressLine1().isEmpty()) {
            addressText += "\n" + item.getDetail().getAddressLine1();
        }

        if (!item.getDetail().getAddressLine2().isEmpty()) {
            addressText += "\n" + item.getDetail().getAddressLine2();
        }

        if (!item.getDetail().getAddressLine3().isEmpty()) {
            addressText += "," + item.getDetail().getAddressLine3();
        }
         return addressText;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        OrderItem item = items.get(position);
        int type = item.itemType;
        switch (type) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderItem item = items.get(position);

        if (item != null) {

            switch (item.itemType) {
                case 0:
                    // Header rows take nothing from the item itself. Both addresses come from the
                    // session form and are trimmed, so an empty name leaves no blank first line.
                    AddressViewHolder billingViewHolder = (AddressViewHolder) holder;
                    String formattedBillingAddress = formatBillingAddress(orderDetails);
                    billingViewHolder.billingAddressView.setText(formattedBillingAddress.trim());
                    String formattedInstallationAddress = formatInstallationAddress(orderDetails);
                    billingViewHolder.installationAddressView.setText(formattedInstallationAddress.trim());
                    break;

                case 1:

                    ItemViewHolder itemHolder = (ItemViewHolder) holder;

                    OrderItem item1 = items.get(position);

                    selectedItem = item1;
                    itemHolder.titleView.setText(item1.getDetail().getTitle());

                    // quantityView shows the reformatted order date, not a quantity.
                    itemHolder.quantityView.setText(formatDate(selectedItem.orderDate));

                    String formattedAddress = formatCustomerAddress(item1);
                    itemHolder.customerNameView.setText(formattedAddress);

                    String customerName = item1.getCustomerName();
                    // The literal text "null" is treated like an empty name and shown as NA.
                    // Otherwise only the first letter is upper-cased, so "abc" becomes "Abc".
                    // customerName itself must not be null.
                    if (customerName.equalsIgnoreCase("null") || customerName.isEmpty()) {
                        itemHolder.priceView.setText( "NA");
                    } else {
                        String capitalizedName = customerName.substring(0, 1).toUpperCase() + customerName.substring(1);
                        itemHolder.priceView.setText(capitalizedName);
                    }

                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates the header layout for 0 and the order card layout for 1; these codes must match
        // getItemViewType.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_confirm_customer_details, parent, false);
                return new AddressViewHolder(view);

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_details_n_list, parent, false);
                return new ItemViewHolder(view);
        }
        return null;
    }
}
