/*
 * Sends requests to the back end off the main thread and routes the replies to UI callbacks. Each
 * sending entry point checks the context and, in most paths, the network and the login token,
 * optionally shows a progress dialog, then runs a blocking HTTP call on the RxJava io scheduler
 * and observes the result on the main thread. Encrypted POSTs go through postEncrypted or
 * postRequest and plain GETs through fetchResponse. Replies containing RisecheckAuth go to
 * redirectToLogin, valid JSON goes to onSuccess and empty replies go to onError. The static
 * inProgress flag, cleared 500 ms later by resetInProgress, drops repeat calls made through the
 * guarded entry points.
 */
package app.checkin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.LoginActivity;
import com.solvelix.rise.R;
import app.config.ServiceUrls;
import com.velnetia.attendance.util.ApiActions;
import com.model.LoginDataModel;
import com.model.service.base.ResponseBase;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;

public class RequestHelper {

    /**
     * Shared by every guarded entry point: set just before a request is issued and cleared by
     * resetInProgress 500 ms later, not when the reply arrives. A slow reply therefore never keeps
     * later calls blocked beyond that window. sendRequest and the other senders never read it
     * themselves.
     */
    static boolean inProgress = false;

    /**
     * Receives the outcome of a request on the main thread, after the observer has already tried
     * to hide the progress dialog.
     */
    public interface ResponseCallback {
        /**
         * Gets the raw reply text, already checked as JSON, and the progress dialog, which is null
         * when no dialog was requested. An IOException thrown here is caught and printed by the
         * observer, so the request just ends.
         */
        void onSuccess(String response, AlertDialog alertDialog) throws IOException;

        /**
         * Receives the empty reply text itself rather than a message, so implementations should
         * not expect readable error text.
         */
        void onError(String error);
    }

