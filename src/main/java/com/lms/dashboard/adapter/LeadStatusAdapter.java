/*
 * RecyclerView adapter that lists leads (ProspectItem) inside a LeadStatusFragment and supports
 * text search through a Filter. setLeads installs the full list as leads and a copy as
 * filteredLeads. Rows are always bound from filteredLeads, and the filter rebuilds that list from
 * leads. Each row can open the lead's detail screen, dial its mobile number, or open
 * UpdtLeadStatusDialogFrag prefilled from the row. The fragment is cast to LeadStatusFragment and
 * the context to Activity and ViewLeadStatusActivity, so the adapter expects those hosts.
 */
package com.lms.dashboard.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.base.FragmentBaseActivity;
import com.solvelix.rise.R;
import com.lms.dashboard.LeadStatusFragment;
import com.lms.dashboard.UpdtLeadStatusDialogFrag;
import com.lms.dashboard.ViewLeadStatusActivity;
import com.lms.dashboard.model.ProspectItem;
import com.lms.dashboard.model.UpdateStatusRequest;
import com.model.ProductLNew;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.ResultCallback;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.List;

public class LeadStatusAdapter extends RecyclerView.Adapter<LeadViewHolder> {

    /**
     * leads holds the list given to setLeads and is the source for every filter pass.
     * filteredLeads is what the rows show; it stays null until setLeads runs, and getItemCount
     * treats that as zero rows.
     */
    private List<ProspectItem> leads = new ArrayList<>();
    private List<ProspectItem> filteredLeads;
    private Context context;
    /**
     * Time of the last accepted tap on an update icon. It is shared by all rows, so two taps on
     * different rows within one second also count as a repeat.
     */
    private long lastClickTime = 0;

    private Fragment fragment;

    public LeadStatusAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Builds the prefilled data for the status dialog. Each of the three dates is converted from
     * the yyyy/MM/dd layout the items hold to dd/MM/yyyy, and a blank date is left unset. A null
     * item gives null, which the caller then stores as the parcelable argument.
     */
    private UpdateStatusRequest buildUpdateRequest(ProspectItem prospectItem) {

        if (prospectItem == null)
            return null;

        UpdateStatusRequest request = new UpdateStatusRequest();

        request.setLeadStatus(prospectItem.getLeadStatus());
        request.setSubStatus(prospectItem.getSubStatus());

        if (AppUtils.isNotBlank(prospectItem.getAppointmentDate()))
            request.setAppointmentDate(UtilityFunctions
                    .reformatDate("yyyy/MM/dd", "dd/MM/yyyy",
                            prospectItem.getAppointmentDate()));
        if (AppUtils.isNotBlank(prospectItem.getLeadDate()))
            request.setLeadDate(UtilityFunctions
                    .reformatDate("yyyy/MM/dd", "dd/MM/yyyy",
                            prospectItem.getLeadDate()));
        if (AppUtils.isNotBlank(prospectItem.getFollowUpDate()))
            request.setFollowUpDate(UtilityFunctions
                    .reformatDate("yyyy/MM/dd", "dd/MM/yyyy",
                            prospectItem.getFollowUpDate()));

        request.setCustomerType(prospectItem.getProspectsType());
        request.setSource(prospectItem.getSource());

        request.setProduct(prospectItem.getProductName());
        request.setProductCategory(prospectItem.getCategory());

        return request;
    }

    public List<ProspectItem> getLeads() {
        return leads;
    }

    /**
     * The filter passes its matches through FilterResults as a list, or the marker 2 for reset to
     * the full list; filteredLeads is only replaced on the UI thread.
     */
    private Filter filter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((ProductLNew) resultValue).getProductName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // FILTERED is never read. The two outcomes are told apart by type instead: an Integer
            // means reset, a List means matches.
            final int FILTERED = 1, NORMAL = 2;

            FilterResults filterResults = new FilterResults();

            // A null or blank query resets to the whole list rather than matching nothing.
            if (constraint == null || !AppUtils.isNotBlank(constraint.toString())) {
                filterResults.values = NORMAL;
                return filterResults;
            }

            final String filterString = constraint.toString().toLowerCase();

            // Matches are collected in a new local list on the filter's worker thread, so the list
            // the bound rows read is never changed here.
            final List<ProspectItem> filteredLeads = new ArrayList<>();

