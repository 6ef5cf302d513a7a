/*
 * Binds a mixed list of dealers, prospect requests and business-partner rows into one recycled
 * card layout for the check-in screen. The base adapter's hooks call createItemViewHolder to
 * inflate a card and bindItemViewHolder to fill it. bindItem picks one of three binders by the
 * item's runtime type. Since any card can be recycled for any type, each binder first hides the
 * views the other binders may have shown, then sets visibility and text field by field, hiding
 * every view whose value is empty. Product and sale names become one comma-separated line with the
 * trailing separator cut off.
 */
package com.dradaza.checkouts.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseRecyclerAdapter;
import com.solvelix.rise.R;
import com.model.Dealer;
import com.model.ProductL;
import com.model.ProductsDealingIn;
import com.model.request.AddressModel;
import com.model.request.InterestedProduct;
import com.model.request.ProspectCommonFields;
import com.model.request.ProspectRetailerRequest;
import com.model.response.BPList;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.ArrayList;

public class CheckInListAdapter extends BaseRecyclerAdapter {

    /**
     * Each element is expected to be a Dealer, a ProspectRetailerRequest or a BPList; bindItem
     * chooses the binder by its type. The reference is kept as given.
     */
    private ArrayList<Object> items;
    /**
     * Used to look up string resources and the UserPreference instance while binding.
     */
    private Activity activity;

    /**
     * Stable ids are switched on, but getItemId returns the position, so an item's id changes
     * whenever items before it are inserted or removed.
     */
    public CheckInListAdapter(Activity activity, ArrayList<Object> items) {
        super(activity);
        this.activity = activity;
        this.items = items;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setHasStableIds(true);
    }

