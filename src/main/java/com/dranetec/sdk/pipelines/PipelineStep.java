package com.dranetec.sdk.pipelines;

import d.f_2;

/**
 * One asynchronous unit of a pipeline, returning a task for its output.
 */
public interface PipelineStep<Input,Output> {
    f_2<Output> execute(Input input);
}
