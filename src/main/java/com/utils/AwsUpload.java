/*
 * Sends one image upload through the shared Retrofit service and reports the reply on the main
 * looper. uploadImage nests an auth block built for the "UploadImage" action with the image and
 * description in one JSON body, encrypts that string and posts it. On a response it decrypts the
 * body. Every outcome closes the optional progress dialog before calling the callback. The
 * instance is a lazily created singleton, and its one Handler is shared by all uploads.
 */
package com.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import app.api.ApiClient;
import app.api.ApiService;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads a Base64 image with its description (user, image type, tags) through the mobile
 * service's "UploadImage" action, which stores it and answers {"Status":"1","Url":...}. The
 * decrypted reply goes to the callback on the main thread; a failed call reaches onFailure.
 */
public class AwsUpload {

    public static final String SERVICE_NAME = "UploadImage";
    private static AwsUpload instance;
    /**
     * Bound to the main looper, so dialog dismissal and callbacks run on the UI thread whichever
     * thread Retrofit delivers on.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so two threads asking at the same first moment still share one instance.
     */
    public static synchronized AwsUpload getInstance() {
        if (instance == null) {
            instance = new AwsUpload();
        }
        return instance;
    }

    public void uploadImage(final Context context, String image, String description, boolean showProgress,
                            boolean checkNetwork, final ApiCallback callback) {
        // Null when no spinner was asked for; the same value is handed to showDialog in every
        // branch below.
        final AlertDialog progress = showProgress ? AppUtils.createProgressDialog(context) : null;
        // The auth object is turned into a JsonObject tree so it nests under "Authentication" as
        // an object rather than as an escaped string.
        JsonObject request = AppUtils.getGson().toJsonTree(AppUtils.buildAuthRequest(context, SERVICE_NAME)).getAsJsonObject();
        JsonObject body = new JsonObject();
        body.add("Authentication", request);
        body.addProperty("Image", image);
        body.addProperty("Description", description);
        ApiClient.getClient(null).create(ApiService.class).post(AppUtils.encryptValue(body.toString(), context))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String reply = "";
                        try {
                            // A missing body, as with a non-success status, throws here and takes
                            // the failure path, as does a decryption error.
                            reply = AppUtils.decryptValue(response.body().string(), context);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mainThread.post(() -> {
                                AppUtils.showDialog(context, progress, false);
                                callback.onFailure(e.getMessage());
                            });
                            return;
                        }
                        // Copied into a final local because the lambda below cannot capture the
                        // reassigned reply.
                        final String result = reply;
                        mainThread.post(() -> {
                            AppUtils.showDialog(context, progress, false);
                            callback.onSuccess(result);
                        });
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, final Throwable t) {
                        mainThread.post(() -> {
                            AppUtils.showDialog(context, progress, false);
                            callback.onFailure(t.getMessage());
                        });
                    }
                });
    }

    public void uploadImageWithoutDialog(Context context, String image, String description, ApiCallback callback) {
        uploadImage(context, image, description, false, true, callback);
    }
}
