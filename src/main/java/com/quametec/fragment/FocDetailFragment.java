/*
 * Shows the details of one FOC item from a scheme invoice, along with the product list the server
 * returns for it. When the view is created, the arguments supply the FOC id and a
 * SchemeInvoiceList, and the matching FOC item's quantity and name are taken from that list. A
 * request is then built and sent, the product list view is set up, and the invoice lines are
 * filled. The request goes through EncryptedRequestSender behind a progress dialog. Its callback
 * hides the dialog and either swaps the returned products into the adapter or shows the no-data
 * text.
 */
package com.quametec.fragment;

import android.app.Activity;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelix.rise.R;
import com.model.Authentication;
import com.quametec.adapter.ProductGroupAdapter;
import com.quametec.request.FocItemRequest;
import com.quametec.response.FocProductResponse;
import com.quametec.response.ProductItem;
import com.quametec.response.SchemeInvoiceList;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.network.EncryptedRequestSender;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class FocDetailFragment extends Fragment {

    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.tvNoDataFound)
    TextView tvNoDataFound;
    @BindView(R.id.rvProdSerialList)
    RecyclerView rvProdSerialList;
    @BindView(R.id.cbInvoiceCheck)
    AppCompatCheckBox cbInvoiceCheck;
    @BindView(R.id.tvInvoiceNo)
    TextView tvInvoiceNo;
    @BindView(R.id.tvInvoiceAmount)
    TextView tvInvoiceAmount;
    @BindView(R.id.tvInvoiceDate)
    TextView tvInvoiceDate;
    @BindView(R.id.tvProductQty)
    TextView tvProductQty;

    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.rlCheck)
    LinearLayout rlCheck;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.btn_receive)
    Button btn_receive;
    @BindView(R.id.btn_reject)
    Button btn_reject;

    @BindView(R.id.tvDistributor)
    TextView tvDistributor;
    /**
     * Set from getActivity() in readArguments before any step that needs a context; null until
     * then.
     */
    Activity activity;
    /**
     * Built in setupRecyclerView around serialList; onSerialResponse gives it the response list
     * through updateList.
     */
    ProductGroupAdapter serialAdapter;
    /**
     * Stays 0 when the FOC_ID argument is absent; it is both sent in the request and matched
     * against the FOC items' ids.
     */
    int focId=0;
    /**
     * Copied from the first FOC item whose id equals focId; with no match both stay null and print
     * as the text null in the FOC Item line.
     */
    String focItemName;
    String focItemQty;

    /**
     * bindInvoiceDetails reads this without checking it, so the EXTRA_DATA argument must carry it.
     */
    SchemeInvoiceList invoiceList;


    private ArrayList<ProductItem> serialList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_detail, container, false);
        // Binding must come before readArguments, because readArguments goes on to
        // setupRecyclerView and bindInvoiceDetails, which use the bound views.
        ButterKnife.bind(this, view);
        readArguments();
        return view;
    }

    // Builds the JSON body of the FOC item request for the selected FOC id.
    private String buildRequestJson() {
        FocItemRequest request = new FocItemRequest();
        Authentication auth = AppUtils.getAuthentication(activity,"getFocOnSerialNo");
        // focId goes out as a string, so a missing argument sends "0".
        request.setFocItemId(String.valueOf(focId));
        request.setDealerCode(UserPreference.getInstance(activity).getUserData().getDealerCode());
        request.setAuthentication(auth);
        // The anonymous TypeToken subclass gives Gson the declared request type to serialize with.
        String json = AppUtils.getGson().toJson(request,new com.google.gson.reflect.TypeToken<FocItemRequest>() {
        }.getType());
        AppLogger.debug("request",json);
        return json;
    }

    private void showNoData() {
        tvNoDataFound.setVisibility(View.VISIBLE);
        rvProdSerialList.setVisibility(View.GONE);
    }

    private void fetchSerialList(String requestJson) {

        // Without a connection only an error toast appears; no dialog opens and no request is
        // sent.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }

        // Tells the sender to parse the reply as FocProductResponse, the type onSerialResponse
        // casts it to.
        Type eType = new com.google.gson.reflect.TypeToken<FocProductResponse>() {
        }.getType();

        AlertDialog progressDialog = AppUtils.createProgressDialog(activity);

        // The dialog is shown before sending and handed to the callback, which hides it first in
        // onSerialResponse.
        AppUtils.showDialog(activity, progressDialog, true);

        EncryptedRequestSender.getInstance().sendRequest(requestJson, eType, activity, 0,
                (response, statusCode) -> onSerialResponse(progressDialog, response, statusCode));

    }

    private void readArguments() {
        if (getActivity() != null) {
            getActivity().setTitle(getString(R.string.invoice_details));
        }
        if (getArguments() != null) {
            // The key is tested with get() first, so focId keeps its initial 0 when the argument
            // is absent.
            if (getArguments().get(Constant.FOC_ID) != null)
                focId = getArguments().getInt(Constant.FOC_ID, 0);

            if (getArguments().get(Constant.EXTRA_DATA) != null) {
                invoiceList = (SchemeInvoiceList) getArguments().get(Constant.EXTRA_DATA);

                if (invoiceList != null && invoiceList.getFocItem() != null && invoiceList.getFocItem().size() > 0) {

                    for (int j = 0; j < invoiceList.getFocItem().size(); j++) {
                        // The break keeps the first match; for item ids 3, 5, 5 and focId 5, the
                        // qty and name come from the second item.
                        if (invoiceList.getFocItem().get(j).getItemId() == focId) {
                            focItemQty = String.valueOf(invoiceList.getFocItem().get(j).getQty());
                            focItemName = invoiceList.getFocItem().get(j).getItemName();
                            break;
                        }
                    }
                }
            }

            getArguments().getInt("position", -1);
        }

        // Must precede requestSerials, since the connectivity check, the authentication and the
        // user preference lookup all read activity.
        activity = getActivity();
        requestSerials();
        // Creates serialList and serialAdapter; onSerialResponse shows products only when both are
        // non-null, otherwise it shows the no-data view.
        setupRecyclerView();
        bindInvoiceDetails();


    }

    /**
     * Maps the reply to one view state. A 404, a null response, a null status, a status other than
     * "1" or an empty product list all show the no-data text, and every case but 404 also shows a
     * toast. Only status "1" with products fills the list. An exception, including one from a null
     * getRes(), also ends in the no-data view.
     */
    private void onSerialResponse(AlertDialog progressDialog, Object response, int statusCode) {
        try {
            AppUtils.showDialog(activity, progressDialog, false);
            if (statusCode != 404) {
                FocProductResponse serialResponse = (FocProductResponse) response;
                if (serialResponse == null) {
                    UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                    showNoData();
                    return;
                }

                if (serialResponse.getRes().getStatus() == null) {
                    UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                    showNoData();
                    return;

                }

                // The reply is processed only when checkUnauthorized returns true; otherwise this
                // method leaves the views unchanged.
                if (AppUtils.checkUnauthorized(serialResponse.getRes().getStatus(), activity)) {
                    if (AppUtils.isTokenExpiringSoon(activity)){
                        AppUtils.refreshToken(activity);
                    }
                    if (serialResponse.getRes().getStatus().equals("1")) {
                        if (serialResponse.getProducts().size() == 0) {
                            UtilityFunctions.showShortThrottledToast(activity, getString(R.string.no_data));
                            showNoData();
                            return;
                        }

                        if (serialList != null && serialAdapter != null) {
                            // This clears the list the adapter was built with before the reference
                            // is swapped for the response list. The adapter therefore sees an
                            // empty list until updateList hands it the new one.
                            serialList.clear();

                            serialList = (ArrayList<ProductItem>) serialResponse.getProducts();
                            serialAdapter.updateList(serialList);
                            showData();
                        } else {
                            showNoData();
                        }

                    } else {
                        // For a status other than "1", the server's own message is shown as the
                        // toast.
                        showNoData();
                        UtilityFunctions.showShortThrottledToast(activity, serialResponse.getRes().getMessage());
                    }
                }

            } else {
                showNoData();
            }
        } catch (Exception e) {
            showNoData();
            e.printStackTrace();

        }
    }

    private void bindInvoiceDetails() {
        // The check row and the receive/reject buttons are hidden; the fragment sets no listeners
        // on them.
        rlCheck.setVisibility(View.GONE);
        ll_btn.setVisibility(View.GONE);


        // The views are reused under other labels: tvInvoiceNo shows the distributor,
        // tvInvoiceAmount the FOC date, tvInvoiceDate eligibility, tvProductQty the item and
        // tvDistributor the availed flag. Each line reads "label:value", so code D01 and name
        // North give "Distributor:D01 - North"; trim() needs both values to be non-null.
        UtilityFunctions.setTextOrHide(tvInvoiceNo, "Distributor" + ":" + (invoiceList.getDistCode().trim() + " - " + invoiceList.getDistName().trim()));
        UtilityFunctions.setTextOrHide(tvInvoiceAmount
                , "FOC Date" + ":" + (invoiceList.getMonth() + "-" + invoiceList.getYear()));

        if (invoiceList.getFocEligible()) {
            UtilityFunctions.setTextOrHide(tvInvoiceDate
                    , "FOC Eligible" + ":" + "Yes");
        } else {
            UtilityFunctions.setTextOrHide(tvInvoiceDate
                    , "FOC Eligible" + ":" + "No");
        }

        // For example, qty 2 and name Pen give "FOC Item:2-Pen".
        UtilityFunctions.setTextOrHide(tvProductQty
                , "FOC Item" + ":" + (focItemQty + "-" + focItemName));

        if (invoiceList.getFocAvailed()) {
            UtilityFunctions.setTextOrHide(tvDistributor
                    ,"FOC Availed" + ":" + "Yes");
        } else {
            UtilityFunctions.setTextOrHide(tvDistributor
                    ,"FOC Availed" + ":" + "No");
        }

    }

    private void setupRecyclerView() {
        // A fresh empty list is made here, and that same instance is the one the adapter receives.
        serialList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvProdSerialList.setLayoutManager(layoutManager);
        rvProdSerialList.setItemAnimator(new DefaultItemAnimator());
        rvProdSerialList.setNestedScrollingEnabled(false);

        serialAdapter = new ProductGroupAdapter(activity, serialList);
        rvProdSerialList.setAdapter(serialAdapter);
        serialAdapter.notifyDataSetChanged();
    }

    private void showData() {
        tvNoDataFound.setVisibility(View.GONE);
        rvProdSerialList.setVisibility(View.VISIBLE);
    }

    private void requestSerials() {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }

        String requestJson = buildRequestJson();
        // The request is sent only when the built JSON is not blank.
        if (!AppUtils.isBlank(requestJson)) {
            fetchSerialList(requestJson);
        }
    }


}
