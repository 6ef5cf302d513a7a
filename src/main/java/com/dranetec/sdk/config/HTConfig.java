/*
 * Holds SDK endpoints, sub-configs and a default interval in a lazily created process-wide
 * singleton. The first getInstance call builds the defaults and reads the base API host from
 * private SharedPreferences, falling back to a string resource. It then derives the endpoint URLs
 * from that host. Later calls return the same object.
 */
package com.dranetec.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.dranetec.sdk.R;

import java.io.Serializable;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Configuration for some request settings, default intervals and backend provider
 */
@SuppressWarnings("unused")
public class HTConfig implements Serializable{
    private static HTConfig instance;
    private static SharedPreferences sp;
    public String baseApiUrl;
    public String authenticateUrl;
    public String deviceSettingsUrl;
    public String deviceInfoUrl;
    public HealthCheckServiceConfig healthCheckConfig;
    public ActivityConfig activityConfig;

    public String tripsUrl;

    private long intervalMillis;
    private TransmissionConfig transmissionConfig;

    private static HTConfig createDefault() {
        HTConfig config = new HTConfig();
        config.setTransmissionConfig(TransmissionConfig.create());
        LocationConfig.create();
        DispatchConfig.create();
        config.healthCheckConfig = HealthCheckServiceConfig.create();
        config.activityConfig = ActivityConfig.create();
        // 55 minutes is 3,300,000 ms; getStaleThreshold returns this same value.
        config.intervalMillis = TimeUnit.MINUTES.toMillis(55);

        return config;
    }

    /**
     * Only the first call uses its context; later calls return the cached instance whatever
     * context is passed.
     */
    public static HTConfig getInstance(Context context) {
        if (instance == null) {
            instance = HTConfig.createDefault();

            if (sp == null) {
                // The preferences file is named after this class's fully qualified name.
                sp = context.getSharedPreferences(instance.getClass().getName(), Context.MODE_PRIVATE);
            }

            instance.baseApiUrl = sp.getString("base_API_URL", context.getString(R.string.base_api_url));
            // Must run after createDefault, because it writes into the transmission config that
            // createDefault installs.
            updateUrls(HTConfig.instance.baseApiUrl);
        }
        return HTConfig.instance;
    }

    private static void updateUrls(String baseUrl) {
        instance.deviceInfoUrl = app.config.ServiceUrls.resolve(String.format(Locale.US, "https://%s/device-info/", baseUrl));
        instance.authenticateUrl = app.config.ServiceUrls.resolve(String.format(Locale.US, "https://%s/authenticate", baseUrl));
        instance.deviceSettingsUrl = app.config.ServiceUrls.resolve(String.format(Locale.US, "https://%s/device-settings", baseUrl));

        // The trips endpoint uses a fixed host rather than the stored base host.
        instance.tripsUrl = app.config.ServiceUrls.resolve("https://v3.api.dranetec.com/trips/");

        TransmissionConfig transmissionConfig = instance.getTransmissionConfig();
        transmissionConfig.eventsUrl = app.config.ServiceUrls.resolve(String.format(Locale.US, "https://%s/events", baseUrl));
        instance.getTransmissionConfig().setCustomEventsUrl(app.config.ServiceUrls.resolve(String.format(Locale.US, "https://%s/custom-events", baseUrl)));
    }

    private void setTransmissionConfig(TransmissionConfig transmissionConfig) {
        this.transmissionConfig = transmissionConfig;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public long getStaleThreshold() {
        return intervalMillis;
    }

    public TransmissionConfig getTransmissionConfig() {
        return transmissionConfig;
    }
}
