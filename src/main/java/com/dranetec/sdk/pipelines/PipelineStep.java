/*
 * One asynchronous stage that takes an input and returns a Bolts task producing its output.
 */
package com.dranetec.sdk.pipelines;

import bolts.Task;

public interface PipelineStep<Input,Output> {
    Task<Output> execute(Input input);
}
