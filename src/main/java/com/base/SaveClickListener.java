/*
 * Handles Save in the secondary-target dialog. It checks that some quantity was entered and skips
 * the network when the formatted list equals the untouched copy. Otherwise it sends the targets
 * for the dealer and applies the result only after the server returns status "1". On success it
 * stores the new list in the request and asks the activity to refresh that dealer's row.
 */
package com.base;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.model.service.base.UserBaseRequest;
import com.zaltenor.addprimarytarget.outlet.PrimaryTargetRequest;
import com.zaltenor.addprimarytarget.adapter.CategoryAdapter;
import com.zaltenor.addsecondarytarget.dealer.SecondaryTargetResponse;
import com.zaltenor.model.ProductTotaltargetList;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.ArrayList;

class SaveClickListener implements View.OnClickListener {
    private final RetailerListBaseActivity activity;
    private  final CategoryAdapter adapter;
    /**
     * The pre-edit clones from the dialog, compared with the formatted list to detect whether
     * anything changed.
     */
    private  final ArrayList historyList;
    private  final Dialog dialog;
    private final UserBaseRequest request;
    /**
     * The dealer's row index, passed back to updateDealerAt on success.
     */
    private final int position;

    SaveClickListener(RetailerListBaseActivity activity, CategoryAdapter adapter, ArrayList<ProductTotaltargetList> historyList, Dialog dialog, UserBaseRequest request, int position) {
        this.activity = activity;
        this.adapter = adapter;
        this.historyList = historyList;
        this.dialog = dialog;
        this.request = request;

        this.position =position;
    }

    @Override
    public void onClick(View v) {
        // With no quantity entered, an error toast is shown and the dialog stays open.
        if (adapter.hasAnyQuantity()) {
            ArrayList validSelectedList = adapter.formatScaQuantities();
            // ArrayList.equals compares element by element, so an unchanged list closes the dialog
            // without sending a request.
            if (validSelectedList.equals(historyList)) {
                dialog.dismiss();
                return;
            }
            PrimaryTargetRequest primaryTargetRequest = new PrimaryTargetRequest();
            primaryTargetRequest.setAuthentication(AppUtils.buildAuthRequest(activity.activity, ApiEndpoints.ADD_SECONDARY_TARGET));
            primaryTargetRequest.setQuantityModels(validSelectedList);
            primaryTargetRequest.setDealerId(request.getDealerId());
            primaryTargetRequest.setUserId(UserPreference.getInstance(activity.activity).getUserData().getUserId());

            String requestString = AppUtils.getGson().toJson(primaryTargetRequest,
                    new TypeToken<PrimaryTargetRequest>() {
                    }.getType());
            AppLogger.debug("kent_rise", " Request->" + requestString);
            RequestHelper.requestWithDialog(activity.activity, requestString, true, new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String response, androidx.appcompat.app.AlertDialog pd) {
                    // The dialog closes as soon as any reply arrives, before it is checked.
                    dialog.dismiss();
                    try {
                        AppLogger.debug("kent_rise", "LogRespoance" + response);
                        SecondaryTargetResponse mBaseResponse = new Gson()
                                .fromJson(response
                                        , new TypeToken<SecondaryTargetResponse>() {
                                        }
                                                .getType());
                        // A missing reply or result block shows a generic error toast, and nothing
                        // is updated.
                        if (mBaseResponse == null) {
                            UtilityFunctions.showErrorToast(activity.activity, activity.getString(R.string.some_thing_went_wrong));
                            return;
                        }
                        if (mBaseResponse.getRes() == null) {
                            UtilityFunctions.showErrorToast(activity.activity, activity.getString(R.string.some_thing_went_wrong));
                            return;
                        }
                        if (AppUtils.checkUnauthorized(mBaseResponse.getRes().getStatus(),activity.activity)) {
                            if (AppUtils.isTokenExpiringSoon(activity.activity))
                                AppUtils.refreshToken(activity.activity);
                            // The status is compared without regard to case. Only "1" stores the
                            // list and refreshes the row; every other status just shows the server
                            // message.
                            if (mBaseResponse.getRes().getStatus().equalsIgnoreCase("1")) {
                                request.setTargetList(validSelectedList);
                                // The row is replaced only when the request object is a Dealer,
                                // since updateDealerAt ignores other types.
                                activity.updateDealerAt(request,position);
                                Toast.makeText(activity.activity, mBaseResponse.getRes().getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity.activity, mBaseResponse.getRes().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {

                }
            });
        } else {
            UtilityFunctions.showErrorToast(activity, activity.getString(R.string.qty_error_message));
        }
    }
}
