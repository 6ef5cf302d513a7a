/*
 * Fetches a list of RM entries from the server and binds it to a spinner, reporting choices back
 * through a ResultCallback. loadSpinnerData builds an authenticated request carrying the user id,
 * sends it through RequestHelper.requestSilentlyOnce, parses the reply as RMListData and, on
 * status "1", hands the list to populateSpinner. populateSpinner reports each later user selection
 * through onSuccess. It also passes the first entry, together with the dialog, through onError at
 * once, so a subclass can initialise before the user touches the spinner.
 */
package com.reports.rmreport;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.model.response.RMList;
import com.model.response.RMListData;
import com.model.service.base.RequestAuthUserIdBase;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.ResultCallback;
import com.utils.UtilityFunctions;

import app.checkin.RequestHelper;

import java.util.List;

public class BaseReportFragment extends Fragment {
    /**
     * Each RMList is shown through ArrayAdapter's default text, its toString, in both the closed
     * spinner and the drop-down.
     */
    private void populateSpinner(List<RMList> list, final Spinner spinner, final ResultCallback callback, final AlertDialog alertDialog) {
        ArrayAdapter<RMList> adapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the spinner itself; it is the same entry as position in the
                // adapter's list.
                RMList rmList = (RMList) spinner.getSelectedItem();
                callback.onSuccess(rmList);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // hand the first entry to the caller together with the dialog
        if (list != null && list.size() > 0) {
            // onError is used here as an initial-value channel, not as a failure signal. A null or
            // empty list skips this call, so a subclass relying on it gets no first entry and no
            // dialog.
            callback.onError(list.get(0), alertDialog);

        }
    }

    /**
     * requestType becomes the action in the authentication block and loginResponce becomes the
     * user id. dismissDialogueOnSelect only decides whether progressDialog is dismissed after a
     * status "1" reply; other statuses and errors dismiss it regardless.
     */
    protected void loadSpinnerData(final Spinner spinner, final String requestType, String loginResponce, final AlertDialog progressDialog, final ResultCallback callback, final boolean dismissDialogueOnSelect) {

        RequestAuthUserIdBase requestAuthUserIdBase = new RequestAuthUserIdBase();
        requestAuthUserIdBase.setAuthentication(AppUtils.buildAuthRequest(getActivity(), requestType));
        requestAuthUserIdBase.setUserId(loginResponce);
        String request = AppUtils.getGson().toJson(requestAuthUserIdBase, new TypeToken<RequestAuthUserIdBase>() {
        }.getType());
        AppLogger.debug("request:", request);
        RequestHelper.requestSilentlyOnce(getActivity(), request, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog dialog) {
                AppLogger.debug("response:", response);
                Gson responseMapper = new Gson();
                RMListData rmListData = responseMapper.fromJson(response, new TypeToken<RMListData>() {
                }.getType());
                // Checked after parsing: if the fragment has been detached, it returns without
                // touching the spinner or the dialog.
                if (getActivity() == null)
                    return;

                // Work continues only when checkUnauthorized returns true; otherwise the reply is
                // dropped and the dialog is left as it is.
                if (AppUtils.checkUnauthorized(rmListData.getRes().getStatus(), getActivity())) {
                    if (AppUtils.isTokenExpiringSoon(getActivity())) {
                        AppUtils.refreshToken(getActivity());
                    }
                    // Only status "1" fills the spinner; any other status just closes the dialog.
                    if (rmListData.getRes().getStatus().equals("1")) {
                        populateSpinner(rmListData.getRMList(), spinner, callback, progressDialog);
                        if (dismissDialogueOnSelect && progressDialog != null)
                            progressDialog.dismiss();
                    } else {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                }

            }

            @Override
            public void onError(String error) {
                // The dialog is closed before the detached check, so it is dismissed even when the
                // fragment is gone and no toast can be shown.
                if (progressDialog != null)
                    progressDialog.dismiss();
                if (getActivity() == null)
                    return;
                UtilityFunctions.showErrorToast(getActivity(), getString(R.string.some_thing_went_wrong));
            }
        });
    }
}
