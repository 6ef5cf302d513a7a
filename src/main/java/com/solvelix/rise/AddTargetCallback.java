/*
 * Handles the server reply to a primary target save started by SaveTargetClickListener, and reads
 * the activity, dialog, dealer object and row position from that listener's fields. It closes the
 * target dialog and parses the reply into a PrimaryTargetResponse. On status "1" it stores the
 * sent quantities on the dealer object, refreshes the list and replaces the row; any other status
 * shows the server message as a toast.
 */
package com.solvelix.rise;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.checkin.RequestHelper;
import com.google.gson.Gson;
import com.zaltenor.addprimarytarget.outlet.PrimaryTargetResponse;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import java.util.ArrayList;

class AddTargetCallback implements RequestHelper.ResponseCallback {
    /**
     * The quantities that were sent in the request; they are written to the dealer only when the
     * server reports status "1".
     */
    private final ArrayList list;
    private final SaveTargetClickListener listener;

    AddTargetCallback(final SaveTargetClickListener listener, ArrayList list) {
        this.listener = listener;
        this.list = list;
    }

    @Override
    public void onSuccess(String response, AlertDialog progressDialog) {
        // Runs before parsing, so the target dialog closes whatever the reply holds, including one
        // that cannot be parsed.
        listener.dialog.dismiss();

        try {

            AppLogger.debug("demo_app", "LogRespoance" + response);

            PrimaryTargetResponse re = new Gson().fromJson(response, new ResponseTypeToken(this).getType());
            if (re == null) {
                UtilityFunctions.showErrorToast(listener.activity.activity, listener.activity.getString(R.string.some_thing_went_wrong));
                return;
            }
            if (re.getRes() == null) {
                UtilityFunctions.showErrorToast(listener.activity.activity, listener.activity.getString(R.string.some_thing_went_wrong));
                return;
            }

            // Nothing further happens, not even a toast, unless checkUnauthorized returns true for
            // the status.
            if (AppUtils.checkUnauthorized(re.getRes().getStatus(), listener.activity.activity)) {

                // token expiring
                if (AppUtils.isTokenExpiringSoon(listener.activity.activity)) {
                    AppUtils.refreshToken(listener.activity.activity);
                }
                if (re.getRes().getStatus().equals("1")) {
                    listener.request.setTargetList(list);
                    listener.activity.adapter.notifyDataSetChanged();
                    // replaceItem ignores the object unless it is a BPList.
                    listener.activity.replaceItem(listener.request, listener.position);
                    Toast.makeText(listener.activity.activity, re.getRes().getMsg(), Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(listener.activity.activity, re.getRes().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorMessage) {

    }
}
