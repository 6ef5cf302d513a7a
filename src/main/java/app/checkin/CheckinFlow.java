/*
 * Runs a field check-in and related visit actions against the server. startCheckin asks
 * LocationTracker2 for a fix, or falls back to the saved position, and passes it to submitCheckin.
 * submitCheckin compares that position with the dealer's coordinates and either calls sendCheckin
 * or shows the out-of-range dialog. On success sendCheckin starts tracking, queues the image
 * upload, rewrites the local check-in row and notifies the CheckinListener. Discard, focus toggle
 * and drop-down fetch each post one JSON request through RequestHelper.requestOnce. Each acts only
 * when AppUtils.checkStatus accepts the returned status and that status is "1". The methods share
 * the UserPreference singleton and the RequestHelper.inProgress flag.
 */
package app.checkin;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.checkout.CheckoutLocationData;
import app.location2.LocationTracker2;
import app.location2.ProgressLocationListener;
import app.location2.SimpleLocationListener;
import app.offline.dao.AtCheckinDao;

import com.database.KentRiseDatabase;
import com.google.android.gms.maps.model.LatLng;
import com.solvelix.rise.R;
import com.model.Dealer;
import com.model.DropDown;
import com.model.request.CheckinRequest;
import com.model.request.DiscardCheckinRequest;
import com.model.request.FocusUpdateRequest;
import com.model.response.CheckinRequestRespoance;
import com.model.response.Res;
import com.model.service.base.RequestAuthUserIdBase;
import com.model.service.base.ResponseBase;
import com.dradaza.prospect.StoreItem;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.DraneTecLocation;
import com.utils.JobImageService;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.UtilitySharedPrefrences;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds only static methods and listener interfaces; it keeps no fields of its own, so all shared
 * state lives in UserPreference, RequestHelper and the local database.
 */
public class CheckinFlow {

    /**
     * Fetches the current location, then runs the range check and submits the check-in. The
     * assigned dealer coordinates are the reference point. The listener is told the position
     * through onLocationReceived; if no fix arrives, the last saved position is used instead.
     * Cancelling the location prompt does nothing.
     */
    public static void startCheckin(
        Activity activity,
        String imagePath,
        String checkinId,
        String dealerId,
        String checkinType,
        String assignedDealerLatitude,
        String assignedDealerLongitude,
        String trackingInfo,
        CheckinListener listener
    ) {
        // The employee code read here goes into the serialized location record and is read again
        // by each later request builder.
        String userId = UserPreference.getInstance(activity).getUser().getEmpCode();
        // The dealer coordinates are copied into locals so both location callbacks can pass them
        // on; submitCheckin treats an empty string here as "use the current position as the
        // reference".
        String checkoutLatitude = assignedDealerLatitude;
        String checkoutLongitude = assignedDealerLongitude;

        // This snapshot is built and serialized once, before any fix arrives, so it always carries
        // the dealer coordinates and the time at which startCheckin ran, not the device position.
        CheckoutLocationData model = new CheckoutLocationData();
        model.setDealerId(dealerId);
        model.setLatitude(assignedDealerLatitude);
        model.setLongitude(assignedDealerLongitude);
        model.setCheckoutDate(UtilityFunctions.getCurrentTimestamp());
        model.setAuthentication(AppUtils.createAuthText(activity, "AddAlriFen"));
        model.setUserId(userId);

        com.google.gson.Gson gson = AppUtils.getGson();
        // The JSON is only logged in submitCheckin and, after a successful check-in, stored as the
        // label of the local check-in row.
        final String checkoutLocationJson = gson.toJson(model, new com.google.gson.reflect.TypeToken<CheckoutLocationData>(){}.getType());

        LocationTracker2 tracker = new LocationTracker2();
        ProgressLocationListener progressLocationListener = new ProgressLocationListener() {

            @Override
            public void onLocationReady() {
            }

            @Override
            public void onLocationFound(double latitude, double longitude, int pinCode, AlertDialog dialog) {
                AppUtils.setDialogVisible(activity, dialog, false);
                if (listener != null) {
                    listener.onLocationReceived(latitude, longitude);
                }
                submitCheckin(
                    activity,
                    imagePath,
                    checkinId,
                    dealerId,
                    checkinType,
                    latitude,
                    longitude,
                    checkoutLatitude,
                    checkoutLongitude,
                    pinCode,
                    checkoutLocationJson,
                    trackingInfo,
                    listener
                );
            }

            @Override
            public void onLocationUnavailable(AlertDialog dialog) {
                // Fall back to the last location saved in preferences
                double currentLatitude = Double.parseDouble(UtilitySharedPrefrences.getLatitude(activity));
                // Both saved values must be numeric text, or parseDouble throws before the
                // listener or submitCheckin is reached.
                double currentLongitude = Double.parseDouble(UtilitySharedPrefrences.getLongitude(activity));
                if (listener != null) {
                    listener.onLocationReceived(currentLatitude, currentLongitude);
                }
                submitCheckin(
                    activity,
                    imagePath,
                    checkinId,
                    dealerId,
                    checkinType,
                    currentLatitude,
                    currentLongitude,
                    checkoutLatitude,
                    checkoutLongitude,
                    1,
                    checkoutLocationJson,
                    trackingInfo,
                    listener
                );
            }
        };
        // requestLocation returns at once; everything after this point happens inside the listener
        // callbacks above.
        tracker.requestLocation(activity, progressLocationListener);
    }

