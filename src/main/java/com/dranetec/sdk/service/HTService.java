/*
 * Contract for a component with start and stop lifecycle calls.
 */
package com.dranetec.sdk.service;

public interface HTService {
    void start();
    void stop();
}
