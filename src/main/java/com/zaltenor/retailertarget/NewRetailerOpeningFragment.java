/*
 * Shows the signed-in user's monthly retailer-creation target and next-month plan, and submits
 * them when they are not yet set. onCreateView binds the views, makes both fields picker-only and
 * calls loadMonthlyTarget, which fills the fields from the server and locks any value already
 * present. Taps on the fields open a number picker through openNumberPicker, and the submit button
 * runs submitBtn, which checks both values and posts them. Both requests depend on homeActivity
 * and the bound views, so they must only run after onCreateView has set them.
 */
package com.zaltenor.retailertarget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.calrevex.picker.NumberPickerDialog;
import com.calrevex.picker.NumberPickerHelper;
import com.calrevex.picker.PickerCallback;
import com.zaltenor.retailertarget.response.DealerTarget;
import com.zaltenor.retailertarget.response.RetailerTargetResponse;
import com.velvilin.core.BaseResponse;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.checkin.RequestHelper;

import java.util.List;

public class NewRetailerOpeningFragment extends Fragment implements View.OnClickListener {

    /**
     * Shared instance handed out by getInstance; the same object is returned on every later call,
     * so its homeActivity and bound views are those of the most recent onCreateView.
     */
    public static NewRetailerOpeningFragment instance;
    @BindView(R.id.et_planning_next_month)
    public EditText et_planning_next_month;
    @BindView(R.id.et_retailer_target)
    public EditText et_retailer_target;
    @BindView(R.id.btn_submit)
    public Button btn_submit;
    @BindView(R.id.ll_retailer_layout)
    public LinearLayout ll_retailer_layout;
    /**
     * Host activity, set in onCreateView; it supplies the context, messages and user lookup for
     * both requests.
     */
    HomeActivity homeActivity;

    /**
     * Creates the fragment on the first call only and returns that same object afterwards.
     */
    public static NewRetailerOpeningFragment getInstance() {
        if (instance == null) {
            instance = new NewRetailerOpeningFragment();
        }
        return instance;
    }