    /**
     * Decides whether a check-in may be sent. The reference point is the dealer coordinate pair,
     * or the current position where a dealer string is empty. Example: empty dealer latitude and
     * longitude make the reference equal the device position, so the two points passed to the
     * range check are identical.
     */
    private static void submitCheckin(
        Activity activity,
        String imagePath,
        String checkinId,
        String dealerId,
        String checkinType,
        double currentLatitude,
        double currentLongitude,
        String checkoutLatitude,
        String checkoutLongitude,
        int pinCode,
        String checkoutLocationJson,
        String trackingInfo,
        CheckinListener listener
    ) {
        AppLogger.debug(" ", checkoutLocationJson);

        // A non-empty dealer coordinate that is not numeric makes parseDouble throw, and nothing
        // is sent or shown.
        double cLatitude = TextUtils.isEmpty(checkoutLatitude) ? currentLatitude : Double.parseDouble(checkoutLatitude);
        double cLongitude = TextUtils.isEmpty(checkoutLongitude) ? currentLongitude : Double
            .parseDouble(checkoutLongitude);
        // The range check receives the device point, the reference point, the allowed distance
        // from AppUtils, both ids and the pinCode, and its boolean alone selects the first branch.
        boolean inRange = AppUtils
            .isWithinCheckinRange(
                activity,
                dealerId,
                checkinId,
                new LatLng(currentLatitude, currentLongitude),
                new LatLng(cLatitude, cLongitude),
                AppUtils.getAllowedDistance(activity),
                pinCode
            );

        // Only two routes send a check-in. One is in range, using the real coordinates. The other
        // is the fallback where the user flag is 1, GPS is on, permission is granted and both
        // coordinates truncate to zero. Every other combination ends in the out-of-range dialog.
        if (inRange) {
            sendCheckin(
                activity,
                imagePath,
                dealerId,
                checkinType,
                currentLatitude,
                currentLongitude,
                cLatitude,
                cLongitude,
                checkoutLocationJson,
                trackingInfo,
                listener
            );
        } else if (UserPreference.getInstance(activity).getUser().getAllowWithoutLocation() == 1) {
            if (UtilityFunctions.isGpsEnabled(activity)) {
                if (UtilityFunctions.hasLocationPermission(activity)) {
                    // Both coordinates are truncated before the test, so any value with magnitude
                    // under 1 counts as zero: 0.9 and -0.4 both become 0. When this test fails,
                    // the out-of-range dialog is shown.
                    if (((int) currentLatitude == 0) && ((int) currentLongitude == 0)) {
                        // The check-in goes out with 0.0, 0.0 as the device position, while
                        // cLatitude and cLongitude remain the reference that sendCheckin later
                        // stores locally.
                        sendCheckin(
                            activity,
                            imagePath,
                            dealerId,
                            checkinType,
                            0.0,
                            0.0,
                            cLatitude,
                            cLongitude,
                            checkoutLocationJson,
                            trackingInfo,
                            listener
                        );
                    } else {
                        AppUtils.showOutOfRangeDialog(activity, 0, checkinId);
                    }
                } else {
                    AppUtils.showOutOfRangeDialog(activity, 0, checkinId);
                }
            } else {
                AppUtils.showOutOfRangeDialog(activity, 0, checkinId);
            }
        } else {
            // Example: with getAllowWithoutLocation() returning 0, an out-of-range position always
            // lands here, whatever the GPS or permission state.
            AppUtils.showOutOfRangeDialog(activity, 0, checkinId);
        }
    }

