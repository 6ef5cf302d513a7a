/*
 * Posts a JSON request string as a form field to a service URL and delivers the reply to a
 * ResponseListener. performRequest checks the activity, connectivity and AppUtils.canMakeRequest,
 * and may show a progress dialog. It then runs postForm on the io scheduler and handles the result
 * on the main thread. A reply containing the auth-failure marker goes to handleAuthFailure, which
 * shows the server message, clears the session and opens LoginActivity. Valid JSON goes to
 * onResponse and an empty reply to onError. postForm catches its own exceptions and returns "", so
 * network failures reach callers as an empty response.
 */
package app.checkin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.config.ServiceUrls;
import com.velnetia.attendance.util.ApiActions;
import com.solvelix.rise.LoginActivity;
import com.solvelix.rise.R;
import com.model.LoginDataModel;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;

@SuppressWarnings("unchecked")
public class NetworkRequests {
    /**
     * isChecked makes the progress dialog cancelable, isShowProgress shows it, and isCheckInternet
     * enables the connectivity check. Apart from the no-network toast, the early exits below are
     * silent and call no listener method.
     */
    public static void performRequest(
            final boolean isChecked,
            final boolean isShowProgress,
            final boolean isCheckInternet,
            final Activity activity,
            final String request,
            final String baseUrl,
            final ResponseListener responseCallback) {
        if (activity == null) {
            return;
        }

        if (isCheckInternet && !UtilityFunctions.isNetworkAvailable(activity)) {
            UtilityFunctions.showToast(activity, activity.getString(R.string.network_error_1));
            return;
        }

        // When AppUtils.canMakeRequest is false, nothing is sent and the listener is never called.
        if (AppUtils.canMakeRequest(activity) == true) {
            AlertDialog progressDialog1 = null;

            if (isShowProgress) {
                progressDialog1 = AppUtils.getProgressDialog(activity);
                // A bare AlertDialog stands in only when AppUtils supplies none and the activity
                // is not finishing.
                if ((progressDialog1 == null) && (activity.isFinishing()==false)) {
                    progressDialog1 = (new AlertDialog.Builder(activity)).create();
                }
                progressDialog1.setCancelable(isChecked);
                // If the dialog cannot be shown, the request is abandoned before any network work.
                if (AppUtils.setDialogVisible(activity, progressDialog1, true) == false) {
                    return;
                }
            }

            // A final copy is needed by the inner classes; it stays null when isShowProgress is
            // false.
            final AlertDialog progressDialog = progressDialog1;

            Observable
                    .fromCallable(new Callable<String>() {
                        @Override
                        public String call() throws Exception {
                            // This runs on the io scheduler, and postForm blocks here for as long
                            // as its 45-second timeouts allow.
                            AppUtils.setDialogVisible(activity, progressDialog, true);
                            return postForm(activity, request, baseUrl);
                        }
                    })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        // postForm catches its own exceptions, so errors reaching here come from
                        // elsewhere in the callable; the dialog is hidden and the exception
                        // message is toasted.
                        @Override
                        public void onError(Throwable e) {
                            AppUtils.setDialogVisible(activity, progressDialog, false);
                            UtilityFunctions.showToast(activity, e.getMessage());
                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        }

                        @Override
                        public void onNext(String response) {
                            // A response that arrives after the activity is destroyed is dropped,
                            // and neither callback runs.
                            if (activity.isDestroyed()) {
                                return;
                            }
                            // Both branches try to hide the dialog; if that reports failure, the
                            // response is dropped without a callback.
                            if (isShowProgress && (progressDialog != null) && progressDialog.isShowing()) {
                                if (AppUtils.setDialogVisible(activity, progressDialog, false) == false) {
                                    return;
                                }
                            } else {
                                if (AppUtils.setDialogVisible(activity, progressDialog, false) == false) {
                                    return;
                                }
                            }

                            // Example: a reply containing the marker text is routed to logout.
                            // Invalid JSON only shows a message when isShowProgress is set and
                            // calls neither callback. An empty reply toasts only when both
                            // isShowProgress and isCheckInternet are set.
                            if (TextUtils.isEmpty(response) == false) {
                                if (response.contains("RisecheckAuth")) {
                                    handleAuthFailure(activity, response);
                                } else {
                                    try {
                                        // isValidJson can throw IOException; it is printed and no
                                        // callback runs.
                                        if (JsonValidator.isValidJson(response)) {
                                            responseCallback.onResponse(response, progressDialog);
                                        } else {
                                            if (isShowProgress) {
                                                UtilityFunctions.showMessage(activity, activity.getString(R.string.some_thing_went_wrong));
                                            }
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if (isShowProgress && isCheckInternet) {
                                    UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));
                                }

                                if (responseCallback != null) {
                                    if (AppUtils.setDialogVisible(activity, progressDialog, false) == false) {
                                        return;
                                    }
                                    // onError receives the empty response itself rather than a
                                    // message. Example: a timeout inside postForm yields "" and so
                                    // onError("").
                                    responseCallback.onError(response);
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Runs after onNext, so the dialog is asked to hide once more even
                            // after a successful reply.
                            AppUtils.setDialogVisible(activity, progressDialog, false);
                        }
                    });
        }
    }

    // Shows the server's message, then sends the user back to the login screen
    static void handleAuthFailure(final Context context, String responseText) {
        // A reply that cannot be parsed falls into the catch; the listed exception types show a
        // slow-connection toast, anything else is printed, and logout continues in every case.
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Type type = new com.google.gson.reflect.TypeToken<LoginDataModel>(){}.getType();
            LoginDataModel result = gson
                    .fromJson(
                            responseText,
                            type
                    );

            if (result != null) {
                if (result.getRes() != null) {
                    UtilityFunctions
                            .showMessage(
                                    context,
                                    result.getRes().getMsg()
                            );
                }
            }
        } catch (Exception e) {
            if (e instanceof UnknownHostException) {
                Toast
                        .makeText(
                                context,
                                context
                                        .getResources()
                                        .getString(R.string.slow_connection),
                                Toast.LENGTH_SHORT
                        )
                        .show();
            } else if (e instanceof ClientProtocolException) {
                Toast
                        .makeText(
                                context,
                                context
                                        .getResources()
                                        .getString(R.string.slow_connection),
                                Toast.LENGTH_SHORT
                        )
                        .show();
            } else if (e instanceof ConnectTimeoutException) {
                Toast
                        .makeText(
                                context,
                                context
                                        .getResources()
                                        .getString(R.string.slow_connection),
                                Toast.LENGTH_SHORT
                        )
                        .show();
            } else if (e instanceof SocketException) {
                Toast
                        .makeText(
                                context,
                                context
                                        .getResources()
                                        .getString(R.string.slow_connection),
                                Toast.LENGTH_SHORT
                        )
                        .show();
            } else if (e instanceof SocketTimeoutException) {
                Toast
                        .makeText(
                                context,
                                context
                                        .getResources()
                                        .getString(R.string.slow_connection),
                                Toast.LENGTH_SHORT
                        )
                        .show();
            } else if (e instanceof InterruptedException) {
                Toast
                        .makeText(
                                context,
                                context
                                        .getResources()
                                        .getString(R.string.slow_connection),
                                Toast.LENGTH_SHORT
                        )
                        .show();
            } else if (e instanceof UnsupportedEncodingException) {
                Toast
                        .makeText(
                                context,
                                context
                                        .getResources()
                                        .getString(R.string.slow_connection),
                                Toast.LENGTH_SHORT
                        )
                        .show();
            } else {
                e.printStackTrace();
            }
        }

        // If the session cannot be cleared, the user stays on the current screen and no login
        // screen opens.
        if (AppUtils.clearSession(context) == false) {
            return;
        }

        Intent logout = new Intent(context, LoginActivity.class);
        try {
            // NEW_TASK with CLEAR_TASK starts the login screen in a fresh task and removes the
            // existing back stack, so Back cannot return to the signed-out screens; NEW_TASK also
            // allows a non-Activity context to start it.
            logout.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        context.startActivity(logout);
    }

    /**
     * Sends the request as the single form field "request", URL-encoded in UTF-8, to
     * ServiceUrls.resolve(serviceUrl) with ApiActions.action appended. A null request sends no
     * body. Any exception leaves the result as "".
     */
    private static String postForm(final Context context, String request, String serviceUrl) {
        String result = "";
        AppLogger.info("Request - ", request);
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpEntityEnclosingRequestBase httpPost = new HttpPost(ServiceUrls.resolve(serviceUrl) + ApiActions.action);

            if (request != null) {
                List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
                nameValuePairList.add(new BasicNameValuePair("request", request));

                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairList, "UTF-8"));
            }

