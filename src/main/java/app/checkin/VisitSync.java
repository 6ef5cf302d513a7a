/*
 * Sends a stored offline visit checkout to the visit service, first uploading its photo when there
 * is one. submitVisit runs syncOffline on an io thread and reports on the main thread; syncOffline
 * either posts the stored JSON as is or uploads the image and posts the request with the returned
 * file URL; postRequest does the HTTP form post and, when the reply status is 1, removes the
 * stored row. Results travel back through the fields of SyncCallback rather than through return
 * values. submitVisit, syncOffline and postRequest are static synchronized, so they share one lock
 * on the class and nested calls re-enter it.
 */
package app.checkin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.database.KentRiseDatabase;
import com.velnetia.attendance.util.ApiActions;
import com.solvelix.rise.R;
import com.model.request.DSD_DistributorCheckoutRequest;
import com.model.request.ProspectCheckOutRequest;
import com.model.request.SFCheckoutRequest;
import com.model.request.UserCheckOutRequest;
import com.model.request.ViewVisitRequest;
import com.model.service.base.ResponseBase;
import com.dradaza.checkout.CheckoutOfflineData;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import app.checkout.CheckoutLocationData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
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

public class VisitSync {

    public static synchronized void submitVisit(SyncCallback callback, Context context, CheckoutOfflineData checkoutOfflineData, boolean isSilent, AlertDialog dialog) {
        // With no network the callback is never called; the caller only sees the message.
        if (!UtilityFunctions.isNetworkAvailable(context)) {
            UtilityFunctions.showMessage(context, context.getString(R.string.network_error_1));
            return;
        }
        if (!isSilent) {
            AppUtils.setProgressVisible(context, dialog, true);
        } else {
            // In silent mode the dialog is dropped, so neither observer method can touch it even
            // if one was passed in.
            dialog = null;
        }
        // A final copy is needed because the anonymous Observer captures it.
        final AlertDialog m_dialog = dialog;
        Observable
                .fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call()  {
                        // Runs on the background scheduler. The outcome is left on the callback
                        // rather than returned, and onComplete reads it (a null return would end
                        // the stream in onError instead).
                        syncOffline(callback, context, checkoutOfflineData);
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean done) {

                    }

                    // An error thrown by syncOffline hides the progress and reports the generic
                    // error string, as a null response does.
                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden only when it was shown, matching the check before the
                        // stream started.
                        if (!isSilent) {
                            AppUtils.setProgressVisible(context, m_dialog, false);
                        }
                        callback.setMessage(context.getString(R.string.some_thing_went_wrong));
                        callback.onError(callback.message);
                    }

