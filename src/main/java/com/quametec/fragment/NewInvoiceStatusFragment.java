/*
 * Hosts the invoice list inside MyInvoiceActivity and sends receive or reject decisions for the
 * rows the user ticked. The rows arrive from outside through getInvoiceAdapter, since this
 * fragment never calls setInvoices itself. A pull-to-refresh or a successful submit only asks the
 * activity to reload, through reLoadData with IS_RELOAD set. Both buttons gather rows whose
 * selection flag is 1 into InvoiceSummary objects; buildStatusRequest wraps them with
 * authentication and the dealer code as JSON, and submitInvoiceStatus posts that and handles the
 * reply.
 */
package com.quametec.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.model.Authentication;
import com.model.service.base.ResponseBase;
import com.quametec.MyInvoiceActivity;
import com.quametec.adapter.InvoiceListAdapter;
import com.quametec.request.InvoiceListRequest;
import com.quametec.request.InvoiceSummary;
import com.quametec.response.NewInvoiceList;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.RequestHelper;

import java.util.ArrayList;
import java.util.List;

public class NewInvoiceStatusFragment extends Fragment {

    @BindView(R.id.swipeContainer)
    public SwipeRefreshLayout swipeContainer;
    @BindView(R.id.rvInvoiceList)
    public RecyclerView recyclerView;
    @BindView(R.id.tvNoDataFound)
    public TextView tvNoDataFound;
    @BindView(R.id.ll_btn)
    public LinearLayout ll_btn;
    @BindView(R.id.btn_reject)
    public Button btn_reject;
    @BindView(R.id.btn_receive)
    public Button btn_receive;

    /**
     * Created in setupRecyclerView during onCreateView; the button handlers read it without a null
     * check.
     */
    private InvoiceListAdapter invoiceAdapter = null;
    /**
     * The host activity cast to MyInvoiceActivity; the cast in onCreateView throws
     * ClassCastException for any other host.
     */
    private MyInvoiceActivity activity=null;
    private String invoiceType="";

    public InvoiceListAdapter getInvoiceAdapter() {
        return invoiceAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_status, container, false);

        // The cast and the binding run before the alive check, so the views are bound even when
        // the method then returns null.
        this.activity = (MyInvoiceActivity) getActivity();
        ButterKnife.bind(this, view);

        // Reads the type argument, falling back to an empty string when the key is missing.
        if(getArguments()!=null)
        {
            invoiceType = getArguments().getString("type");
            if(invoiceType==null)
                invoiceType="";
        }

        // A dead activity yields no view, and nothing below runs.
        if (!AppUtils.isContextAlive(activity)) {
            return null;
        }

