/*
 * Receives the outcome of a pipeline run: success or the failing exception.
 */
package com.dranetec.sdk.pipelines;

public interface PipelineCallback {
    void onSuccess();
    void onError(Exception e);
}
