/*
 * Logs each GPS or internet on/off change to a local table through GpsDao, but only for an
 * employee whose tracking is enabled and not suspended. onReceive picks an action and runDbAction
 * runs it on a background AsyncTask. When the network is available, a 'fetch' stores the current
 * event, reads every stored row, and passes them through buildGpsPayload to syncGpsStatus for
 * upload. A reply with status code "1" starts a 'delete' that empties the table, so rows stay
 * until a sync succeeds. The shared busy flag, set by onReceive and cleared by resetBusyFlag,
 * drops further broadcasts for one second after each handled one.
 */
package com.utils.dranetec.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.database.KentRiseDatabase;
import com.eltelin.approveattendance.model.GpsInternetModel;
import com.model.Employeedata;
import com.model.request.GpsInternetStatusRequest;
import com.model.service.base.ResponseBase;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.checkin.GpsDao;
import com.utils.checkin.GpsInternetModel2;
import com.utils.checkin.RequestType;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

// Records GPS and network status changes and uploads them once the network is available
public class NetworkCheckReceiver extends BroadcastReceiver {
    /**
     * Timestamp of the latest handled broadcast, set in onReceive with pattern yyyy/MM/dd hh:mm
     * aaa (12-hour clock plus AM/PM marker), and stored as the row's created time.
     */
    String dateTime = "";
    /**
     * Request type label of the latest event, RequestType.Gps.label or RequestType.Internet.label,
     * stored as the row's request type.
     */
    String source = "";
    /**
     * Context from the last onReceive call; the background task, buildGpsPayload and the delete
     * after a successful sync all read it, so onReceive must set it before runDbAction is called.
     */
    private Context appContext;
    /**
     * True for about one second after a broadcast is handled; while it is set, onReceive ignores
     * both broadcast kinds, so a burst of events yields one row.
     */
    private boolean busy = false;

    /**
     * Turns stored rows into GpsInternetStatusRequest JSON, with an auth block for
     * SaveUserGPSInternet and the employee code as user id. Returns an empty string when no
     * employee data is stored or the list is null or empty, and syncGpsStatus then sends nothing.
     * Example: rows (Gps, false, t1) and (Internet, true, t2) become one request holding two
     * entries in that order.
     */
    private String buildGpsPayload(List<GpsInternetModel2> data) {
        String jsonData = "";
        Employeedata employeedata = UserPreference.getInstance(appContext).getEmployeeData();
        if (employeedata == null)
            return jsonData;
        if (data != null && data.size() > 0) {
            List<GpsInternetModel> gpsInternetModels = new ArrayList<>();
            // Each row maps to one GpsInternetModel carrying only its enabled flag, request type
            // and created time, in list order.
            for (int i = 0; i < data.size(); i++) {
                GpsInternetModel gpsInternetModel = new GpsInternetModel();
                gpsInternetModel.setIsEnabled(data.get(i).isEnabled());
                gpsInternetModel.setRequestType(data.get(i).getRequestType());
                gpsInternetModel.setCreatedTime(data.get(i).getCreatedTime());
                gpsInternetModels.add(gpsInternetModel);
            }
            GpsInternetStatusRequest gpsInternetStatusRequest = new GpsInternetStatusRequest();
            gpsInternetStatusRequest.setAuthentication(AppUtils.buildAuthRequest(appContext.getApplicationContext(), "SaveUserGPSInternet"));
            gpsInternetStatusRequest.setUserId(UserPreference.getInstance(appContext).getEmployeeData().getEmployeeCode());
            gpsInternetStatusRequest.setGpsInternetData(gpsInternetModels);
            Gson jsonMapper = AppUtils.getJsonConverter();
            jsonData = jsonMapper.toJson(gpsInternetStatusRequest, new TypeToken<GpsInternetStatusRequest>() {
            }.getType());
        }
        return jsonData;
    }

