/*
 * Location settings that add nothing to BaseConfig; create returns a new instance.
 */
package com.dranetec.sdk.config;

/**
 * Location config
 */
@SuppressWarnings("unused")
public class LocationConfig extends BaseConfig {

    static LocationConfig create() {
        return new LocationConfig();
    }
}
