package app.attendance.module.api;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velnetia.attendance.util.ApiActions;
import com.velnetia.attendance.util.AppUtils2;

import app.attendance.model.AttendanceResponse;
import app.checkin.RequestHelper;

/**
 * Fetches one user's attendance month with the module's own credential record and reports it to
 * the callback.
 */
public class AttendanceFetcher {
    private final AttendanceCallback callback;

    public AttendanceFetcher(AttendanceCallback callback) {
        this.callback = callback;
    }

    public void fetch(Activity activity, String userId, String deviceId, String sessionToken, String companyCode) {
        JsonObject request = new JsonObject();
        request.add("Authentication", new Gson().toJsonTree(
                AppUtils2.buildRecord(activity, ApiActions.getAttendanceMethod, userId, deviceId, sessionToken, companyCode)));
        request.addProperty("UserId", userId);
        RequestHelper.requestOnce(activity, request.toString(), new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog alertDialog) {
                AttendanceResponse attendance = TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, AttendanceResponse.class);
                if (attendance != null && attendance.getResponse() != null && "1".equals(attendance.getResponse().getStatus())) {
                    callback.onSuccess(attendance);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onError(String error) {
                callback.onError();
            }
        });
    }
}
