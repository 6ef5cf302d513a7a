/*
 * Backs a RecyclerView list of visit rows, each a ViewVisitDealerItem, and sends taps on a row to
 * a VisitActionListener. onBindViewHolder first checks whether the item holds a customer id and,
 * if not, uses the dealer's visit type code to pick which helper (bindCustomer, bindDealer or
 * bindProspect) or inline block fills the row's views. The bound position is stored as a tag on
 * the card layout, and the row's click handler reads it back to choose a listener callback for the
 * same visit type. The full list sits in visits and the shown list in filteredVisits; VisitFilter
 * rebuilds filteredVisits from visits by retailer name or code.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetor.request.IspCheckoutRequest;
import com.solvelix.rise.R;
import com.model.Dealer;
import com.model.ProductL;
import com.model.ProductsDealingIn;
import com.model.VisitDetailParcel;
import com.model.request.AddressModel;
import com.model.request.InterestedProduct;
import com.model.request.ProspectCommonFields;
import com.model.request.ProspectRetailerRequest;
import com.model.response.Attendence;
import com.model.response.CustomerDetails;
import com.model.response.DraneTecCheckOut;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.pelrenia.response.ViewVisitDealerItem;

import listeners.visit.VisitActionListener;

import java.util.ArrayList;

/**
 * Every row is inflated from the same layout, so what a row shows depends only on which views the
 * bind step makes visible or gone and what text it writes into them.
 */
public class VisitAdapter extends RecyclerView.Adapter<VisitAdapter.VisitViewHolder> implements Filterable {
    /**
     * Receives the row taps. It may stay null, and every call site checks for null before calling
     * it.
     */
    VisitActionListener listener;

    public void setListener(VisitActionListener listener) {
        this.listener = listener;
    }

    private final int ITEM_VIEW_TYPE_ITEM = 1;
    private final int ITEM_VIEW_TYPE_HEADER = 0;
    /**
     * A single filter instance is kept and returned by getFilter.
     */
    private VisitFilter filter = new VisitFilter();
    /**
     * Full, unfiltered list; VisitFilter always searches this one.
     */
    ArrayList<ViewVisitDealerItem> visits;
    /**
     * List the adapter shows and counts. Positions passed to bind, click and updateAttendance all
     * index into this list, not into visits.
     */
    ArrayList<ViewVisitDealerItem> filteredVisits;
    /**
     * Only passed through to onVisitClick for visit type "1".
     */
    String mode;
    Activity activity;
    /**
     * Visit date reformatted by UtilityFunctions.reformatDate and handed to most listener
     * callbacks; setDateFormat replaces it.
     */
    String dateFormat;

    /**
     * The given list is used as both the full and the filtered list, so each list change made
     * through one field shows up in the other until a filter result replaces filteredVisits.
     */
    public VisitAdapter(Activity activity, ArrayList<ViewVisitDealerItem> visits, String visitDate, String mode) {
        this.mode = mode;
        this.activity = activity;
        this.visits = visits;
        // The pattern order given here matches the one setDateFormat uses, so both produce the
        // same format.
        this.dateFormat = UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", visitDate);

        // Same reference as visits, not a copy.
        filteredVisits = visits ;
        LayoutInflater mInflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setHasStableIds(true);
    }

    /**
     * Clears the full list and then the shown list, and redraws only when both lists are non-null.
     * When both fields point to the same list, the first clear empties it, so the second size
     * check sees 0 and skips its clear.
     */
    public void clearVisits() {
        if (visits==null) return;
        if (visits.size()>0) visits.clear();

        // A null shown list returns before notifyDataSetChanged, so the view is not asked to
        // redraw.
        if (filteredVisits==null) return;
        if (filteredVisits.size()>0) filteredVisits.clear();
        notifyDataSetChanged();
    }

