/*
 * Marker type with no methods, implemented by pipelines such as InitializationPipeline.
 */
package com.dranetec.sdk.pipelines;

public interface Pipeline {}
