/*
 * Shows saved prospect requests as cards in a RecyclerView, where each entry is a KeyValue that
 * pairs a serial number key with a ProspectRetailerRequest. bindItemViewHolder fills one card from
 * the request's common fields, address, dates, prospect type and interested products, and it sets
 * or resets visibility on every bind because holders are recycled. addItem, removeItem and
 * clearItems change the list held by the adapter and notify the RecyclerView. Card and row clicks
 * are passed through the ViewHolder to the OnItemActionListener.
 */
package com.dradaza.prospect.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseRecyclerAdapter;
import com.solvelix.rise.R;
import com.model.KeyValue;
import com.model.ProductL;
import com.model.request.AddressModel;
import com.model.request.InterestedProduct;
import com.model.request.ProspectCommonFields;
import com.model.request.ProspectRetailerRequest;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.ArrayList;

public class ProspectRetailerAdapter extends BaseRecyclerAdapter {
    private Activity activity;
    /**
     * Stores the caller's list reference, and addItem, removeItem and clearItems modify that same
     * list.
     */
    private ArrayList<KeyValue> items;

    public ProspectRetailerAdapter(Activity activity, ArrayList<KeyValue> items) {
        super(activity);
        this.activity = activity;
        this.items = items;
        // Stable ids are switched on here, and getItemId supplies the position as the id.
        setHasStableIds(true);
    }