                    @Override
                    public void onComplete() {
                        if (!isSilent) {
                            AppUtils.setProgressVisible(context, m_dialog, false);
                        }
                        // A null response after completion means no post happened or it failed,
                        // for example when no request type matched the stored JSON or postRequest
                        // returned null. Any message stored earlier by the upload's onError is
                        // replaced here by the generic string.
                        if (callback.response != null) {
                            callback.onSuccess(callback.response);
                        } else {
                            callback.setMessage(context.getString(R.string.some_thing_went_wrong));
                            callback.onError(callback.message);
                        }
                    }
                });
    }

    /**
     * Without an image, the stored JSON is posted unchanged. With an image, the request type is
     * chosen by searching the JSON text for method markers, upload metadata is built from it, and
     * the image is uploaded before the request is posted with the file URL filled in.
     */
    public static synchronized void syncOffline(SyncCallback callback, Context context, CheckoutOfflineData checkoutOfflineData) {
        String json = checkoutOfflineData.getRequestString();
        byte[] checkInImg = checkoutOfflineData.getImage();
        // A null image gives an empty string, which sends the flow to the direct-post branch at
        // the end.
        String imgString = checkInImg != null ? Base64.encodeToString(checkInImg, Base64.DEFAULT) : "";
        final Gson mapper = AppUtils.getGson();

        if (!TextUtils.isEmpty(imgString)) {
            // If no marker matches, the upload still runs, with an empty body array and an empty
            // file name.
            String[] body = new String[0];

            Object payload = null;
            String imageFilename = "";

            String dateFormat = "yyyyMMdd_HHmmss";
            // The timestamp is local time from year down to second, with an underscore between the
            // date and the time, and it is used both in the file name and as the last body
            // element.
            final String date = new SimpleDateFormat(dateFormat, Locale.getDefault()).format(new Date());

            // The marker checks are separate ifs rather than else-if, so if the JSON contains more
            // than one marker, the last matching block decides the payload, body and file name.
            if (json.contains(VisitMethods.VIEW_VISIT)) {
                ViewVisitRequest viewVisitRequest = mapper.fromJson(json, new TypeToken<ViewVisitRequest>() {
                }.getType());
                payload = viewVisitRequest;
                // Only this type joins parts with underscores; for user "U1" and visit "V9" it
                // gives "U1_V9_" plus the timestamp, while the other types give "U1V9" plus the
                // timestamp.
                imageFilename = viewVisitRequest.getUserId() + "_" + viewVisitRequest.getVisitCode() + "_" + date;

                // Every body array has the same order: user id, visit code, a visit-type label,
                // then the timestamp.
                body = new String[]{viewVisitRequest.getUserId(), viewVisitRequest.getVisitCode(), "Dealer Visit", date};
            }

            if (json.contains(VisitMethods.USER_CHECK_OUT)) {
                UserCheckOutRequest userCheckOutRequest = mapper.fromJson(json, new TypeToken<UserCheckOutRequest>() {
                }.getType());
                payload = userCheckOutRequest;
                imageFilename = userCheckOutRequest.getUserId() + userCheckOutRequest.getVisitCode() + date;

                body = new String[]{userCheckOutRequest.getUserId(), userCheckOutRequest.getVisitCode(), "Office Visit", date};
            }

            if (json.contains(VisitMethods.DSD_DISTRIBUTOR_CHECKOUT)) {
                DSD_DistributorCheckoutRequest dsdDistributorCheckoutRequest = mapper.fromJson(json, new TypeToken<DSD_DistributorCheckoutRequest>() {
                }.getType());
                payload = dsdDistributorCheckoutRequest;
                imageFilename = dsdDistributorCheckoutRequest.getUserId() + dsdDistributorCheckoutRequest.getVisitCode() + date;

                body = new String[]{dsdDistributorCheckoutRequest.getUserId(), dsdDistributorCheckoutRequest.getVisitCode(), "BP Visit", date};
            }

            if (json.contains(VisitMethods.PROSPECT_CHECK_OUT)) {
                ProspectCheckOutRequest prospectCheckOutRequest = mapper.fromJson(json, new TypeToken<ProspectCheckOutRequest>() {
                }.getType());
                payload = prospectCheckOutRequest;
                imageFilename = prospectCheckOutRequest.getUserId() + prospectCheckOutRequest.getVisitCode() + date;

                body = new String[]{prospectCheckOutRequest.getUserId(), prospectCheckOutRequest.getVisitCode(), "Prospect Visit", date};
            }

            if (json.contains(VisitMethods.SF_CHECKOUT)) {
                SFCheckoutRequest sfCheckoutRequest = mapper.fromJson(json, new TypeToken<SFCheckoutRequest>() {
                }.getType());
                payload = sfCheckoutRequest;
                imageFilename = sfCheckoutRequest.getUserId() + sfCheckoutRequest.getVisitCode() + date;

                body = new String[]{sfCheckoutRequest.getUserId(), sfCheckoutRequest.getVisitCode(), "SF Visit", date};
            }

            // This match sets only the payload, so body and imageFilename keep the values of an
            // earlier match or their empty defaults.
            if (json.contains("AddAlriFen")) {
                CheckoutLocationData checkoutLocationData = mapper.fromJson(json, new TypeToken<CheckoutLocationData>() {
                }.getType());
                payload = checkoutLocationData;
            }
            // A final copy is needed because the upload callback captures it.
            final Object uploadPayload = payload;

            ImageUploader.uploadDealerVisitImage(
                    context,
                    imgString,
                    body,
                    imageFilename,
                    new ImageUploader.ImageUploadCallback() {
                        @Override
                        public void onUploaded(String fileUrl) {

                            AppLogger.log("visit_sync", "called image upload->" + fileUrl);

                            // postBody stays empty unless the payload is one of the six handled
                            // types.
                            String postBody = "";
                            if (uploadPayload != null) {

                                // Each request type stores the uploaded URL through its own setter
                                // before being serialised again; the location data type is
                                // serialised without any URL.
                                if (uploadPayload instanceof ViewVisitRequest) {
                                    ViewVisitRequest viewVisitRequest = ((ViewVisitRequest) uploadPayload);
                                    viewVisitRequest.setImageUrl(fileUrl);
                                    postBody = mapper.toJson(
                                            viewVisitRequest,
                                            new TypeToken<ViewVisitRequest>() {
                                            }.getType());
                                }

                                if (uploadPayload instanceof UserCheckOutRequest) {
                                    ((UserCheckOutRequest) uploadPayload).setVisitUrl(fileUrl);
                                    postBody = mapper.toJson(
                                            uploadPayload,
                                            new TypeToken<UserCheckOutRequest>() {
                                            }.getType());
                                }

                                if (uploadPayload instanceof SFCheckoutRequest) {
                                    ((SFCheckoutRequest) uploadPayload).setVisitImageUrl(fileUrl);
                                    postBody = mapper.toJson(
                                            uploadPayload,
                                            new TypeToken<SFCheckoutRequest>() {
                                            }.getType());
                                }

                                if (uploadPayload instanceof DSD_DistributorCheckoutRequest) {
                                    ((DSD_DistributorCheckoutRequest) uploadPayload).setImage(fileUrl);
                                    postBody = mapper.toJson(
                                            uploadPayload,
                                            new TypeToken<DSD_DistributorCheckoutRequest>() {
                                            }.getType());
                                }
                                if (uploadPayload instanceof ProspectCheckOutRequest) {
                                    ((ProspectCheckOutRequest) uploadPayload).setCheckOutImage(fileUrl);
                                    postBody = mapper.toJson(
                                            uploadPayload,
                                            new TypeToken<ProspectCheckOutRequest>() {
                                            }.getType());
                                }

                                if (uploadPayload instanceof CheckoutLocationData) {
                                    postBody = mapper.toJson(
                                            uploadPayload,
                                            new TypeToken<CheckoutLocationData>() {
                                            }.getType());
                                }

                                // Nothing is posted if serialisation produced nothing, so the
                                // callback's response stays null.
                                if (!TextUtils.isEmpty(postBody)) {
                                    // The offline count is passed on as the id of the stored
                                    // checkout row that postRequest deletes on success.
                                    callback.setResponse(postRequest(context, postBody, checkoutOfflineData.getCount()));
                                }
                            }

                        }

                        @Override
                        public void onError(String message) {
                            // Only the message is recorded here; the response keeps whatever value
                            // it had.
                            callback.setMessage(message);
                        }
                    });
        } else {
            // This path posts the stored JSON without parsing it.
            callback.setResponse(postRequest(context, json, checkoutOfflineData.getCount()));
        }
    }

    /**
     * Posts the body as the form field "request" and parses the reply into a ResponseBase. If an
     * exception is thrown after the parse, for example during the database cleanup, the parsed
     * response is still returned; any earlier failure returns null.
     */
    public static synchronized ResponseBase postRequest(Context context, String body, int offlineCount) {
        ResponseBase responseBase = null;
        try {
            // The action is read from ApiActions.action when the call is made, so the endpoint
            // depends on that field's value at that moment.
            String url = app.config.ServiceUrls.resolve("https://api.example:8095/VisitService.asmx/") + ApiActions.action;

            HttpClient httpClient = new DefaultHttpClient();
            HttpEntityEnclosingRequestBase httpPost = new HttpPost(url);

            // A null body sends a POST with no entity.
            if (body != null) {
                List<NameValuePair> nameValuePair = new ArrayList<>();
                nameValuePair.add(new BasicNameValuePair("request", body));
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "UTF-8"));
            }

            // 45 * 1000 = 45000 ms is used for both the connect timeout and the read timeout.
            int timeoutSocket = 45 * 1000;

            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), timeoutSocket);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeoutSocket);

            HttpResponse response = httpClient.execute(httpPost);
            String result = readResponse(response);
            // When readResponse returns null, Gson returns null here; the dereference on the next
            // line then falls into the last catch branch, so the method returns null.
            responseBase = new Gson().fromJson(result, new TypeToken<ResponseBase>() {
            }.getType());

            // The status is compared case-insensitively with "1". Only on a match is the offline
            // row deleted by its id and the check-in table cleared, in that order.
            if (responseBase.getRes() != null)
                if (responseBase.getRes().getStatus() != null && responseBase.getRes().getStatus().equalsIgnoreCase("1")) {
                    KentRiseDatabase database = KentRiseDatabase.getInstance(context);
                    database.getRetailerCheckoutDao().deleteById(offlineCount);
                    database.getAtCheckinDao().clear();
                }

        } catch (Exception e) {
            // Every listed network error shows the same slow-connection toast. This runs on the
            // background thread in the submitVisit path, so the toast is posted to the main thread.
            if (e instanceof UnknownHostException) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show());
            } else if (e instanceof ClientProtocolException 
                    ) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show());
            } else if (e instanceof ConnectTimeoutException) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show());
            } else if (e instanceof SocketException) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show());
            } else if (e instanceof SocketTimeoutException) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show());
            } else if (e instanceof InterruptedException) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, context.getResources().getString(R.string.slow_connection), Toast.LENGTH_SHORT).show());
            } else {
                // Other failures, including JSON parse errors, are only printed and no toast is
                // shown.
                e.printStackTrace();
            }
        }

        return responseBase;
    }

    /**
     * Reads the whole entity line by line and joins the lines without separators, so "a\nb"
     * becomes "ab". Returns null if the content cannot be read.
     */
    public static String readResponse(HttpResponse res) {
        InputStream is = null;
        String return_text = null;
        try {
            is = res.getEntity().getContent();
            // No charset is given, so bytes are decoded with the platform default.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            StringBuffer sb = new StringBuffer("");
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            // The reader is closed only when reading succeeds; on an exception it is left open.
            bufferedReader.close();
            return_text = sb.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return return_text;
    }

    /**
     * Carries the result from the background work to the observer in submitVisit, which reads the
     * response and message fields directly. The response starts as null and the message starts
     * empty.
     */
    public static abstract class SyncCallback {
        private ResponseBase response = null;
        private String message = "";

        public abstract void onSuccess(ResponseBase responseBase);

        public abstract void onError(String message);

        public void setMessage(String message) {
            this.message = message;
        }

        public void setResponse(ResponseBase response) {
            this.response = response;
        }
    }
}