    /**
     * Reached from the Yes button of confirmDiscard; builds the discard request from the employee
     * code and dealer code and posts it once.
     */
    static void discardCheckin(final Activity activity, String dealerCode, final DiscardListener listener) {
        DiscardCheckinRequest model = new DiscardCheckinRequest();
        model.setAuthentication(AppUtils.createAuth(activity, VisitType.DISCARD_CHECK_IN));
        model.setUserId(UserPreference.getInstance(activity).getUser().getEmpCode());
        model.setDealerId(dealerCode);
        com.google.gson.Gson gson = AppUtils.getGson();
        String requestJson = gson.toJson(model, new com.google.gson.reflect.TypeToken<DiscardCheckinRequest>(){}.getType());
        AppLogger.error("kent_rise", "Response" + requestJson);

        RequestHelper.requestOnce(
            activity,
            requestJson,
            new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String responseJson, AlertDialog dialog) {
                    // Each check below depends on the one before it: a null body, a null res or a
                    // null status each show the generic error toast and stop, so later lines can
                    // dereference safely.
                    @SuppressWarnings("unchecked") ResponseBase responseBase = AppUtils
                            .getGson()
                            .fromJson(
                                responseJson,
                                new com.google.gson.reflect.TypeToken<ResponseBase>(){}.getType()
                            );

                    if (responseBase == null) {
                        UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    if (responseBase.getRes() == null) {
                        UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    if (responseBase.getRes().getStatus() == null) {
                        UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));
                        return;
                    }

                    // checkStatus gates everything after it; only when it passes is the optional
                    // notice shown and the "1" status compared.
                    if (AppUtils.checkStatus(responseBase.getRes().getStatus(), activity)) {
                        if (AppUtils.shouldShowNotice(activity)) {
                            AppUtils.showNotice(activity);
                        }

                        if (responseBase.getRes().getStatus().equals("1")) {
                            // The cache is cleared only when a listener exists, and only after
                            // onDiscarded returns. Example: a null listener with status "1" leaves
                            // the cache untouched.
                            if (listener != null) {
                                listener.onDiscarded();
                                AppUtils.clearCheckinCache(activity);
                            }
                        } else {
                            UtilityFunctions.showToast(activity, responseBase.getRes().getMessage());
                        }
                    }
                }

                // Transport failures reach this empty callback, so the user gets no message from
                // this method for them.
                @Override
                public void onError(String message) {
                }
            }
        );
    }

    /**
     * Hands the image to JobImageService as a one-time WorkManager job. Because WorkManager keeps
     * enqueued work, the upload can continue after this activity is gone. The worker reads the
     * input by key name, so renaming a key changes what it receives.
     */
    private static void uploadCheckinImage(
        Activity activity,
        String imagePath,
        String checkinId,
        String dealerId,
        String checkinType
    ) {
        if (activity == null) {
            return;
        }

        Data.Builder builder = new Data.Builder();
        builder.putString("EmpCode", UserPreference.getInstance(activity).getUser().getEmpCode());
        builder.putString("image", imagePath);
        builder.putString("CheckinId", checkinId);
        builder.putString("DealerId", dealerId);
        builder.putString("CheckinType", checkinType);
        builder.putBoolean("isUploadImgFromPath", true);

        Data data = builder.build();
        Constraints.Builder constraintBuilder = new Constraints.Builder();
        // The job stays queued until a connected network is available.
        constraintBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintBuilder.build();

        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(JobImageService.class);
        request.setInputData(data);
        request.setConstraints(constraints);
        OneTimeWorkRequest jsonWorkRequest = request.build();

        WorkManager manager = WorkManager.getInstance(activity);
        manager.enqueue(jsonWorkRequest);
        // The activity is cast to LifecycleOwner, so a plain Activity here throws
        // ClassCastException. The observer stops with the activity's lifecycle and reads the
        // finished job's output without using it.
        manager.getWorkInfoByIdLiveData(jsonWorkRequest.getId()).observe((LifecycleOwner) activity, new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                if ((workInfo != null) && workInfo.getState().isFinished()) {
                    Data output = workInfo.getOutputData();
                    output.getString("key_task_output");
                }
            }
        });
    }

    /**
     * Flips the dealer's focus flag on the server. Example: "yes" in any letter case becomes "No";
     * any other value, such as "No" or "", becomes "Yes". A null focus throws before any request
     * is made.
     */
    public static void toggleFocus(final Activity activity, final Dealer dealer, final FocusListener listener) {
        FocusUpdateRequest request = new FocusUpdateRequest();
        request.setAuthentication(AppUtils.createAuth(activity, "UpdateFocus"));
        com.google.gson.Gson gson = AppUtils.getGson();
        Type classType = new com.google.gson.reflect.TypeToken<FocusUpdateRequest>(){}.getType();

        request.setDealerId(dealer.getDealerId());
        request.setFocus(dealer.getFocus().equalsIgnoreCase("Yes") ? "No" : "Yes");
        request.setUserId(UserPreference.getInstance(activity).getUser().getEmpCode());

        RequestHelper.requestOnce(
            activity,
            gson.toJson(request, classType),
            new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String responseJson, AlertDialog dialog) {
                    Type type = new com.google.gson.reflect.TypeToken<ResponseBase>(){}.getType();
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    ResponseBase responseBase = gson.fromJson(responseJson, type);
                    // The failure paths dismiss the dialog themselves; the success path leaves it
                    // to the caller of requestOnce.
                    if (responseBase == null) {
                        UtilityFunctions.showMessage(activity, activity.getString(R.string.some_thing_went_wrong));
                        dialog.dismiss();
                        return;
                    }

                    Res res = responseBase.getRes();

                    if (res == null || res.getStatus() == null) {
                        UtilityFunctions.showMessage(activity, activity.getString(R.string.some_thing_went_wrong));
                        dialog.dismiss();
                        return;
                    }

                    if (AppUtils.checkStatus(res.getStatus(), activity)) {
                        if (AppUtils.shouldShowNotice(activity)) {
                            AppUtils.showNotice(activity);
                        }
                        if (res.getStatus().equals("1")) {
                            // The local Dealer is changed only after the server confirms, and the
                            // listener receives that same instance with the new value.
                            dealer.setFocus(request.getFocus());
                            if (listener != null) {
                                listener.onFocusUpdated(dealer);
                            }
                        }
                    }
                }

                @Override
                public void onError(String message) {
                }
            }
        );
    }

    /**
     * Refreshes the cached drop-down data by version. It requests when there is no cached data,
     * when a background refresh is asked for, or when the saved version is below the config
     * version. Example: saved 3 and config 5 fetch and then save 5. Saved 5, config 5 and data
     * present make no request, and the listener is never called.
     */
    public static void fetchDropDowns(final Activity activity, final boolean showError, boolean isBackgroundRefresh, final DropDownListener listener) {
        int currentDropDownVersion = 0;
        if ((UserPreference.getInstance(activity).getConfig() != null) && (UserPreference.getInstance(activity).getConfig().getDropDownVersion() != null)) {
            currentDropDownVersion = UserPreference.getInstance(activity).getConfig().getDropDownVersion();
        }

        UserPreference userPreference = UserPreference.getInstance(activity);
        // Skip the request when cached data is present and up to date, unless a refresh is forced
        if ((userPreference.getDropDownData() == null)
                || isBackgroundRefresh
                || (UserPreference.getInstance(activity).getSavedDropDownVersion() < currentDropDownVersion)) {
            // The version read now is captured, so a success stores the value that triggered this
            // request even if the config changes meanwhile.
            final int updateValue = currentDropDownVersion;
            RequestAuthUserIdBase model = new RequestAuthUserIdBase();
            model.setAuthentication(AppUtils.createAuth(activity, "DropDownService"));

            // Without a logged-in user no request is built; AppUtils.handleMissingUser takes over.
            if (UserPreference.getInstance(activity).getUser() != null) {
                model.setUserId(UserPreference.getInstance(activity).getUser().getEmpCode());
                com.google.gson.Gson gson = AppUtils.getGson();
                Type type = new com.google.gson.reflect.TypeToken<RequestAuthUserIdBase>(){}.getType();
                String jsonString = gson.toJson(model, type);
                AppLogger.debug("dropdown request", "" + jsonString);

                RequestHelper.requestOnce(
                    activity,
                    jsonString,
                    new RequestHelper.ResponseCallback() {
                        @Override
                        public void onSuccess(String responseText, AlertDialog dialog) {
                            AppLogger.debug("dropdown response", "" + responseText);

                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            Type dropDownType = new com.google.gson.reflect.TypeToken<DropDown>(){}.getType();

                            // The dialog is closed before parsing, so every outcome below leaves
                            // it closed.
                            if ((dialog != null) && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            @SuppressWarnings("unchecked") DropDown model = gson
                                .fromJson(
                                    responseText,
                                    dropDownType
                                );
                            // showError only controls the generic error messages; the checkStatus
                            // handling below runs regardless of it.
                            if (model == null) {
                                if (showError) {
                                    UtilityFunctions
                                        .showMessage(
                                            activity,
                                            activity.getString(R.string.some_thing_went_wrong)
                                        );
                                }
                                return;
                            }

                            Res res = model.getRes();

                            if (res == null || res.getStatus() == null) {
                                if (showError) {
                                    UtilityFunctions
                                        .showMessage(
                                            activity,
                                            activity.getString(R.string.some_thing_went_wrong)
                                        );
                                }
                                return;
                            }

                            if (AppUtils.checkStatus(res.getStatus(), activity)) {
                                if (AppUtils.shouldShowNotice(activity)) {
                                    AppUtils.showNotice(activity);
                                }

                                if (res.getStatus().equalsIgnoreCase("1")) {
                                    // The data is saved before the version, and the listener runs
                                    // last, so it reads the new data.
                                    userPreference.saveDropDownData(model.getData(), activity);
                                    userPreference.setSavedDropDownVersion(updateValue);
                                    if (listener != null) {
                                        listener.getResponse();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // Failures are only logged; showError does not apply here.
                            AppLogger.error("drop down error", message);
                        }
                    }
                );
            } else {
                AppUtils.handleMissingUser(activity);
            }
        }
    }

    /**
     * Shows the discard confirmation at most once while RequestHelper.inProgress is true; repeat
     * calls during that time do nothing.
     */
    public static void confirmDiscard(final Activity activity, final String dealerCode, final DiscardListener discardListener) {
        // Guards against opening the discard dialog more than once
        if (!RequestHelper.inProgress) {
            RequestHelper.inProgress = true;
            RequestHelper.startDebounce();
            HorizontalTwoButtonDialog.show(
                activity,
                "Alert", "Do you want to discard this checkin",
                "Yes", "No",
                true, true, new HorizontalTwoButtonDialog.TwoButtonListener() {
                    @Override
                    public void onPositive() {
                        // The server request is made only after Yes; No closes the dialog without
                        // any action.
                        discardCheckin(activity, dealerCode, discardListener);
                    }

                    @Override
                    public void onNegative() {
                    }
                }
            );
        }
    }

    /**
     * Builds and posts a check-in with a single attendance entry, status "1", an empty remark and
     * the current time. Being public, it can also be called directly, without the range check in
     * submitCheckin.
     */
    public static void sendCheckin(
        final Activity activity,
        final String imagePath,
        final String dealerId,
        final String checkinType,
        double latitude,
        double longitude,
        double checkoutLatitude,
        double checkoutLongitude,
        final String checkoutLocationJson,
        final String trackingInfo,
        final CheckinListener listener
    ) {
        CheckinRequest request = new CheckinRequest();
        request.setAuth(AppUtils.createAuth(activity, VisitType.ADD_CHECK_IN_OUT));
        ArrayList<CheckinRequest.AddAttendence> addAttendences = new ArrayList<>();

        CheckinRequest.AddAttendence addAttendence = new CheckinRequest.AddAttendence();
        addAttendence.setEmpCode(UserPreference.getInstance(activity).getUser().getEmpCode());
        addAttendence.setDealerId(dealerId);
        addAttendence.setStatus("1");
        addAttendence.setDateTime(AppUtils.getCurrentDateTime());
        addAttendence.setRemark("");

        // A null or empty checkinType leaves that field unset in the request.
        if( !TextUtils.isEmpty(checkinType) ) {
            addAttendence.setCheckinType(checkinType);
        }

        // The same position fills both coordinate pairs of the entry.
        addAttendence.setLatitude(latitude);
        addAttendence.setCheckinLatitude(latitude);
        addAttendence.setLongitude(longitude);
        addAttendence.setCheckinLongitude(longitude);

        addAttendences.add(addAttendence);
        request.setAddAttendence(addAttendences);

        com.google.gson.Gson gson = AppUtils.getGson();
        String requestJson = gson.toJson(request, new com.google.gson.reflect.TypeToken<CheckinRequest>(){}.getType());
        RequestHelper.requestOnce(
            activity,
            requestJson,
            new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String responseText, AlertDialog dialog) {
                    // Only the first attendance result is read. Example: a list of results with
                    // statuses "1" then "0" counts as success.
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    CheckinRequestRespoance model = gson
                        .fromJson(
                            responseText,
                            new com.google.gson.reflect.TypeToken<CheckinRequestRespoance>(){}.getType()
                        );
                    if (model == null) {
                        UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    List<Res> attendanceResults = model.getAttnList();
                    if (attendanceResults == null) {
                        UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    if (attendanceResults.size() == 0) {
                        UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    if (attendanceResults.size() > 0) {
                        if (AppUtils.checkStatus(attendanceResults.get(0).getStatus(), activity)) {
                            if (AppUtils.shouldShowNotice(activity)) {
                                AppUtils.showNotice(activity);
                            }

                            // The success path runs in this order: server message toast, tracking
                            // start when enabled, image upload, asynchronous local-row rewrite,
                            // then the listener.
                            if (attendanceResults.get(0).getStatus().equalsIgnoreCase("1")) {
                                UtilityFunctions.showToast(activity, attendanceResults.get(0).getMessage());
                                AppLogger.debug("CheckInIdd", model.getAttendanceId());
                                if (UserPreference.getInstance(activity).getUser().isTrackingEnabled()) {
                                    DraneTecLocation.getInstance(activity).startTracking(trackingInfo, dealerId);
                                }

                                // The upload uses the server's attendance id, not the checkinId
                                // given to startCheckin, and is skipped when either the path or
                                // that id is empty.
                                if (AppUtils.isNotEmpty(imagePath) && AppUtils.isNotEmpty(model.getAttendanceId())) {
                                    uploadCheckinImage(activity, imagePath, model.getAttendanceId(), dealerId, checkinType);
                                }

                                // Replace the stored checkout location with this check-in's one
                                Observable
                                    .fromCallable(new Callable<Void>() {
                                        @Override
                                        public Void call() throws Exception {
                                            // Runs on the io scheduler: the table is cleared and
                                            // then one row is inserted, so it holds a single
                                            // check-in location afterwards. Example: a reference
                                            // latitude of 12.5 is stored as the text "12.5".
                                            // Errors reach the empty onError and are dropped.
                                            AtCheckinDao atCheckinDao = KentRiseDatabase.getInstance(activity).getAtCheckinDao();
                                            atCheckinDao.clear();
                                            StoreItem item = new StoreItem();
                                            item.setLabel(checkoutLocationJson);
                                            item.setDetail("" + checkoutLatitude);
                                            item.setNote("" + checkoutLongitude);
                                            atCheckinDao.insert(item);
                                            return null;
                                        }
                                    })
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(new io.reactivex.Observer<Void>() {
                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                                        }

                                        @Override
                                        public void onNext(Void result) {
                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });

                                // This runs right after the database work is scheduled, so the
                                // listener may be called before the row is written.
                                if (listener != null) {
                                    listener.onCheckinSaved(model.getAttendanceId());
                                }
                            } else {
                                // Any other status shows the server's message and does not call
                                // the listener.
                                UtilityFunctions.showToast(activity, attendanceResults.get(0).getMessage());
                            }
                        }
                    } else {
                        UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));
                    }
                }

                @Override
                public void onError(String message) {
                }
            }
        );
    }

    /**
     * The device's position for a check-out, else the last saved one, handed to the listener (a
     * resumed visit made no check-in on its screen, so it has no position of its own).
     */
    public static void locateForCheckOut(Activity activity, PositionListener listener) {
        // The listener is called without a null check, and the accuracy value is not used. The
        // fallback reads getSavedLatitude and getSavedLongitude, which are different accessors
        // from the ones startCheckin uses.
        new LocationTracker2().requestLocation(activity, new SimpleLocationListener() {
            @Override
            public void onLocationFound(double latitude, double longitude, int accuracy) {
                listener.onPosition(latitude, longitude);
            }

            @Override
            public void onLocationUnavailable() {
                listener.onPosition(Double.parseDouble(UtilitySharedPrefrences.getSavedLatitude(activity)),
                        Double.parseDouble(UtilitySharedPrefrences.getSavedLongitude(activity)));
            }

            @Override
            public void onLocationReady() {
            }
        });
    }

    /**
     * Success and location notifications for a check-in. onLocationReceived fires before the
     * submission, with the fix or the saved position.
     */
    public interface CheckinListener {
        /**
         * Receives the attendance id returned by the server for the new check-in.
         */
        void onCheckinSaved(String checkinId);

        void onLocationReceived(double latitude, double longitude);
    }

    /**
     * Receives either a live fix or the saved position, with no indication of which one it is.
     */
    public interface PositionListener {
        void onPosition(double latitude, double longitude);
    }

    /**
     * Called only for a status of "1", and before the check-in cache is cleared.
     */
    public interface DiscardListener {
        void onDiscarded();
    }

    /**
     * Receives the dealer after its focus value has been replaced with the one sent to the server.
     */
    public interface FocusListener {
        void onFocusUpdated(Dealer dealer);
    }

    /**
     * Called after new drop-down data and its version are saved; never called when the cached data
     * is still current.
     */
    public interface DropDownListener {
        void getResponse();
    }
}