    private void bindAddressFallback(AddressModel addr, TextView address2, TextView city, TextView state, TextView comma) {
        if (TextUtils.isEmpty(addr.getAddress2())) {
            try {
                address2.setText(joinAddress(addr.getCity(), addr.getState()));
                address2.setVisibility(View.VISIBLE);
                city.setVisibility(View.GONE);
                state.setVisibility(View.GONE);
                comma.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * State comes first. City "c" and state "s" give "s,c"; an empty city gives just "s", and an
     * empty state gives just "c". If both are empty, state is returned as it stands.
     */
    private String joinAddress(String city, String state) {
        if (TextUtils.isEmpty(city)) return state;
        if (TextUtils.isEmpty(state)) return city;
        return state + "," + city;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.check_in_item_offline_sync, parent, false);
        return new CheckInViewHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Any exception thrown while binding is printed and swallowed, so the row keeps whatever
        // visibility and text were already set before the failure.
        Object item = items.get(position);
        try {
            bindItem((CheckInViewHolder) viewHolder, item, position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the lead views and shows the name and address lines that a prospect's binding may
     * have left the other way on a recycled holder.
     */
    private static void showAddressHideLead(CheckInViewHolder holder) {
        holder.demo.setVisibility(View.GONE);
        holder.lms.setVisibility(View.GONE);
        holder.leadStatus.setVisibility(View.GONE);
        holder.storeName.setVisibility(View.VISIBLE);
        holder.address1.setVisibility(View.VISIBLE);
        holder.city.setVisibility(View.VISIBLE);
        holder.state.setVisibility(View.VISIBLE);
        holder.comma.setVisibility(View.VISIBLE);
    }

    /**
     * Binds a business-partner row. It shows the pincode and, through showAddressHideLead, the
     * name and address lines, and hides the views used only by dealers and prospects.
     */
    void bindBpList(CheckInViewHolder holder, BPList row) {
        holder.storeDash.setVisibility(View.GONE);
        holder.storeLocation.setVisibility(View.GONE);
        holder.createdOn.setVisibility(View.GONE);
        holder.statusColorLayout.setVisibility(View.GONE);
        holder.category.setVisibility(View.GONE);
        holder.isp.setVisibility(View.GONE);
        holder.followUpDate.setVisibility(View.GONE);
        holder.appointmentDate.setVisibility(View.GONE);
        showAddressHideLead(holder);
        holder.pincode.setVisibility(View.VISIBLE);

        holder.retailerCode.setText(row.getBpCode());
        holder.storeName.setText(row.getBpName());
        holder.address1.setText(row.getAddress1());
        String saleNames = "";
        if (TextUtils.isEmpty(row.getAddress2().toString().trim())) {
            holder.address2.setVisibility(View.GONE);
        } else {
            holder.address2.setVisibility(View.VISIBLE);
            holder.address2.setText(row.getAddress2());
        }
        holder.address2.setText(row.getAddress2());
        holder.state.setText(row.getState());
        holder.city.setText(row.getCity());
        holder.pincode.setText(row.getPincode());
        // An empty distance hides the view. Otherwise AppUtils.formatDistanceKm formats the raw
        // string for display.
        if (TextUtils.isEmpty(row.getDistance())) {
            holder.distance.setVisibility(View.GONE);
        } else {
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(AppUtils.formatDistanceKm(row.getDistance()));
        }
        // Each known partner type code is mapped to a label in myDealer, and the focused badge is
        // shown. An unknown code hides the badge and leaves myDealer's text unchanged.
        if (row.getBpTypeCode().equalsIgnoreCase("LB0001")) {
            holder.myDealer.setText(activity.getString(R.string.dsd));
            holder.focusedLayout.setVisibility(View.VISIBLE);
        }else if (row.getBpTypeCode().equalsIgnoreCase("LB0003")) {
            holder.myDealer.setText(activity.getString(R.string.direct_n_retail));
            holder.focusedLayout.setVisibility(View.VISIBLE);
        }else if (row.getBpTypeCode().equalsIgnoreCase("LB0002")) {
            holder.myDealer.setText(activity.getString(R.string.retail_));
            holder.focusedLayout.setVisibility(View.VISIBLE);
        }else if (row.getBpTypeCode().equalsIgnoreCase("LB0004")) {
            holder.myDealer.setText("SF");
            holder.focusedLayout.setVisibility(View.VISIBLE);
        }else {
            holder.focusedLayout.setVisibility(View.GONE);
        }
        ArrayList<BPList.BpSaleList> saleListArrayList = row.getBpSaleList();
        // Every name is added with ", " after it, so names "a" and "b" give "a, b, ". An empty
        // list leaves the string empty, which hides the line below.
        for (BPList.BpSaleList sale : saleListArrayList) {
            saleNames = saleNames + sale.getName() + ", ";
        }
        if (!TextUtils.isEmpty(saleNames)) {
            String trimmed = saleNames.trim();
            // trim first removes the trailing space, and substring then drops the last comma, so
            // "a, b, " becomes "a, b".
            trimmed = trimmed.substring(0, trimmed.length() - 1);
            holder.retailerCodeAlt.setText(trimmed);
            holder.retailerCodeAlt.setVisibility(View.VISIBLE);
        } else {
            holder.retailerCodeAlt.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a dealer, showing its category colour, focus flag, ISP badge, creation date, address
     * and the names of the products it deals in. The position argument is not read.
     */
    void bindDealer(CheckInViewHolder holder, Dealer dealer, int position) {
        holder.storeDash.setVisibility(View.GONE);
        holder.storeLocation.setVisibility(View.GONE);
        holder.createdOn.setVisibility(View.GONE);
        holder.followUpDate.setVisibility(View.GONE);
        holder.appointmentDate.setVisibility(View.GONE);
        holder.statusColorLayout.setVisibility(View.GONE);
        holder.category.setVisibility(View.GONE);
        showAddressHideLead(holder);
        // the kept office: its id, name and place (it has no category)
        holder.retailerCode.setText(dealer.getDealerId());
        holder.storeName.setText(dealer.getName());
        // A null or empty category becomes "", and the trim lets a padded " B " still match "B".
        String cateStatus = TextUtils.isEmpty(dealer.getCategory()) ? "" : dealer.getCategory();
        cateStatus = cateStatus.trim();
        // A is red, B uses the green colour resource, and C is blue. Any other value also gets
        // blue but leaves the category text unchanged from the earlier bind.
        if (cateStatus.equalsIgnoreCase("A")) {
            holder.statusColorLayout.setBackgroundColor(Color.RED);
            holder.category.setText(cateStatus);
        } else if (cateStatus.equalsIgnoreCase("B")) {
            // Reading a colour resource with getString gives its hex text form, which
            // Color.parseColor turns back into an int colour.
            String mColor = activity.getResources().getString(R.color.green_color);
            holder.statusColorLayout.setBackgroundColor(Color.parseColor(mColor));
            holder.category.setText(cateStatus);
        } else if (cateStatus.equalsIgnoreCase("C")) {
            holder.statusColorLayout.setBackgroundColor(Color.BLUE);
            holder.category.setText(cateStatus);
        } else {
            holder.statusColorLayout.setBackgroundColor(Color.BLUE);
        }
        if (TextUtils.isEmpty(dealer.getStoreLocation())) {
            holder.storeLocation.setVisibility(View.GONE);
            holder.storeDash.setVisibility(View.GONE);
        } else {
            holder.storeDash.setVisibility(View.GONE);
            holder.storeLocation.setVisibility(View.VISIBLE);
            holder.storeLocation.setText(dealer.getStoreLocation());
        }
        // The badge is shown only for "Yes" in any letter case. A null value or any other text
        // hides it.
        if (dealer.getIsFocused() == null) {
            holder.focusedLayout.setVisibility(View.GONE);
        } else if ("Yes".equalsIgnoreCase(dealer.getIsFocused())) {
            holder.focusedLayout.setVisibility(View.VISIBLE);
        } else {
            holder.focusedLayout.setVisibility(View.GONE);
        }
        // An empty ISP value or the value "0" hides the badge, and any other value shows it. The
        // badge's text is not set here.
        if (!TextUtils.isEmpty(dealer.getIsp())) {
            if (dealer.getIsp().equalsIgnoreCase("0")) {
                holder.isp.setVisibility(View.GONE);
            } else {
                holder.isp.setVisibility(View.VISIBLE);
            }
        } else {
            holder.isp.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(dealer.getCreatedOn())) {
            holder.createdOn.setVisibility(View.GONE);
        } else {
            holder.createdOn.setVisibility(View.VISIBLE);
            // The date is shown as stored, trimmed, without reformatting, unlike the prospect
            // binder.
            holder.createdOn.setText("Created On- " + dealer.getCreatedOn().trim());
        }
        holder.address1.setText(dealer.getAddress1());
        String addressLine2 = dealer.getAddress2();
        if (addressLine2 == null) {
            holder.address2.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(addressLine2)) {
            holder.address2.setVisibility(View.GONE);
        } else {
            holder.address2.setVisibility(View.VISIBLE);
            holder.address2.setText(addressLine2);
        }
        holder.state.setText(dealer.getState());
        holder.city.setText(dealer.getCity());
        if (TextUtils.isEmpty(dealer.getPincode())) {
            holder.pincode.setVisibility(View.GONE);
        } else {
            holder.pincode.setVisibility(View.VISIBLE);
            holder.pincode.setText(dealer.getPincode());
        }
        if (TextUtils.isEmpty(dealer.getDistance())) {
            holder.distance.setVisibility(View.GONE);
        } else {
            holder.distance.setText(AppUtils.formatDistanceKm(dealer.getDistance()));
            holder.distance.setVisibility(View.VISIBLE);
        }
        String productNames = "";
        ArrayList<ProductsDealingIn> productsDealingInArrayList = dealer.getProductsDealingIn();
        // Each product code the dealer deals in is looked up, ignoring case, in the signed-in
        // user's product list from UserPreference, and every match appends that product's name. A
        // code that is not in the user's list adds nothing, and a code listed twice adds its name
        // twice.
        for (ProductsDealingIn pd : productsDealingInArrayList) {
            ArrayList<ProductL> productArrayList = UserPreference.getInstance(activity).getUserData().getProductList();
            for (ProductL pd2 : productArrayList) {
                if (pd.getProductCode().equalsIgnoreCase(pd2.getProductCode())) {
                    productNames = productNames + pd2.getProductName() + ", ";
                }
            }
        }
        if (!TextUtils.isEmpty(productNames)) {
            productNames = productNames.trim();
            // Removes the final comma after trim has stripped the trailing space, as in the
            // partner binder.
            productNames = productNames.substring(0, productNames.length() - 1);
            holder.retailerCodeAlt.setText(productNames);
            holder.retailerCodeAlt.setVisibility(View.VISIBLE);
        } else {
            holder.retailerCodeAlt.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a locally held prospect request. The code, address and store name come from the
     * request's common fields. The prospect type chooses the label and may put the contact name in
     * place of the store name.
     */
    void bindProspectRetailer(CheckInViewHolder holder, ProspectRetailerRequest request) {
        holder.storeDash.setVisibility(View.GONE);
        holder.storeLocation.setVisibility(View.GONE);
        holder.createdOn.setVisibility(View.GONE);
        holder.statusColorLayout.setVisibility(View.GONE);
        holder.category.setVisibility(View.GONE);
        // The lead status is hidden first and shown again further down only when the request has
        // one and is not of the service-call type.
        holder.leadStatus.setVisibility(View.GONE);
        holder.retailerCode.setText(request.getProspectCode());
        ProspectCommonFields comFields = request.getCommonFields();
        AddressModel addressModel = comFields.getAddress();

        // The demo status text is shown as given, and is hidden when empty.
        if (!TextUtils.isEmpty(request.getDemoStatus())) {
            holder.demo.setVisibility(View.VISIBLE);
            holder.demo.setText(request.getDemoStatus());
        } else {
            holder.demo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(addressModel.getAddress1())) {
            holder.address1.setVisibility(View.GONE);
        } else {
            holder.address1.setVisibility(View.VISIBLE);
            holder.address1.setText(addressModel.getAddress1().trim());
        }
        String addressLine2 = addressModel.getAddress2();
        String cityState = addressModel.getCity() + "," + addressModel.getState();
        if (TextUtils.isEmpty(addressLine2)) {
            bindAddressFallback(addressModel, holder.address2, holder.city, holder.state, holder.comma);
        } else {
            if (TextUtils.isEmpty(addressLine2)) {
                holder.address2.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(addressLine2.trim())) {
                holder.address2.setVisibility(View.GONE);
            } else {
                holder.address2.setVisibility(View.VISIBLE);
                holder.address2.setText(addressLine2);
            }
            if (TextUtils.isEmpty(addressModel.getCity())) {
                holder.city.setVisibility(View.GONE);
            } else {
                holder.city.setVisibility(View.VISIBLE);
                holder.city.setText(addressModel.getCity());
            }

            // The comma sits between city and state, so an empty state hides the comma too.
            if (TextUtils.isEmpty(addressModel.getState())) {
                holder.state.setVisibility(View.GONE);
                holder.comma.setVisibility(View.GONE);
            } else {
                holder.comma.setVisibility(View.VISIBLE);
                holder.state.setVisibility(View.VISIBLE);
                holder.state.setText(addressModel.getState().trim());
            }
        }
        if (TextUtils.isEmpty(addressModel.getPincode())) {
            holder.pincode.setVisibility(View.GONE);
        } else {
            holder.pincode.setVisibility(View.VISIBLE);
            holder.pincode.setText(addressModel.getPincode());
        }
        if (TextUtils.isEmpty(addressModel.getDistance())) {
            holder.distance.setVisibility(View.GONE);
        } else {
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(AppUtils.formatDistanceKm(addressModel.getDistance()));
        }
        if (TextUtils.isEmpty(comFields.getStoreName())) {
            holder.storeName.setVisibility(View.GONE);
        } else {
            holder.storeName.setVisibility(View.VISIBLE);
            holder.storeName.setText(comFields.getStoreName());
        }
        if (TextUtils.isEmpty(request.getCreatedOn())) {
            holder.createdOn.setVisibility(View.GONE);
        } else {
            holder.createdOn.setVisibility(View.VISIBLE);
            // The created date is read as yyyy-MM-dd and shown as dd/MM/yyyy.
            String createdDate = UtilityFunctions.reformatDate("yyyy-MM-dd", "dd/MM/yyyy", request.getCreatedOn());
            holder.createdOn.setText("Created On- " + createdDate);
        }
        if (TextUtils.isEmpty(request.getCommonFields().getFollowupDate())) {
            holder.followUpDate.setVisibility(View.GONE);
        } else {
            holder.followUpDate.setVisibility(View.VISIBLE);
            // The follow-up date is expected with slashes, yyyy/MM/dd, unlike the created date,
            // and is also shown as dd/MM/yyyy.
            String followUpDate = UtilityFunctions.reformatDate("yyyy/MM/dd", "dd/MM/yyyy", request.getCommonFields().getFollowupDate());
            holder.followUpDate.setText("Follow up Date- " + followUpDate);
        }
        if (TextUtils.isEmpty(comFields.getIsp())) {
            holder.isp.setVisibility(View.GONE);
        } else {
            holder.isp.setVisibility(View.VISIBLE);
            holder.isp.setText(comFields.getIsp());
        }
        // Only the flag value "1" shows the LMS badge. The appointment date view is only ever
        // hidden here, never shown or filled.
        if (!TextUtils.isEmpty(request.getLmsFlag())) {
            if (request.getLmsFlag().equalsIgnoreCase("1")) {
                holder.lms.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(request.getCommonFields().getAppointmentDate())) {
                    holder.appointmentDate.setVisibility(View.GONE);
                }
            } else {
                holder.appointmentDate.setVisibility(View.GONE);
                holder.lms.setVisibility(View.GONE);
            }
        } else {
            holder.lms.setVisibility(View.GONE);
        }
        // getProspectType is called here without an emptiness check, before the type branch below
        // tests it for empty.
        if (!TextUtils.isEmpty(request.getLeadStatus()) && !request.getProspectType().equalsIgnoreCase("PROS0006")) {
            holder.leadStatus.setVisibility(View.VISIBLE);
            holder.leadStatus.setText(request.getLeadStatus());
        } else {
            holder.leadStatus.setVisibility(View.GONE);
        }
        // The badge is made visible first, and then the empty-type case or an unknown type hides
        // it again.
        holder.focusedLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(request.getProspectType())) {
            holder.focusedLayout.setVisibility(View.GONE);
        } else if (request.getProspectType().equalsIgnoreCase("PROS0005")) {
            holder.myDealer.setText(activity.getString(R.string.customer));
            if (TextUtils.isEmpty(comFields.getContactName())) {
                holder.storeName.setVisibility(View.GONE);
            } else {
                holder.storeName.setVisibility(View.VISIBLE);
                holder.storeName.setText(comFields.getContactName());
            }
        } else if (request.getProspectType().equalsIgnoreCase("PROS0006")) {
            holder.myDealer.setText(activity.getString(R.string.service_call));
            if (TextUtils.isEmpty(comFields.getContactName())) {
                holder.storeName.setVisibility(View.GONE);
            } else {
                holder.storeName.setVisibility(View.VISIBLE);
                holder.storeName.setText(comFields.getContactName());
            }
            // Service-call prospects never show the ISP badge, even after it was shown above.
            holder.isp.setVisibility(View.GONE);
        } else if (request.getProspectType().equalsIgnoreCase("PROS0003")) {
            holder.myDealer.setText(activity.getString(R.string.distributor));
        } else if (request.getProspectType().equalsIgnoreCase("PROS0001")) {
            holder.myDealer.setText(activity.getString(R.string.dsd));
        } else if (request.getProspectType().equalsIgnoreCase("PROS0002")) {
            holder.myDealer.setText(activity.getString(R.string.retailer));
        } else if (request.getProspectType().equalsIgnoreCase("PROS0004")) {
            holder.myDealer.setText("SF");
        } else {
            holder.focusedLayout.setVisibility(View.GONE);
        }
        ArrayList<InterestedProduct> productList = request.getInterestedProducts();
        String productNames = "";
        // A null interested-product list is skipped, which leaves the name line hidden. Matching
        // against the user's product list works as in the dealer binder.
        if (productList != null) {
            for (InterestedProduct pd : productList) {
                ArrayList<ProductL> productArrayList = UserPreference.getInstance(activity).getUserData().getProductList();
                for (ProductL pd2 : productArrayList) {
                    if (pd.getProductCode().equalsIgnoreCase(pd2.getProductCode())) {
                        productNames = productNames + pd2.getProductName() + ", ";
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(productNames)) {
            productNames = productNames.trim();
            // Drops the trailing comma left after trim, as in the other binders.
            productNames = productNames.substring(0, productNames.length() - 1);
            holder.retailerCodeAlt.setText(productNames);
            holder.retailerCodeAlt.setVisibility(View.VISIBLE);
        } else {
            holder.retailerCodeAlt.setVisibility(View.GONE);
        }
    }

    /**
     * The three type checks are separate ifs, not else-ifs. An object of any other type leaves the
     * holder exactly as the previous bind left it.
     */
    public void bindItem(CheckInViewHolder viewHolder, final Object consume, final int position) {
        if (consume instanceof Dealer) {
            final Dealer dealer = (Dealer) consume;
            bindDealer(viewHolder, dealer, position);
        }
        if (consume instanceof ProspectRetailerRequest) {
            final ProspectRetailerRequest request = (ProspectRetailerRequest) consume;
            bindProspectRetailer(viewHolder, request);
        }
        if (consume instanceof BPList) {
            final BPList row = (BPList) consume;
            bindBpList(viewHolder, row);
        }
    }

    /**
     * Only swaps the reference. The adapter is not notified, so the caller has to trigger a
     * refresh for the list to redraw.
     */
    public void setItems(ArrayList<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int pos) {
        // Type 1 marks the last row while the loading flag, which is declared outside this class,
        // is set. Every other row is type 0.
        return pos == items.size() - 1 && loading ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the card's views, each looked up once when the holder is built, so that binding does
     * not search the view tree again.
     */
    public class CheckInViewHolder extends RecyclerView.ViewHolder {

        public TextView retailerCode;
        public TextView storeName;
        public TextView storeDash;
        TextView comma;
        public TextView storeLocation, category;
        public TextView address1;
        public TextView address2;
        public TextView city, state, pincode, distance;
        TextView isp, createdOn, followUpDate, appointmentDate, myDealer;
        TextView demo, lms, leadStatus;
        LinearLayout focusedLayout;
        TextView retailerCodeAlt;
        LinearLayout statusColorLayout;


        /**
         * If any lookup throws, the exception is printed and the fields not yet assigned stay
         * null.
         */
        public CheckInViewHolder(View itemView) {
            super(itemView);
            try {
                LinearLayout rCard = itemView.findViewById(R.id.ll_retailer_card);
                retailerCode = (TextView) itemView.findViewById(R.id.txt_retailer_code);
                storeName = (TextView) itemView.findViewById(R.id.txt_store_name);
                storeDash = (TextView) itemView.findViewById(R.id.txt_store_dash);
                comma = (TextView) itemView.findViewById(R.id.txt_comma);
                storeLocation = (TextView) itemView.findViewById(R.id.txt_store_location);

                demo = itemView.findViewById(R.id.tv_demo);
                address1 = (TextView) itemView.findViewById(R.id.txt_address_1);
                address2 = (TextView) itemView.findViewById(R.id.txt_address_2);
                lms = itemView.findViewById(R.id.tv_lms);
                leadStatus = itemView.findViewById(R.id.tv_lead_status);
                category = (TextView) itemView.findViewById(R.id.txt_category);

                city = (TextView) itemView.findViewById(R.id.txt_city);
                state = (TextView) itemView.findViewById(R.id.txt_state);
                pincode = (TextView) itemView.findViewById(R.id.txt_pincode);
                distance = (TextView) itemView.findViewById(R.id.txt_distance);
                isp = (TextView) itemView.findViewById(R.id.tv_isp);
                createdOn = (TextView) itemView.findViewById(R.id.txt_created_on);

                followUpDate = (TextView) itemView.findViewById(R.id.txt_followup_date);
                appointmentDate = (TextView) itemView.findViewById(R.id.txt_appointment_date);
                myDealer = itemView.findViewById(R.id.txt_my_dealer);
                focusedLayout = itemView.findViewById(R.id.ll_focused);
                retailerCodeAlt = (TextView) itemView.findViewById(R.id.txt_retailer_code_1);
                statusColorLayout = itemView.findViewById(R.id.lay1);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
