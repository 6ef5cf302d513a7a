/*
 * Shows one invoice passed in through the fragment arguments and lets the user receive or reject
 * it. onCreateView binds the views and calls readArguments, which stores the host activity and the
 * invoice and then fills the screen through bindInvoiceData. The receive and reject buttons each
 * build a one-invoice JSON request with buildStatusRequest and post it through sendStatusRequest.
 * A reply with status "1" hides the buttons and sets statusUpdated. closeWithResult reads that
 * flag to decide whether the host finishes with RESULT_OK.
 */
package com.quametec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvelix.rise.R;
import com.model.Authentication;
import com.model.service.base.ResponseBase;
import com.quametec.adapter.InvoiceProductAdapter;
import com.quametec.request.InvoiceListRequest;
import com.quametec.request.InvoiceSummary;
import com.quametec.response.InvoiceList;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.checkin.RequestHelper;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailFragment extends Fragment {

    /**
     * Host activity, captured in readArguments and used as the context for requests, messages and
     * finishing the screen.
     */
    Activity activity;

    @BindView(R.id.cbInvoiceCheck)
    public AppCompatCheckBox cbInvoiceCheck;
    @BindView(R.id.tvInvoiceNo)
    public TextView tvInvoiceNo;
    @BindView(R.id.tvInvoiceAmount)
    public TextView tvInvoiceAmount;
    @BindView(R.id.tvInvoiceDate)
    public TextView tvInvoiceDate;
    @BindView(R.id.tvProductQty)
    public TextView tvProductQty;
    @BindView(R.id.tvDistributor)
    public TextView tvDistributor;
    @BindView(R.id.ll_data)
    public LinearLayout llData;
    @BindView(R.id.tvNoDataFound)
    public TextView tvNoDataFound;
    @BindView(R.id.rvProdSerialList)
    public RecyclerView rvProdSerialList;
    @BindView(R.id.rlCheck)
    public LinearLayout rlCheck;
    @BindView(R.id.rl_main)
    public RelativeLayout rlMain;
    /**
     * Holds the receive and reject buttons; bindInvoiceData shows it only for a pending invoice,
     * and a successful update hides it again.
     */
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.btn_reject)
    Button btn_reject;
    @BindView(R.id.btn_receive)
    Button btn_receive;

    private InvoiceProductAdapter adapter;
    /**
     * Invoice read from the EXTRA_DATA argument; bindInvoiceData and buildStatusRequest both read
     * it.
     */
    private InvoiceList invoiceList = null;
    /**
     * Becomes true only after the server confirms a status change with status "1"; closeWithResult
     * uses it to choose RESULT_OK.
     */
    private boolean statusUpdated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_detail, container, false);
        // Views must be bound before readArguments runs, because bindInvoiceData writes into them.
        ButterKnife.bind(this, view);
        readArguments();

        return view;
    }

    /**
     * Sets the title, reads the invoice from the arguments, then binds the views; bindInvoiceData
     * needs both invoiceList and activity to be set first. Without an invoice the screen closes
     * and nothing is bound.
     */
    private void readArguments() {
        // Assigned first, so the missing-invoice branch below can finish the activity.
        activity = getActivity();
        if (getActivity() != null)
            getActivity().setTitle(getString(R.string.invoice_details));
        if (getArguments() != null) {
            if (getArguments().get(Constant.EXTRA_DATA) != null) {
                // The argument is cast directly, so any other type stored under EXTRA_DATA throws
                // a ClassCastException.
                invoiceList = (InvoiceList) getArguments().get(Constant.EXTRA_DATA);
            } else {
                activity.finish();
                return;
            }

            getArguments().getInt("position", -1);
        }

        bindInvoiceData();
    }

    /**
     * Builds the JSON body for a status change from three parts: authentication tagged
     * "updateRetailInvoiceStatus", the logged-in user's ID as dealer code, and a single-entry
     * invoice list. That entry carries this invoice's record ID, its number and the given status.
     * For example, receiveInvoice passes "1", so the list holds one summary whose status is "1".
     */
    private String buildStatusRequest(String status) {
        InvoiceListRequest request = new InvoiceListRequest();
        Authentication authentication = AppUtils.getAuthentication(activity, "updateRetailInvoiceStatus");
        String userId = UserPreference.getInstance(activity).getUserData().getUserId();
        request.setAuthentication(authentication);
        request.setDealerCode(userId);
        InvoiceSummary summary = new InvoiceSummary();
        summary.setRecordId(invoiceList.getId());
        summary.setInvoiceNumber(invoiceList.getInvoiceNumber());
        summary.setStatus(status);
        List<InvoiceSummary> list = new ArrayList<>();
        list.add(summary);
        request.setInvoiceList(list);
        return AppUtils.getGson().toJson(request, new TypeToken<InvoiceListRequest>() {
        }.getType());
    }

    /**
     * Posts the body through RequestHelper with a progress dialog and handles the reply in the
     * callbacks below; only a parsed reply with status "1" changes screen state.
     */
    private void sendStatusRequest(String request) {
        RequestHelper.requestWithDialog(activity, request, true, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                AppLogger.debug("retail_app", "response" + response);
                // The dialog is dismissed before any checks, so it closes even when the reply is
                // then ignored.
                AppUtils.dismissDialog(activity, dialog, false);
                // Skips all UI work once the activity is no longer active, so nothing is shown on
                // a closing screen.
                if (AppUtils.isActivityActive(activity)) {
                    if (AppUtils.isNullOrEmpty(response)) {
                        AppUtils.showMessage(activity, getString(R.string.network_error_2), false);
                    } else {
                        final Gson gson = new Gson();
                        ResponseBase res = gson.fromJson(response, new TypeToken<ResponseBase>() {
                        }.getType());
                        // A reply that parses to null or has no res block shows nothing at all.
                        if (res != null && res.getRes() != null) {
                            if (AppUtils.isValidResponse(res.getRes().getStatus(), activity)) {
                                // The token refresh runs on any valid reply, before its status is
                                // examined.
                                if (AppUtils.isTokenExpiringSoon(activity))
                                    AppUtils.refreshToken(activity);

                                if (AppUtils.isNotEmpty(res.getRes().getStatus()) && res.getRes().getStatus().equals("1")) {
                                    if (AppUtils.isNotEmpty(res.getRes().getMsg())) {
                                        AppUtils.showMessage(activity, res.getRes().getMsg(), false);
                                    }
                                    // Hiding the buttons stops a second submission for the same
                                    // invoice.
                                    ll_btn.setVisibility(View.GONE);
                                    statusUpdated = true;
                                } else {
                                    // Any status other than "1" shows the server's message as it
                                    // is.
                                    AppUtils.showMessage(activity, res.getRes().getMsg(), false);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // Transport failures show the same generic network message as an empty reply.
                AppUtils.showMessage(activity, getString(R.string.network_error_2), false);
            }
        });
    }

    /**
     * Statuses "1" and "2" are the values that bindInvoiceData treats as already decided, so it
     * hides the buttons when the screen is shown again.
     */
    @OnClick(R.id.btn_receive)
    public void receiveInvoice() {
        String request = buildStatusRequest("1");
        sendStatusRequest(request);
    }

    @OnClick(R.id.btn_reject)
    public void rejectInvoice() {
        String request = buildStatusRequest("2");
        sendStatusRequest(request);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fills the header fields from invoiceList and attaches an InvoiceProductAdapter over its
     * product list; the checkbox row is always hidden here.
     */
    private void bindInvoiceData() {
        rlCheck.setVisibility(View.GONE);
        // Receive/reject buttons are shown only while the invoice status is "0"
        if (invoiceList.getStatus().equalsIgnoreCase("1") || invoiceList.getStatus().equalsIgnoreCase("2"))
            ll_btn.setVisibility(View.GONE);
        else if (invoiceList.getStatus().equalsIgnoreCase("0"))
            ll_btn.setVisibility(View.VISIBLE);
        else
            ll_btn.setVisibility(View.GONE);
        UtilityFunctions.setTextOrHide(tvInvoiceNo, "Invoice No.: " + invoiceList.getInvoiceNumber());
        UtilityFunctions.setTextOrHide(tvInvoiceAmount, "Amount: " + getString(R.string.rupee_symbol) + " " + invoiceList.getInvoiceAmount());
        // An empty date is skipped, which leaves tvInvoiceDate as the layout defines it.
        if (AppUtils.isNotEmpty(invoiceList.getInvoiceDate())) {
            // Converts the server's year-month-day form into day, short month name and year,
            // following the two patterns given.
            String date = UtilityFunctions.reformatDate("yyyy-MM-dd", "dd MMM yyy", invoiceList.getInvoiceDate());
            UtilityFunctions.setTextOrHide(tvInvoiceDate, "Invoice Date: " + date);
        }
        UtilityFunctions.setTextOrHide(tvProductQty, "Qty: " + invoiceList.getProductQty());
        // Joins the distributor code and name with a hyphen, so code D1 and name North give
        // "Distributor: D1-North".
        UtilityFunctions.setTextOrHide(tvDistributor, "Distributor: " + invoiceList.getDistCode() + "-" + invoiceList.getDistName());
        rvProdSerialList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new InvoiceProductAdapter(activity, invoiceList.getProductList());
        rvProdSerialList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Finishes the host activity. It returns RESULT_OK with the host's own launching intent only
     * when a status update succeeded. Otherwise no result is set, which Android delivers as
     * RESULT_CANCELED.
     */
    public void closeWithResult() {
        Intent intent = activity.getIntent();
        if (statusUpdated) activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
