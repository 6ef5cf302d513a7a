/*
 * Handles the save button of the target dialog. It first checks that some quantity was entered. If
 * the edited quantities equal the untouched baseline copy, it only closes the dialog; otherwise it
 * posts them for the dealer through RequestHelper. The reply goes to SaveResponseCallback, which
 * gets this listener (for the dialog, dealer and row position) and the exact list that was sent.
 */
package com.zaltenor.addsecondarytarget;

import android.app.Dialog;
import android.view.View;

import com.solvelix.rise.R;
import com.zaltenor.addprimarytarget.adapter.CategoryAdapter;
import com.zaltenor.addprimarytarget.outlet.PrimaryTargetRequest;
import com.zaltenor.addsecondarytarget.dealer.DealerDetail;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class SaveClickListener implements View.OnClickListener {
    final AddSecondaryTargetActivity activity;
    final CategoryAdapter adapter;
    /**
     * The baseline clone taken when the dialog opened, never edited by the dialog's adapter.
     */
    final ArrayList originalCopy;
    final Dialog dialog;
    final DealerDetail dealer;
    /**
     * The row index in the activity's items that replaceRetailerAt overwrites after a successful
     * save.
     */
    final int position;

    SaveClickListener(AddSecondaryTargetActivity addSecondaryTargetActivity, CategoryAdapter categoryAdapter, ArrayList quantityListCopy, Dialog dialog, DealerDetail dealerDetail, int position) {
        this.activity = addSecondaryTargetActivity;
        this.adapter = categoryAdapter;
        this.originalCopy = quantityListCopy;
        this.dialog = dialog;
        this.dealer = dealerDetail;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.hasAnyQuantity()) {
            ArrayList formatQuantities = adapter.formatScaQuantities();
            // List equality compares elements one by one with the element type's equals. An
            // unchanged set of quantities therefore just closes the dialog, with no request.
            if (formatQuantities.equals(originalCopy)) {
                dialog.dismiss();
            } else {
                PrimaryTargetRequest request = new PrimaryTargetRequest();
                // The endpoint name is part of the authentication block, which selects the server
                // method.
                request.setAuthentication(AppUtils.buildAuthRequest(activity.hostActivity, ApiEndpoints.addSecondaryTargetRequest));
                request.setQuantityModels(formatQuantities);
                request.setDealerId(dealer.getDealerId());
                request.setUserId(UserPreference.getInstance(activity.hostActivity)
                        .getUserData().getUserId());
                final String requestJson = AppUtils.getGson()
                        .toJson(request, new TypeToken<PrimaryTargetRequest>() {
                        }.getType());
                AppLogger.debug("sales_app", "Request" + requestJson);
                // formatQuantities is passed on, so after a successful save the dealer holds the
                // quantities that were sent.
                RequestHelper.requestWithDialog(activity.hostActivity, requestJson, true, new SaveResponseCallback(this, formatQuantities));
            }
        } else {
            // Nothing was entered: an error toast is shown and the dialog stays open.
            UtilityFunctions.showErrorToast(activity, activity.getString(R.string.qty_error_message));
        }
    }
}
