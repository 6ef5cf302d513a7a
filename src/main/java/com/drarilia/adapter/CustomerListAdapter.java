/*
 * Shows a list of customer visits in a RecyclerView and lets the screen narrow that list by a
 * keyword or by free text. The constructor keeps the caller's list as the master list and displays
 * that same list until a filter result replaces it. Binding fills each row from the displayed list
 * and wires three taps: the reject icon and the reschedule text open RejectCustomerVisitDialog
 * with different action types, and the row body starts the check-in screen for that visit.
 * VisitFilter builds a new list from the master list, and publishResults swaps it in and redraws.
 * Dialogs are shown only when the activity is a FragmentActivity.
 */
package com.drarilia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.FragmentBaseActivity;
import com.drarilia.RejectCustomerVisitDialog;
import com.drarilia.model.CustomerVisitData;
import com.drarilia.model.Customervisit;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.CustomViewHolder> {
    private Activity activity;
    private RejectCustomerVisitDialog.OnActionSuccessListener dialogListener;
    /**
     * Master list that every filter pass reads from. The constructor replaces this empty list with
     * the caller's list object.
     */
    private List<Customervisit> allVisits = new ArrayList<Customervisit>();
    /**
     * List the rows are drawn from. All positions, counts and click lookups index into this list.
     */
    private List<Customervisit> filteredVisits = new ArrayList<Customervisit>();
    private VisitFilter filter = new VisitFilter();

    public CustomerListAdapter(Activity activity, RejectCustomerVisitDialog.OnActionSuccessListener actionSuccessListener,
                               List<Customervisit> visits) {
        this.activity = activity;
        this.dialogListener = actionSuccessListener;
        this.allVisits = visits;
        // Both fields point at the same object until the first filter result is published, so
        // changes the caller makes to its list show up directly in the rows.
        filteredVisits = allVisits;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Inflating it into
        // the parent here would add it twice.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.customer_item_view, parent, false);
        return new CustomViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {
        final Customervisit customervisit = filteredVisits.get(position);

        holder.tvCustomerId.setText(customervisit.getCustId());
        // The id text is still set but hidden, so the row carries the id without showing it.
        holder.tvCustomerId.setVisibility(View.GONE);
        holder.tvCustomerName.setText(customervisit.getCustomerName());
        holder.tvContact.setText(customervisit.getMobileNo());

        // Each non-null part is appended with its own separator. For example, line1 " 12 Main St
        // ", line2 "Block B", city "Pune", state "MH" and pin "411001" give "12 Main St Block
        // B\nPune MH\n411001". Only line1 is trimmed. If line1 is null, the text starts with a
        // space.
        String address = "";
        if (customervisit.getAddressLine1() != null)
            address = customervisit.getAddressLine1().trim();
        if (customervisit.getAddressLine2() != null)
            address = address + " " + customervisit.getAddressLine2();
        if (customervisit.getCityName() != null)
            address = address + "\n" + customervisit.getCityName();
        if (customervisit.getStateName() != null)
            address = address + " " + customervisit.getStateName();
        if (customervisit.getPinCode() != null)
            address = address + "\n" + customervisit.getPinCode();

        holder.tvAddress.setText(address);
        // A null date is printed by String.format as the word "null".
        holder.tvCreatedOn.setText(String.format("Created On : %s",customervisit.getCreatedOn()));
        holder.tvProductType.setText(customervisit.getProdCategory());
        holder.tvProductStatus.setText(customervisit.getProdStatus());
        if (customervisit.getIsFavourite())
            holder.ivAddFavourite.setVisibility(View.VISIBLE);
        else
            holder.ivAddFavourite.setVisibility(View.GONE);

        // The null check keeps a missing date away from AppUtils.isRescheduled. The label reads
        // "rescheduled" only when that helper accepts the date; otherwise it reads "reschedule".
        if (customervisit.getRescheduledDate()!=null && AppUtils.isRescheduled(customervisit.getRescheduledDate())) {
            holder.tvReschedule.setText(activity.getString(R.string.rescheduled));
        }
        else {
            holder.tvReschedule.setText(activity.getString(R.string.reschedule));
        }


        // Opens the dialog with action type "reject", passing the customer id and name read from
        // filteredVisits at the bound position. The adapter's listener is handed on so the dialog
        // can report success back to the screen. Any exception, including a failed
        // FragmentActivity cast, is printed and the tap is ignored.
        holder.ivRejected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    RejectCustomerVisitDialog dialog = new RejectCustomerVisitDialog();
                    if (dialog.isVisible()) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("customer_id", filteredVisits.get(position).getCustId());
                    bundle.putString("customer_name", filteredVisits.get(position).getCustomerName());
                    bundle.putString("actionType","reject");
                    dialog.setArguments(bundle);
                    dialog.setListener(dialogListener);
                    // The dialog is not shown while the activity is finishing, because showing a
                    // fragment on a finishing activity can fail.
                    if (activity.getFragmentManager() != null && !activity.isFinishing()) {
                        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(),
                                RejectCustomerVisitDialog.class.getName());
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });

        // Same flow as the reject icon, but with action type "schedule", so one dialog class
        // serves both actions.
        holder.tvReschedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    RejectCustomerVisitDialog dialog = new RejectCustomerVisitDialog();
                    if (dialog.isVisible()) return;
                    Bundle bundle = new Bundle();
                    bundle.putString("customer_id", filteredVisits.get(position).getCustId());
                    bundle.putString("customer_name", filteredVisits.get(position).getCustomerName());
                    bundle.putString("actionType", "schedule");
                    dialog.setArguments(bundle);
                    dialog.setListener(dialogListener);
                    if (activity.getFragmentManager() != null && !activity.isFinishing()) {
                        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(),
                                RejectCustomerVisitDialog.class.getName());
                    }
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });

        // Row tap builds the address the same way as the row text above. It copies the visit into
        // a CustomerVisitData and starts FragmentBaseActivity with the check-in action.
        holder.layoutDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = "";
                if (customervisit.getAddressLine1() != null)
                    address = customervisit.getAddressLine1().trim();
                if (customervisit.getAddressLine2() != null)
                    address = address + " " + customervisit.getAddressLine2();
                if (customervisit.getCityName() != null)
                    address = address + "\n" + customervisit.getCityName();
                if (customervisit.getStateName() != null)
                    address = address + " " + customervisit.getStateName();
                if (customervisit.getPinCode() != null)
                    address = address + "\n" + customervisit.getPinCode();
                CustomerVisitData data = new CustomerVisitData();
                data.setCustomerId(customervisit.getCustId());
                data.setCustGuid(customervisit.getCustGuid());
                data.setCustomerName(customervisit.getCustomerName());
                data.setContactNo(customervisit.getMobileNo());
                data.setAddress(address);
                data.setCreatedOn(customervisit.getCreatedOn());
                // Name and code are joined with " - ". For example, "Widget" and "W12" give
                // "Widget - W12". A null part appears as "null".
                data.setProductNameCode(customervisit.getProdName()+" - "+customervisit.getProdCode());
                data.setProductType(customervisit.getProdCategory());
                data.setIsFavourite(customervisit.getIsFavourite());
                data.setUpdateRemark(customervisit.getUpdateRemark());

                Intent intent = new Intent(activity, FragmentBaseActivity.class);
                intent.setAction(FragmentBaseActivity.CUSTOMER_VISIT_CHECK_IN);
                intent.putExtra(Constant.EXTRA_DATA,data);
                intent.putExtra("custStatus",customervisit.getProdStatus());
                intent.putExtra("custDate",customervisit.getRescheduledDate());
                intent.putExtra("visitOf",FragmentBaseActivity.CUSTOMER_VISIT_CHECK_IN);
                // Started for a result with Constant.IntentConstant, so the hosting activity
                // receives the outcome of the check-in screen.
                activity.startActivityForResult(intent, Constant.IntentConstant);
            }
        });
    }

    @Override
    public int getItemCount () {
        // Reflects the current filter result, not the master list.
        return filteredVisits.size();
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and then publishResults on the UI
     * thread. Only publishResults touches the adapter state.
     */
    private class VisitFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowercased once so the text search below can use plain contains.
            String textFilter = constraint.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();

            // The cast requires the caller's list to be an ArrayList. Any other List type throws
            // here.
            ArrayList<Customervisit> tempList = (ArrayList<Customervisit>) allVisits;
            int totalCustomer = tempList.size();

            final ArrayList<Customervisit> nlist = new ArrayList<>(totalCustomer);
            Customervisit filterableVisit;

            for (int i = 0; i < totalCustomer; i++) {
                filterableVisit = tempList.get(i);
                String custName = filterableVisit.getCustomerName();
                String custContact = filterableVisit.getMobileNo();
                String address = filterableVisit.getAddressLine1();
                String address_sub = filterableVisit.getAddressLine2();
                // String.valueOf turns the pin into text so it is searched like the other fields.
                String pincode = String.valueOf(filterableVisit.getPinCode());

                // The three keywords are checked before any text search, case-insensitively. So a
                // constraint of "new" keeps only visits that AppUtils.isNewVisit accepts and never
                // matches names containing "new".
                if (textFilter.equalsIgnoreCase("AllVisits")) {
                    nlist.add(filterableVisit);
                }
                else if (textFilter.equalsIgnoreCase("New")) {

                    if (AppUtils.isNewVisit(filterableVisit.getRescheduledDate())) {
                        nlist.add(filterableVisit);
                    }
                } else if (textFilter.equalsIgnoreCase("Rescheduled")){

                    if (AppUtils.isRescheduled(filterableVisit.getRescheduledDate())) {
                        nlist.add(filterableVisit);
                    }
                } else if ((custName != null && custName.toLowerCase().contains(textFilter))
                        || (custContact != null && custContact.toLowerCase().contains(textFilter))
                        || (address != null && address.toLowerCase().contains(textFilter))
                        || (address_sub != null && address_sub.toLowerCase().contains(textFilter))
                        || pincode.toLowerCase().contains(textFilter)) {
                    // Reached only when the constraint is not a keyword. A visit is kept if any of
                    // its non-null name, mobile, address lines or pin contains the text. For
                    // example, "411" matches pin 411001.
                    nlist.add(filterableVisit);
                }
            }
            filterResults.values = nlist;
            filterResults.count = nlist.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // Only the displayed list is replaced. The master list stays whole, so the next
                // filter again starts from every visit. notifyDataSetChanged redraws all rows,
                // since row positions may have shifted.
                filteredVisits = (ArrayList<Customervisit>) results.values;
                notifyDataSetChanged();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Always returns the same VisitFilter instance. Callers run filter(text) on it to change what
     * the adapter shows.
     */
    public Filter getFilter(){
        return filter;
    }

    /**
     * The fields are package-private so the binding class can assign them. They are null until
     * ButterKnife.bind in the constructor fills them.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.layoutDetail)
        LinearLayout layoutDetail;
        @BindView(R.id.ivRejected)
        ImageView ivRejected;
        @BindView(R.id.tvCustomerId)
        TextView tvCustomerId;
        @BindView(R.id.tvCustomerName)
        TextView tvCustomerName;
        @BindView(R.id.tvContact)
        TextView tvContact;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvCreatedOn)
        TextView tvCreatedOn;
        @BindView(R.id.tvProdNameCode)
        TextView tvProdNameCode;
        @BindView(R.id.tvProductType)
        TextView tvProductType;
        @BindView(R.id.tvProductStatus)
        TextView tvProductStatus;
        @BindView(R.id.tvReschedule)
        TextView tvReschedule;
        @BindView(R.id.ivAddFavourite)
        ImageView ivAddFavourite;


        CustomViewHolder(View view) {
            super(view);
            // Binding here, once per holder, means onBindViewHolder can use the fields directly
            // without further view lookups.
            ButterKnife.bind(this, view);
        }
    }

}
