/*
 * Processes the server reply to a target save. The edit dialog is closed first, whatever the reply
 * holds; a null reply or a reply without status gives an error toast. When checkUnauthorized
 * passes and the status is "1" in any letter case, the dealer takes the sent quantities and is
 * marked as entered. The activity then refreshes its totals and redraws the row, and the server
 * message is shown. Any other status only shows the message.
 */
package com.zaltenor.addsecondarytarget;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.solvelix.rise.R;
import com.zaltenor.addsecondarytarget.dealer.SecondaryTargetResponse;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import app.checkin.RequestHelper;

import com.google.gson.Gson;

import java.util.ArrayList;

class SaveResponseCallback implements RequestHelper.ResponseCallback {
    final SaveClickListener clickListener;
    final ArrayList quantities;

    SaveResponseCallback(SaveClickListener clickListener, ArrayList quantities) {
        this.clickListener = clickListener;
        this.quantities = quantities;
    }

    @Override
    public void onSuccess(String responseStr, AlertDialog mDialog) {
        // Closed before parsing, so the error and exception paths below leave the dialog closed
        // too.
        clickListener.dialog.dismiss();
        try {
            AppLogger.debug("sales_app", "LogResponse" + responseStr);
            SecondaryTargetResponse mLeadResponse = new Gson().fromJson(responseStr, new ResponseTypeToken(this).getType());
            if (mLeadResponse == null) {
                UtilityFunctions.showErrorToast(clickListener.activity.hostActivity, clickListener.activity.getString(R.string.some_thing_went_wrong));
                return;
            }

            if (mLeadResponse.getResponseStatus() == null) {
                UtilityFunctions.showErrorToast(clickListener.activity.hostActivity, clickListener.activity.getString(R.string.some_thing_went_wrong));
                return;
            }

            if (AppUtils.checkUnauthorized(mLeadResponse.getResponseStatus().getStatus(), clickListener.activity.hostActivity)) {
                if (AppUtils.isTokenExpiringSoon(clickListener.activity.hostActivity)) {
                    AppUtils.refreshToken(clickListener.activity.hostActivity);
                }
                if (mLeadResponse.getResponseStatus().getStatus() != null && mLeadResponse.getResponseStatus().getStatus().equalsIgnoreCase("1")) {
                    // The dealer is updated before replaceRetailerAt puts it back at its position,
                    // so the redrawn row shows the saved quantities and the entered flag.
                    clickListener.dealer.setProductTargetList(quantities);
                    clickListener.dealer.setIsEntered("1");
                    clickListener.activity.onTargetSaved(mLeadResponse.getProductTargetList(), mLeadResponse.getTargetDetail());
                    clickListener.activity.replaceRetailerAt(clickListener.dealer, clickListener.position);
                    Toast.makeText(clickListener.activity.hostActivity, mLeadResponse.getResponseStatus().getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(clickListener.activity.hostActivity, mLeadResponse.getResponseStatus().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Parse or UI exceptions are only printed, after the dialog has already closed.
            e.printStackTrace();
        }
    }

    /**
     * Failures reported through this method change nothing here, and the edit dialog is not
     * dismissed.
     */
    @Override
    public void onError(String responseMsg) {
    }
}
