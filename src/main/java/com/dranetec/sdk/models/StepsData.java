/*
 * Immutable step count with its time delta, serialized by Gson as number_of_steps and time_delta
 * inside activity event data.
 */
package com.dranetec.sdk.models;

import com.google.gson.annotations.SerializedName;

public class StepsData {
    @SerializedName("number_of_steps")
    public final int numberOfSteps;
    @SerializedName("time_delta")
    public final long timeDelta;

    public StepsData(int numberOfSteps, long timeDelta) {
        this.numberOfSteps = numberOfSteps;
        this.timeDelta = timeDelta;
    }
}