    /**
     * Clears busy 1000 ms later through a Handler bound to the looper of the thread that calls
     * this, so the reset runs on that same thread.
     */
    private void resetBusyFlag() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                busy = false;
            }
        }, 1000);
    }

    /**
     * Runs one table operation off the main thread. 'insert' stores one row built from
     * requestType, isEnabled and dateTime. 'fetch' stores that row and then returns every row.
     * 'delete' empties the table. Any other action string does nothing. Only 'fetch' returns a
     * list, so only it leads to an upload. Exceptions are printed and the task returns null, so a
     * failed fetch uploads nothing.
     */
    private void runDbAction(String action, String requestType, boolean isEnabled, String dateTime) {
        new AsyncTask<Void, Void, List<GpsInternetModel2>>() {
            @Override
            protected List<GpsInternetModel2> doInBackground(Void... voids) {
                try {
                    switch (action) {
                        case "insert": {
                            GpsDao gpsDao = KentRiseDatabase.getInstance(appContext).getGpsDao();
                            GpsInternetModel2 gpsInternetModel = new GpsInternetModel2();
                            gpsInternetModel.setRequestType(requestType);
                            gpsInternetModel.setEnabled(isEnabled);
                            gpsInternetModel.setCreatedTime(dateTime);
                            gpsDao.insertAll(gpsInternetModel);
                            break;
                        }
                        case "fetch": {
                            GpsDao gpsDao = KentRiseDatabase.getInstance(appContext).getGpsDao();
                            GpsInternetModel2 gpsInternetModel = new GpsInternetModel2();
                            gpsInternetModel.setRequestType(requestType);
                            gpsInternetModel.setEnabled(isEnabled);
                            gpsInternetModel.setCreatedTime(dateTime);
                            // The current event is stored before the read, so the list returned
                            // next includes it along with events logged while offline.
                            gpsDao.insertAll(gpsInternetModel);
                            return gpsDao.getAll();
                        }
                        case "delete":
                            KentRiseDatabase.getInstance(appContext).getGpsDao().deleteAll();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(List<GpsInternetModel2> records) {
                super.onPostExecute(records);
                switch (action) {
                    case "fetch":
                        if (records != null && records.size() > 0) {
                            syncGpsStatus(appContext, buildGpsPayload(records));
                        }
                        break;
                }
            }
        }.execute();
    }

    /**
     * Posts the JSON through RequestHelper and deletes the stored rows only when the reply parses
     * to status code "1". An empty payload returns at once. Errors, empty replies and other codes
     * leave the rows in place, so the next fetch sends them again.
     */
    void syncGpsStatus(Context context, String postData) {
        if (AppUtils.isNullOrEmpty(postData))
            return;
        app.checkin.RequestHelper.requestWithOptions(false, false, false, true, context,
                postData, new app.checkin.RequestHelper.ResponseCallback() {
                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onSuccess(String response, androidx.appcompat.app.AlertDialog progressDialog) {
                        try {
                            if (TextUtils.isEmpty(response)) {
                                return;
                            }
                            ResponseBase responseBase = new Gson().fromJson(response, new TypeToken<ResponseBase>() {
                            }.getType());
                            if (responseBase == null)
                                return;
                            if (responseBase.getStatus() != null && AppUtils.isNotBlank(responseBase.getStatus().getCode())) {
                                if (responseBase.getStatus().getCode().equals("1")) {
                                    runDbAction("delete", "", false, "");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        appContext = context;
        if (UserPreference.getInstance(context).getEmployeeData() == null || !UserPreference.getInstance(context).getEmployeeData().isTrackingEnabled() || AppUtils.isTrackingSuspended(context))
            return;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        dateTime = UtilityFunctions.getCurrentDateFormatted("yyyy/MM/dd hh:mm aaa");
        // Location provider change: records whether the GPS provider is enabled now. A missing
        // LocationManager counts as disabled.
        if (intent != null && intent.getAction() != null && intent.getAction().equals("android.location.PROVIDERS_CHANGED")) {
            if (busy)
                return;
            busy = true;
            resetBusyFlag();
            source = RequestType.Gps.label;
            if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                AppLogger.log("NetworkCheckReceiver ", "GPS is enabled");
                runDbAction("insert", source, true, dateTime);
            } else {
                AppLogger.log("NetworkCheckReceiver ", "GPS is disabled");
                runDbAction("insert", source, false, dateTime);
            }
        } else if (intent != null && intent.getAction() != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Connectivity change under the same one-second gate. With the network available,
            // 'fetch' stores the event and uploads every row. Without it, only an offline row is
            // stored for a later upload.
            if (!busy) {
                busy = true;
                resetBusyFlag();
                source = RequestType.Internet.label;
                if (UtilityFunctions.isNetworkAvailable(context)) {
                    AppLogger.log("NetworkCheckReceiver ", "Network is Available");
                    runDbAction("fetch", source, true, dateTime);
                } else {
                    AppLogger.log("NetworkCheckReceiver ", "Network is not Available");
                    runDbAction("insert", source, false, dateTime);
                }
            }
        }
    }
}
