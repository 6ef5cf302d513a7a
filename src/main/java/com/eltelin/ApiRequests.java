/*
 * Fetches the signed-in employee's leave balances and passes them on through one of two callback
 * shapes. loadLeaveSummaries only adapts a LeaveDataCallback onto fetchLeaveSummary, which builds
 * the request, posts it and parses the reply. Both interfaces receive the balance list plus the
 * reply's period string.
 */
package com.eltelin;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.eltelin.leavesummary.interactor.LeaveSummaryModel;
import com.eltelin.viewleavestatus.model.dto.EmployeeRequest;
import com.eltelin.viewleavestatus.model.dto.LeaveSummaryResponse;
import com.google.gson.reflect.TypeToken;
import com.utils.AppUtils;
import com.utils.UserPreference;

import java.util.List;

import app.checkin.NetworkRequests;

/**
 * The leave balance request shared by the apply-leave form and the leave summary screen.
 */
public class ApiRequests {

    public interface LeaveDataCallback {
        void onLeaveDataLoaded(List<LeaveSummaryModel> leaveBalances, String summary);
    }

    public interface LeaveSummaryCallback {
        void onNotify(List<LeaveSummaryModel> models, String leavePer);
    }

    /**
     * The reply's period string is what reaches these callers as summary.
     */
    public static void loadLeaveSummaries(Activity activity, boolean isShowProgress, final LeaveDataCallback callback) {
        fetchLeaveSummary(activity, isShowProgress, new LeaveSummaryCallback() {
            @Override
            public void onNotify(List<LeaveSummaryModel> models, String leavePer) {
                callback.onLeaveDataLoaded(models, leavePer);
            }
        });
    }

    /**
     * Asks for the signed-in employee's balances; the callback hears only a reply that carries a
     * list.
     */
    public static void fetchLeaveSummary(Activity activity, boolean isShowProgress, final LeaveSummaryCallback callback) {
        EmployeeRequest request = new EmployeeRequest();
        // The employee code sent is the stored user id.
        request.setAuthentication(AppUtils.buildUpdateSalesRequest(activity, "LeaveSummaryRequest"));
        request.setEmployeeCode(UserPreference.getInstance(activity).getUserData().getUserId());
        String json = AppUtils.getGson().toJson(request, new TypeToken<EmployeeRequest>() {
        }.getType());
        // isShowProgress is passed through to NetworkRequests; the other two flags are fixed at
        // false.
        NetworkRequests.performRequest(false, isShowProgress, false, activity, json,
                "https://websrv1.hrms.example:8896/HrmsService.asmx/", new NetworkRequests.ResponseListener() {
            @Override
            public void onResponse(String responseJson, AlertDialog dialog) {
                // For a null reply body Gson returns null, which takes the same silent path as a
                // reply without a list.
                LeaveSummaryResponse response = AppUtils.getGson().fromJson(responseJson, LeaveSummaryResponse.class);
                if (response != null && response.getLeaveSummaryModelList() != null) {
                    callback.onNotify(response.getLeaveSummaryModelList(), response.getPeriod());
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
