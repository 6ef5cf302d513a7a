/*
 * Binds locally stored Dealer records to cards in a RecyclerView list. The activity hands over its
 * list through the constructor or setDealers and then calls a notify method, since setDealers only
 * swaps the reference. createItemViewHolder inflates one card per row, and
 * OfflineRetailerViewHolder looks up that card's views once. bindItemViewHolder then fills them
 * from the Dealer at that position and hides each optional field that is empty. A tap on the card
 * passes the dealer and its position to the single OnDealerClickListener, if one is set.
 */
package com.dradaza.retailer.view;

import android.app.Activity;
import android.graphics.Color;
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
import com.model.Dealer;
import com.model.ProductL;
import com.model.ProductsDealingIn;
import com.utils.AppUtils;
import com.utils.UserPreference;

import java.util.ArrayList;

public class OfflineRetailerAdapter extends BaseRecyclerAdapter {
    private Activity activity;
    private ArrayList<Dealer> dealers;
    /**
     * Single optional listener; while it is null, taps on a card do nothing.
     */
    private OfflineRetailerAdapter.OnDealerClickListener listener;

    public OfflineRetailerAdapter(Activity activity, ArrayList<Dealer> dataModelArrayList) {
        super(activity);
        this.activity = activity;
        this.dealers = dataModelArrayList;
        // Stable ids come from getItemId, which returns the position itself, so an id follows the
        // row's place in the list and not the dealer it shows.
        setHasStableIds(true);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // The inflater argument goes unused; the card is inflated from the parent's context and
        // not attached, which RecyclerView requires of a new holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_in_item_offline_sync, parent, false);
        return new OfflineRetailerAdapter.OfflineRetailerViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Dealer recyclerListRetailer = dealers.get(position);
        // Any exception thrown while binding is printed and swallowed, so a bad record leaves the
        // rest of that row's views as the recycled holder last had them instead of crashing the
        // list.
        try {
            final OfflineRetailerAdapter.OfflineRetailerViewHolder offlineRetailerViewHolder =
                    (OfflineRetailerAdapter.OfflineRetailerViewHolder) viewHolder;

            // The code is hidden when it is null, empty or the text NA in any case, and shown
            // otherwise.
            if (!TextUtils.isEmpty(recyclerListRetailer.getRetailerCode())) {
                if (recyclerListRetailer.getRetailerCode().equalsIgnoreCase("NA"))
                    offlineRetailerViewHolder.retailerCode.setVisibility(View.GONE);
                else {
                    offlineRetailerViewHolder.retailerCode.setVisibility(View.VISIBLE);
                    offlineRetailerViewHolder.retailerCode.setText(recyclerListRetailer.getRetailerCode());
                }
            } else offlineRetailerViewHolder.retailerCode.setVisibility(View.GONE);

            offlineRetailerViewHolder.storeName.setText(recyclerListRetailer.getRetailerName());
            // The form keeps the retailer's potential (A, B, C) as its category.
            String categories = recyclerListRetailer.getPotential().trim();

            // A is red, B uses the green colour resource, and C and every other value are blue;
            // the category text is set only for A, B and C.
            if (categories.equalsIgnoreCase("A")) {
                offlineRetailerViewHolder.colorBar.setBackgroundColor(Color.RED);
                offlineRetailerViewHolder.category.setText(categories);
            } else if (categories.equalsIgnoreCase("B")) {
                // The colour resource is read as a string and parsed by Color.parseColor, which
                // accepts #RRGGBB or #AARRGGBB and throws otherwise, ending the bind in the catch
                // below.
                String color =
                        activity.getResources().getString(R.color.green_color);
                offlineRetailerViewHolder.colorBar.setBackgroundColor(Color.parseColor(color));
                offlineRetailerViewHolder.category.setText(categories);
            } else if (categories.equalsIgnoreCase("C")) {
                offlineRetailerViewHolder.colorBar.setBackgroundColor(Color.BLUE);
                offlineRetailerViewHolder.category.setText(categories);
            } else {
                offlineRetailerViewHolder.colorBar.setBackgroundColor(Color.BLUE);
            }

            if (TextUtils.isEmpty(recyclerListRetailer.getStoreLocation())) {
                offlineRetailerViewHolder.storeLocation.setVisibility(View.GONE);
                offlineRetailerViewHolder.storeDash.setVisibility(View.GONE);
            } else {
                // The dash stays hidden in both branches; only the location text toggles.
                offlineRetailerViewHolder.storeDash.setVisibility(View.GONE);

                offlineRetailerViewHolder.storeLocation.setVisibility(View.VISIBLE);
                offlineRetailerViewHolder.storeLocation.setText(recyclerListRetailer.getStoreLocation());
            }

            // The focused badge shows only for the text Yes, in any case; null or any other value
            // hides it.
            if (recyclerListRetailer.getIsFocused() == null) {
                offlineRetailerViewHolder.focusedLayout.setVisibility(View.GONE);
            } else {
                if ("Yes".equalsIgnoreCase(recyclerListRetailer.getIsFocused()))

                    offlineRetailerViewHolder.focusedLayout.setVisibility(View.VISIBLE);
                else offlineRetailerViewHolder.focusedLayout.setVisibility(View.GONE);
            }

            // The ISP marker is hidden for an empty value or "0" and shown for any other value.
            if (!TextUtils.isEmpty(recyclerListRetailer.getIsp())) {
                if (recyclerListRetailer.getIsp().equalsIgnoreCase("0"))

                    offlineRetailerViewHolder.isp.setVisibility(View.GONE);
                else offlineRetailerViewHolder.isp.setVisibility(View.VISIBLE);
            } else offlineRetailerViewHolder.isp.setVisibility(View.GONE);

            if (TextUtils.isEmpty(recyclerListRetailer.getCreatedOn())) {
                offlineRetailerViewHolder.createdOn.setVisibility(View.GONE);
            } else {
                offlineRetailerViewHolder.createdOn.setVisibility(View.VISIBLE);
                offlineRetailerViewHolder.createdOn.setText("Created On- " + recyclerListRetailer.getCreatedOn().trim());
            }

            // <editor-fold desc="Retailer Details">

            offlineRetailerViewHolder.address1.setText(recyclerListRetailer.getAddress1());
            String address2 = recyclerListRetailer.getAddress2();

            // Null and empty both hide the second address line; TextUtils.isEmpty alone would
            // cover both.
            if (address2 == null) {
                offlineRetailerViewHolder.address2.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(address2)) {
                offlineRetailerViewHolder.address2.setVisibility(View.GONE);
            } else {
                offlineRetailerViewHolder.address2.setVisibility(View.VISIBLE);

                offlineRetailerViewHolder.address2.setText(address2);
            }
            offlineRetailerViewHolder.state.setText(recyclerListRetailer.getState());
            offlineRetailerViewHolder.city.setText(recyclerListRetailer.getCity());

            if (TextUtils.isEmpty(recyclerListRetailer.getPincode())) {
                offlineRetailerViewHolder.pincode.setVisibility(View.GONE);
            } else {
                offlineRetailerViewHolder.pincode.setVisibility(View.VISIBLE);
                offlineRetailerViewHolder.pincode.setText(recyclerListRetailer.getPincode());
            }
            if (TextUtils.isEmpty(recyclerListRetailer.getDistance())) {
                offlineRetailerViewHolder.distance.setVisibility(View.GONE);
            } else {
                // The raw distance string is shown only after AppUtils.formatDistanceKm formats
                // it.
                offlineRetailerViewHolder.distance.setText(AppUtils.formatDistanceKm(recyclerListRetailer.getDistance()));
                offlineRetailerViewHolder.distance.setVisibility(View.VISIBLE);
            }
            // </editor-fold>
            //  <editor-fold desc="Display Product">
            ArrayList<ProductsDealingIn> productsDealingIn = recyclerListRetailer.getProductsDealingIn();
            String productDealing = "";
            // Each product id the dealer deals in is compared, ignoring case, with every product
            // in the list held by UserPreference. Each match appends that product's name and ", ",
            // and an id with no match adds nothing.
            for (ProductsDealingIn p : productsDealingIn) {
                // The stored product list is fetched again for each product the dealer deals in.
                ArrayList<ProductL> productList = UserPreference.getInstance(activity).getDropDownServiceData().getProductList();
                for (ProductL model : productList) {
                    if (p.getProductId().equalsIgnoreCase(model.getProductId())) {
                        productDealing = productDealing + model.getProductName() + ", ";
                    }
                }
            }
            // Drops the trailing separator: "Pump, Filter, " trims to "Pump, Filter," and removing
            // the last character gives "Pump, Filter".
            if (!TextUtils.isEmpty(productDealing)) {
                productDealing = productDealing.trim();
                productDealing = productDealing.substring(0, productDealing.length() - 1);
                offlineRetailerViewHolder.retailerCodeSecondary.setText(productDealing);
                offlineRetailerViewHolder.retailerCodeSecondary.setVisibility(View.VISIBLE);
            } else
                offlineRetailerViewHolder.retailerCodeSecondary.setVisibility(View.GONE);

            // </editor-fold>

            offlineRetailerViewHolder.cardView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position captured at bind time picks the dealer read at tap
                            // time.
                            Dealer dealer =
                                    dealers.get(position);
                            if (listener != null) {
                                listener.onDealerClick(dealer, position);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDealers(ArrayList<Dealer> dealers) {
        this.dealers = dealers;
    }

    public void setOnDealerClickListener(OfflineRetailerAdapter.OnDealerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dealers == null ? 0 : dealers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last row reports view type 1 while the base class's loading flag is set; every other
        // case is 0.
        return position == dealers.size() - 1 && loading ? 1 : 0 ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnDealerClickListener {
        void onDealerClick(Dealer dealer, int position);
    }


    /**
     * Holds the views of one card. Several lookups are kept only in locals. The location, dash,
     * created-on, follow-up and appointment views start hidden, and bind later shows location and
     * created-on when they have values.
     */
    public class OfflineRetailerViewHolder extends RecyclerView.ViewHolder {
        public TextView retailerCode, storeName, storeDash, storeLocation, address1, address2,
                state, city, pincode, distance;
        TextView category, isp, createdOn, retailerCodeSecondary, followUpDate, appointmentDate;
        LinearLayout focusedLayout, colorBar;
        CardView cardView;

        public OfflineRetailerViewHolder(View itemView) {
            super(itemView);
            // If a layout lacks one of these ids, findViewById returns null and the first
            // setVisibility on it throws; the catch prints it, and any later fields stay null.
            try {
                LinearLayout cardHeader = itemView.findViewById(R.id.ll_retailer_card);
                retailerCode = itemView.findViewById(R.id.txt_retailer_code);
                storeName = itemView.findViewById(R.id.txt_store_name);
                storeDash = itemView.findViewById(R.id.txt_store_dash);
                TextView storeComma = itemView.findViewById(R.id.txt_comma);
                storeLocation = itemView.findViewById(R.id.txt_store_location);
                TextView demo = itemView.findViewById(R.id.tv_demo);
                address1 = itemView.findViewById(R.id.txt_address_1);
                address2 = itemView.findViewById(R.id.txt_address_2);
                TextView lms = itemView.findViewById(R.id.tv_lms);
                TextView lead = itemView.findViewById(R.id.tv_lead_status);
                category = itemView.findViewById(R.id.txt_category);
                city = itemView.findViewById(R.id.txt_city);
                state = itemView.findViewById(R.id.txt_state);
                pincode = itemView.findViewById(R.id.txt_pincode);
                distance = itemView.findViewById(R.id.txt_distance);
                isp = itemView.findViewById(R.id.tv_isp);
                createdOn = itemView.findViewById(R.id.txt_created_on);
                followUpDate = itemView.findViewById(R.id.txt_followup_date);
                appointmentDate = itemView.findViewById(R.id.txt_appointment_date);
                TextView myDealer = itemView.findViewById(R.id.txt_my_dealer);
                cardView = itemView.findViewById(R.id.cv_main);
                focusedLayout = itemView.findViewById(R.id.ll_focused);
                retailerCodeSecondary = itemView.findViewById(R.id.txt_retailer_code_1);
                colorBar = itemView.findViewById(R.id.lay1);
                storeLocation.setVisibility(View.GONE);
                storeDash.setVisibility(View.GONE);
                createdOn.setVisibility(View.GONE);
                followUpDate.setVisibility(View.GONE);
                appointmentDate.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
