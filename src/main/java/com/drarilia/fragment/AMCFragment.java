/*
 * Runs the AMC step of the customer checkout flow and handles its two buttons. One button moves
 * the host activity to page 2. The other builds a JSON request with buildAmcRequest, sends it once
 * through RequestHelper, parses the reply into VisitResponse and picks a dialog message from its
 * status. Every step uses the activity cached in onCreateView, so the buttons depend on
 * onCreateView having run and on the host being a CustomerCheckoutActivity.
 */
package com.drarilia.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import com.drarilia.CustomerCheckoutActivity;
import com.drarilia.model.VisitRequest;
import com.drarilia.model.VisitResponse;
import com.solvelix.rise.R;
import com.model.Authentication;
import com.model.response.Res;
import com.utils.AppUtils;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AMCFragment extends Fragment {
    /**
     * Host activity, assigned in onCreateView and null before that; buildAmcRequest,
     * openCheckoutStep and requestAmc all read it.
     */
    AppCompatActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    /**
     * Builds the JSON body from three parts: the user id from the cached user data, an
     * authentication block built for the amcGenerate endpoint, and the given request type. The AMC
     * button passes "AMC".
     */
    public String buildAmcRequest(String type){
        VisitRequest request = new VisitRequest();
        Authentication authentication= AppUtils.buildAuthRequest(activity, ApiEndpoints.amcGenerate);
        request.setUserId(UserPreference.getInstance(activity).getUserData().getUserId());
        request.setAuthentication(authentication);
        request.setRequestType(type);
        // The explicit type token makes Gson serialize by the declared VisitRequest type.
        Type listType = new TypeToken<VisitRequest>() {}.getType();

        return AppUtils.getGson().toJson(request,listType);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View fragView = inflater.inflate(R.layout.fragment_customer_amc, container, false);
        // Binding needs the inflated view and attaches both button handlers to performAction.
        ButterKnife.bind(this, fragView);
        activity = (AppCompatActivity) getActivity();

        return fragView;
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_amc, R.id.btn_amc_next})
    void performAction(View view) {
        // Dispatches by the clicked view's id. Any id other than the two bound buttons matches no
        // case and does nothing.
        switch (view.getId()) {
            case R.id.btn_amc_next:
                openCheckoutStep();
                break;
            case R.id.btn_amc:
                requestAmc(buildAmcRequest("AMC"));
                break;
        }
    }

    /**
     * The cast requires the host to be CustomerCheckoutActivity; any other host throws
     * ClassCastException here.
     */
    public void openCheckoutStep() {
        ((CustomerCheckoutActivity) activity).setPage(2);
    }

    /**
     * With no connection it shows a network error toast and sends nothing. Otherwise it posts the
     * body once and handles the reply in the callback.
     */
    public void requestAmc(String requestBody) {
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }
        RequestHelper.requestOnce(activity, requestBody, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String jsonData, AlertDialog dlgProgLoading) {
                try {
                    // Runs before any check on the reply, so it happens on every path below, the
                    // early returns included.
                    AppUtils.showDialog(activity, dlgProgLoading, false);

                    // An empty or null reply shows the generic error toast and stops.
                    if (TextUtils.isEmpty(jsonData)) {
                        UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    VisitResponse lOutletVisitResponse = new Gson().fromJson(jsonData, new TypeToken<VisitResponse>() {
                    }.getType());
                    // A reply that parses to null, or has no response block, ends silently with no
                    // message.
                    if (lOutletVisitResponse == null) return; //some thing went wrong
                    if (lOutletVisitResponse.getResponse() == null) return; //some thing went wrong

                    Res lResponse = lOutletVisitResponse.getResponse();
                    // A dialog is shown only when checkUnauthorized returns true for this status;
                    // otherwise the reply produces no message.
                    if(AppUtils.checkUnauthorized(lResponse.getStatus(),activity)){
                        // A token refresh is attempted only when the token is reported as close to
                        // expiry.
                        if(AppUtils.isTokenExpiringSoon(activity))
                            AppUtils.refreshToken(activity);
                        String okButtontext = "";
                        String lMessage = "";
                        String lTittle = "SERVICE";
                        // Statuses "0", "1" and "2" all show the server's message. A blank status
                        // or any other value, for example "3", shows the generic error text
                        // instead.
                        if (AppUtils.isNotBlank(lResponse.getStatus()) && lResponse.getStatus().equals("0")) {
                            okButtontext = "OK";
                            lMessage = lResponse.getMsg();
                        } else if (AppUtils.isNotBlank(lResponse.getStatus()) && lResponse.getStatus().equals("1")) {
                            okButtontext = "OK";
                            lMessage = lResponse.getMsg();
                        } else if (AppUtils.isNotBlank(lResponse.getStatus()) && lResponse.getStatus().equals("2")) {
                            okButtontext = "OK";
                            lMessage = lResponse.getMsg();
                        } else {
                            lTittle = "SERVICE";
                            okButtontext = "OK";
                            lMessage = getString(R.string.some_thing_went_wrong);
                        }
                        // The confirm listener does nothing, so pressing OK triggers no further
                        // action.
                        HorizontalTwoButtonDialog.showOneButtonDialog(activity, lTittle, lMessage, okButtontext, false, false, new HorizontalTwoButtonDialog.OneButtonListener() {
                            @Override
                            public void onConfirm() {

                            }
                        });

                    }
                } catch (Exception e) {
                    // Any exception thrown above, such as Gson failing on malformed JSON, is only
                    // printed to the log.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Transport failures show the generic error toast; the error text is not shown.
                UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
            }
        });
    }
}
