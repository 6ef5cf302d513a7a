/*
 * Dialog fragment that asks why a visit is being skipped and sends the skip to the server. The
 * Submit button refuses a blank reason with a field error. Otherwise sendSkip builds the request
 * from the arguments the caller set and from the stored user, and posts it once. Only a reply with
 * status "1" closes the dialog and notifies the listener, which is read at that moment.
 */
package com.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.reflect.TypeToken;
import com.model.request.ViewVisitRequest;
import com.model.service.base.ResponseBase;
import com.solvelix.rise.R;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

/**
 * Skips a retailer visit: asks for the reason and checks out of the open check-in ("check_in")
 * at the given position ("check_lat", "check_long"), marked as skipped.
 */
public class CheckOutDialog extends DialogFragment {

    private CheckOutListener listener;

    public void setListener(CheckOutListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.setContentView(R.layout.dialog_check_out);
        EditText reason = dialog.findViewById(R.id.et_remarks);
        Button submit = dialog.findViewById(R.id.btn_submit);
        submit.setOnClickListener(v -> {
            // Blank input stays on screen with an error; the reason that is sent is trimmed, so
            // spaces around it are dropped.
            if (AppUtils.isBlank(reason.getText().toString())) {
                reason.setError(getString(R.string.error_skip_reason));
                return;
            }
            sendSkip(reason.getText().toString().trim());
        });
        return dialog;
    }

    private void sendSkip(String reason) {
        Bundle args = getArguments();
        ViewVisitRequest request = new ViewVisitRequest();
        request.setAuthRequest(AppUtils.buildAuthRequest(getActivity(), ApiEndpoints.addDealerSales));
        request.setUserId(UserPreference.getInstance(getActivity()).getUserData().getUserId());
        // The arguments Bundle must carry these keys; a missing key reads as 0 or 0.0.
        request.setCheckInId(args.getLong("check_in"));
        // Coordinates are sent as strings, e.g. 28.6 becomes "28.6".
        request.setLatitude("" + args.getDouble("check_lat"));
        request.setLongitude("" + args.getDouble("check_long"));
        request.setRemarks(reason);
        // Sent with status "0", the skip flag, and today's date as both the skip date and the
        // visit date.
        request.setStatus("0");
        request.setSkipData(true);
        request.setSkipDate(UtilityFunctions.getCurrentDate());
        request.setVisitDate(UtilityFunctions.getCurrentDate());
        String json = AppUtils.getGson().toJson(request, new TypeToken<ViewVisitRequest>() {
        }.getType());
        RequestHelper.requestOnce(getActivity(), json, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog progress) {
                ResponseBase responseBase = AppUtils.getGson().fromJson(response, ResponseBase.class);
                // A late reply that arrives after the fragment has left its activity is dropped,
                // as is one without a result part.
                if (responseBase == null || responseBase.getRes() == null || getActivity() == null) return;
                UtilityFunctions.showToast(getActivity(), responseBase.getRes().getMsg());
                // Any message is toasted, but only status "1" dismisses; otherwise the dialog
                // stays open so the reason can be sent again.
                if ("1".equals(responseBase.getRes().getStatus())) {
                    dismiss();
                    if (listener != null) listener.onCheckedOut();
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    public interface CheckOutListener {
        void onCheckedOut();
    }
}
