/*
 * Binds ProspectRetailerRequest records into card rows. Each text field is shown or hidden
 * depending on whether its value is empty, and each card is labelled from its prospect type code.
 * A card tap is handled according to mode: create-order mode passes the item to the listener,
 * dashboard mode opens the prospect editor, and any other mode checks for missing fields. In that
 * last case it asks for confirmation before opening the editor, or opens check-in directly if
 * nothing is missing. A trailing blank item, added while the loading flag is set, gets view type
 * 1. Names of interested products are looked up in the stored drop-down product list.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseRecyclerAdapter;
import com.base.FragmentBaseActivity;
import com.base.ProspectFragmentsActivity;
import com.solvelix.rise.R;
import com.model.ProductL;
import com.model.request.AddressModel;
import com.model.request.InterestedProduct;
import com.model.request.ProspectCommonFields;
import com.model.request.ProspectRetailerRequest;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.ArrayList;

public class ProspectRetailerAdapter extends BaseRecyclerAdapter {
    /**
     * Used for string lookups, the missing-fields dialog, and starting the editor and check-in
     * screens for a result.
     */
    Activity activity2;
    /**
     * The caller's list; addItem and removeBlankItem change it in place.
     */
    ArrayList<ProspectRetailerRequest> items;

    public interface OnRetailerSelectListener {
        void onRetailerSelected(ProspectRetailerRequest item);
    }

    OnRetailerSelectListener listener;
    /**
     * Compared with Constant.FROM_CREATE_ORDER and Constant.FROM_DASHBOARD in onCardClicked; any
     * other value leads to the missing-fields path.
     */
    int mode = 1;

    public ProspectRetailerAdapter(Activity activity, ArrayList<ProspectRetailerRequest> items) {
        super(activity);
        this.activity2 = activity;
        this.items = items;
        final LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Stable ids are turned on together with getItemId returning the position.
        setHasStableIds(true);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, LayoutInflater inflater) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_in_item, parent, false);
        return new RetailerViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This lookup sits outside the try, so a position past the end of the list throws instead
        // of being caught below.
        ProspectRetailerRequest item = items.get(position);
        try {
            final RetailerViewHolder retailerViewHolder = (RetailerViewHolder) holder;

            // Hidden up front because holders are reused; it is shown again further down only when
            // a lead status applies.
            retailerViewHolder.leadStatus.setVisibility(View.GONE);

            retailerViewHolder.retailerCode.setText(item.getRetailerCode());
            // The common fields and their address are dereferenced without checks. If either is
            // null, the catch below is reached, and the rest of a reused row keeps the values from
            // its previous item.
            final ProspectCommonFields leadCompleteInfo = item.getCommonFields();
            final AddressModel addressInfo = leadCompleteInfo.getAddress();

            if (!TextUtils.isEmpty(item.getDemo())) {
                retailerViewHolder.demo.setVisibility(View.VISIBLE);
                retailerViewHolder.demo.setText(item.getDemo());
            } else
                retailerViewHolder.demo.setVisibility(View.GONE);

            if (TextUtils.isEmpty(addressInfo.getAddress1()))
                retailerViewHolder.address1.setVisibility(View.GONE);
            else {
                retailerViewHolder.address1.setVisibility(View.VISIBLE);
                retailerViewHolder.address1.setText(addressInfo.getAddress1().trim());
            }
            String address2 = addressInfo.getAddress2();
            String location = addressInfo.getCity() + "," + addressInfo.getState();

            // With no second address line, setAddressFallback writes the joined state and city
            // into the address2 view and hides the separate city, state and comma views.
            if (TextUtils.isEmpty(address2)) {
                setAddressFallback(addressInfo, retailerViewHolder.address2, retailerViewHolder.city, retailerViewHolder.state, retailerViewHolder.comma);
            } else {
                // The second address line is shown only if it has text other than whitespace; "
                // ", for example, hides it.
                if (TextUtils.isEmpty(address2))
                    retailerViewHolder.address2.setVisibility(View.GONE);
                else if (TextUtils.isEmpty(address2.trim()))
                    retailerViewHolder.address2.setVisibility(View.GONE);
                else {
                    retailerViewHolder.address2.setVisibility(View.VISIBLE);
                    retailerViewHolder.address2.setText(address2);
                }
                if (TextUtils.isEmpty(addressInfo.getCity()))
                    retailerViewHolder.city.setVisibility(View.GONE);
                else {
                    retailerViewHolder.city.setVisibility(View.VISIBLE);
                    retailerViewHolder.city.setText(addressInfo.getCity());

                }
                // The comma is shown and hidden together with the state.
                if (TextUtils.isEmpty(addressInfo.getState())) {
                    retailerViewHolder.state.setVisibility(View.GONE);
                    retailerViewHolder.comma.setVisibility(View.GONE);
                } else {
                    retailerViewHolder.comma.setVisibility(View.VISIBLE);
                    retailerViewHolder.state.setVisibility(View.VISIBLE);
                    retailerViewHolder.state.setText(addressInfo.getState().trim());
                }
            }

            if (TextUtils.isEmpty(addressInfo.getPincode()))
                retailerViewHolder.pincode.setVisibility(View.GONE);
            else {
                retailerViewHolder.pincode.setVisibility(View.VISIBLE);
                retailerViewHolder.pincode.setText(addressInfo.getPincode());
            }

            if (TextUtils.isEmpty(addressInfo.getDistance()))
                retailerViewHolder.distance.setVisibility(View.GONE);
            else {
                retailerViewHolder.distance.setVisibility(View.VISIBLE);
                retailerViewHolder.distance.setText(AppUtils.formatDistance(addressInfo.getDistance()));
            }

            if (TextUtils.isEmpty(leadCompleteInfo.getStoreName()))
                retailerViewHolder.storeName.setVisibility(View.GONE);
            else {
                retailerViewHolder.storeName.setVisibility(View.VISIBLE);
                retailerViewHolder.storeName.setText(leadCompleteInfo.getStoreName());
            }

            if (TextUtils.isEmpty(item.getCreatedOn()))
                retailerViewHolder.createdOn.setVisibility(View.GONE);
            else {
                retailerViewHolder.createdOn.setVisibility(View.VISIBLE);
                // Created-on is expected as yyyy-MM-dd, while the follow-up date below is expected
                // as yyyy/MM/dd; both are shown as dd/MM/yyyy.
                retailerViewHolder.createdOn.setText("Created On- " + UtilityFunctions.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", item.getCreatedOn()));
            }

            if (TextUtils.isEmpty(item.getCommonFields().getFollowupDate()))
                retailerViewHolder.followupDate.setVisibility(View.GONE);
            else {
                retailerViewHolder.followupDate.setVisibility(View.VISIBLE);
                retailerViewHolder.followupDate.setText("Follow up Date- " + UtilityFunctions.reformatDate("yyyy/MM/dd", "dd/MM/yyyy", item.getCommonFields().getFollowupDate()));
            }


            if (TextUtils.isEmpty(leadCompleteInfo.getIsp()))
                retailerViewHolder.isp.setVisibility(View.GONE);
            else {
                retailerViewHolder.isp.setVisibility(View.VISIBLE);
                retailerViewHolder.isp.setText(leadCompleteInfo.getIsp());
            }

            // The inner else belongs to the inner if. An empty isLms hides lms. A value of "1"
            // shows lms and hides the appointment date only when that date is empty. Any other
            // value hides both. Nothing here shows the appointment date, which the holder
            // constructor hid.
            if(!TextUtils.isEmpty(item.getIsLms()))
            if (item.getIsLms().equalsIgnoreCase("1")) {
                retailerViewHolder.lms.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.getCommonFields().getAppointmentDate()))
                    retailerViewHolder.appointmentDate.setVisibility(View.GONE);
            } else {
                retailerViewHolder.appointmentDate.setVisibility(View.GONE);
                retailerViewHolder.lms.setVisibility(View.GONE);
            } else retailerViewHolder.lms.setVisibility(View.GONE);

            // The unseen marker is visible only when isLms is "1" and the item is not marked seen.
            if(!TextUtils.isEmpty(item.getIsLms()))
            if (item.getIsLms().equalsIgnoreCase("1"))
                retailerViewHolder.newUnseenLms.setVisibility(item.isSeen() ? View.GONE : View.VISIBLE);
            else retailerViewHolder.newUnseenLms.setVisibility(View.GONE);
            else retailerViewHolder.newUnseenLms.setVisibility(View.GONE);

            // A lead status is never shown for type PROS0006. With a non-empty status and a null
            // type, the call throws and lands in the catch.
            if (!TextUtils.isEmpty(item.getLeadStatus()) && !item.getProspectType().equalsIgnoreCase("PROS0006")) {
                retailerViewHolder.leadStatus.setVisibility(View.VISIBLE);
                retailerViewHolder.leadStatus.setText(item.getLeadStatus());
            } else
                retailerViewHolder.leadStatus.setVisibility(View.GONE);


            // Reset to visible because holders are reused, then hidden for an empty or
            // unrecognised type. For PROS0005 and PROS0006, the customer name replaces the store
            // name set earlier, and PROS0006 also hides isp.
            retailerViewHolder.focusedLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getProspectType()))
                retailerViewHolder.focusedLayout.setVisibility(View.GONE);
            else if (item.getProspectType().equalsIgnoreCase("PROS0005")) {
                retailerViewHolder.myDealer.setText(activity2.getString(R.string.customer));
                if (TextUtils.isEmpty(leadCompleteInfo.getCustomerName()))
                    retailerViewHolder.storeName.setVisibility(View.GONE);
                else {
                    retailerViewHolder.storeName.setVisibility(View.VISIBLE);
                    retailerViewHolder.storeName.setText(leadCompleteInfo.getCustomerName());
                }
            } else if (item.getProspectType().equalsIgnoreCase("PROS0006")) {
                retailerViewHolder.myDealer.setText(activity2.getString(R.string.service_call));
                if (TextUtils.isEmpty(leadCompleteInfo.getCustomerName()))
                    retailerViewHolder.storeName.setVisibility(View.GONE);
                else {
                    retailerViewHolder.storeName.setVisibility(View.VISIBLE);
                    retailerViewHolder.storeName.setText(leadCompleteInfo.getCustomerName());
                }
                retailerViewHolder.isp.setVisibility(View.GONE);
            } else if (item.getProspectType().equalsIgnoreCase("PROS0003")) {
                retailerViewHolder.myDealer.setText(activity2.getString(R.string.distributor));
            } else if (item.getProspectType().equalsIgnoreCase("PROS0001"))
                retailerViewHolder.myDealer.setText(activity2.getString(R.string.dsd));
            else if (item.getProspectType().equalsIgnoreCase("PROS0002"))
                retailerViewHolder.myDealer.setText(activity2.getString(R.string.retailer));
            else if (item.getProspectType().equalsIgnoreCase("PROS0004"))
                retailerViewHolder.myDealer.setText("SF");
            else
                retailerViewHolder.focusedLayout.setVisibility(View.GONE);


            // Each interested product is checked against every drop-down product, and each match
            // adds "name, ". Trimming then drops the trailing space and the substring drops the
            // last comma, so "A, B, " becomes "A, B".
            String yesShow = "";
            ArrayList<InterestedProduct> interestedProducts = item.getInterestedProducts();
            if (interestedProducts != null) {

                for (InterestedProduct ip : interestedProducts) {
                    // The drop-down data is fetched again for every interested product on every
                    // bind.
                    for (ProductL pl : UserPreference.getInstance(activity2).getDropDownData().getProducts())
                        if (ip.getProductId().equalsIgnoreCase(pl.getProductId())) {
                            yesShow = yesShow + pl.getProductName() + ", ";
                        }
                }
            }
            if (!TextUtils.isEmpty(yesShow)) {
                yesShow = yesShow.trim();
                yesShow = yesShow.substring(0, yesShow.length() - 1);
                retailerViewHolder.retailerCode1.setText(yesShow);
                retailerViewHolder.retailerCode1.setVisibility(View.VISIBLE);
            } else
                retailerViewHolder.retailerCode1.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fields not bound per item are hidden once here. menuIcon, storeLocation, storeDash, layout1
     * and category stay hidden, since nothing in this adapter shows them again.
     */
    public class RetailerViewHolder extends RecyclerView.ViewHolder {
        public TextView retailerCode, storeName, storeDash, storeLocation, address1, address2,
                city, state, pincode, distance;
        TextView comma, demo, lms, leadStatus, category, isp,
                createdOn, followupDate, appointmentDate, myDealer;
        ImageView newUnseenLms;
        RelativeLayout menuIcon;
        TextView retailerCode1;
        LinearLayout focusedLayout, layout1;

        public RetailerViewHolder(View itemView) {
            super(itemView);
            try {


                LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.ll_retailer_card);

                retailerCode = (TextView) itemView.findViewById(R.id.txt_retailer_code);
                storeName = (TextView) itemView.findViewById(R.id.txt_store_name);
                storeDash = (TextView) itemView.findViewById(R.id.txt_store_dash);
                comma = (TextView) itemView.findViewById(R.id.txt_comma);
                storeLocation = (TextView) itemView.findViewById(R.id.txt_store_location);
                demo = (TextView) itemView.findViewById(R.id.tv_demo);
                address1 = (TextView) itemView.findViewById(R.id.txt_address_1);
                address2 = (TextView) itemView.findViewById(R.id.txt_address_2);
                lms = (TextView) itemView.findViewById(R.id.tv_lms);
                leadStatus = (TextView) itemView.findViewById(R.id.tv_lead_status);
                newUnseenLms = (ImageView) itemView.findViewById(R.id.iVNewUnseenLms);
                category = (TextView) itemView.findViewById(R.id.txt_category);
                city = (TextView) itemView.findViewById(R.id.txt_city);
                state = (TextView) itemView.findViewById(R.id.txt_state);
                pincode = (TextView) itemView.findViewById(R.id.txt_pincode);
                distance = (TextView) itemView.findViewById(R.id.txt_distance);
                isp = (TextView) itemView.findViewById(R.id.tv_isp);
                createdOn = (TextView) itemView.findViewById(R.id.txt_created_on);
                followupDate = (TextView) itemView.findViewById(R.id.txt_followup_date);
                appointmentDate = (TextView) itemView.findViewById(R.id.txt_appointment_date);
                myDealer = (TextView) itemView.findViewById(R.id.txt_my_dealer);
                focusedLayout = (LinearLayout) itemView.findViewById(R.id.ll_focused);
                menuIcon = (RelativeLayout) itemView.findViewById(R.id.ic_menu);
                retailerCode1 = (TextView) itemView.findViewById(R.id.txt_retailer_code_1);
                layout1 = itemView.findViewById(R.id.lay1);

                menuIcon.setVisibility(View.GONE);
                storeLocation.setVisibility(View.GONE);
                storeDash.setVisibility(View.GONE);
                createdOn.setVisibility(View.GONE);
                followupDate.setVisibility(View.GONE);
                appointmentDate.setVisibility(View.GONE);
                layout1.setVisibility(View.GONE);
                category.setVisibility(View.GONE);

                // The position is read at click time through getAdapterPosition(), not captured at bind time, so a
                // click reaches the item currently in that slot.
                itemView.setOnClickListener(v -> onCardClicked(v));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void onCardClicked(View v) {
            // Ignores clicks on a row that has no adapter position, or whose position is past the
            // current list, for example after setItems swapped in a shorter list without
            // notifying.
            if (getAdapterPosition() == RecyclerView.NO_POSITION || getAdapterPosition() >= items.size())
                return;
            ProspectRetailerRequest item = items.get(getAdapterPosition());

            if (mode == Constant.FROM_CREATE_ORDER) {

                if (listener != null)
                    listener.onRetailerSelected(item);
            } else if (mode == Constant.FROM_DASHBOARD) {
                updateCheckIn(getAdapterPosition(), false, item);
            } else {
                // The dialog prefix uses no-break spaces, which keep those words together when the
                // text wraps.
                String message = AppUtils.getMissingFields(item, activity2);
                SpannableString msg = UtilityFunctions.boldPrefixText("Please\u00A0Update\u00A0following information\u00A0to\u00A0proceed:\n", message);
                if (!TextUtils.isEmpty(message)) {
                    HorizontalTwoButtonDialog.show(
                            activity2,
                            "Incomplete Info",
                            msg, "Continue", "Cancel",
                            true, true,
                            new HorizontalTwoButtonDialog.TwoButtonListener() {
                                @Override
                                public void onPositiveClick() {
                                    // The position is read again when the user confirms; the item
                                    // was captured at tap time, and updateCheckIn stores this
                                    // position on it.
                                    updateCheckIn(getAdapterPosition(), true, item);
                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            });
                } else {
                    // With no missing fields, the check-in screen opens directly without a
                    // confirmation step.
                    openCheckIn(item);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    // view type 1 marks the trailing blank item added by addBlankItem
    @Override
    public int getItemViewType(int position) {
        // For example, with 5 items and loading set, position 4 gets type 1 and positions 0 to 3
        // get type 0.
        return position == items.size() - 1 && loading ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    public void addItem(ProspectRetailerRequest item) {
        items.add(item);
        // Only the new last slot is notified, so rows already bound are not redrawn.
        notifyItemInserted(items.size() - 1);
    }

    public void addBlankItem() {
        // The flag is set before the blank item is added, so that the new last position reports
        // view type 1 when it is bound.
        loading = true;
        addItem(new ProspectRetailerRequest());
    }

    public ProspectRetailerRequest getItem(int position) {
        // Returns null for a null or empty list or for a position at or past the end. For example,
        // on an empty list removeBlankItem asks for position -1, which hits the size check and
        // returns null before items.get is reached.
        return (items == null || items.size() == 0) ? null : items.size() <= position ? null : items.get(position);
    }

    /**
     * Removes whatever item is last, so the caller must make sure the blank item is still last.
     * Clearing loading first stops getItemViewType from tagging the new last item as type 1.
     */
    public void removeBlankItem() {
        loading = false;
        int pos = items.size() - 1;
        if (getItem(pos) != null) {
            items.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public void setListener(OnRetailerSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify; the caller must refresh the list after swapping it.
     */
    public void setItems(ArrayList<ProspectRetailerRequest> items) {
        this.items = items;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Called from bind only when address2 is empty. It puts the joined state and city into the
     * view passed as addressHeaderTv, which is the address2 view at the call site.
     */
    private void setAddressFallback(
            AddressModel addressInfo,
            TextView addressHeaderTv,
            TextView cityHeaderTv,
            TextView stateHeaderTv,
            TextView commaTv) {

        String address2 = addressInfo.getAddress2();
        if (TextUtils.isEmpty(address2)) {
            try {
                String cityState = joinAddress(addressInfo.getCity(), addressInfo.getState());
                addressHeaderTv.setText(cityState);
                cityHeaderTv.setVisibility(View.GONE);
                stateHeaderTv.setVisibility(View.GONE);
                commaTv.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the second value before the first. For example, city "X" and state "Y" give "Y,X".
     * If one value is empty, the other is returned alone; if both are empty, add2 is returned as
     * it is.
     */
    private String joinAddress(String add1, String add2) {
        if (TextUtils.isEmpty(add1))
            return add2;
        if (TextUtils.isEmpty(add2))
            return add1;
        return add2 + "," + add1;
    }

    /**
     * Passes the item as a parcelable under Constant.EXTRA_DATA and its prospect type as the
     * intent action; the result returns to activity2 with request code EDIT_CODE_FOR_EXTRA.
     */
    public void openEditor(ProspectRetailerRequest item) {
        Intent intent = new Intent(activity2, ProspectFragmentsActivity.class);
        Bundle args = new Bundle();

        args.putParcelable(Constant.EXTRA_DATA, item);
        intent.putExtras(args);
        intent.setAction(item.getProspectType());
        activity2.startActivityForResult(intent, Constant.EDIT_CODE_FOR_EXTRA);
    }

    /**
     * Opens check-in in write mode, with empty remarks and IS_CHECKIN set to "0"; the result
     * returns to activity2 with Constant.IntentConstant.
     */
    void openCheckIn(ProspectRetailerRequest item) {
        Intent intent = new Intent(activity2, FragmentBaseActivity.class);
        intent.setAction(FragmentBaseActivity.glCheckInAction);
        intent.putExtra("isReadMode", false);
        intent.putExtra(Constant.EXTRA_DATA, item);
        intent.putExtra("REMARKS", "");
        intent.putExtra("IS_CHECKIN", "0");
        activity2.startActivityForResult(intent, Constant.IntentConstant);
    }

    /**
     * Does nothing for an item without a prospect id. Otherwise it stores the reset flag and the
     * position on the model itself before opening the editor. Dashboard taps pass false for the
     * flag, and a confirmed incomplete-info dialog passes true.
     */
    private void updateCheckIn(final int position, boolean resetCheckIn, final ProspectRetailerRequest item) {
        if (TextUtils.isEmpty(item.getProspectId()))
            return;

        item.setResetCheckIn(resetCheckIn);

        item.setPosition(position);

        openEditor(item);
    }

}
