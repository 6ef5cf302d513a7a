/*
 * Shows a non-cancelable dialog in which the user picks a sales executive from an autocomplete
 * list and assigns a prospect to that executive. The prospect id and the executive list arrive as
 * fragment arguments. Tapping a dropdown item records its position in selectedIndex, which
 * submitBtn validates and buildRequestBody uses to pick the employee code. assignLead sends the
 * JSON body through RequestHelper and parses the reply. When the reply parses and passes the
 * status checks, it hands the chosen executive's name to the listener set by setListener and then
 * dismisses the dialog.
 */
package com.lms.dashboard;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.lms.dashboard.adapter.SalesExecutiveNameAdapter;
import com.lms.dashboard.model.ProspectIdRequest;
import com.lms.dashboard.model.SalesExecutiveNameWithCode;
import com.model.Authentication;
import com.velvilin.core.BaseResponse;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.ResultCallback;
import com.utils.UtilityFunctions;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import java.util.ArrayList;

public class AssignLeadDialogFragment extends DialogFragment
{
    @BindView(R.id.auto_complete_textview_executive)
    AutoCompleteTextView autoCompleteTextView;
    /**
     * Stays empty unless the arguments carry a prospect id, and is sent unchanged in the request.
     */
    private String prospectId = "";
    /**
     * Supplies the adapter's rows and, through selectedIndex, both the employee code sent on
     * submit and the name reported to the listener.
     */
    private ArrayList<SalesExecutiveNameWithCode> executives = null;
    /**
     * Only the item click listener changes this, so editing the text after a pick keeps the
     * earlier choice; -1 means nothing has been picked yet.
     */
    private int selectedIndex = -1;
    private Activity activity;
    /**
     * Optional; when null, the result is simply not reported.
     */
    private ResultCallback listener=null;

    public void setListener(ResultCallback listener){
        this.listener=listener;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.assign_to_dialog,container,false);

        // Android only accepts requestFeature before the dialog's content is added, so it is
        // called while the view is still being built.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        activity =getActivity();
        // Returning null leaves the dialog with no content, and the binding and adapter setup
        // below never run.
        if (activity==null || !AppUtils.isContextAlive(activity))
            return null;

        if (getArguments()!=null)
        {
            prospectId = getArguments().getString(Constant.ProspectId);
            executives = getArguments().getParcelableArrayList(Constant.ExucutiveList);
        }

        // Binding fills autoCompleteTextView and attaches the three click handlers; the adapter
        // lines below need that field set.
        ButterKnife.bind(this,view);
        // Back press and outside taps no longer close the dialog, which leaves rl_close or a
        // finished request as the ways out.
        setCancelable(false);
        SalesExecutiveNameAdapter executiveNameAdapter = new SalesExecutiveNameAdapter(activity,executives);
        autoCompleteTextView.setAdapter(executiveNameAdapter);
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is later used directly as an index into executives.
                selectedIndex = position;
            }
        });

        return view;
    }

    @OnClick(R.id.rl_close)
    public void closeBtn(){
        dismiss();
    }

    @OnClick({R.id.auto_complete_textview_executive})
    public void setupDropdown() {
        try {
            if (autoCompleteTextView == null) {
                return;
            }
            autoCompleteTextView.setError(null);
            // getLineCount returns 0 before the field has been laid out, so the dropdown is opened
            // only once there is a layout.
            if (autoCompleteTextView.getLineCount() == 0) {
            } else {
                autoCompleteTextView.showDropDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_submit)
    public void submitBtn(){
        // Rejects a missing choice and any index past the end, e.g. with 3 executives a stored
        // index of 3 fails the check.
        if (selectedIndex==-1 || selectedIndex>=executives.size())
        {
            UtilityFunctions.showFieldError(activity,autoCompleteTextView,"Please select executive first !!!",true);
            return;
        }
        String body = buildRequestBody();
        assignLead(body);
    }


    private void assignLead(String requestBody){
        // The progress dialog passed to onSuccess goes to AppUtils.showDialog with false before
        // the reply is looked at.
        RequestHelper.requestWithDialog(activity, requestBody, true, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog alertDialog) {
                AppLogger.debug("kent_rise", "response" + response);
                AppUtils.showDialog(activity,alertDialog,false);
                // Stops here if the activity went away while the request was in flight.
                if (!AppUtils.isContextAlive(activity))
                    return;

                if (AppUtils.isBlank(response)) {
                    AppUtils.showErrorAndFinish(activity,getString(R.string.network_error_2), false);
                    return;
                }
                BaseResponse baseResponse = new Gson().fromJson(response, new TypeToken<BaseResponse>() {
                }.getType());
                // Processing ends when the reply cannot be parsed, has no res part, or
                // checkUnauthorized returns false for its status.
                if (baseResponse == null || baseResponse.getRes() == null || !AppUtils.checkUnauthorized(baseResponse.getRes().getStatus(), activity)) {
                    return;
                }
                if (AppUtils.isTokenExpiringSoon(activity)) {
                    AppUtils.refreshToken(activity);
                }
                // Status "1" and status "0" both call showErrorAndFinish with the server message;
                // any other status shows nothing at this point.
                if (baseResponse.getRes().getStatus() != null && AppUtils.isNotBlank(baseResponse.getRes().getStatus())
                        && baseResponse.getRes().getStatus().equals("1")) {
                    AppUtils.showErrorAndFinish(activity, baseResponse.getRes().getMsg(),false);
                }
                if (baseResponse.getRes().getStatus() != null && AppUtils.isNotBlank(baseResponse.getRes().getStatus())
                        && baseResponse.getRes().getStatus().equals("0")) {
                    AppUtils.showErrorAndFinish(activity, baseResponse.getRes().getMsg(),false);
                }

                // Runs after the status branches, passing the selected executive's name to the
                // listener's onFailure method.
                if (listener!=null)
                    listener.onFailure(executives.get(selectedIndex).getName());

                // Dismisses only while the dialog is showing and the fragment is resumed; an
                // IllegalArgumentException from dismiss is logged instead of propagated.
                if (getDialog() != null && getDialog().isShowing() && isResumed()) {
                    try
                    {
                        dismiss();
                    }
                    catch (IllegalArgumentException e)
                    {
                        AppLogger.error("ERROR","Error dismissing");
                    }
                }

            }

            @Override
            public void onError(String response) {
                // Any request failure shows the generic network error string; the response text is
                // ignored.
                AppUtils.showErrorAndFinish(activity,activity.getString(R.string.network_error_2), false);
            }
        });
    }

    /**
     * Puts the selected executive's employee code in the user id, adds the prospect id and an
     * authentication block built for the assignLMSToExecutive endpoint, then serializes the
     * request to JSON.
     */
    private String buildRequestBody() {
        ProspectIdRequest request = new ProspectIdRequest();
        Authentication authentication = AppUtils.buildAuthRequest(activity, ApiEndpoints.assignLMSToExecutive);
        request.setUserId(executives.get(selectedIndex).getEmployeeCode());
        request.setAuthentication(authentication);
        request.setProspectId(prospectId);
        return AppUtils.getGson().toJson(request, new TypeToken<ProspectIdRequest>() {
        }.getType());
    }

}