    /**
     * Fills one row from filteredVisits. The whole body sits in a try block, so any exception,
     * such as a null sub-object of the item, stops binding at that step and is only printed.
     */
    @Override
    public void onBindViewHolder(VisitViewHolder holder, int position) {

        try {

            // dealer, attendance, DraneTec check-out and customer details are all dereferenced
            // below without null checks, apart from the prospect request in some branches.
            ViewVisitDealerItem item = filteredVisits.get(position);
            Dealer data = item.getDealer(); //visit
            ProspectRetailerRequest prequest = item.getProspectRequest(); //prospect data
            DraneTecCheckOut hy = item.getDraneTecCheckOut(); //hyper data
            Attendence attendance = item.getAttendance(); //attendance
            CustomerDetails customer = item.getCustomerDetails(); //customer
            // These two flags together decide whether the pending label reads as an update prompt.
            boolean mappingFlag = item.isMapped();
            boolean allowUpdate=item.isUpdateAllowed();

            // The click listener in VisitViewHolder reads this tag back to find which item was
            // tapped, so it must be set on every bind.
            holder.cardLayout.setTag(position);
            //customer instance
            if(AppUtils.isNotBlank(customer.getCustId())){
                // Only a customer whose check-in place equals Constant.customer gets the customer
                // layout; the check-in and check-out times below are written for any item with a
                // non-blank customer id.
                if(customer.getIsCheckInWhere().equalsIgnoreCase(Constant.customer)){
                    bindCustomer(holder,customer);
                    holder.orderView.setVisibility(View.GONE);
                    holder.activityView.setVisibility(View.GONE);
                    holder.pendingText.setVisibility(View.GONE);
                    holder.prospectStatusText.setVisibility(View.GONE);
                    holder.prospectsText.setVisibility(View.GONE);
                    holder.activityText.setVisibility(View.GONE);

                }
                String checkInDay,checkOutDay;
                // Customer times are used only when both are present; if either is blank both
                // times come from the DraneTec check-out instead, so the pair never mixes sources.
                if(AppUtils.isNotBlank(customer.getCheckIn())&&AppUtils.isNotBlank(customer.getCheckOut())){
                    checkInDay = UtilityFunctions.formatTo12HourTime(customer.getCheckIn(),
                            "MM/dd/yyyy hh:mm:ss a");
                    checkOutDay = UtilityFunctions.formatTo12HourTime(customer.getCheckOut(),
                            "MM/dd/yyyy hh:mm:ss a");
                }else{
                    checkInDay = UtilityFunctions.formatTo12HourTime(hy.getCheckInTime(),
                            "MM/dd/yyyy hh:mm:ss a");
                    checkOutDay = UtilityFunctions.formatTo12HourTime(hy.getCheckOutTime(),
                            "MM/dd/yyyy hh:mm:ss a");
                }
                holder.checkInTimeText.setText("In- " + checkInDay);
                holder.checkOutTimeText.setText("Out- " + checkOutDay);

            }else{

                //common properties

                if (TextUtils.isEmpty(attendance.getActivity().trim()))
                    holder.activityText.setText(activity.getString(R.string.na));
                else
                    holder.activityText.setText(attendance.getActivity().trim());

                // Like the activity text above, a blank value after trimming shows the "na"
                // string, otherwise the trimmed value.
                if (TextUtils.isEmpty(attendance.getOrderCreated().trim()))
                    holder.orderCreatedText.setText(activity.getString(R.string.na));
                else
                    holder.orderCreatedText.setText(attendance.getOrderCreated().trim());

                // Default label; the visit type branches below may replace it.
                holder.focusedText.setText(activity.getString(R.string.focussed));


                // A mapped item that is allowed an update always shows the pending label as a
                // light blue "update" prompt, whatever its pending status.
                if(mappingFlag && allowUpdate){

                    holder.pendingText.setVisibility(View.VISIBLE);
                    holder.pendingText.setText(activity.getString(R.string.update));
                    holder.pendingText.setTextColor(ContextCompat.getColor(activity,R.color.light_blue));
                }else{
                    // Otherwise the label shows only when the pending status is exactly "1"; blank
                    // or any other value hides it.
                    if (AppUtils.isNotBlank(attendance.getPendingStatus())) {
                        if (attendance.getPendingStatus().equals("1"))
                            holder.pendingText.setVisibility(View.VISIBLE);
                        else
                            holder.pendingText.setVisibility(View.GONE);
                    }else{
                        holder.pendingText.setVisibility(View.GONE);
                    }
                }



                if (!TextUtils.isEmpty(prequest.getProspectStatus())) {
                    holder.prospectStatusText.setVisibility(View.GONE);
                    holder.prospectStatusText.setText(prequest.getProspectStatus());
                } else
                    holder.prospectStatusText.setVisibility(View.GONE);

                // Activity text turns red only for "Yes", compared ignoring case; any other value,
                // or empty, makes it gray.
                if (!TextUtils.isEmpty(attendance.getActivity()) && attendance.getActivity().equalsIgnoreCase("Yes")) {
                    holder.activityText.setTextColor(Color.RED);
                }else {
                    holder.activityText.setTextColor(Color.GRAY);
                }

                // Visit types "2", "3" and "4" share the retailer layout. The type checks below
                // are separate ifs, but each compares the same code with a different value, so at
                // most one of them runs.
                if (data.getVisitType().equalsIgnoreCase("3") || data.getVisitType().equalsIgnoreCase("2") || data.getVisitType().equalsIgnoreCase("4")) {
                    //set Retailer Data
                    holder.headerLayout.setVisibility(View.GONE);
                    holder.categoryText.setVisibility(View.GONE);
                    holder.storeNameText.setVisibility(View.VISIBLE);
                    holder.retailerCode1Text.setVisibility(View.VISIBLE);
                    holder.ispText.setVisibility(View.GONE);
                    holder.stateText.setText(data.getStateName());
                    holder.cityText.setText(data.getCityName());
                    holder.retailerCodeText.setText(data.getRetailerCode());
                    holder.storeNameText.setText(data.getRetailerName());

                    // The business type code sets the label under focusedText and whether the
                    // order and activity areas show. For example "LB0004" shows "SF" and hides
                    // both areas, while an unknown code hides the focused label and shows both
                    // areas.
                    if (data.getBusinessType().equalsIgnoreCase("LB0001")) {
                        holder.focusedLayout.setVisibility(View.VISIBLE);
                        holder.focusedText.setText(activity.getString(R.string.dsd));
                        holder.orderView.setVisibility(View.GONE);
                        holder.activityView.setVisibility(View.VISIBLE);
                    } else if (data.getBusinessType().equalsIgnoreCase("LB0003")) {
                        holder.focusedLayout.setVisibility(View.VISIBLE);
                        holder.focusedText.setText(activity.getString(R.string.direct_n_retail));
                        holder.orderView.setVisibility(View.VISIBLE);
                        holder.activityView.setVisibility(View.VISIBLE);
                    } else if (data.getBusinessType().equalsIgnoreCase("LB0002")) {
                        holder.focusedLayout.setVisibility(View.VISIBLE);
                        holder.focusedText.setText(activity.getString(R.string.retail_));
                        holder.orderView.setVisibility(View.VISIBLE);
                        holder.activityView.setVisibility(View.VISIBLE);
                    } else if (data.getBusinessType().equalsIgnoreCase("LB0004")) {
                        holder.focusedLayout.setVisibility(View.VISIBLE);
                        holder.focusedText.setText("SF");
                        holder.orderView.setVisibility(View.GONE);
                        holder.activityView.setVisibility(View.GONE);
                    }else
                    {
                        holder.focusedLayout.setVisibility(View.GONE);
                        holder.orderView.setVisibility(View.VISIBLE);
                        holder.activityView.setVisibility(View.VISIBLE);
                    }
                    // The product list is cast to ArrayList; setProductNames writes the matched
                    // product names into the second code line.
                    ArrayList<ProductsDealingIn> products = (ArrayList<ProductsDealingIn>) data.getProductsDealingIn();
                    setProductNames(products, holder.retailerCode1Text);
                    holder.prospectsText.setVisibility(View.GONE);
                }
                // Visit type "0" shows the retailer name in the code field and hides most retailer
                // details.
                if (data.getVisitType().equalsIgnoreCase("0")) {
                    //set office data
                    holder.headerLayout.setVisibility(View.GONE);
                    holder.retailerCodeText.setText(data.getRetailerName());
                    holder.stateText.setText(data.getStateName());
                    holder.cityText.setText(data.getCityName());
                    holder.categoryText.setVisibility(View.GONE);
                    holder.storeNameText.setVisibility(View.GONE);
                    holder.focusedLayout.setVisibility(View.GONE);
                    holder.retailerCode1Text.setVisibility(View.GONE);
                    holder.ispText.setVisibility(View.GONE);
                    holder.prospectsText.setVisibility(View.GONE);
                    // focusedLayout was hidden two lines above and is shown again here, so the
                    // office label is what ends up visible.
                    holder.focusedLayout.setVisibility(View.VISIBLE);
                    holder.focusedText.setText(activity.getString(R.string.office));
                    holder.orderView.setVisibility(View.GONE);
                    holder.activityView.setVisibility(View.GONE);
                }
                // Visit type "1" uses the full dealer layout, including the category header.
                if (data.getVisitType().equalsIgnoreCase("1")) {
                    //set  dealer data
                    bindDealer(holder,data);
                }
                // Types "5" and "6" use the prospect layout only when the item has a prospect
                // request; otherwise the row keeps the common fields only.
                if (data.getVisitType().equalsIgnoreCase("5")&&prequest!=null) {
                    //set prospect data
                    bindProspect(holder,prequest);
                }
                if (data.getVisitType().equalsIgnoreCase("6")&&prequest!=null) {
                    bindProspect(holder, prequest);
                }

                // Types "7" and "10" reuse the dealer layout but hide the order area that
                // bindDealer just made visible, so this line must follow bindDealer.
                if((data.getVisitType().equalsIgnoreCase("7")|| data.getVisitType().equalsIgnoreCase("10"))&&prequest!=null){
                    bindDealer(holder,data);
                    holder.orderView.setVisibility(View.GONE);
                }


                String checkInDay, checkOutDay;
                // Same rule as for customers: attendance times are used only when both are
                // present, otherwise both come from the DraneTec check-out.
                if (AppUtils.isNotBlank(attendance.getCheckInTime()) && AppUtils.isNotBlank(attendance.getCheckOutTime())) {
                    checkInDay = UtilityFunctions.formatTo12HourTime(attendance.getCheckInTime(),
                            "MM/dd/yyyy hh:mm:ss a");
                    checkOutDay = UtilityFunctions.formatTo12HourTime(attendance.getCheckOutTime(),
                            "MM/dd/yyyy hh:mm:ss a");
                } else {
                    checkInDay = UtilityFunctions.formatTo12HourTime(hy.getCheckInTime(),
                            "MM/dd/yyyy hh:mm:ss a");
                    checkOutDay = UtilityFunctions.formatTo12HourTime(hy.getCheckOutTime(),
                            "MM/dd/yyyy hh:mm:ss a");
                }
                holder.checkInTimeText.setText("In- " + checkInDay);
                holder.checkOutTimeText.setText("Out- " + checkOutDay);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public VisitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType from getItemViewType is not used here, so header and item positions inflate
        // the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_visit_item, parent, false);
        return new VisitViewHolder(view);
    }


    /**
     * Holds the row's views and installs the row click handler, which looks up the item through
     * the card layout's position tag.
     */
    public class VisitViewHolder extends RecyclerView.ViewHolder {
        TextView stateText, cityText, categoryText, storeNameText, checkInTimeText, checkOutTimeText,commaText, pendingText;
        public TextView retailerCodeText, retailerCode1Text,ispText, focusedText, prospectStatusText, activityText, orderCreatedText, prospectsText;
        LinearLayout cardLayout, headerLayout, focusedLayout;
        RelativeLayout retailerCodeLayout;
        View orderView, activityView;

        public VisitViewHolder(View convertView) {
            super(convertView);
            try {

                // The casts sit in a try block, so a view id of the wrong type is printed and
                // leaves the remaining fields unset.
                cardLayout = (LinearLayout) convertView.findViewById(R.id.ll_retailer_card);
                activityText = (TextView) convertView.findViewById(R.id.txt_activity);
                orderCreatedText = (TextView) convertView.findViewById(R.id.txt_order_created);
                orderView = convertView.findViewById(R.id.ll_order);
                activityView = convertView.findViewById(R.id.ll_activity);
                headerLayout = (LinearLayout) convertView.findViewById(R.id.lay1);

                LinearLayout cityStateLayout = (LinearLayout) convertView.findViewById(R.id.ll_city_state);
                categoryText = (TextView) convertView.findViewById(R.id.txt_category);

                retailerCodeText = (TextView) convertView.findViewById(R.id.txt_retailer_code);
                storeNameText = (TextView) convertView.findViewById(R.id.txt_store_name);
                prospectsText = (TextView) convertView.findViewById(R.id.tv_prospects);

                focusedText = (TextView) convertView.findViewById(R.id.tv_focused);
                focusedLayout = (LinearLayout) convertView.findViewById(R.id.ll_focused);

                checkInTimeText = (TextView) convertView.findViewById(R.id.txt_check_in_time);
                checkOutTimeText = (TextView) convertView.findViewById(R.id.txt_check_out_time);

                cityText = (TextView) convertView.findViewById(R.id.txt_city);
                stateText = (TextView) convertView.findViewById(R.id.txt_state);

                retailerCode1Text = (TextView) convertView.findViewById(R.id.txt_retailer_code_1);
                prospectStatusText = (TextView) convertView.findViewById(R.id.tv_prospect_status);
                ispText=(TextView)convertView.findViewById(R.id.tv_isp);
                pendingText=(TextView)convertView.findViewById(R.id.tv_pending);
                commaText=(TextView)convertView.findViewById(R.id.txt_comma);
                prospectsText = (TextView) convertView.findViewById(R.id.tv_prospects);
                retailerCodeLayout=(RelativeLayout)convertView.findViewById(R.id.rlRetailerCode);


            } catch (Exception e) {
                e.printStackTrace();
            }
            // The handler is set on the row's root view once per holder and reads the current
            // position from the tag at click time, so it keeps working after the holder is
            // recycled for another item.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String officeValue="";
                    String officeClientValue="";
                    // Reads the position written by onBindViewHolder.
                    int position = (int) cardLayout.getTag();
                    // A tag outside the shown list, which can happen when the list is cleared or
                    // refiltered after binding, gives a short toast instead of a callback.
                    if (position < filteredVisits.size() && position >= 0) {
                        ViewVisitDealerItem viewItem = filteredVisits.get(position);
                        Dealer visit = viewItem.getDealer();
                        Attendence attendance = viewItem.getAttendance();
                        DraneTecCheckOut dranetec = viewItem.getDraneTecCheckOut();
                        ProspectRetailerRequest prequest = viewItem.getProspectRequest();
                        CustomerDetails  customer = viewItem.getCustomerDetails();
                        boolean mappingFlag = viewItem.isMapped();
                        boolean allowUpdate=viewItem.isUpdateAllowed();
                        long  mappingId=viewItem.getMappingId();
                        boolean hasFOS=viewItem.hasFos();
                        // Customer items take priority over the visit type: if the customer id is
                        // present, no visit type branch runs, and a check-in place other than
                        // Constant.customer leads to no callback at all.
                        if(customer.getCustId()!=null && AppUtils.isNotBlank(customer.getCustId())){
                            if(customer.getIsCheckInWhere().equalsIgnoreCase(Constant.customer)){
                                    String custOutTime = "0";
                                    String custInTime = "0";
                                    // Check-out and check-in times are always sent as "0".
                                    // Attendance is passed only when the DraneTec trip id is
                                    // blank; with a trip id it is sent as null.
                                    if (AppUtils.isBlank(dranetec.getTripId())) {
                                        if (listener != null)
                                            listener.onCustomerVisitClick(visit, custOutTime, custInTime, attendance, dranetec, customer, position);
                                    } else {
                                        if (listener != null)
                                            listener.onCustomerVisitClick(visit, custOutTime, custInTime, null, dranetec, customer, position);
                                    }

                            }
                        }else{
                            // Both values start as empty strings and become "1" only when the
                            // matching status is exactly "1", else "0". If attendance is null the
                            // exception is printed and both stay empty.
                            try {
                                if (AppUtils.isNotBlank(attendance.getOfficeClientStatus()) && attendance.getOfficeClientStatus().equals("1"))
                                    officeClientValue = "1";
                                else
                                    officeClientValue = "0";
                                if (AppUtils.isNotBlank(attendance.getPendingStatus()) && attendance.getPendingStatus().equals("1"))
                                    officeValue = "1";
                                else
                                    officeValue = "0";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // For dealer visits the retailer code passed on is the text currently
                            // shown in the second code line, which bindDealer filled with product
                            // names.
                            if (visit.getVisitType().equalsIgnoreCase("1")) {
                                String retailerCode = retailerCode1Text.getText().toString().trim();
                                // A blank attendance id means the visit has no attendance record
                                // yet, so the DraneTec check-out is sent in its place; the two are
                                // never both passed.
                                if (AppUtils.isBlank(attendance.getAttendanceId())) {
                                    if (listener != null)
                                        listener.onVisitClick(visit, null, dranetec,
                                                dateFormat, position,
                                                retailerCode, mode,
                                                "", "","",mappingFlag,allowUpdate,mappingId,hasFOS);
                                } else {
                                    // With attendance present, the office values and remarks are
                                    // sent only for a mapped, updatable item or when the office
                                    // client status is "1"; otherwise they are sent as empty
                                    // strings.
                                    if (mappingFlag && allowUpdate || officeClientValue.equals("1")) {
                                        if (listener != null) {listener.onVisitClick(visit, attendance,
                                                    null, dateFormat, position, retailerCode, mode, officeValue, officeClientValue, attendance.getRemarks(),mappingFlag,allowUpdate,mappingId,hasFOS);
                                    }
                                } else {
                                    if (listener != null)
                                        listener.onVisitClick(visit, attendance, null,
                                                dateFormat, position, retailerCode, mode,
                                                "", "","",mappingFlag,allowUpdate,mappingId,hasFOS);
                                    }
                                }
                            }
                            else if(visit.getVisitType().equalsIgnoreCase("7") || visit.getVisitType().equalsIgnoreCase("10")){
                                // Types "7" and "10" send the ISP checkout request held on the
                                // item, with the same attendance-or-DraneTec choice.
                                IspCheckoutRequest dataList=viewItem.getIspData().getCheckoutRequest();//ISP data
                                if (AppUtils.isBlank(attendance.getAttendanceId())) {
                                    if (listener != null)
                                        listener.onIspVisitClick(visit, null, dranetec,
                                                dateFormat, position,dataList,mappingFlag,allowUpdate,mappingId,hasFOS);
                                } else {
                                        if (listener != null) {listener.onIspVisitClick(visit, attendance,
                                            null, dateFormat, position, dataList,mappingFlag,allowUpdate,mappingId,hasFOS);
                                    }
                                }
                            }
                            // This if is not chained to the branches above, but types "2", "3" and
                            // "4" cannot match them, so only one callback fires per click.
                            if (visit.getVisitType().equalsIgnoreCase("3") || visit.getVisitType().equalsIgnoreCase("2") || visit.getVisitType().equalsIgnoreCase("4")) {
                                if (listener != null) {
                                    if (AppUtils.isBlank(attendance.getAttendanceId())) {
                                        // Times come from the DraneTec check-out when attendance
                                        // has no id, and from attendance otherwise; both are
                                        // formatted to 12-hour text and packed with remarks and
                                        // the two office flags into a VisitDetailParcel.
                                        String checkIn = UtilityFunctions.formatTo12HourTime(dranetec.getCheckInTime(), "MM/dd/yyyy hh:mm:ss a");
                                        String checkOut = UtilityFunctions.formatTo12HourTime(dranetec.getCheckOutTime(), "MM/dd/yyyy hh:mm:ss a");
                                        VisitDetailParcel visitDetailParcel = new VisitDetailParcel(checkIn,
                                                checkOut, attendance.getRemarks(), officeClientValue, officeValue);
                                        listener.onDealerVisitClick(visit, null, dranetec, visitDetailParcel, position, retailerCode1Text.getText().toString().trim(), dateFormat,
                                                mappingFlag, allowUpdate, mappingId, hasFOS);
                                    } else {
                                        String checkIn = UtilityFunctions.formatTo12HourTime(attendance.getCheckInTime(), "MM/dd/yyyy hh:mm:ss a");
                                        String checkOut = UtilityFunctions.formatTo12HourTime(attendance.getCheckOutTime(), "MM/dd/yyyy hh:mm:ss a");
                                        VisitDetailParcel visitDetailParcel = new VisitDetailParcel(checkIn,
                                                checkOut, attendance.getRemarks(), officeClientValue, officeValue);
                                        listener.onDealerVisitClick(visit, attendance, null, visitDetailParcel, position, retailerCode1Text.getText().toString().trim(), dateFormat,
                                                mappingFlag, allowUpdate, mappingId, hasFOS);
                                    }
                                }
                            }
                            else if (visit.getVisitType().equalsIgnoreCase("0")) {
                                // Office visits send both office flags and either the attendance
                                // or the DraneTec check-out, depending on the attendance id.
                                if (AppUtils.isBlank(attendance.getAttendanceId())) {
                                    if (listener != null)
                                        listener.onOfficeVisitClick(visit, officeClientValue, officeValue,
                                                null, dranetec, position);
                                } else {
                                    if (listener != null)
                                        listener.onOfficeVisitClick(visit, officeClientValue, officeValue,
                                                attendance, null, position);
                                }
                            }
                            else if (visit.getVisitType().equalsIgnoreCase("5") && prequest != null) {
                                // Prospect clicks fire only for type "5" with a prospect request;
                                // remarks are read from attendance in both cases.
                                if (AppUtils.isBlank(attendance.getAttendanceId())) {
                                    if (listener != null)
                                        listener.onProspectVisitClick(prequest, null,
                                                dranetec, officeValue, officeClientValue, attendance.getRemarks(), position, dateFormat,mappingFlag,allowUpdate,mappingId,hasFOS);
                                } else {
                                    if (listener != null)
                                        listener.onProspectVisitClick(prequest, attendance, null,
                                                officeValue, officeClientValue, attendance.getRemarks(), position, dateFormat,mappingFlag,allowUpdate,mappingId,hasFOS);
                                }
                            }
                        }
                    }else{
                        // Reached when the tagged position no longer fits the shown list.
                        UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.no_data));
                    }
                }
            });
        }
    }

    /**
     * Builds a comma-separated list of product names by matching each product id, ignoring case,
     * against the product list in UserPreference. Each match appends the name and ", ". An id with
     * no match adds nothing, and an id that matches twice adds the name twice.
     */
    void setProductNames(ArrayList<ProductsDealingIn> products, TextView retailerCode1Text) {
        String productName = "";
        for (ProductsDealingIn id : products) {
            // The stored product list is read again for every product of the visit.
            for (ProductL product : UserPreference.getInstance(activity).getDropDownServiceData().getProductList()) {
                if (id.getProductId().equalsIgnoreCase(product.getProductId()))
                    productName = productName + product.getProductName() + ", ";
            }
        }
        // For names "A" and "B" the string is "A, B, "; lastIndexOf(", ") finds the final pair and
        // deleteCharAt removes only its comma, giving "A, B " with the space kept. An empty result
        // is written as empty text.
        if (productName.length() > 0) {
            StringBuilder builder = new StringBuilder(productName);
            builder.deleteCharAt(productName.lastIndexOf(", "));
            productName = builder.toString();
        }
        retailerCode1Text.setText(productName);
    }

    /**
     * Fills the row for a customer check-in: the customer id goes into the code field, with its
     * layout hidden, and the product category goes into the second code line.
     */
    void bindCustomer(VisitViewHolder holder, CustomerDetails data){
            holder.retailerCodeText.setText(data.getCustId());
            holder.retailerCodeLayout.setVisibility(View.GONE);
            holder.storeNameText.setText(data.getCustomerName());
        // City and state hide when empty; the comma between them is tied to the state, so a city
        // with no state shows no comma.
        if(TextUtils.isEmpty(data.getCityName())){
            holder.cityText.setVisibility(View.GONE);
        }else{
            holder.cityText.setVisibility(View.VISIBLE);
            holder.cityText.setText(data.getCityName());
        }
        if(TextUtils.isEmpty(data.getStateName())){
            holder.stateText.setVisibility(View.GONE);
            holder.commaText.setVisibility(View.GONE);
        }else{
            holder.commaText.setVisibility(View.VISIBLE);
            holder.stateText.setVisibility(View.VISIBLE);
            holder.stateText.setText(data.getStateName());

        }
            // The "customer" label is always shown and the dealer header is always hidden for
            // customers.
            holder.focusedLayout.setVisibility(View.VISIBLE);
            holder.ispText.setVisibility(View.GONE);
            holder.focusedText.setText(activity.getString(R.string.customer));
            holder.headerLayout.setVisibility(View.GONE);
            holder.retailerCode1Text.setText(data.getProdCategory());
    }

    /**
     * Replaces both lists with the same reference and drops any active filter result. It does not
     * call notifyDataSetChanged, so the caller has to refresh the view.
     */
    public void setVisits(ArrayList<ViewVisitDealerItem> visits) {
        this.visits = visits;
        this.filteredVisits = visits;
    }

    /**
     * Fills the full dealer layout: header, category, store name, product names, focused label and
     * ISP badge. Callers that need the order area hidden must do so after this call.
     */
    void bindDealer(VisitViewHolder holder,Dealer data){
        holder.categoryText.setVisibility(View.VISIBLE);
        holder.storeNameText.setVisibility(View.VISIBLE);
        holder.retailerCode1Text.setVisibility(View.VISIBLE);

        holder.headerLayout.setVisibility(View.VISIBLE);
        holder.stateText.setText(data.getStateName());
        holder.cityText.setText(data.getCityName());
        holder.retailerCodeText.setText(data.getRetailerCode());
        holder.storeNameText.setText(data.getRetailerName());
        holder.orderView.setVisibility(View.VISIBLE);
        holder.activityView.setVisibility(View.VISIBLE);
        // getCategory is dereferenced without a null check; a null category throws, which
        // onBindViewHolder catches and prints.
        String categroyType = data.getCategory();
        if (categroyType.equalsIgnoreCase("A")) {
            holder.headerLayout.setBackgroundColor(Color.RED);
        } else if (categroyType.equalsIgnoreCase("B")) {
            // Reading a color resource as a string gives its hex text, which Color.parseColor
            // turns back into a color int.
            String color = activity.getResources().getString(R.color.green_color);
            holder.headerLayout.setBackgroundColor(Color.parseColor(color));
        } else {
            holder.headerLayout.setBackgroundColor(Color.BLUE);
        }
        holder.categoryText.setText(categroyType);
        setProductNames((ArrayList<ProductsDealingIn>)data.getProductsDealingIn(),  holder.retailerCode1Text);

            // A null or non-"Yes" focused flag hides the label. With "Yes" the label shows,
            // prefixed "New " only when the focused date equals today's date as yyyy-MM-dd text.
            if(data.getFocused()!=null) {

                if (data.getFocused().equalsIgnoreCase("Yes")) {

                    // The comparison is on strings, so the stored focused date must also be
                    // yyyy-MM-dd to ever match.
                    if(data.getFocusedDate().equalsIgnoreCase(UtilityFunctions.getCurrentDateFormatted("yyyy-MM-dd"))) {
                        holder.focusedText.setText("New " + activity.getString(R.string.focussed));
                    }else{
                        holder.focusedText.setText(activity.getString(R.string.focussed));
                    }
                    holder.focusedLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.focusedLayout.setVisibility(View.GONE);
                }
            }
            else
                holder.focusedLayout.setVisibility(View.GONE);

        // The ISP badge hides for an empty flag or "0" and shows for any other value; its text is
        // left as it is.
        if(!TextUtils.isEmpty(data.getIspFlag()))
        {
           if(data.getIspFlag().equalsIgnoreCase("0")) {
               holder.ispText.setVisibility(View.GONE);
           }
           else
               holder.ispText.setVisibility(View.VISIBLE);
        }
        else
            holder.ispText.setVisibility(View.GONE);

        holder.prospectsText.setVisibility(View.GONE);
    }

    /**
     * Uses the same reformatting as the constructor, so callbacks made after this call carry the
     * new date.
     */
    public void setDateFormat(String dateStr) {
        dateFormat = UtilityFunctions.reformatDate("dd/MM/yyyy", "yyyy/MM/dd", dateStr);
    }

    /**
     * Updates the item at this position in the shown list: it stores the new activity text and
     * resets office client and pending statuses to "0". After the redraw the pending label hides
     * unless the item is mapped and updatable, and a later click sends "0" for both office values.
     */
    public void updateAttendance(int position, String activityStr) {
        ViewVisitDealerItem viewItem = filteredVisits.get(position);
        viewItem.getAttendance().setActivity(activityStr);
        viewItem.getAttendance().setOfficeClientStatus("0");
        viewItem.getAttendance().setPendingStatus("0");
        notifyDataSetChanged();
    }

    /**
     * Fills the prospect layout from the prospect request. It hides the dealer header and the
     * order and activity areas, and shows the prospects label.
     */
    void bindProspect(final VisitViewHolder holder,final ProspectRetailerRequest prequest){
        holder.headerLayout.setVisibility(View.GONE);
        holder.prospectsText.setVisibility(View.VISIBLE);
        holder.orderView.setVisibility(View.GONE);
        holder.activityView.setVisibility(View.GONE);
        // The common fields and their address are dereferenced without null checks.
        ProspectCommonFields pData=prequest.getCommonFields();
        AddressModel pdata=pData.getAddress();
        holder.retailerCodeText.setText(prequest.getProspectCode());
        holder.storeNameText.setText(pData.getFirmName());
        if(TextUtils.isEmpty(pdata.getCityName())){
            holder.cityText.setVisibility(View.GONE);
        }else{
            holder.cityText.setVisibility(View.VISIBLE);
            holder.cityText.setText(pdata.getCityName());
        }
        if(TextUtils.isEmpty(pdata.getStateName())){
            holder.stateText.setVisibility(View.GONE);
            holder.commaText.setVisibility(View.GONE);
        }else{
            holder.commaText.setVisibility(View.VISIBLE) ;
            holder.stateText.setVisibility(View.VISIBLE);
            holder.stateText.setText(pdata.getStateName());
        }
        // Unlike bindDealer, the ISP badge here shows the ISP text itself and hides when it is
        // empty.
        if(TextUtils.isEmpty(pData.getIsp())){
            holder.ispText.setVisibility(View.GONE);
        }else{
            holder.ispText.setVisibility(View.VISIBLE);
            holder.ispText.setText(pData.getIsp());
        }
        holder.focusedLayout.setVisibility(View.VISIBLE);

        // focusedLayout is shown just above and hidden again for an empty or unknown prospect
        // type. For types "PROS0005" and "PROS0006" the store name line shows the contact name and
        // hides when that name is empty. The other known types show the firm name.
        if(TextUtils.isEmpty(prequest.getProspectType())){
            holder.focusedLayout.setVisibility(View.GONE);
        }else if(prequest.getProspectType().equalsIgnoreCase("PROS0005")){
            holder.focusedText.setText(activity.getString(R.string.customer));
            if(TextUtils.isEmpty(pData.getContactName())){
                holder.storeNameText.setVisibility(View.GONE);
            }else{
                holder.storeNameText.setVisibility(View.VISIBLE);
                holder.storeNameText.setText(pData.getContactName());
            }
        }else if(prequest.getProspectType().equalsIgnoreCase("PROS0003")){
            holder.focusedText.setText(activity.getString(R.string.distributor));
            holder.storeNameText.setVisibility(View.VISIBLE);
            holder.storeNameText.setText(pData.getFirmName());
        }else if(prequest.getProspectType().equalsIgnoreCase("PROS0001")){
            holder.focusedText.setText(activity.getString(R.string.dsd));
            holder.storeNameText.setVisibility(View.VISIBLE);
            holder.storeNameText.setText(pData.getFirmName());
        }else if(prequest.getProspectType().equalsIgnoreCase("PROS0002")){
            holder.focusedText.setText(activity.getString(R.string.retailer));
            holder.storeNameText.setVisibility(View.VISIBLE);
            holder.storeNameText.setText(pData.getFirmName());
        }else if(prequest.getProspectType().equalsIgnoreCase("PROS0006")){
            holder.focusedText.setText(activity.getString(R.string.service_call));
            if(TextUtils.isEmpty(pData.getContactName())){
                holder.storeNameText.setVisibility(View.GONE);
            }else{
                holder.storeNameText.setVisibility(View.VISIBLE);
                holder.storeNameText.setText(pData.getContactName());
            }
        }

        else if(prequest.getProspectType().equalsIgnoreCase("PROS0004")){
            holder.focusedText.setText("SF");
             }
        else{
            holder.focusedLayout.setVisibility(View.GONE);
        }

        // Interested products are matched against the stored product list like setProductNames; a
        // null list leaves the text empty.
        ArrayList<InterestedProduct> ipro = prequest.getInterestedProducts();
        StringBuilder productName=new StringBuilder();
        if(ipro!=null){
            for(InterestedProduct i:ipro){
                for(ProductL product:UserPreference.getInstance(activity).getDropDownServiceData().getProductList()){
                    if(i.getProductId().equalsIgnoreCase(product.getProductId()))
                        productName.append(product.getProductName()).append(", ");
                }
            }
        }

        // For "A, B, " trimming gives "A, B," and deleting the last character gives "A, B". With
        // no matches the second code line is hidden.
        if(!TextUtils.isEmpty(productName)){
           StringBuilder productbuilder= new StringBuilder(productName.toString().trim());
            productbuilder.deleteCharAt(productbuilder.length()-1);
            holder.retailerCode1Text.setText(productbuilder.toString());
            holder.retailerCode1Text.setVisibility(View.VISIBLE);
        }else{
            holder.retailerCode1Text.setVisibility(View.GONE);
        }
    }

    /**
     * Takes effect on the next dealer click, since mode is read only when onVisitClick is called.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Always returns the same VisitFilter instance.
     */
    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Counts the shown list, so the row count follows the last filter result.
     */
    @Override
    public int getItemCount() {
        return filteredVisits.size();
    }

    /**
     * With stable ids turned on, each id equals the row's position, so an item gets a different id
     * when filtering moves it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Position 0 reports the header type and all others the item type.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_ITEM;
    }
    /**
     * Filters the full list by retailer name or code and swaps the result in as the shown list.
     */
    private class VisitFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The constraint is lowercased once and compared with lowercased fields, so matching
            // ignores case; a null constraint throws here.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // Always starts from the full list, so narrowing and then widening a search brings
            // rows back.
            final ArrayList<ViewVisitDealerItem> list = visits;

            int count = list.size();
            final ArrayList<ViewVisitDealerItem> nlist = new ArrayList<>(count);

            String filterableString, codeString;
            for (int i = 0; i < count; i++) {
                ViewVisitDealerItem items=list.get(i);
                Dealer item = items.getDealer();
                filterableString = item.getRetailerName();
                codeString = item.getRetailerCode();
                // Substring match on either field. For "ab", a retailer named "Abc Stores" is
                // kept. An empty constraint matches every item, since every string contains the
                // empty string.
                if (filterableString.toLowerCase().contains(filterString) || codeString.toLowerCase().contains(filterString)) {
                    nlist.add(items);
                }
            }

            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        /**
         * Runs after performFiltering and swaps the new list in as filteredVisits, so positions
         * from earlier binds no longer match the same items.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                filteredVisits = (ArrayList<ViewVisitDealerItem>) results.values;
                notifyDataSetChanged();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