            // Each lead is added at most once. The else-if chain stops at the first of six fields
            // (lead id, product, lead date, assignee, contact person, mobile) that contains the
            // lowercase query. Example: query "TAB" becomes "tab" and matches a product named
            // "Tablet".
            for (ProspectItem prospect : leads) {
                if (prospect == null)
                    continue;

                if ((prospect.getLmsLeadId() != null &&
                        prospect.getLmsLeadId()
                                .toLowerCase().contains(filterString))) {

                    filteredLeads.add(prospect);
                } else if ((prospect.getProductName() != null &&
                        prospect.getProductName()
                                .toLowerCase().contains(filterString))) {

                    filteredLeads.add(prospect);
                } else if ((prospect.getLeadDate() != null &&
                        prospect.getLeadDate()
                                .toLowerCase().contains(filterString))) {
                    filteredLeads.add(prospect);
                } else if ((prospect.getAssignedTo() != null &&
                        prospect.getAssignedTo()
                                .toLowerCase().contains(filterString))) {
                    filteredLeads.add(prospect);
                } else if ((prospect.getContactPerson() != null &&
                        prospect.getContactPerson()
                                .toLowerCase().contains(filterString))) {
                    filteredLeads.add(prospect);
                } else if ((prospect.getMobile() != null &&
                        prospect.getMobile()
                                .toLowerCase().contains(filterString))) {
                    filteredLeads.add(prospect);
                }
            }

