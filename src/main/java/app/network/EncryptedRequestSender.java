/*
 * Sends a request string to the server in encrypted form and hands the decrypted, JSON-parsed
 * reply to a ResponseCallback along with the caller's flag. sendRequest checks connectivity and
 * the token, encrypts through AppUtils, and posts through the ApiService built by ApiClient, with
 * this singleton as its ClientListener. On a reply it decrypts the body and parses it into the
 * given Type. A failure shows a Toast and reports flag 404, and several early exits return without
 * ever calling the callback.
 */
package app.network;

import android.content.Context;
import android.widget.Toast;

import com.solvelix.rise.R;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;
import app.api.ApiService;

public class EncryptedRequestSender implements ApiClient.ClientListener {

    /**
     * Lazily created single instance; it is also the object handed to callbacks in place of a
     * parsed result when a request fails.
     */
    private static EncryptedRequestSender instance = null;

    private EncryptedRequestSender() {
    }

    /**
     * Creates the sender on the first call and returns that same object afterwards.
     */
    public static EncryptedRequestSender getInstance() {
        if (instance == null) {
            synchronized (EncryptedRequestSender.class) {
                instance = new EncryptedRequestSender();
            }
        }
        return instance;
    }

    @Override
    public void onStop() {

    }

    /**
     * @param requestString:             decrypted request string
     * @param typeToken:                 the type of object which should be expected in response
     * @param context:                   from any class by which we can access any resource to it
     * @param responseApiFlagConstants:: Response should be returned to caller with this flag which
     *                                   differs as per api
     */
    public void sendRequest(final String requestString,
                            final Type typeToken,
                            final Context context,
                            final int responseApiFlagConstants,
                            final ResponseCallback responseCallback) {

        // A null context or a blank request returns at once with no Toast and no callback, so the
        // caller hears nothing back.
        if (context == null || AppUtils.isBlank(requestString)) {
            return;
        }
        String request = requestString;
        AppLogger.debug("DecryptedRequest --> ", request);

        // When offline, only the network-error Toast in the else branch is shown, and the callback
        // is never called.
        if (UtilityFunctions.isInternetConnected(context)) {
            // If the token check fails, nothing is sent, shown or reported to the callback.
            if (AppUtils.checkTokenValid(context)) {
                request = AppUtils.encryptValue(requestString, context);
                AppLogger.debug("EncryptedRequest --> ", request);

                // enqueue sends asynchronously; Retrofit on Android runs these callbacks on the
                // main thread, which the Toast calls below depend on.
                ApiClient.getClient(this).create(ApiService.class).post(request).enqueue(
                        new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(@NotNull Call<ResponseBody> call,
                                                   @NotNull Response<ResponseBody> response) {
                                // Retrofit gives a null body for non-2xx replies, so those
                                // responses end here with no callback at all.
                                if (response.body() != null) {
                                    try {
                                        // The body is read fully as text, decrypted, then parsed
                                        // as JSON into typeToken; any exception from these steps
                                        // goes to the catch below.
                                        String decryptedResponse =
                                                AppUtils.decryptValue(response.body().string(), context);
                                        Object parsedResponse = AppUtils.fromJson(decryptedResponse, typeToken);
                                        if (responseCallback != null) {
                                            // The caller's flag comes back unchanged, so one
                                            // callback can tell which API answered; the caller
                                            // must cast the Object to the type it asked for.
                                            responseCallback.onResult(parsedResponse, responseApiFlagConstants);
                                        }
                                    } catch (Exception e) {
                                        if (responseCallback != null) {
                                            // A decrypt or parse failure reports this sender
                                            // object with flag 404, so callers must check the flag
                                            // before casting the result.
                                            responseCallback.onResult(instance, 404);
                                        }
                                        e.printStackTrace();
                                    }
                                }
                            }


                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                String error = call.toString();
                                AppLogger.debug("response error", error);
                                // All five network exception types in this chain show the same
                                // slow-connection message.
                                if (t instanceof UnknownHostException) {

                                    Toast.makeText(context,
                                                            context.getResources().getString(R.string.slow_connection),
                                                   Toast.LENGTH_SHORT).show();
                                } else if (t instanceof ClientProtocolException) {

                                    Toast.makeText(context,
                                                            context.getResources().getString(R.string.slow_connection),
                                                   Toast.LENGTH_SHORT).show();
                                } else if (t instanceof ConnectTimeoutException) {

                                    Toast.makeText(context,
                                                            context.getResources().getString(R.string.slow_connection),
                                                   Toast.LENGTH_SHORT).show();
                                } else if (t instanceof SocketException) {

                                    Toast.makeText(context,
                                                            context.getResources().getString(R.string.slow_connection),
                                                   Toast.LENGTH_SHORT).show();
                                } else if (t instanceof SocketTimeoutException) {

                                    Toast.makeText(context,
                                                            context.getResources().getString(R.string.slow_connection),
                                                   Toast.LENGTH_SHORT).show();
                                } else {
                                    // Any other failure shows its localized message; concatenating
                                    // with an empty string gives the Toast the text null rather
                                    // than a null value.
                                    Toast.makeText(context,
                                                            "" + t.getLocalizedMessage(),
                                                   Toast.LENGTH_SHORT).show();
                                }

                                if (responseCallback != null) {
                                    // After the Toast, every failure also reaches the callback as
                                    // this sender with flag 404, the same shape as a parse
                                    // failure.
                                    responseCallback.onResult(instance, 404);
                                }

                            }

                        });

            }

        } else {
            Toast.makeText(context,
                                   "" + context.getString(R.string.network_error_1),
                                              Toast.LENGTH_SHORT).show();
        }
    }
}
