package com.dranetec.sdk.config;

/**
 * Common base of the SDK's per-service configs.
 */
public class BaseConfig {
}
