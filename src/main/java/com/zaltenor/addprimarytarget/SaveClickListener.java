/*
 * Handles the save button of the category dialog for one outlet. It refuses to save when no
 * quantity is entered and closes the dialog when the formatted quantities equal the untouched
 * copy. Otherwise it posts the quantities with the outlet's dealer id and the user id, and passes
 * itself and the sent list to SaveResponseCallback.
 */
package com.zaltenor.addprimarytarget;

import android.app.Dialog;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.zaltenor.addprimarytarget.adapter.CategoryAdapter;
import com.zaltenor.addprimarytarget.outlet.PrimaryTargetOutlet;
import com.zaltenor.addprimarytarget.outlet.PrimaryTargetRequest;
import com.zaltenor.model.ProductTotaltargetList;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import java.util.ArrayList;

class SaveClickListener implements View.OnClickListener {
    final AddPrimaryTargetActivity activity;
    final CategoryAdapter adapter;
    /**
     * Clones taken before editing, compared against the formatted list to detect a change.
     */
    final ArrayList originalList;
    final Dialog dialog;
    final PrimaryTargetOutlet outlet;
    final int position;

    SaveClickListener(AddPrimaryTargetActivity activity, CategoryAdapter adapter, ArrayList originalList, Dialog dialog, PrimaryTargetOutlet outlet, int position) {
        this.activity = activity;
        this.adapter = adapter;
        this.originalList = originalList;
        this.dialog = dialog;
        this.outlet = outlet;
        this.position = position;

    }

    @Override
    public void onClick(View view) {
        // With no quantity entered, an error toast is shown and the dialog stays open.
        if (this.adapter.hasAnyQuantity()) {

            ArrayList<ProductTotaltargetList> targetList = adapter.formatScaQuantities();
            // ArrayList.equals needs the same size and each element, in order, equal by its own
            // equals method.
            if (targetList.equals(originalList)) {
                // Nothing changed — avoid redundant API call
                dialog.dismiss();
                return;
            }
            // Build request object
            PrimaryTargetRequest request = new PrimaryTargetRequest();
            request.setAuthentication(AppUtils.buildAuthRequest(activity.hostActivity, ApiEndpoints.addPrimaryTargetRequest));
            request.setQuantityModels(targetList);
            request.setDealerId(outlet.getDealerId());
            request.setUserId(UserPreference.getInstance(activity.hostActivity).getUserData().getUserId());
            // Convert to JSON
            String jsonRequest = AppUtils.getGson().toJson(request, new TypeToken<PrimaryTargetRequest>() {
            }.getType());
            AppLogger.debug("kent_rise", "Request" + jsonRequest);

            // Call API
            RequestHelper.requestWithDialog(activity.hostActivity, jsonRequest, true,
                    new SaveResponseCallback(this, targetList));
        } else {
            UtilityFunctions.showErrorToast(this.activity, this.activity.getString(R.string.qty_error_message));
        }

    }
}