            filterResults.values = filteredLeads;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            try {
                // The literal 2 must stay in step with NORMAL in performFiltering.
                if (results != null && results.values instanceof List) {
                    // The match list from the worker thread becomes the shown list directly. The
                    // empty view is refreshed once the new list is in place.
                    filteredLeads = (List<ProspectItem>) results.values;
                    notifyDataSetChanged();
                    ((LeadStatusFragment) fragment).updateEmptyView();
                }
                if (results != null && results.values instanceof Integer &&
                        (int) results.values == 2) {
                    // A reset shows a fresh copy of leads, so the shown list is never the same
                    // object as the source list.
                    filteredLeads = new ArrayList<>(leads);
                    ((LeadStatusFragment) fragment).updateEmptyView();
                    notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Any exception here, including a failed cast of the fragment, is printed and
                // swallowed.
                e.printStackTrace();

            }
        }
    };

    public Filter getLeadFilter() {
        return filter;
    }

    /**
     * Returns the list currently shown, which after a search is a subset of getLeads.
     */
    public List<ProspectItem> getLeadList() {
        return filteredLeads;
    }

    @Override
    public void onBindViewHolder(final LeadViewHolder holder, int position) {
        // position indexes filteredLeads, so every listener set below acts on the item as shown
        // after filtering, not on its place in leads.
        final ProspectItem prospect = filteredLeads.get(position);

        UtilityFunctions.setTextOrDash(holder.productIdText, prospect.getLmsLeadId());
        UtilityFunctions.setTextOrDash(holder.productText, prospect.getProductName());

        // A blank appointment date shows a dash.
        if (AppUtils.isNotBlank(prospect.getAppointmentDate())) {
            String changedString = UtilityFunctions
                    .reformatDate("yyyy/MM/dd", "dd/MM/yyyy",
                            prospect.getAppointmentDate());
            UtilityFunctions.setTextOrDash(holder.appointmentDateText, changedString);
        } else {
            UtilityFunctions.setTextOrDash(holder.appointmentDateText, null);
        }
        // A blank assignee shows "TBA" rather than a dash, and the field is made visible on every
        // bind.
        if (AppUtils.isNotBlank(prospect.getAssignedTo())) {
            holder.assignedToText.setText(prospect.getAssignedTo());
        } else {
            holder.assignedToText.setText("TBA");
        }
        UtilityFunctions.setVisibleOrGone(holder.assignedToText, true);

        UtilityFunctions.setTextOrDash(holder.userNameText, prospect.getContactPerson());
        UtilityFunctions.setTextOrDash(holder.callText, prospect.getMobile());

        // On API 21 and up the drawable is loaded through AppCompatResources. Older versions build
        // the vector through VectorDrawableCompat instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = AppCompatResources.getDrawable(context,
                    R.drawable.ic_next);
            holder.backText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            VectorDrawableCompat drawable = VectorDrawableCompat
                    .create(context.getResources(),
                            R.drawable.ic_next, null);
            holder.backText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }


        // A row tap needs a valid context, a non-blank prospect id and an available network. If
        // any check fails, the tap does nothing and shows no message. The detail screen reports
        // back to the fragment under EDIT_CODE_FOR_EXTRA, carrying the bound position.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.isContextValid(context))
                    return;

                if (AppUtils.isBlank(prospect.getProspectsId()))
                    return;

                if (!UtilityFunctions
                        .isNetworkAvailable(context))
                    return;

                Intent intent = new Intent(context, FragmentBaseActivity.class);
                intent
                        .setAction(FragmentBaseActivity.VIEW_LEADS_DETAIL);
                intent.putExtra(Constant.ProspectId,
                        prospect.getProspectsId());
                intent.putExtra("Status",
                        ((LeadStatusFragment) fragment).getLeadStatus());
                intent.putExtra("position", position);
                fragment.startActivityForResult(
                        intent,
                        Constant.EDIT_CODE_FOR_EXTRA);
            }
        });

        holder.callPopupIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call. A blank number or invalid context shows the toast instead.
                if (AppUtils.isContextValid(context) && !AppUtils.isBlank(prospect.getMobile())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + prospect.getMobile()));
                    context.startActivity(intent);
                    return;
                }

                UtilityFunctions.showToast(context, "Mobile number is blank");
            }
        });

        holder.updatePopupIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // elapsedRealtime counts from boot and is not affected by wall-clock changes, so
                // the one-second window holds even if the device time is changed.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                    return; // ignore repeated taps within one second
                }

                lastClickTime = SystemClock.elapsedRealtime();

                // Closed leads cannot be updated, so a toast explains this and no dialog opens.
                if (((LeadStatusFragment) fragment).getLeadStatus().equals(context.getString(R.string.lead_closed))) {
                    Toast.makeText(context, context.getString(R.string.lead_already_closed_msg), Toast.LENGTH_SHORT).show();
                    return;
                }

                final UpdtLeadStatusDialogFrag mFragment = UpdtLeadStatusDialogFrag
                        .newInstance();

                if (mFragment != null && mFragment.isVisible()) {
                    return;
                }

                Bundle bundle = new Bundle();

                bundle.putString(Constant.ProspectId,
                        prospect.getProspectsId());

                bundle.putParcelable(
                        Constant.LeadStatusPreFilledData,
                        buildUpdateRequest(prospect));
                mFragment
                        .setArguments(bundle);

                mFragment
                        .setResultCallback(new ResultCallback() {

                            @Override
                            public void onSuccess(
                                    Object result) {

                            }

                            @Override
                            public void onError(
                                    Object result,
                                    androidx.appcompat.app.AlertDialog dialog) {
                            }

                            @Override
                            public void onFailure(
                                    Object result) {
                                // Only onFailure acts here. A Boolean TRUE result makes the
                                // hosting ViewLeadStatusActivity reload, with IS_RELOAD set; null,
                                // FALSE or other types are ignored.
                                if (result == null)
                                    return;

                                if (result instanceof Boolean
                                        && (boolean) result) {

                                    Intent intent = new Intent();
                                    intent
                                            .putExtra(
                                                    "IS_RELOAD",
                                                    true);
                                    ((ViewLeadStatusActivity) context)
                                            .onLeadStatusUpdated(intent);
                                }
                            }
                        });

                // The dialog is shown only while the fragment has a fragment manager and the
                // activity is not finishing.
                if (fragment.getFragmentManager() != null &&
                        !((Activity) context).isFinishing())
                    mFragment.show(fragment.getFragmentManager(),
                            UpdtLeadStatusDialogFrag.class
                                    .getName());
            }
        });

        // The update control is hidden for closed leads. For new leads it is hidden when
        // AppUtils.isEmployeeW reports true. Every other status shows it.
        if (((LeadStatusFragment) fragment).getLeadStatus().equals(context.getString(R.string.lead_new))) {
            UtilityFunctions.setVisibleOrGone(holder.updateStatusLayout, !AppUtils.isEmployeeW((Activity) context));
        } else if (((LeadStatusFragment) fragment).getLeadStatus().equals(context.getString(R.string.lead_closed))) {
            UtilityFunctions.setVisibleOrGone(holder.updateStatusLayout, false);
        } else {
            UtilityFunctions.setVisibleOrGone(holder.updateStatusLayout, true);
        }

    }

    @Override
    public LeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_lead_list, parent, false);
        return new LeadViewHolder(view);
    }

    /**
     * A null list empties both lists. Otherwise the given list itself becomes leads, and the shown
     * list starts as a copy of it. The earlier lists are cleared before being replaced, so any
     * caller still holding a list from getLeads or getLeadList sees it emptied.
     */
    public void setLeads(List<ProspectItem> prospectItems) {

        if (prospectItems == null) {
            leads = new ArrayList<ProspectItem>();
            filteredLeads = new ArrayList<>();
            notifyDataSetChanged();
            return;
        }

        if (leads != null && leads.size() > 0) {
            leads.clear();
        }

        if (filteredLeads != null && filteredLeads.size() > 0) {
            filteredLeads.clear();
        }

        leads = prospectItems;
        filteredLeads = new ArrayList<>(leads);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return filteredLeads == null ? 0 : filteredLeads.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