            // Connection setup and each socket read may each take up to 45000 ms (45 seconds)
            // before failing; TCP no-delay sends small writes at once.
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 45000);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 45000);
            HttpConnectionParams.setTcpNoDelay(httpClient.getParams(), true);
            HttpResponse response = httpClient.execute(httpPost);
            // VisitSync.readResponse turns the HTTP response into the text that is returned and
            // logged.
            result = VisitSync.readResponse(response);
            AppLogger.info("Response - ", result);
        } catch (UnknownHostException e) {
            // Each specific network exception is only printed, and the method still returns "".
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
            // Any other exception also leaves the result as "", so the caller sees the same empty
            // response as for a timeout.
            if (e instanceof UnknownHostException) {
                Toast
                        .makeText(
                                context,
                                context
                                        .getResources()
                                        .getString(R.string.slow_connection),
                                Toast.LENGTH_SHORT
                        )
                        .show();
            } else if (e instanceof ClientProtocolException) {
                Toast
                        .makeText(
                                context,
                                context
                                        .getResources()
                                        .getString(R.string.slow_connection),
                                Toast.LENGTH_SHORT
                        )
                        .show();
            } else if (e instanceof ConnectTimeoutException) {
                Toast
                        .makeText(
                                context,
                                context
                                        .getResources()
                                        .getString(R.string.slow_connection),
                                Toast.LENGTH_SHORT
                        )
                        .show();
            } else if (e instanceof SocketException) {
                Toast
                        .makeText(
                                context,
                                context
                                        .getResources()
                                        .getString(R.string.slow_connection),
                                Toast.LENGTH_SHORT
                        )
                        .show();
            } else if (e instanceof SocketTimeoutException) {
                Toast
                        .makeText(
                                context,
                                context
                                        .getResources()
                                        .getString(R.string.slow_connection),
                                Toast.LENGTH_SHORT
                        )
                        .show();
            } else if (e instanceof InterruptedException) {
                Toast
                        .makeText(
                                context,
                                context
                                        .getResources()
                                        .getString(R.string.slow_connection),
                                Toast.LENGTH_SHORT
                        )
                        .show();
            } else if (e instanceof UnsupportedEncodingException) {
                Toast
                        .makeText(
                                context,
                                context
                                        .getResources()
                                        .getString(R.string.slow_connection),
                                Toast.LENGTH_SHORT
                        )
                        .show();
            } else {
                e.printStackTrace();
            }
        }
        // An empty string here signals failure to performRequest, which then calls onError.
        return result;
    }

    /**
     * onResponse is called only for non-empty, valid JSON that is not an auth failure, and it is
     * given the progress dialog. onError is called with the empty response text.
     */
    public interface ResponseListener {
        void onResponse(String responseJson, AlertDialog dialog);

        void onError(String message);
    }
}
