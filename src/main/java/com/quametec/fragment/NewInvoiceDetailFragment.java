/*
 * Shows one invoice passed in the fragment arguments and lets the user receive or reject it.
 * onCreateView fills the card from the parcelled NewInvoiceList and wires the two buttons to
 * updateStatus. updateStatus sends a one-invoice list to the updateRetailInvoiceStatus call
 * through RequestHelper. A success reply hides the buttons and sets statusUpdated, which
 * finishWithResult reads when the host closes, so the order is: view created, zero or more status
 * calls, then finishWithResult.
 */
package com.quametec.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.service.base.ResponseBase;
import com.quametec.adapter.ProductListAdapter;
import com.quametec.request.InvoiceListRequest;
import com.quametec.request.InvoiceSummary;
import com.quametec.response.NewInvoiceList;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.RequestHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One distributor invoice of MyInvoiceActivity (from the arguments), received or rejected while
 * its status is "0"; the same card as InvoiceDetailFragment, for the NewInvoiceList model.
 */
public class NewInvoiceDetailFragment extends Fragment {

    private Activity activity;
    private NewInvoiceList invoice;
    private View buttons;
    /**
     * Becomes true only on a reply with status "1" and is never reset, so one success is enough
     * for finishWithResult to report RESULT_OK.
     */
    private boolean statusUpdated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_detail, container, false);
        activity = getActivity();
        activity.setTitle(getString(R.string.invoice_details));
        // The arguments must carry a NewInvoiceList under Constant.EXTRA_DATA, because every line
        // below dereferences invoice.
        invoice = getArguments().getParcelable(Constant.EXTRA_DATA);
        buttons = view.findViewById(R.id.ll_btn);
        view.findViewById(R.id.rlCheck).setVisibility(View.GONE);
        // Only status "0" gets the receive and reject buttons; equals is called on the literal, so
        // a null status hides them without throwing.
        buttons.setVisibility("0".equals(invoice.getStatus()) ? View.VISIBLE : View.GONE);
        UtilityFunctions.setTextOrHide((TextView) view.findViewById(R.id.tvInvoiceNo), "Invoice No.: " + invoice.getInvoiceNumber());
        UtilityFunctions.setTextOrHide((TextView) view.findViewById(R.id.tvInvoiceAmount), "Amount: " + getString(R.string.rupee_symbol) + " " + invoice.getInvoiceAmount());
        // The date is read as year-month-day and shown as day, short month name and year.
        UtilityFunctions.setTextOrHide((TextView) view.findViewById(R.id.tvInvoiceDate), "Invoice Date: " + UtilityFunctions.reformatDate("yyyy-MM-dd", "dd MMM yyy", invoice.getInvoiceDate()));
        UtilityFunctions.setTextOrHide((TextView) view.findViewById(R.id.tvProductQty), "Qty: " + invoice.getProductQty());
        UtilityFunctions.setTextOrHide((TextView) view.findViewById(R.id.tvDistributor), "Distributor: " + invoice.getDistCode() + "-" + invoice.getDistName());
        RecyclerView products = view.findViewById(R.id.rvProdSerialList);
        products.setLayoutManager(new LinearLayoutManager(activity));
        // A null product list becomes an empty one, so the adapter always gets a list.
        products.setAdapter(new ProductListAdapter(activity, invoice.getProductList() == null ? new ArrayList<>() : invoice.getProductList()));
        // Receive sends "1" and reject sends "2"; the user can click again until a success hides
        // the buttons.
        view.findViewById(R.id.btn_receive).setOnClickListener(v -> updateStatus("1"));
        view.findViewById(R.id.btn_reject).setOnClickListener(v -> updateStatus("2"));
        return view;
    }

    /**
     * Status "1" receives the invoice and "2" rejects it, as in NewInvoiceStatusFragment.
     */
    private void updateStatus(String status) {
        InvoiceSummary summary = new InvoiceSummary();
        summary.setRecordId(invoice.getId());
        summary.setInvoiceNumber(invoice.getInvoiceNumber());
        // A blank image URL is sent as an empty string rather than passed through as it is.
        summary.setInvoiceImageUrl(AppUtils.isBlank(invoice.getInvoiceImageUrl()) ? "" : invoice.getInvoiceImageUrl());
        summary.setStatus(status);
        List<InvoiceSummary> list = new ArrayList<>();
        list.add(summary);
        InvoiceListRequest request = new InvoiceListRequest();
        // The authentication block names the updateRetailInvoiceStatus call. The dealer code comes
        // from the stored user data, which must be present.
        request.setAuthentication(AppUtils.buildAuthRequest(activity, "updateRetailInvoiceStatus"));
        request.setDealerCode(UserPreference.getInstance(activity).getUserData().getDealerCode());
        request.setInvoiceList(list);
        String body = AppUtils.getGson().toJson(request, new TypeToken<InvoiceListRequest>() {}.getType());
        RequestHelper.requestWithDialog(activity, body, true, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                // The progress dialog is closed first, so it also goes away on the early return
                // below.
                AppUtils.showDialog(activity, dialog, false);
                ResponseBase res = new Gson().fromJson(response, ResponseBase.class);
                // If the body cannot be parsed, the res block is missing or checkUnauthorized
                // returns false, the callback ends without a message of its own.
                if (res == null || res.getRes() == null || !AppUtils.checkUnauthorized(res.getRes().getStatus(), activity)) {
                    return;
                }
                AppUtils.showMessage(activity, res.getRes().getMsg(), false);
                // Any other status still shows the server's message but leaves the buttons up, so
                // the user can try again.
                if ("1".equals(res.getRes().getStatus())) {
                    buttons.setVisibility(View.GONE);
                    statusUpdated = true;
                }
            }

            @Override
            public void onError(String error) {
                // The error text from RequestHelper is not shown; the user always sees the same
                // network message.
                AppUtils.showMessage(activity, getString(R.string.network_error_2), false);
            }
        });
    }

    /**
     * RESULT_OK only after a successful status change, so MyInvoiceActivity reloads its lists.
     */
    public void finishWithResult() {
        // Without the setResult call the caller gets Activity.RESULT_CANCELED, Android's default,
        // and does not reload. The activity's own intent is handed back as the result data.
        if (statusUpdated) activity.setResult(Activity.RESULT_OK, activity.getIntent());
        activity.finish();
    }
}
