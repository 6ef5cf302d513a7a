package app.api;

import android.os.Handler;
import android.os.Looper;

import app.config.ServiceUrls;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * Retrofit client of the mobile service. No exchange calls the listener back, so a caller that passes
 * its resend or retry action gets one request per call.
 */
public class ApiClient {

    public static final String BASE_URL = "https://api.service.example:8095/MobileService.asmx/";

    public interface ClientListener {
        void onStop();
    }

    public interface ItemClickListener {
        void onSlowConnection();
    }

    public static Retrofit getClient(final ClientListener listener) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(45, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(ServiceUrls.resolve(BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // as Retrofit does on Android: replies are handed on on the main thread
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
