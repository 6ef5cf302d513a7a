/*
 * Activity settings; create returns a fresh instance with confidenceThreshold 0.
 */
package com.dranetec.sdk.config;

/**
 * Activity config
 */
public class ActivityConfig extends BaseConfig {

    public int confidenceThreshold;

    static ActivityConfig create() {
        return new ActivityConfig();
    }
}
