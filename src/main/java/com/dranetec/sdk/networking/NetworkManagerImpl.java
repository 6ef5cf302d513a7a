/*
 * Sends authenticated requests and refreshes the auth token when a request is rejected.
 * retryWithNewToken obtains a token through a new GetAuthDataStep, and sendWithToken attaches it
 * as a Bearer header and wraps the error listener. A 401 clears the stored token and loops back
 * into retryWithNewToken until the config's retries reach maxRetries. sendRequest posts without
 * any token, and GetAuthDataStep uses it for its own request.
 */
package com.dranetec.sdk.networking;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.service.SdkServiceState;

import bolts.Continuation;
import bolts.Task;

import org.greenrobot.eventbus.EventBus;

public class NetworkManagerImpl {
    private static final String TAG = NetworkManagerImpl.class.getSimpleName();

    private final HTTPClient httpClient;

    private final HTConfig config;
    private final SdkServiceState serviceState;

    public NetworkManagerImpl(Context context, SdkServiceState serviceState, HTConfig config) {
        httpClient = new HTTPClient(context);
        this.serviceState = serviceState;
        this.config = config;
    }

    /**
     * Wraps the caller's error listener. A 401 below the retry limit clears the stored token so
     * GetAuthDataStep has to fetch a new one, and every other error goes to the original listener.
     */
    private void sendWithToken(final RequestConfig requestConfig, String authToken) {
        requestConfig.headers.put("Authorization", "Bearer " + authToken);
        final Response.ErrorListener errorListener = requestConfig.getErrorListener();
        // Each call wraps whatever listener the config holds at that moment, so repeated retries
        // nest wrappers; once retries equals maxRetries, every layer passes the error inward until
        // the caller's original listener gets it.
        requestConfig.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!(error == null || error.networkResponse == null)) {
                    if (error.networkResponse.statusCode == 401
                            && !requestConfig.maxRetries.equals(requestConfig.retries)) {
                        // invalid token, clear current token and try again to fetch new token
                        HTLogger.error(TAG, "invalid auth token");
                        // An empty token fails GetAuthDataStep's non-empty check, which forces a
                        // network request for a fresh one.
                        serviceState.setAuthToken("");
                        // Counting before the retry bounds the loop. With maxRetries 2 and retries
                        // starting at 0, two requests are sent, and the second 401 ends in the
                        // synthetic 401 below.
                        requestConfig.retries++;
                        retryWithNewToken(requestConfig);
                        return;
                    }
                }
                errorListener.onErrorResponse(error);
            }
        });
        // Uses the config's own request type rather than the fixed method of sendRequest.
        httpClient.send(requestConfig, requestConfig.requestType);
    }

    public void retryWithNewToken(final RequestConfig requestConfig) {
        // Stops retrying once the retry count equals the request's maxRetries and reports a
        // synthetic 401 to the caller.
        if (requestConfig.maxRetries.equals(requestConfig.retries)) {
            // A 401 with no body, headers or timing, so the caller's listener sees an
            // authorization failure.
            NetworkResponse response = new NetworkResponse(401, null, false, 0L, null);
            VolleyError error = new VolleyError(response);
            requestConfig.getErrorListener().onErrorResponse(error);
            return;
        }

        GetAuthDataStep getAuthDataStep = new GetAuthDataStep(serviceState, config, this);
        getAuthDataStep.execute(null).continueWithTask(new Continuation<String, Task<String>>() {
            @Override
            public Task<String> then(Task<String> task) {
                if (task.getError() != null) {
                    // A VolleyError with status 403 posts AccessDeniedEvent instead of calling the
                    // request's error listener, and any other Volley error goes to that listener.
                    if (task.getError() instanceof VolleyError) {
                        VolleyError error = (VolleyError) task.getError();
                        if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
                            HTLogger.error(TAG, "Stopping SDK since current publishable key is no longer valid");
                            EventBus.getDefault().post(new AccessDeniedEvent());
                        } else {
                            HTLogger.warning(TAG,"Error while fetching auth token");
                            requestConfig.getErrorListener().onErrorResponse(error);
                        }
                    } else {
                        // Non-Volley failures, such as the init errors GetAuthDataStep produces,
                        // are logged and passed to the request's listener.
                        HTLogger.warning(TAG, "Unknown network error: " + task.getError());
                        requestConfig.getErrorListener().onErrorResponse(new VolleyError(task.getError()));
                    }
                } else if (task.getResult() != null) {
                    final String token = task.getResult();
                    sendWithToken(requestConfig, token);
                }
                return null;
            }
        });
    }

    void sendRequest(final RequestConfig requestConfig) {
        // Method 1 is Volley's POST, and the config's headers, such as GetAuthDataStep's Basic
        // header, go out unchanged.
        httpClient.send(requestConfig, 1);
    }
}