    /**
     * Acts only when address2 is empty: it puts the joined city and state into address2 and hides
     * the separate city, state and comma views.
     */
    private void bindAddress(AddressModel add, TextView address2, TextView city, TextView state, TextView Comma) {

        if (TextUtils.isEmpty(add.getAddress2())) {
            try {
                address2.setText(joinAddress(add.getCity(), add.getState()));
                city.setVisibility(View.GONE);
                state.setVisibility(View.GONE);
                Comma.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Puts state before city, e.g. city "Pune" and state "MH" give "MH,Pune", and a single
     * non-empty part is returned alone; if both parts are empty the state value is returned as it
     * is.
     */
    private String joinAddress(String city, String state) {
        if (TextUtils.isEmpty(city))
            return state;
        if (TextUtils.isEmpty(state))
            return city;
        return state + "," + city;

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // Every position is inflated from the same layout, whatever getItemViewType returns.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_in_item_offline_sync, parent, false);
        return new ProspectRetailerAdapter.ViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        KeyValue keyValue = items.get(position);
        // The cast is outside the try, so an entry whose value is not a ProspectRetailerRequest
        // throws to the caller.
        ProspectRetailerRequest request = (ProspectRetailerRequest) keyValue.getValue();
        try {
            ProspectRetailerAdapter.ViewHolder viewHolder = (ProspectRetailerAdapter.ViewHolder) holder;


            viewHolder.leadStatus.setVisibility(View.GONE);

            // The text is set here, and whether the view is shown is decided near the end of the
            // method.
            viewHolder.retailerCode.setText(request.getRetailerCode());

            // If the common fields or the address is null, the exception is caught by the outer
            // catch and the rest of this row is left as it was.
            ProspectCommonFields prospectCommonFields = request.getCommonFields();
            AddressModel add=prospectCommonFields.getAddress();

            // trim is applied only when the first address line is present; a null value is passed
            // on to setTextOrHide as it is.
            UtilityFunctions.setTextOrHide(viewHolder.address1, add.getAddress1() == null ? null : add.getAddress1().trim());

            UtilityFunctions.setTextOrHide(viewHolder.demo, request.getDemo());

            String finalMorden = add.getAddress2();
            String section1 = add.getCity() + "," + add.getState();

            // With no second address line, city and state are merged into address2 by bindAddress.
            if (TextUtils.isEmpty(finalMorden)) {
                bindAddress(add, viewHolder.address2, viewHolder.city, viewHolder.state, viewHolder.comma);
            } else {

                if (TextUtils.isEmpty(finalMorden)) {
                    viewHolder.address2.setVisibility(View.GONE);
                } else {
                    UtilityFunctions.setTextOrHide(viewHolder.address2, finalMorden.trim());
                }

                // City is shown or hidden by setTextOrHide, while state and comma are always shown
                // or hidden together so no stray comma remains.
                UtilityFunctions.setTextOrHide(viewHolder.city, add.getCity());
                if (TextUtils.isEmpty(add.getState())){
                    viewHolder.state.setVisibility(View.GONE);
                    viewHolder.comma.setVisibility(View.GONE);
                }else {
                    viewHolder.comma.setVisibility(View.VISIBLE);
                    viewHolder.state.setVisibility(View.VISIBLE);
                    viewHolder.state.setText(add.getState().trim());
                }

            }

            UtilityFunctions.setTextOrHide(viewHolder.pincode, add.getPincode());
            // A null distance hides the view; otherwise the formatted kilometre text is shown only
            // when the raw value is not blank.
            if (add.getDistance() != null) {
                UtilityFunctions.setTextVisible(viewHolder.distance, AppUtils.formatDistanceKm(add.getDistance()), AppUtils.isNotBlank(add.getDistance()));
            } else {
                viewHolder.distance.setVisibility(View.GONE);
            }

            // Shows the business name, or the customer name when the business name is blank.
            UtilityFunctions.setTextOrHide(viewHolder.storeName, AppUtils.isBlank(prospectCommonFields.getBusinessName()) ? prospectCommonFields.getCustomerName() : prospectCommonFields.getBusinessName());


            // The created-on date is read with the pattern yyyy-MM-dd and the follow-up date with
            // yyyy/MM/dd, and both are shown as dd/MM/yyyy, each only when its raw value is not
            // blank.
            UtilityFunctions.setTextVisible(viewHolder.createdOn, String.format("Created On- %s", UtilityFunctions.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", request.getCreatedOn())), AppUtils.isNotBlank(request.getCreatedOn()));
            UtilityFunctions.setTextVisible(viewHolder.followUpDate, String.format("Follow up Date- %s", UtilityFunctions.reformatDate("yyyy/MM/dd", "dd/MM/yyyy", request.getCommonFields().getFollowupDate())), AppUtils.isNotBlank(request.getCommonFields().getFollowupDate()));


            // This may be hidden again below when the prospect type is PROS0006.
            UtilityFunctions.setTextOrHide(viewHolder.isp, prospectCommonFields.getIsp());

          // An isLms value of "1" shows the lms badge. The appointment date is hidden when its value is
          // empty; any other non-empty value hides both. An empty value hides only lms.
          if(!TextUtils.isEmpty(request.getIsLms())) {
                if (request.getIsLms().equalsIgnoreCase("1")) {
                    viewHolder.lms.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(request.getCommonFields().getAppointmentDate())) {
                        viewHolder.appointmentDate.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.appointmentDate.setVisibility(View.GONE);
                    viewHolder.lms.setVisibility(View.GONE);
                }
            }else{
                viewHolder.lms.setVisibility(View.GONE);
            }
            // The lead status is shown when it is non-empty and the prospect type is not PROS0006; a null type
            // counts as not PROS0006.
            if (!TextUtils.isEmpty(request.getLeadStatus()) && !"PROS0006".equalsIgnoreCase(request.getProspectType())) {
                viewHolder.leadStatus.setVisibility(View.VISIBLE);
                viewHolder.leadStatus.setText(request.getLeadStatus());
            } else {
                viewHolder.leadStatus.setVisibility(View.GONE);
            }

            // Shown first because a recycled holder may still have it hidden from an earlier row;
            // an empty or unrecognised type hides it again.
            viewHolder.focusedLayout.setVisibility(View.VISIBLE);

            if(TextUtils.isEmpty(request.getProspectType())){
                viewHolder.focusedLayout.setVisibility(View.GONE);
            }else {
            // Each known type code sets a label string on myDealer, compared without regard to
            // case.
            if (request.getProspectType().equalsIgnoreCase("PROS0005")) {
                viewHolder.myDealer.setText(activity.getString(R.string.customer));
            }else if (request.getProspectType().equalsIgnoreCase("PROS0006")) {
                viewHolder.myDealer.setText(activity.getString(R.string.service_call));
                viewHolder.isp.setVisibility(View.GONE);
            } else if (request.getProspectType().equalsIgnoreCase("PROS0003")) {
                viewHolder.myDealer.setText(activity.getString(R.string.distributor));
            } else if (request.getProspectType().equalsIgnoreCase("PROS0001")) {
                viewHolder.myDealer.setText(activity.getString(R.string.dsd));
            } else if (request.getProspectType().equalsIgnoreCase("PROS0002")) {
                viewHolder.myDealer.setText(activity.getString(R.string.retailer));
            } else if (request.getProspectType().equalsIgnoreCase("PROS0004")) {
                viewHolder.myDealer.setText(activity.getString(R.string.sf));
            }
            else {
                viewHolder.focusedLayout.setVisibility(View.GONE);
            }
        }
            // Builds a comma-separated list of product names for the interested products.
            ArrayList<InterestedProduct> interestedProductList=request.getInterestedProducts();
            StringBuilder category_interest = new StringBuilder();
            if (interestedProductList != null) {

                for (InterestedProduct interestedProduct : interestedProductList) {
                    // For each interested product the whole dropdown list is scanned, and every
                    // product with an equal id (ignoring case) adds its name followed by ", ".
                    for (ProductL category : UserPreference.getInstance(activity).getDropDownData().getProducts()) {
                        if (interestedProduct.getProductId() != null && interestedProduct.getProductId().equalsIgnoreCase(category.getProductId())) {
                                category_interest.append(category.getProductName()).append(", ");

                        }

                    }

                }
            }


            if (!TextUtils.isEmpty(category_interest)) {
                // Trims the trailing separator, e.g. "Tea, " (length 5) trims to "Tea," which ends
                // with a comma, and substring(0, 3) gives "Tea".
                String Code = category_interest.toString().trim().endsWith(",") ? category_interest.toString().trim().substring(0, category_interest.length() - 2) : category_interest.toString();
                UtilityFunctions.setTextOrHide(viewHolder.retailerCode1,Code);

            } else {
                viewHolder.retailerCode1.setVisibility(View.GONE);
            }


            // The retailer code view is hidden only when both the product list and the retailer
            // code are blank.
            if (AppUtils.isBlank(category_interest.toString())&& AppUtils.isBlank(request.getRetailerCode())) {
                viewHolder.retailerCode.setVisibility(View.GONE);
            } else {
                viewHolder.retailerCode.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Appends at the end of the list and notifies an insert at the new last index.
     */
    public void addItem(Integer slNo, ProspectRetailerRequest txnReportRequest) {

        if(txnReportRequest!=null) {
            // Only when the prospect code is blank is it written back, so a blank value is passed on as it
            // is.
            if (AppUtils.isBlank(txnReportRequest.getProspectCode())) {
                txnReportRequest.setProspectCode(txnReportRequest.getProspectCode());
            }
        }

        items.add(new KeyValue(slNo, txnReportRequest));
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Notifies only when there was something to clear.
     */
    public void clearItems() {
        if (getItemCount() > 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first entry whose key equals slNo, comparing Integer values with equals; leaving
     * the loop at once means the loop never goes on over a list it has just changed.
     */
    public void removeItem(Integer slNo) {
        for (KeyValue key : items) {
            if (key.getKey().equals(slNo)) {
                items.remove(key);
                notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * Implemented by the screen using this adapter; calls come from the ViewHolder's click
     * listeners.
     */
    public interface OnItemActionListener {
        void onItemClick(ProspectRetailerRequest txnReportRequest);

        void onEditClick(KeyValue key, int position);



    }

    /**
     * Stays null until setOnItemActionListener is called, and clicks are ignored while it is null.
     */
    private OnItemActionListener listener;

    public void setOnItemActionListener(ProspectRetailerAdapter.OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 only for the last position while the inherited loading flag is set, and 0
        // otherwise.
        return position == items.size() - 1 && loading ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }


    /**
     * Holds the views of one card and wires its two click paths to the adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView retailerCode;
        public TextView storeName;
        public TextView storeDash;
        TextView comma;
        public TextView storeLocation;
        TextView demo;
        public TextView address1;
        public TextView address2;
        TextView lms;
        TextView leadStatus;
        TextView category;
        public TextView city;
        public TextView state;
        public TextView pincode;
        public TextView distance;
        TextView isp;
        TextView createdOn;
        TextView followUpDate;
        TextView appointmentDate;
        TextView myDealer;
        LinearLayout focusedLayout;
        CardView cardView;
        TextView retailerCode1;
        LinearLayout layout1;


        public ViewHolder(final View itemView) {
            super(itemView);
            try {

                LinearLayout valdaTorLayOut = (LinearLayout) itemView.findViewById(R.id.ll_retailer_card);

                retailerCode = (TextView) itemView.findViewById(R.id.txt_retailer_code);
                storeName = (TextView) itemView.findViewById(R.id.txt_store_name);
                storeDash = (TextView) itemView.findViewById(R.id.txt_store_dash);
                comma = (TextView) itemView.findViewById(R.id.txt_comma);
                storeLocation = (TextView) itemView.findViewById(R.id.txt_store_location);
                demo = (TextView) itemView.findViewById(R.id.tv_demo);
                address1 =  itemView.findViewById(R.id.txt_address_1);
                address2 = (TextView) itemView.findViewById(R.id.txt_address_2);
                lms = (TextView) itemView.findViewById(R.id.tv_lms);
                leadStatus=(TextView) itemView.findViewById(R.id.tv_lead_status);
                category = (TextView) itemView.findViewById(R.id.txt_category);
                city = (TextView)itemView.findViewById(R.id.txt_city);
                state=(TextView)itemView.findViewById(R.id.txt_state);
                pincode = (TextView) itemView.findViewById(R.id.txt_pincode);
                distance = (TextView) itemView.findViewById(R.id.txt_distance);
                isp = (TextView) itemView.findViewById(R.id.tv_isp);
                createdOn=(TextView) itemView.findViewById(R.id.txt_created_on);
                followUpDate = (TextView) itemView.findViewById(R.id.txt_followup_date);
                appointmentDate = (TextView) itemView.findViewById(R.id.txt_appointment_date);
                myDealer = (TextView) itemView.findViewById(R.id.txt_my_dealer);
                focusedLayout=itemView.findViewById(R.id.ll_focused);
                cardView=itemView.findViewById(R.id.cv_main);
                retailerCode1 = (TextView) itemView.findViewById(R.id.txt_retailer_code_1);
                layout1=itemView.findViewById(R.id.lay1);

                // These views start hidden; storeLocation, storeDash, layout1 and category are not
                // touched again in this class, and bind only ever hides appointmentDate.
                storeLocation.setVisibility(View.GONE);
                storeDash.setVisibility(View.GONE);
                createdOn.setVisibility(View.GONE);
                followUpDate.setVisibility(View.GONE);
                appointmentDate.setVisibility(View.GONE);
                layout1.setVisibility(View.GONE);
                category.setVisibility(View.GONE);

                // A tap on the card reports the KeyValue and its position as an edit.
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns NO_POSITION while the item is being removed
                        // or laid out, and the click is then dropped.
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION)
                            return;
                        if (listener != null)
                            listener.onEditClick(items.get(pos), pos);
                    }
                });

                // A tap elsewhere on the row reports the request itself, cast from the KeyValue's
                // value.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION)
                            return;
                        KeyValue kv = items.get(pos);
                         ProspectRetailerRequest txnReportRequest = (ProspectRetailerRequest) kv.getValue();
                        if (listener != null)
                            listener.onItemClick(txnReportRequest);
                    }
                });
            } catch (Exception e) {
                // If a lookup or cast fails, the exception is printed and the fields not yet
                // assigned stay null.
                e.printStackTrace();
            }
        }

    }
}
