/*
 * Pipeline step that supplies an auth token and takes no input. When SdkServiceState holds a
 * present, valid token, it returns that token. Otherwise it posts the device id with the
 * generation scope to the configured authenticate URL under Basic auth built from the publishable
 * key, stores the returned access_token and completes the task with it. Failures complete the task
 * with one of the TrackingInitError errors and post TrackingErrorEvents on the default EventBus.
 * NetworkManagerImpl creates this step to refresh tokens and also sends its request.
 */
package com.dranetec.sdk.networking;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dranetec.sdk.TrackingError;
import com.dranetec.sdk.TrackingInitError;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.eventbus.TrackingErrorEvent;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.pipelines.PipelineStep;
import com.dranetec.sdk.service.SdkServiceState;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import bolts.Task;
import bolts.TaskCompletionSource;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GetAuthDataStep implements PipelineStep<Void, String> {

    private final NetworkManagerImpl networkManager;
    private final String baseUrl;
    private final String publishableKey;
    private final SdkServiceState serviceState;

    public GetAuthDataStep(SdkServiceState serviceState, HTConfig config, NetworkManagerImpl networkManager) {
        this.serviceState = serviceState;
        // Read once here, so a later change to the stored key is seen only by a new step instance;
        // NetworkManagerImpl creates one for each refresh.
        this.publishableKey = serviceState.getPublishableKey();
        this.baseUrl = config.authenticateUrl;
        this.networkManager = networkManager;
    }

    @Override
    public Task<String> execute(Void pipelineData) {
        HTLogger.debug("GetAuthDataStep", "executing get auth token step for url " + baseUrl);
        // A missing or empty key fails at once, without any network call.
        if (publishableKey == null || publishableKey.isEmpty()) {
            return Task.forError(new TrackingInitError.InvalidPublishableKeyError());
        }

        String authToken = serviceState.getAuthToken();
        // The stored token is reused only when it is non-empty and accepted by isTokenValid;
        // NetworkManagerImpl clears it to an empty string to force a new request.
        if (authToken != null && !authToken.isEmpty() && isTokenValid(authToken)) {
            HTLogger.debug("GetAuthDataStep", "auth token already present");
            return Task.forResult(authToken);
        }

        // start http request to fetch auth token
        final TaskCompletionSource<String> tokenSource = new TaskCompletionSource<>();
        // The completion source is completed later by one of the Volley listeners below, and the
        // returned task stays pending until then.
        HTLogger.info("GetAuthDataStep", "requesting auth token");

        String deviceId = serviceState.getDeviceId();
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("device_id", deviceId);
        bodyMap.put("scope", "generation");

        JsonElement body = StaticUtilsAdapter.getGson().toJsonTree(bodyMap);
        RequestConfig requestConfig = new RequestConfig(
                "GetAuthDataStep",
                baseUrl,
                body,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        HTLogger.debug("GetAuthDataStep", "get auth token step succeeded");
                        final String authToken = getAccessToken(response);
                        serviceState.setAuthToken(authToken);
                        tokenSource.setResult(authToken);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        HTLogger.debug("GetAuthDataStep", "Auth token step failed with error " + (error == null ? "null" : error));
                        if (!(error == null || error.networkResponse == null)) {
                            // A 400 or 403 posts error code 2 with the response body. Unless the
                            // body contains trial ended, control falls through to the generic
                            // failure below, so a second event with code 5 is posted as well.
                            if (error.networkResponse.statusCode == 400 || error.networkResponse.statusCode == 403) {
                                // Bad Request or Forbidden
                                String errorMessage = error.networkResponse.data != null ? new String(error.networkResponse.data, StandardCharsets.UTF_8) : "";
                                EventBus.getDefault().post(new TrackingErrorEvent(new TrackingError(2, errorMessage)));
                                if (errorMessage.contains("trial ended")) {
                                    tokenSource.setError(new TrackingInitError.AuthorizationError());
                                    return;
                                }
                            } else if (error.networkResponse.statusCode == 401) {
                                EventBus.getDefault().post(new TrackingErrorEvent(new TrackingError(1)));
                                tokenSource.setError(new TrackingInitError.InvalidPublishableKeyError());
                                return;
                            }
                        }
                        // Reached for null errors, for errors without a network response, and for
                        // 400 or 403 bodies that do not mention trial ended.
                        tokenSource.setError(new TrackingInitError());
                        EventBus.getDefault().post(new TrackingErrorEvent(new TrackingError(5)));
                    }
                },
                1);

            // Basic credentials are the publishable key with an empty password, that is, the key
            // followed by a colon; NO_WRAP keeps line breaks out of the Base64 text, since a
            // header value cannot contain them.
            byte[] data = String.format("%s:", publishableKey).getBytes(StandardCharsets.UTF_8);
            String encodedAuthHeader = Base64.encodeToString(data, Base64.NO_WRAP);
            requestConfig.headers.put("Authorization", "Basic " + encodedAuthHeader);
        HTLogger.debug("GetAuthDataStep", "Executing request with additional headers: " + requestConfig.headers.keySet());
        networkManager.sendRequest(requestConfig);

        return tokenSource.getTask();
    }

    private boolean isTokenValid(String authToken) {
        return StaticUtilsAdapter.INSTANCE.isTokenValid(authToken);
    }

    private static String getAccessToken(JsonObject response) {
        // Expects the response to carry access_token as a string field.
        return response.get("access_token").getAsString();
    }
}
