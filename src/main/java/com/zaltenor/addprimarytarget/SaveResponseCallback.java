/*
 * Handles the reply to a target save. The dialog is dismissed first, then the reply is parsed as
 * PrimaryTargetResponse, and a null reply or a missing res block gives an error toast. When
 * AppUtils.checkUnauthorized accepts the status and it is "1", the sent quantities are stored on
 * the outlet, the outlet is marked entered, the totals are refreshed and the row is replaced. Any
 * other status only shows the server's message.
 */
package com.zaltenor.addprimarytarget;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.solvelix.rise.R;
import com.zaltenor.addprimarytarget.outlet.PrimaryTargetResponse;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import app.checkin.RequestHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

class SaveResponseCallback implements RequestHelper.ResponseCallback {
    final SaveClickListener clickListener;
    /**
     * The quantities that were sent. They reach the outlet only on status "1", so a rejected save
     * leaves the outlet's list as it was.
     */
    final ArrayList list;

    SaveResponseCallback(SaveClickListener listener, ArrayList savedList) {
        this.clickListener = listener;
        this.list = savedList;
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onSuccess(String response, AlertDialog loader) {
        // Dismissed before parsing, so the dialog closes whatever the reply holds.
        this.clickListener.dialog.dismiss();

        try {
            AppLogger.debug("kent_rise", "LogRespoance" + response);
            Type type = (new ResponseTypeToken(this)).getType();
            PrimaryTargetResponse result = new Gson().fromJson(response, type);
            if (result == null) {
                UtilityFunctions.showErrorToast(this.clickListener.activity.hostActivity, this.clickListener.activity.getString(R.string.some_thing_went_wrong));
                return;
            }

            if (result.getRes() == null) {
                UtilityFunctions.showErrorToast(this.clickListener.activity.hostActivity, this.clickListener.activity.getString(R.string.some_thing_went_wrong));
                return;
            }
            if (AppUtils.checkUnauthorized(result.getRes().getStatus(), clickListener.activity.hostActivity)) {
                if (AppUtils.isTokenExpiringSoon(clickListener.activity.hostActivity))
                    AppUtils.refreshToken(clickListener.activity.hostActivity);
                if (result.getRes().getStatus() != null && result.getRes().getStatus().equals("1")) {
                    // Refresh UI
                    clickListener.outlet.setProductTargetList(list);
                    clickListener.outlet.setIsEntered("1");
                    this.clickListener.activity.showTargetDetails(result.getTargetDetail(), result.getProductTargetList());
                    this.clickListener.activity.adapter.notifyDataSetChanged();
                    clickListener.activity.replaceItem(clickListener.outlet, clickListener.position);
                    Toast.makeText(this.clickListener.activity, result.getRes().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.clickListener.activity, result.getRes().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // A parse failure is only printed; no toast is shown.
            e.printStackTrace();

        }

    }
}
