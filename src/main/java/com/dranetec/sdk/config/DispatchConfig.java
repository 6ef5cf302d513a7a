/*
 * Dispatch settings with no fields of their own beyond BaseConfig.
 */
package com.dranetec.sdk.config;

/**
 * Dispatch config model
 */
public class DispatchConfig extends BaseConfig {

    static DispatchConfig create() {
        return new DispatchConfig();
    }
}