    /**
     * Builds a view request holding only the user id and request type, serializes it with Gson and
     * sends it once through RequestHelper; the callback below updates the UI.
     */
    void loadMonthlyTarget() {
        DealerTarget dealerTarget = new DealerTarget();
        dealerTarget.setUserId(UserPreference.getInstance(homeActivity).getUser().getUserId());
        dealerTarget.setRequestType(AppUtils.getRequestType(homeActivity, "ViewRetailerCreationTargetForMonthly"));

        String json = AppUtils.getGson().toJson(dealerTarget, new TypeToken<DealerTarget>() {
        }.getType());

        RequestHelper.requestOnce(homeActivity, json, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog progress) {
                // The progress dialog is dismissed before any check, so it also closes on each
                // early return below.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                // An empty body, a failed parse, a missing res block or a missing status each end
                // here with the same generic message and no UI change.
                if (TextUtils.isEmpty(response)) {
                    UtilityFunctions.showMessage(homeActivity, getString(R.string.some_thing_went_wrong));
                    return;
                }

                RetailerTargetResponse retailerTargetResponse = AppUtils.getGson().fromJson(response, new TypeToken<RetailerTargetResponse>() {
                }.getType());
                if (retailerTargetResponse == null) {
                    UtilityFunctions.showMessage(homeActivity, getString(R.string.some_thing_went_wrong));
                    return;
                }

                if (retailerTargetResponse.getRes() == null) {
                    UtilityFunctions.showMessage(homeActivity, getString(R.string.some_thing_went_wrong));
                    return;
                }

                if (retailerTargetResponse.getRes().getStatus() == null) {
                    UtilityFunctions.showMessage(homeActivity, getString(R.string.some_thing_went_wrong));
                    return;
                }
                // All further handling depends on isStatusValid; when it returns false this
                // callback shows nothing itself.
                if (AppUtils.isStatusValid(retailerTargetResponse.getRes().getStatus(), homeActivity)) {
                    if (AppUtils.isActionRequired(homeActivity)) {
                        AppUtils.performRequiredAction(homeActivity);
                    }
                    // Only status "1", compared ignoring case, counts as success; any other status
                    // shows the server's message and leaves the layout hidden.
                    if (retailerTargetResponse.getRes().getStatus().equalsIgnoreCase("1")) {
                        ll_retailer_layout.setVisibility(View.VISIBLE);
                        List<DealerTarget> dealerTargetList = retailerTargetResponse.getDealerList();
                        if (dealerTargetList != null && dealerTargetList.size() > 0) {
                            // Only the last entry is used, so a list of three entries reads index
                            // 2.
                            DealerTarget target = dealerTargetList.get(dealerTargetList.size() - 1);
                            String targetValue = target.getDlrTarget();
                            String nextMonthPlanning = target.getPlanningNextMonth();
                            // Each field is filled and locked on its own, so if only the target
                            // comes back, the planning field stays editable and submit stays
                            // visible.
                            if (!TextUtils.isEmpty(targetValue)) {
                                et_retailer_target.setText(targetValue);
                                et_retailer_target.setEnabled(false);
                            }
                            if (!TextUtils.isEmpty(nextMonthPlanning)) {
                                et_planning_next_month.setText(nextMonthPlanning);
                                et_planning_next_month.setEnabled(false);
                            }
                            //if target and planning next month in already is not empty
                            //then hiding the submit button
                            if (!TextUtils.isEmpty(targetValue) && !TextUtils.isEmpty(nextMonthPlanning)) {
                                btn_submit.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        UtilityFunctions.showMessage(homeActivity, retailerTargetResponse.getRes().getMessage());
                    }
                }
            }


            // Failures are ignored here: no message is shown and the fields keep their current
            // state.
            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Seeds the picker with the field's current text, or "0" when the field is empty. Confirming
     * writes the chosen string into the given field and closes the dialog, while cancel and
     * dismiss leave the field unchanged.
     */
    void openNumberPicker(String message, final EditText editText) {
        String value = editText.getText().toString();
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }

        NumberPickerHelper.show(homeActivity, message, value, 0, 100, 25, 5, new PickerCallback() {
            @Override
            public void onConfirm(NumberPickerDialog dialog, String userInput) {
                editText.setText(userInput);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes taps by view id; each field opens the picker for itself, and views with other ids
        // are ignored.
        int id = v.getId();
        switch (id) {
            case R.id.et_planning_next_month: {
                openNumberPicker("Planning for next month", et_planning_next_month);
                break;
            }
            case R.id.et_retailer_target: {
                openNumberPicker("Target for this month", et_retailer_target);
                break;
            }
            case R.id.btn_submit:
                submitBtn();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_retailer_opening_frag, container, false);
        // The host must be a HomeActivity, or this cast throws ClassCastException.
        homeActivity = (HomeActivity) getActivity();
        // Binding has to come before any use of the annotated fields below; until then they are
        // null.
        ButterKnife.bind(this, view);
        homeActivity.setToolbarTitle(homeActivity.getString(R.string.new_retailer_opening));
        // Needed so that onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);

        // Keyboard input is turned off so values can only come from the picker opened by the click
        // listeners.
        UtilityFunctions.disableKeyboardInput(et_planning_next_month);
        UtilityFunctions.disableKeyboardInput(et_retailer_target);
        et_planning_next_month.setOnClickListener(this);
        et_retailer_target.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        // Runs after binding because the response callback writes into the bound views.
        loadMonthlyTarget();
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // If the menu has no item with this id, findItem returns null and the resulting exception
        // is caught and logged, leaving the menu as it is.
        try {
            menu.findItem(com.razorpay.R.id.home).setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the target first and then the planning value; the first empty one shows its message
     * and returns without sending anything.
     */
    public void submitBtn() {
        String targetStr = et_retailer_target.getText().toString();

        String planningStr = et_planning_next_month.getText().toString();

        if (TextUtils.isEmpty(targetStr)) {
            UtilityFunctions.showMessage(homeActivity, "Please enter target for this month");
            return;
        }

        if (TextUtils.isEmpty(planningStr)) {
            UtilityFunctions.showMessage(homeActivity, "Please enter planning for next month");
            return;
        }


        // Both values are sent as the strings shown in the fields, with the add request type
        // instead of the view type.
        DealerTarget dealerTarget = new DealerTarget();
        dealerTarget.setUserId(UserPreference.getInstance(homeActivity).getUser().getUserId());
        dealerTarget.setRequestType(AppUtils.getRequestType(homeActivity, "AddRetailerCreationTargetForMonthly"));
        dealerTarget.setPlanningNextMonth(planningStr);
        dealerTarget.setDlrTarget(targetStr);

        String json = AppUtils.getGson().toJson(dealerTarget, new TypeToken<DealerTarget>() {
        }.getType());

        RequestHelper.requestOnce(homeActivity, json, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog progress) {
                // Same dismissal and failure checks as in loadMonthlyTarget, each ending with the
                // generic message.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                if (TextUtils.isEmpty(response)) {
                    UtilityFunctions.showMessage(homeActivity, getString(R.string.some_thing_went_wrong));
                    return;
                }

                BaseResponse baseResponse = AppUtils.getGson().fromJson(response, new TypeToken<BaseResponse>() {
                }.getType());
                if (baseResponse == null) {
                    UtilityFunctions.showMessage(homeActivity, getString(R.string.some_thing_went_wrong));
                    return;
                }

                if (baseResponse.getRes() == null) {
                    UtilityFunctions.showMessage(homeActivity, getString(R.string.some_thing_went_wrong));
                    return;
                }

                if (baseResponse.getRes().getStatus() == null) {
                    UtilityFunctions.showMessage(homeActivity, getString(R.string.some_thing_went_wrong));
                    return;
                }

                if (AppUtils.isStatusValid(baseResponse.getRes().getStatus(), homeActivity)) {
                    if (AppUtils.isActionRequired(homeActivity)) {
                        AppUtils.performRequiredAction(homeActivity);
                    }
                    // On status "1" the fields are locked and submit is hidden, which matches what
                    // loadMonthlyTarget shows when both values already exist; the server message
                    // is shown in both branches.
                    if (baseResponse.getRes().getStatus().equalsIgnoreCase("1")) {
                        et_planning_next_month.setEnabled(false);
                        et_retailer_target.setEnabled(false);
                        btn_submit.setVisibility(View.GONE);
                        UtilityFunctions.showMessage(homeActivity, baseResponse.getRes().getMessage());
                    } else {
                        UtilityFunctions.showMessage(homeActivity, baseResponse.getRes().getMessage());
                    }
                }

            }

            // Errors are ignored, so the fields stay editable and submit stays visible for another
            // try.
            @Override
            public void onError(String error) {

            }
        });

    }
}
