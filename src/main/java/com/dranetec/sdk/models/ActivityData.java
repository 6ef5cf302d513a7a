/*
 * Pairs an activity name with step data as final public fields; equals and hashCode cover both,
 * and two nulls count as equal.
 */
package com.dranetec.sdk.models;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Activity event payload: the mapped activity name, with the steps counted for it.
 */
public class ActivityData implements EventData {
    public final String value;
    /**
     * Gson reads and writes this field under the key "steps", not "stepsData".
     */
    @SerializedName("steps")
    public final StepsData stepsData;

    public ActivityData(String value, StepsData stepsData) {
        this.value = value;
        this.stepsData = stepsData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof keeps a subclass from ever equalling an
        // ActivityData.
        if (o == null || getClass() != o.getClass()) return false;
        ActivityData that = (ActivityData) o;
        return Objects.equals(value, that.value) && Objects.equals(stepsData, that.stepsData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, stepsData);
    }

    @Override
    public String toString() {
        return "ActivityData{value='" + value + "', stepsData=" + stepsData + '}';
    }
}