        setupRecyclerView();
        // Offline, or with a dead activity, the spinner is stopped at once; online it keeps
        // spinning until stopRefreshing is called.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (AppUtils.isContextAlive(activity)) {
                    if (UtilityFunctions.isInternetConnected(activity)) {
                        Intent data = new Intent();
                        data.putExtra("IS_RELOAD", true);
                        activity.reLoadData(data);
                    } else {
                        AppUtils.showErrorAndFinish(activity, getString(R.string.network_error_2),false);
                        stopRefreshing();
                    }
                }
                else {
                    stopRefreshing();
                }
            }
        });

        // colors of the refresh indicator
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        return view;
    }

    /**
     * Attaches an adapter with no rows yet; getItemCount returns 0 until setInvoices is called on
     * it.
     */
    private void setupRecyclerView() {
        invoiceAdapter = new InvoiceListAdapter(activity);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(invoiceAdapter);
        invoiceAdapter.notifyDataSetChanged();
    }

    /**
     * Returns quietly when swipeContainer is null, as it is after unbind clears the bound views.
     */
    public void stopRefreshing() {
        if (swipeContainer == null) {
            return;
        }
        swipeContainer.setRefreshing(false);
    }

    /**
     * Leaves the empty message unchanged while the adapter has no list yet, that is before
     * setInvoices runs; an empty list shows the message and any rows hide it.
     */
    public void updateEmptyView() {
        if (invoiceAdapter != null && invoiceAdapter.getInvoices() != null) {
            if (invoiceAdapter.getInvoices().size() == 0) {
                tvNoDataFound.setVisibility(View.VISIBLE);
            } else {
                tvNoDataFound.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.btn_reject)
    public void rejectInvoice() {
        rejectSelectedInvoices();
    }

    /**
     * Collects the ticked rows with status "1" and sends them only when each one has an attachment
     * URL. For example, with three ticked rows of which one has a blank URL, isComplete becomes
     * false and nothing is sent.
     */
    @OnClick(R.id.btn_receive)
    public void receiveInvoice() {

        List<InvoiceSummary> invoiceList=new ArrayList<>();
        List<NewInvoiceList> invoiceAdapterList=invoiceAdapter.getInvoices();

        if(invoiceAdapterList!=null){
            for (int i=0;i<invoiceAdapterList.size();i++) {
                InvoiceSummary summary = new InvoiceSummary();
                if (invoiceAdapterList.get(i).getPosition()==1) {
                    summary.setRecordId(invoiceAdapterList.get(i).getId());
                    summary.setInvoiceNumber(invoiceAdapterList.get(i).getInvoiceNumber());
                    summary.setInvoiceImageUrl(invoiceAdapterList.get(i).getInvoiceImageUrl());
                    summary.setStatus("1");
                    invoiceList.add(summary);
                }

            }
        }

        // With nothing ticked, the user sees the select_one_invoice message and no request is
        // built.
        if(invoiceList.size()==0)
        {
            AppUtils.showErrorAndFinish(activity,getString(R.string.select_one_invoice),false);
            return;
        }
        else
        {
            // every selected invoice needs an attachment before it can be received
            boolean isComplete=true;
            for (int i=0;i<invoiceList.size();i++)
            {
               if(AppUtils.isBlank(invoiceList.get(i).getInvoiceImageUrl()))
                    isComplete=false;
            }

            if(!isComplete)
            {
                AppUtils.showErrorAndFinish(activity,getString(R.string.error_invoice_rmks),false);
                return;
            }
        }

        // Sent at once, with no confirmation step, unlike reject.
        String request=buildStatusRequest(invoiceList);
        submitInvoiceStatus(request);

    }

    /**
     * Collects the ticked rows with status "2". A blank image URL is sent as an empty string
     * rather than blocking the request, and the user must confirm in a dialog before anything is
     * sent.
     */
    private void rejectSelectedInvoices() {
        List<InvoiceSummary> invoiceList=new ArrayList<>();
        List<NewInvoiceList> invoiceAdapterList=invoiceAdapter.getInvoices();

        if(invoiceAdapterList!=null){
            for (int i=0;i<invoiceAdapterList.size();i++) {
                InvoiceSummary summary = new InvoiceSummary();
                if (invoiceAdapterList.get(i).getPosition()==1) {
                    summary.setRecordId(invoiceAdapterList.get(i).getId());
                    summary.setInvoiceNumber(invoiceAdapterList.get(i).getInvoiceNumber());
                    if(AppUtils.isNotBlank(invoiceAdapterList.get(i).getInvoiceImageUrl()))
                    {
                        summary.setInvoiceImageUrl(invoiceAdapterList.get(i).getInvoiceImageUrl());
                    }
                    else
                    {
                        summary.setInvoiceImageUrl("");
                    }
                    summary.setStatus("2");
                    invoiceList.add(summary);
                }

            }
        }

        if(invoiceList.size()==0)
        {
            AppUtils.showErrorAndFinish(activity,getString(R.string.select_one_invoice),false);
            return;
        }
        final List<InvoiceSummary> newList=invoiceList;

        HorizontalTwoButtonDialog.TwoButtonListener btnListener = new HorizontalTwoButtonDialog.TwoButtonListener() {
            @Override
            public void onPositiveClick() {
            }

            // The request is sent from onNegativeClick while onPositiveClick does nothing, so
            // which of the two labels triggers the send depends on how HorizontalTwoButtonDialog
            // maps them.
            @Override
            public void onNegativeClick() {
                String request=buildStatusRequest(newList);
                submitInvoiceStatus(request);
            }
        };

        HorizontalTwoButtonDialog.showTwoButtonDialog(activity, "", "Are you sure want to reject the invoice!!",
                "Cancel", "OK", false, false, btnListener);
    }

    /**
     * Builds the JSON body: authentication is produced for the updateRetailInvoiceStatus method,
     * the dealer code comes from the stored user data, and the summaries go in as the invoice
     * list. Passing a TypeToken type makes Gson serialize against the declared InvoiceListRequest
     * type.
     */
    private String buildStatusRequest(List<InvoiceSummary> invoices) {
        InvoiceListRequest request = new InvoiceListRequest();
        Authentication authentication = AppUtils.buildAuthRequest(activity, "updateRetailInvoiceStatus");
        String dealerCode = UserPreference.getInstance(activity).getUserData().getDealerCode();

        request.setAuthentication(authentication);
        request.setDealerCode(dealerCode);
        request.setInvoiceList(invoices);

        return AppUtils.getGson().toJson(request, new TypeToken<InvoiceListRequest>() {}.getType());
    }

    /**
     * Posts body through RequestHelper with a progress dialog. On success the reply is checked in
     * order: a live activity, a non-blank body, a parsed ResponseBase with a res part,
     * authorization, token expiry, then status "1" for success. A reply whose ResponseBase or res
     * part is null ends with no message.
     */
    private void submitInvoiceStatus(final String body) {
        RequestHelper.requestWithDialog(activity, body, true, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                AppLogger.debug("kent_rise","response"+response);
                AppUtils.showDialog(activity, dialog, false);

                if (!AppUtils.isContextAlive(activity)) {
                    return;
                }

                if (AppUtils.isBlank(response)) {
                    AppUtils.showErrorAndFinish(activity, getString(R.string.network_error_2),false);
                    return;
                }

                ResponseBase responseBase = new Gson().fromJson(response, new TypeToken<ResponseBase>() {}.getType());

                if (responseBase != null && responseBase.getRes() != null) {
                    // stop if the session is no longer authorized
                    if (!AppUtils.checkUnauthorized(responseBase.getRes().getStatus(), activity)) {
                        return;
                    }

                    // refresh the session token when it is about to expire
                    if (AppUtils.isTokenExpiringSoon(activity)) {
                        AppUtils.refreshToken(activity);
                    }

                    // Status "1" shows the server message when one is present and then asks the
                    // activity to reload the list.
                    if (AppUtils.isNotBlank(responseBase.getRes().getStatus())
                            && responseBase.getRes().getStatus().equals("1")) {

                        if (AppUtils.isNotBlank(responseBase.getRes().getMsg())) {
                            AppUtils.showErrorAndFinish(activity, responseBase.getRes().getMsg(),false);
                        }

                        // reload the invoice list after the status update
                        Intent data = new Intent();
                        data.putExtra("IS_RELOAD", true);
                        activity.reLoadData(data);

                    } else {
                        // Any other status, including a blank one, gets the generic
                        // some_thing_went_wrong message and no reload.
                        AppUtils.showErrorAndFinish(activity, getString(R.string.some_thing_went_wrong),false);
                    }
                }
            }

            // A failed request only shows network_error_2; the list and its ticks stay as they
            // were.
            @Override
            public void onError(String error) {
                AppUtils.showErrorAndFinish(activity, getString(R.string.network_error_2),false);
            }
        });
    }
}
