/*
 * Handles the save button of the target dialog and requires some quantity in the adapter. It
 * closes the dialog unchanged when the formatted quantities equal the snapshot taken at opening.
 * Otherwise it sends a PrimaryTargetRequest carrying authentication, dealer id and user id through
 * RequestHelper. AddTargetCallback reads this listener's package-private fields to finish the
 * save.
 */
package com.solvelix.rise;

import android.app.Dialog;
import android.view.View;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;
import com.google.gson.reflect.TypeToken;
import com.model.service.base.UserBaseRequest;
import com.zaltenor.addprimarytarget.adapter.CategoryAdapter;
import com.zaltenor.addprimarytarget.outlet.PrimaryTargetRequest;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.ArrayList;

class SaveTargetClickListener implements View.OnClickListener {
    /**
     * The hosting activity; its activity field supplies the context for authentication,
     * preferences and toasts.
     */
    final DistributorListActivity activity;
    final CategoryAdapter adapter;
    /**
     * Untouched clones of the dealer's targets, used only to detect unchanged input.
     */
    final ArrayList list;
    final Dialog dialog;
    final UserBaseRequest request;
    final int position;
     SaveTargetClickListener(final DistributorListActivity activity, final CategoryAdapter adapter, ArrayList list, final Dialog dialog, final UserBaseRequest request, int pos) {
        this.activity = activity;
        this.adapter = adapter;
        this.list = list;
        this.dialog = dialog;
        this.request = request;
        this.position = pos;
    }

    @Override
    public void onClick(final View view) {
        if (adapter.hasAnyQuantity()) {
             ArrayList validSelectedList = adapter.formatScaQuantities();
            // ArrayList.equals compares sizes and then the elements pairwise with their own
            // equals, so an unchanged save sends no request.
            if (validSelectedList.equals(list)) {
                dialog.dismiss();
            } else {
                 PrimaryTargetRequest primaryTargetRequest = new PrimaryTargetRequest();
                primaryTargetRequest.setAuthentication(AppUtils.buildAuthRequest(activity.activity, ApiEndpoints.addPrimaryTargetRequest));
                primaryTargetRequest.setQuantityModels(validSelectedList);
                primaryTargetRequest.setDealerId(request.getDealerId());
                primaryTargetRequest.setUserId(UserPreference.getInstance(activity.activity).getUserData().getUserId());

                String requestMsg = AppUtils.getGson().toJson(primaryTargetRequest, new TypeToken<PrimaryTargetRequest>() {
                }.getType());

                AppLogger.debug("demo_app", "Request"+requestMsg);
                // The callback receives validSelectedList, so the dealer is updated with exactly the
                // quantities that were sent.
                RequestHelper.requestWithDialog(activity.activity, requestMsg, true, new AddTargetCallback(this, validSelectedList));
            }
        } else {
            // With no quantity entered, an error toast shows and the dialog stays open.
            UtilityFunctions.showErrorToast(activity.activity, activity.getString(R.string.qty_error_message));
        }
    }
}
