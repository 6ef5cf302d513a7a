/*
 * Upload settings: a fixed batch size of 50 plus the events and custom-events endpoints, which
 * HTConfig fills in after creating the instance.
 */
package com.dranetec.sdk.config;

/**
 * Transmission config
 */
@SuppressWarnings("unused")
public class TransmissionConfig extends BaseConfig {
    public final Integer batchSize = 50;
    public String eventsUrl;
    private String customEventsUrl;

    static TransmissionConfig create() {
        return new TransmissionConfig();
    }

    public String getCustomEventsUrl() {
        return customEventsUrl;
    }

    void setCustomEventsUrl(String customEventsUrl) {
        this.customEventsUrl = customEventsUrl;
    }
}
