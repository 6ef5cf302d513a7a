/*
 * Health-check settings; create sets pingInterval to the default 180, which Gson reads and writes
 * under the JSON name ping_interval.
 */
package com.dranetec.sdk.config;

import com.google.gson.annotations.SerializedName;

/**
 * Health check config
 */
public class HealthCheckServiceConfig extends BaseConfig {

    @SerializedName("ping_interval")
    public Integer pingInterval;

    static HealthCheckServiceConfig create() {
        HealthCheckServiceConfig config = new HealthCheckServiceConfig();
        config.pingInterval = 180;
        return config;
    }
}
