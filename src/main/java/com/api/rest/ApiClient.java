package com.api.rest;

import app.config.ServiceUrls;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit holder for the calls whose replies are read as plain JSON (no request encryption).
 */
public class ApiClient {

    /**
     * The screen that owns the call; it shows the network error.
     */
    public interface ItemClickListener {
        void showNetworkError();
    }

    public static Retrofit getClient(ItemClickListener listener) {
        return new Retrofit.Builder()
                .baseUrl(ServiceUrls.resolve(app.api.ApiClient.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // as Retrofit does on Android: replies are handed on on the main thread
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
    }
}