    /**
     * Core encrypted POST used by the guarded wrappers. The synchronized lock covers only the
     * checks, the dialog setup and the subscribe call; the network work runs on the io scheduler
     * after this method has returned, so two calls can still overlap in flight.
     */
    private static synchronized void sendRequest(boolean isFinish, boolean isShowProgress, final Context context, final String request, final ResponseCallback responseCallback) {

        // A null context ends the call silently; no callback fires.
        if (context == null) return;

        // When offline, a toast is shown and neither callback is called.
        if (!UtilityFunctions.isInternetConnected(context)) {
            UtilityFunctions.showErrorToast(context, context.getString(R.string.network_error_1));
            return;
        }

        AlertDialog progressDialog = null;

        if (isShowProgress) {
            // createProgressDialog may return null; a blank AlertDialog is then used instead,
            // unless the activity is already finishing.
            progressDialog = AppUtils.createProgressDialog(context);

            if (progressDialog == null && !((Activity) context).isFinishing()) {
                progressDialog = new AlertDialog.Builder(context).create();
            }

            if (progressDialog != null) {
                // isFinish decides whether the user can dismiss the dialog with back or an outside
                // touch.
                progressDialog.setCancelable(isFinish);
            }

            if (context instanceof Activity) {
                // If the dialog cannot be shown for this activity, the request is never sent.
                if (!AppUtils.showActivityDialog((Activity) context, progressDialog, true)) {
                    return;
                }
            } else {
                AppUtils.showDialog(context, progressDialog, true);
            }
        }

        // A final copy is needed so the anonymous Callable and Observer can read the dialog.
        final AlertDialog finalProgressDialog = progressDialog;

        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                AppUtils.showDialog(context, finalProgressDialog, true);
                // Runs on an io thread. postEncrypted returns an empty string on any failure, so
                // network errors arrive in onNext as an empty reply, not in onError.
                return postEncrypted(request, context, "");
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        // Called with false before any early return, so the dialog is dealt with
                        // even when the activity has been destroyed in the meantime.
                        AppUtils.showDialog(context, finalProgressDialog, false);
                        if (context instanceof Activity) {
                            // A reply for a destroyed activity is dropped with no callback.
                            if (((Activity) context).isDestroyed()) return;
                        }
                        if (finalProgressDialog != null && context instanceof Activity) {
                            if (!AppUtils.showActivityDialog((Activity) context, finalProgressDialog, false)) {
                                return;
                            }
                        }
                        // The auth marker is checked before JSON validity, so a reply carrying it
                        // never reaches onSuccess even when it is valid JSON.
                        if (!TextUtils.isEmpty(response)) {
                            // authentication failed, redirect to login
                            if (response.contains("RisecheckAuth")) {
                                // Shows the server message and sends the user to the login screen.
                                redirectToLogin(context, response);
                            } else {
                                try {
                                    // A non-JSON reply raises a toast only when a progress dialog
                                    // was requested; silent requests drop it with neither
                                    // callback.
                                    if (JsonValidator.isValidJson(response)) {
                                        responseCallback.onSuccess(response, finalProgressDialog);
                                    } else {
                                        if (isShowProgress) {
                                            UtilityFunctions.showShortThrottledToast(context, context.getString(R.string.some_thing_went_wrong));
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Example: a timeout makes postEncrypted return "", which lands here;
                            // a toast appears if progress was shown, then onError is called with
                            // "".
                            if (isShowProgress) {
                                UtilityFunctions.showErrorToast(context, context.getString(R.string.some_thing_went_wrong));
                            }

                            if (responseCallback != null) {
                                // A false return from hiding the dialog skips onError.
                                if (!AppUtils.showDialog(context, finalProgressDialog, false)) {
                                    return;
                                }
                                responseCallback.onError(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.showDialog(context, finalProgressDialog, false);
                        // Reached only for exceptions that escape the callable itself; the toast
                        // shows the exception message.
                        UtilityFunctions.showErrorToast(context, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext for this single-value source, so the dialog is
                        // hidden a second time here.
                        AppUtils.showDialog(context, finalProgressDialog, false);
                    }
                });
    }

    /**
     * Passes the caller's isFinish in requestWithOptions' isShowProgress position, so it decides
     * whether a dialog appears; that dialog is never cancelable and the network is checked first.
     */
    public static void requestWithDialog(Activity activity, String request, boolean isFinish, ResponseCallback responseCallback) {
        if (AppUtils.checkTokenValid(activity)) {
            requestWithOptions(false, isFinish, true, false, activity, request, responseCallback);
        }
    }

    /**
     * Sends a plain GET through fetchResponse with no encryption; the dialog, when shown, is never
     * cancelable whatever the caller wants.
     */
    public static synchronized void requestUnencrypted(boolean isShowProgress, final Context context, final String request, final ResponseCallback callBack) {

        if (context == null) return;

        if (!UtilityFunctions.isInternetConnected(context)) {
            UtilityFunctions.showErrorToast(context, context.getString(R.string.network_error_1));
            return;
        }

        AlertDialog progressDialog = null;

        if (isShowProgress) {
            AlertDialog existingDialog = AppUtils.createProgressDialog(context);
            // Same fallback as sendRequest written as a ternary: a blank dialog replaces a null
            // one unless the activity is finishing.
            progressDialog = existingDialog == null && !((Activity) context).isFinishing()
                    ? new AlertDialog.Builder(context).create()
                    : existingDialog;

            if (progressDialog != null) {
                progressDialog.setCancelable(false);
            }

            if (context instanceof Activity) {
                if (!AppUtils.showActivityDialog((Activity) context, progressDialog, true)) {
                    return;
                }
            } else {
                AppUtils.showDialog(context, progressDialog, true);
            }
        }

        final AlertDialog finalProgressDialog = progressDialog;

        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                AppUtils.showDialog(context, finalProgressDialog, true);
                // fetchResponse returns null on an IOException; RxJava 2 turns a null from
                // fromCallable into an error, so that case reaches onError with a toast instead of
                // callBack.onError.
                return fetchResponse(request);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        AppUtils.showDialog(context, finalProgressDialog, false);
                        if (context instanceof Activity) {
                            if (((Activity) context).isDestroyed()) return;
                        }
                        if (finalProgressDialog != null && context instanceof Activity) {
                            if (!AppUtils.showActivityDialog((Activity) context, finalProgressDialog, false)) {
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(response)) {
                            // authentication failed, redirect to login
                            if (response.contains("RisecheckAuth")) {
                                redirectToLogin(context, response);
                            } else {
                                try {
                                    // Unlike sendRequest, a non-JSON reply here is dropped
                                    // silently whether or not progress was shown.
                                    if (JsonValidator.isValidJson(response)) {
                                        callBack.onSuccess(response, finalProgressDialog);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (callBack != null) {
                            // Only an empty body reaches this branch; a false return from hiding
                            // the dialog skips the error callback.
                            if (!AppUtils.showDialog(context, finalProgressDialog, false)) {
                                return;
                            }
                            callBack.onError(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.showDialog(context, finalProgressDialog, false);
                        UtilityFunctions.showErrorToast(context, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        AppUtils.showDialog(context, finalProgressDialog, false);
                    }
                });
    }

    /**
     * Encrypted POST that requires an Activity and passes "login" as the action to postEncrypted.
     * Unlike the other senders it does not look for the auth marker, so every valid JSON reply
     * goes to onSuccess.
     */
    public static synchronized void requestIfLoggedIn(boolean isFinish, final boolean isShowProgress, final Activity activity, final String request, final ResponseCallback responseCallback) {

        if (activity == null) return;

        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, activity.getString(R.string.network_error_1));
            return;
        }

        // A request containing CheckLogin is sent even without a valid token; any other request
        // needs checkTokenValid to pass, or nothing happens at all.
        if (request.contains("CheckLogin") || AppUtils.checkTokenValid(activity)) {
            AlertDialog progressDialog = null;

            if (isShowProgress) {
                progressDialog = AppUtils.createProgressDialog(activity);

                if (progressDialog == null && !activity.isFinishing()) {
                    progressDialog = new AlertDialog.Builder(activity).create();
                }

                if (progressDialog != null) {
                    progressDialog.setCancelable(isFinish);
                }

                // If the dialog cannot be shown, the request is abandoned before any network work
                // starts.
                if (!AppUtils.showActivityDialog(activity, progressDialog, true)) {
                    return;
                }
            }

            final AlertDialog finalProgressDialog = progressDialog;
            Observable.fromCallable(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    AppUtils.showActivityDialog(activity, finalProgressDialog, true);
                    return postEncrypted(request, activity, "login");
                }
            })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String response) {
                            // There is no destroyed-activity check here, so callbacks can run for
                            // an activity that has already gone.
                            AppUtils.showActivityDialog(activity, finalProgressDialog, false);
                            if (!TextUtils.isEmpty(response)) {
                                try {
                                    if (JsonValidator.isValidJson(response)) {
                                        responseCallback.onSuccess(response, finalProgressDialog);
                                    } else {
                                        // A non-JSON reply is reported only when a dialog was
                                        // shown; otherwise it is dropped.
                                        if (isShowProgress) {
                                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (responseCallback != null) {
                                    // An empty reply calls onError only if hiding the dialog
                                    // succeeds.
                                    if (!AppUtils.showActivityDialog(activity, finalProgressDialog, false)) {
                                        return;
                                    }
                                    responseCallback.onError(response);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.showActivityDialog(activity, finalProgressDialog, false);
                            UtilityFunctions.showErrorToast(activity, e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            AppUtils.showActivityDialog(activity, finalProgressDialog, false);
                        }
                    });
        }
    }

    // send request without locking the screen
    public static void requestSilentlyOnce(Context context, String request, final ResponseCallback responseCallback) {
        // No dialog and showProgress false, so non-JSON and empty replies raise no toast; an empty
        // reply still reaches onError.
        if (AppUtils.checkTokenValid(context)) {
            if (!inProgress) {
                inProgress = true;
                sendRequest(false, false, context, request, responseCallback);
                // The flag clears 500 ms after issuing: two calls 300 ms apart send only the
                // first, while calls 600 ms apart both go out.
                resetInProgress();
            }
        }
    }

    /**
     * Returns true only when the wrapped status equals "1", ignoring case; every other outcome
     * shows a toast and returns false.
     */
    public static boolean isResponseSuccess(ResponseBase baseRes, Context context) {

        // A missing body or missing inner result shows the generic service error.
        if (baseRes == null || baseRes.getRes() == null) {
            UtilityFunctions.showErrorToast(context, context.getString(R.string.service_hit_error));
        } else if (!TextUtils.isEmpty(baseRes.getRes().getStatus())) {
            // Example: status "1" returns true with no toast; status "0" toasts the server's msg
            // and falls through to false.
            if (baseRes.getRes().getStatus().equalsIgnoreCase("1")) {
                return true;
            } else {
                UtilityFunctions.showErrorToast(context, baseRes.getRes().getMsg());
            }
        } else {
            // An empty status also toasts the server message, which may itself be empty.
            UtilityFunctions.showErrorToast(context, baseRes.getRes().getMsg());
        }
        return false;
    }

    /**
     * Guarded version of sendRequest that shows a non-cancelable progress dialog.
     */
    public static void requestOnce(Activity activity, String request, final ResponseCallback responseCallback) {
        if (AppUtils.checkTokenValid(activity)) {
            if (!inProgress) {
                inProgress = true;
                sendRequest(false, true, activity, request, responseCallback);
                resetInProgress();
            }
        }
    }

    /**
     * Same request as requestOnce but neither checks nor sets inProgress, so repeated taps each
     * send a request.
     */
    public static void requestWithoutLock(Activity activity, String request, final ResponseCallback responseCallback) {
        if (AppUtils.checkTokenValid(activity)) {
            sendRequest(false, true, activity, request, responseCallback);
        }
    }

    /**
     * Guarded call into requestWithOptions where isFinish decides whether a dialog shows, with no
     * network check and a never-cancelable dialog.
     */
    public static void requestLocked(Activity activity, String request, boolean isFinish, final ResponseCallback responseCallback) {
        if (AppUtils.checkTokenValid(activity)) {
            if (!inProgress) {
                inProgress = true;
                requestWithOptions(false, isFinish, false, false, activity, request, responseCallback);
                resetInProgress();
            }
        }
    }

    /**
     * Skips the token check and accepts any Context; only the inProgress flag limits repeats.
     */
    public static void requestOnceFromContext(Context context, String request, final ResponseCallback responseCallback) {
        if (!inProgress) {
            inProgress = true;
            sendRequest(false, true, context, request, responseCallback);
            resetInProgress();
        }
    }

    /**
     * Like sendRequest but posts to a caller-supplied base URL via postRequest; checkNetwork gates
     * both the offline check and the empty-reply toast.
     */
    public static void requestWithUrl(boolean isFinish, final boolean isShowProgress, final boolean checkNetwork, final Activity activity, final String request, final String apiIpAddress, final ResponseCallback responseCallback) {
        if (activity == null) return;

        if (checkNetwork && !UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, activity.getString(R.string.network_error_1));
            return;
        }
        // The token check comes after the network check and fails silently, without a toast or
        // callback.
        if (!AppUtils.checkTokenValid(activity)) {
            return;
        }

        AlertDialog progressDialog = null;

        if (isShowProgress) {
            progressDialog = AppUtils.createProgressDialog(activity);
            if (progressDialog == null && !activity.isFinishing()) {
                progressDialog = new AlertDialog.Builder(activity).create();
            }

            if (progressDialog != null) {
                progressDialog.setCancelable(isFinish);
            }

            // If the dialog cannot be shown, the request is not sent.
            if (!AppUtils.showActivityDialog(activity, progressDialog, true)) {
                return;
            }
        }

        final AlertDialog finalProgressDialog = progressDialog;

        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                AppUtils.showActivityDialog(activity, finalProgressDialog, true);
                // Encrypts and posts the request to apiIpAddress plus the current API action.
                return postRequest(activity, request, apiIpAddress);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        AppUtils.showActivityDialog(activity, finalProgressDialog, false);
                        // Drops the reply when the activity has been destroyed.
                        if (activity.isDestroyed()) return;

                        // Both branches make the same hide call, so a false return ends handling
                        // either way.
                        if (isShowProgress && finalProgressDialog != null && finalProgressDialog.isShowing()) {
                            if (!AppUtils.showActivityDialog(activity, finalProgressDialog, false)) {
                                return;
                            }
                        } else if (!AppUtils.showActivityDialog(activity, finalProgressDialog, false)) {
                            return;
                        }

                        if (!TextUtils.isEmpty(response)) {
                            // authentication failed, redirect to login
                            if (response.contains("RisecheckAuth")) {
                                redirectToLogin(activity, response);
                            } else {
                                try {
                                    if (JsonValidator.isValidJson(response)) {
                                        responseCallback.onSuccess(response, finalProgressDialog);
                                    } else {
                                        if (isShowProgress) {
                                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // The empty-reply toast needs both flags; with checkNetwork false only
                            // onError signals the failure.
                            if (isShowProgress && checkNetwork) {
                                UtilityFunctions.showErrorToast(activity, activity.getString(R.string.some_thing_went_wrong));
                            }

                            if (responseCallback != null) {
                                if (!AppUtils.showActivityDialog(activity, finalProgressDialog, false)) {
                                    return;
                                }
                                responseCallback.onError(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.showActivityDialog(activity, finalProgressDialog, false);
                        UtilityFunctions.showErrorToast(activity, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        AppUtils.showActivityDialog(activity, finalProgressDialog, false);
                    }
                });
    }

    /**
     * Most configurable encrypted POST; the parameters are, in order, whether the dialog is
     * cancelable, whether to show it, whether to check the network first, and whether to suppress
     * the login redirect. It never checks the token.
     */
    public static void requestWithOptions(boolean isFinish, final boolean isShowProgress, final boolean checkNetwork, final boolean ignoreResponseToDownloadService, final Context context, final String request, final ResponseCallback responseCallback) {

        if (context == null) return;

        if (checkNetwork && !UtilityFunctions.isInternetConnected(context)) {
            UtilityFunctions.showErrorToast(context, context.getString(R.string.network_error_1));
            return;
        }

        AlertDialog progressDialog = null;

        if (isShowProgress) {
            progressDialog = AppUtils.createProgressDialog(context);
            if (progressDialog == null) {
                // Unlike the other senders, the fallback dialog is created even for a finishing
                // activity, so the dialog is never null when progress is requested.
                progressDialog = new AlertDialog.Builder(context).create();
            }
            progressDialog.setCancelable(isFinish);

            // If showing fails, nothing is sent.
            if (!AppUtils.showDialog(context, progressDialog, true)) {
                return;
            }
        }

        final AlertDialog finalProgressDialog = progressDialog;

        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                AppUtils.showDialog(context, finalProgressDialog, true);
                return postEncrypted(request, context, "");
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        AppUtils.showDialog(context, finalProgressDialog, false);
                        if (context == null) return;

                        if (context instanceof Activity) {
                            if (((Activity) context).isDestroyed()) return;
                        }

                        if (context instanceof Activity) {
                            // Finishing activities are also skipped here, not just destroyed ones.
                            if (((Activity) context).isFinishing()) return;
                        }

                        // A false return from hiding the dialog drops the reply before any
                        // callback runs.
                        if (!AppUtils.showDialog(context, finalProgressDialog, false)) {
                            return;
                        }

                        if (!TextUtils.isEmpty(response)) {
                            // authentication failed, redirect to login
                            if (response.contains("RisecheckAuth")) {
                                // With ignoreResponseToDownloadService true an auth-failure reply
                                // is dropped: no redirect and no callback.
                                if (!ignoreResponseToDownloadService)
                                    redirectToLogin(context, response);
                            } else {
                                try {
                                    if (JsonValidator.isValidJson(response)) {
                                        responseCallback.onSuccess(response, finalProgressDialog);
                                    } else {
                                        if (isShowProgress) {
                                            UtilityFunctions.showShortThrottledToast(context, context.getString(R.string.some_thing_went_wrong));
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // After onSuccess throws, the dialog is hidden once more
                                    // before leaving.
                                    if (!AppUtils.showDialog(context, finalProgressDialog, false)) {
                                        return;
                                    }
                                }
                            }
                        } else {
                            if (isShowProgress && checkNetwork) {
                                UtilityFunctions.showErrorToast(context, context.getString(R.string.some_thing_went_wrong));
                            }

                            if (responseCallback != null) {
                                if (!AppUtils.showDialog(context, finalProgressDialog, false)) {
                                    return;
                                }
                                // Empty replies reach onError only when a callback was given and
                                // the dialog could be hidden.
                                responseCallback.onError(response);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.showDialog(context, finalProgressDialog, false);
                        UtilityFunctions.showErrorToast(context, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        AppUtils.showDialog(context, finalProgressDialog, false);
                    }
                });
    }

    /**
     * Shows the server's message from a login-shaped reply, then restarts the app at
     * LoginActivity. Failures while reading the reply are handled locally and never stop the
     * redirect.
     */
    static void redirectToLogin(Context context, String response) {
        try {
            // TypeToken captures the full model type so Gson can fill LoginDataModel from the
            // reply.
            Type type = new TypeToken<LoginDataModel>() {
            }.getType();
            // A reply that is not valid for the model throws, which the catch below handles; the
            // redirect still goes ahead.
            LoginDataModel loginDataModel = new Gson().fromJson(response, type);
            if (loginDataModel != null) {
                if (loginDataModel.getRes() != null) {
                    UtilityFunctions.showShortThrottledToast(context, loginDataModel.getRes().getMsg());
                }
            }
        } catch (Exception ex) {
            // The listed network and encoding exception types show the slow-connection toast; any
            // other exception is only printed.
            if (ex instanceof UnknownHostException) {
                Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show();
            } else if (ex instanceof ClientProtocolException) {
                Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show();
            } else if (ex instanceof ConnectTimeoutException) {
                Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show();
            } else if (ex instanceof SocketException) {
                Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show();
            } else if (ex instanceof SocketTimeoutException) {
                Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show();
            } else if (ex instanceof InterruptedException) {
                Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show();
            } else if (ex instanceof UnsupportedEncodingException) {
                Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show();
            } else
                ex.printStackTrace();
        }
        // A dead context stops here, so no login screen is started.
        if (!AppUtils.isContextAlive(context)) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        try {
            // NEW_TASK lets a non-Activity context start the screen, and together with CLEAR_TASK
            // it clears the task so back does not return to the old screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        context.startActivity(intent);
    }

    /**
     * Blocking GET used by requestUnencrypted; the URL is derived from the request by AppUtils and
     * the Authorization header comes from AppUtils.getAuthHeader.
     */
    private static String fetchResponse(String request) {

        String result = null;

        try {
            // A fresh client is built for each call, so nothing is shared between requests.
            OkHttpClient okHttpClient = new OkHttpClient();

            Request httpRequest = new Request.Builder()
                    .url(AppUtils.getDeviceUrl(request))
                    .get()
                    .addHeader("Authorization", AppUtils.getAuthHeader())
                    .build();

            Response response = okHttpClient.newCall(httpRequest)
                    .execute();

            // The body is read fully into a string; it can be read only once.
            result = response.body().string();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null when an IOException occurred, which the observer receives as an error rather than
        // an empty reply.
        return result;
    }

    // Helper Methods
    private static String postEncrypted(String request, Context context, String action) {
        // Starts empty, so any failure below makes the caller see an empty reply.
        String json = "";
        HttpClient httpClient = null;
        // The request is encrypted before sending; the encrypted form is also logged.
        String content = AppUtils.encryptValue(request, context);
        AppLogger.info("EncryptedRequest - ", content);
        try {
            httpClient = new DefaultHttpClient();
            // The base URL is a fixed service address passed through ServiceUrls.resolve, with
            // ApiActions.action appended as the endpoint.
            HttpPost httpPost = new HttpPost(ServiceUrls.resolve("https://api.service.example:8095/MobileService.asmx/") + ApiActions.action);
            // A null encryption result sends the POST with no body.
            if (content != null) {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // The encrypted payload goes in a single form field named request.
                nameValuePairs.add(new BasicNameValuePair("request", content));
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            }
            // Connect and read timeouts are both 45000 ms, so a stalled call can block its io
            // thread for up to 45 s at each stage.
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 45000);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 45000);
            HttpConnectionParams.setTcpNoDelay(httpClient.getParams(), true);
            HttpResponse response = httpClient.execute(httpPost);
            // The body is read, then decrypted, before it is returned to the observer.
            json = VisitSync.readResponse(response);
            json = AppUtils.decryptValue(json, context);
            AppLogger.debug("Response - ", json);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Every failure is only printed; the caller sees the value json held at that point.
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Same encrypted POST as postEncrypted but to a caller-supplied base URL, and without logging
     * the encrypted request.
     */
    private static String postRequest(Context context, String request, String serviceUrl) {
        String json = "";
        HttpClient httpClient = null;
        String content = AppUtils.encryptValue(request, context);
        try {
            httpClient = new DefaultHttpClient();
            // serviceUrl passes through ServiceUrls.resolve before the action name is appended.
            HttpPost httpPost = new HttpPost(ServiceUrls.resolve(serviceUrl) + ApiActions.action);
            if (content != null) {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("request", content));
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            }
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 45000);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 45000);
            HttpConnectionParams.setTcpNoDelay(httpClient.getParams(), true);
            HttpResponse response = httpClient.execute(httpPost);
            json = VisitSync.readResponse(response);

            // The reply is decrypted in place and logged at info level.
            json = AppUtils.decryptValue(json, context);
            AppLogger.info("Response - ", json);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // For an exception of a listed network or encoding type a slow-connection toast is
            // attempted; any other type is only printed.
            if (e instanceof UnknownHostException) {
                Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show();
            } else if (e instanceof ClientProtocolException) {
                Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show();
            } else if (e instanceof ConnectTimeoutException) {
                Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show();
            } else if (e instanceof SocketException) {
                Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show();
            } else if (e instanceof SocketTimeoutException) {
                Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show();
            } else if (e instanceof InterruptedException) {
                Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show();
            } else if (e instanceof UnsupportedEncodingException) {
                Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show();
            } else
                e.printStackTrace();
        }
        // Empty on failure, which the observer turns into the empty-reply path.
        return json;
    }

    /**
     * Schedules inProgress to become false after 500 ms; it does not look at whether any request
     * has finished.
     */
    static void resetInProgress() {
        // The Handler binds to the calling thread's Looper, so callers must be on a thread that
        // has one, such as the main thread.
        final Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // No lock guards this write; it runs on the Handler's thread.
                inProgress = false;
            }
        }, 500);
    }

    /**
     * Only schedules the flag to clear; it never sets inProgress itself, so it just shortens an
     * active lock to 500 ms from this call.
     */
    public static void startDebounce() {
        resetInProgress();
    }
}
