/*
 * Sends JSON requests through one lazily created Volley queue. send copies a RequestConfig's URL,
 * listeners, serialized body and extra headers into a Request, tags it with the config's log tag,
 * and queues it with a 30-second timeout and caching turned off. Request parses every response
 * body into a Gson JsonObject and adds standard client headers, and the config's headers can
 * override them.
 */
package com.dranetec.sdk.networking;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import com.android.volley.ParseError;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

class HTTPClient {

    private static final String TAG = HTTPClient.class.getSimpleName();

    private final Context context;

    private RequestQueue requestQueue;

    HTTPClient(Context context) {
        this.context = context;
    }

    /**
     * Created on first use under a lock, with a second null check so that concurrent callers build
     * only one queue; the application context keeps the queue from holding on to a shorter-lived
     * context.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            synchronized (HTTPClient.class) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
                }
            }
        }
        return requestQueue;
    }

    void send(RequestConfig requestConfig, int method) {
        Request request = new Request(method,
                requestConfig.getUrl(),
                context,
                requestConfig.getSuccessListener(),
                requestConfig.getErrorListener(),
                requestConfig.getSerializedBody().toString(),
                requestConfig.headers);

        request.setTag(requestConfig.getLogTag());
        // Sets an initial timeout of 30000 ms, a maximum retry count of -1 so Volley does not
        // resend after a timeout, and a backoff multiplier of 1.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, -1, 1f));
        // Responses are neither served from nor stored in Volley's cache, so each request reaches
        // the network.
        request.setShouldCache(false);
        getRequestQueue().add(request);
    }

    /**
     * JSON request that sends a prebuilt body string and hands the success listener a Gson
     * JsonObject.
     */
    static class Request extends JsonRequest<JsonObject> {

        private static final String PROTOCOL_CHARSET = "utf-8";
        private final String requestBody;
        private final Response.Listener<JsonObject> listener;
        private final Gson gson;
        private final String appPackageName;
        private final HashMap<String, String> extraHeaders;

        Request(int method, String url, Context context,
                Response.Listener<JsonObject> listener,
                Response.ErrorListener errorListener,
                String requestBody, HashMap<String, String> extraHeaders) {
            super(method, url, requestBody, listener, errorListener);
            this.listener = listener;
            gson = StaticUtilsAdapter.getGson();
            this.extraHeaders = extraHeaders;
            appPackageName = context.getPackageName();
            this.requestBody = requestBody;
        }

        @Override
        protected Response<JsonObject> parseNetworkResponse(NetworkResponse response) {
            try {
                // Decodes with the charset from the response headers, then parses with the shared
                // Gson; an unsupported charset or malformed JSON becomes a ParseError, which
                // Volley delivers to the error listener.
                String json = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers));
                return Response.success(
                        gson.fromJson(json, JsonObject.class),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | JsonSyntaxException e) {
                HTLogger.errorWithThrowable(TAG, "parseNetworkResponse: ", e);
                return Response.error(new ParseError(response));
            }
        }

        @Override
        protected void deliverResponse(JsonObject response) {
            listener.onResponse(response);
        }

        @Override
        public byte[] getBody() {
            try {
                // Encoded as UTF-8 to match the charset declared in getBodyContentType.
                return requestBody.getBytes(PROTOCOL_CHARSET);
            } catch (UnsupportedEncodingException uee) {
                HTLogger.error(TAG, "Exception occurred while getRequestBody: " + uee);
                return null;
            }
        }

        @Override
        public String getBodyContentType() {
            return "application/json; charset=" + PROTOCOL_CHARSET;
        }

        @Override
        public Map<String, String> getHeaders() {
            // A new map is built on each call, and the defaults go in first, so an extra header
            // with the same name replaces the default.
            Map<String, String> headers = new HashMap<>();
            String userAgentString = "DraneTec Android "
                    + "3.8.2"
                    + " (Android "
                    + Build.VERSION.RELEASE
                    + ")";
            headers.put("User-Agent", userAgentString);
            // Device-Time and timezone are recomputed on each call, so they reflect when the
            // headers are built, not when the Request was created.
            headers.put("Device-Time", StaticUtilsAdapter.INSTANCE.getCurrentTimestamp());
            headers.put("App-ID", appPackageName);
            headers.put("timezone", TimeZone.getDefault().getID());

            if (extraHeaders != null) {
                for (Map.Entry<String, String> header : extraHeaders.entrySet()) {
                    headers.put(header.getKey(), header.getValue());
                }
            }

            return headers;
        }
    }
}
