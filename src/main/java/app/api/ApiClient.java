package app.api;

import android.os.Handler;
import android.os.Looper;

import app.config.ServiceUrls;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

/**
 * Retrofit client of the mobile service. The listener hears when each call's exchange stops.
 */
public class ApiClient {

    public static final String BASE_URL = "https://api.service.example:8095/MobileService.asmx/";

    public interface ClientListener {
        void onStop();
    }

    public static Retrofit getClient(final ClientListener listener) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(45, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    try {
                        return chain.proceed(chain.request());
                    } finally {
                        if (listener != null) {
                            listener.onStop();
                        }
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(ServiceUrls.resolve(BASE_URL))
                .client(client)
                // as Retrofit does on Android: replies are handed on on the main thread
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
