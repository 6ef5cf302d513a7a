/*
 * Lists the HR policies available to the logged-in user and opens a selected policy in
 * HrDetailPolicyActivity. initViews sets up the RecyclerView adapter with a row click handler,
 * builds a JSON body with the user id and authentication data, and sends it once through
 * RequestHelper. The success callback parses an HrPolicyResponse and either fills the adapter
 * through the policies field or shows the server message in the empty-state views.
 * openPolicyDetail then reads the same policies list by position, so rows can only be opened after
 * a successful fetch.
 */
package com.eltelin.hrpolicy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ToolbarBaseActivity;
import com.eltelin.hrpolicy.adapter.HrPolicyAdapter;
import com.eltelin.hrpolicy.model.HrPolicy;
import com.eltelin.hrpolicy.model.HrPolicyResponse;
import com.solvelix.rise.R;
import com.model.Authentication;
import com.model.service.base.RequestAuthUserIdBase;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import com.google.gson.Gson;
import app.checkin.RequestHelper;

import java.util.List;

public class HrPolicyActivity extends ToolbarBaseActivity {

    @BindView(R.id.rv_sales_person)
    RecyclerView rvCaseList;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @BindView(R.id.tv_no_data)
    AppCompatTextView tv_no_data;


    private Activity activity;

    private HrPolicyAdapter adapter;
    /**
     * Holds the most recent non-empty list from the server; it stays null until a fetch succeeds.
     */
    List<HrPolicy> policies;

    @Override
    public String getToolbarTitle() {
        return getString(R.string.hr_policy);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_so;
    }



    @Override
    public void initViews() {

        ButterKnife.bind(this);
        activity = HrPolicyActivity.this;

        setupAdapter();

        String requestBody = buildRequestBody();
        // No request is sent when serialisation gives an empty body.
        if (!AppUtils.isEmpty(requestBody)) {
            fetchPolicies(requestBody);
        }
    }

    private String buildRequestBody() {

        Authentication authentication = AppUtils.getAuthentication(activity, "ViewHRPolicy");
        RequestAuthUserIdBase requestAuthUserIdBase = new RequestAuthUserIdBase();
        requestAuthUserIdBase.setUserId(UserPreference.getInstance(activity).getUserDetails().getUserId());
        requestAuthUserIdBase.setAuthentication(authentication);
        // Serialises the request with an explicit TypeToken so that Gson uses the declared
        // RequestAuthUserIdBase type.
        return AppUtils.getJsonConverter().toJson(requestAuthUserIdBase, new com.google.gson.reflect.TypeToken<RequestAuthUserIdBase>() {
        }.getType());
    }


    private void showEmptyMessage(String message) {
        ll_no_data.setVisibility(View.VISIBLE);
        tv_no_data.setText(message );
    }

    private void fetchPolicies(String body) {

        if(!UtilityFunctions.isNetworkAvailable(this)){
            UtilityFunctions.showToast(this,getString(R.string.network_error_1));
            return;
        }

        // A new dialog is created for each request, and this captured instance is the one hidden
        // in both onSuccess and onError.
        final AlertDialog dialog = AppUtils.createProgressDialog(activity);
        AppUtils.toggleProgressDialog(activity,dialog,true);
        RequestHelper.requestOnce(this, body,  new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String responseBody, AlertDialog progressDialog) {
                try {
                    AppUtils.toggleProgressDialog(activity,dialog,false);
                    HrPolicyResponse response = new Gson().fromJson(responseBody, new com.google.gson.reflect.TypeToken<HrPolicyResponse>() {
                    }.getType());
                    // A missing res block or a missing status both lead to the generic error
                    // toast, which is shown only while the activity is still running.
                    if (response.getRes() == null) {
                        if(!AppUtils.isActivityRunning(activity))
                            return;
                        UtilityFunctions.showErrorToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    if (response.getRes().getStatus() == null) {
                        if(!AppUtils.isActivityRunning(activity))
                            return;
                        UtilityFunctions.showErrorToast(activity, getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    // Nothing is shown when checkUnauthorized rejects the status; that helper
                    // decides any further handling.
                    if (AppUtils.checkUnauthorized(response.getRes().getStatus(), activity)) {

                        // Inside the authorised branch, the token is refreshed when it is close to
                        // expiry, and the response is still processed.
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }

                        // A status of "1" together with a non-empty list fills the adapter. A
                        // status of "1" with an empty or null list, or any other status, shows
                        // res.message in the empty-state layout instead.
                        if (response.getRes().getStatus().equalsIgnoreCase("1")) {
                            if(response.getHrPolicies()!=null && response.getHrPolicies().size()>0){
                                hideEmptyMessage();
                                policies = response.getHrPolicies();
                                if(adapter!=null){
                                    adapter.setPolicies(policies);
                                }
                            } else {
                                showEmptyMessage( response.getRes().getMessage());
                            }
                        } else {
                            showEmptyMessage( response.getRes().getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including one from parsing malformed JSON, falls through to
                    // the same generic toast.
                    e.printStackTrace();
                    if(!AppUtils.isActivityRunning(activity))
                        return;
                    UtilityFunctions.showErrorToast(activity, getString(R.string.some_thing_went_wrong));
                }
            }

            @Override
            public void onError(String errorMessage) {

                try {
                    AppUtils.toggleProgressDialog(activity,dialog,false);
                    // The generic network toast appears only for an empty message; a non-empty
                    // errorMessage is not shown by this callback.
                    if (AppUtils.isEmpty(errorMessage)) {
                        UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_2));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }



    private void openPolicyDetail(View v, int position) {

        // Taps made before a successful fetch, or at positions beyond the list, do nothing.
        if (policies!=null && position < policies.size()) {
            Intent intent = new Intent(activity, HrDetailPolicyActivity.class);
            intent.putExtra("position", position);
            // The selected HrPolicy is sent as a parcelable, which HrDetailPolicyActivity reads
            // back from Constant.EXTRA_DATA.
            intent.putExtra(Constant.EXTRA_DATA,policies.get(position));
            startActivityForResult(intent, 100);
        }
    }


    private void setupAdapter() {
        adapter = new HrPolicyAdapter(activity);
        adapter.setClickListener((view, position) -> openPolicyDetail(view, position));
        rvCaseList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called before new data is bound, so an earlier empty message does not cover the refreshed
     * list.
     */
    private void hideEmptyMessage() {
        ll_no_data.setVisibility(View.GONE);
    }
}
