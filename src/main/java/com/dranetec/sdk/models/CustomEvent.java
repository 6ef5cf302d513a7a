/*
 * Immutable custom event holding an id, a recording timestamp and an opaque data string,
 * serialized by Gson under id, recorded_at and data.
 */
package com.dranetec.sdk.models;

import com.dranetec.sdk.utils.StaticUtilsAdapter;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CustomEvent {
    @SerializedName("recorded_at")
    public final String mRecordedAt;

    @SerializedName("data")
    public final String mData;

    @SerializedName("id")
    public final String mId;

    /**
     * Used for new events: a fresh UUID and the current timestamp come from StaticUtilsAdapter, so
     * two events with the same data still differ.
     */
    CustomEvent(String data) {
        this.mId = StaticUtilsAdapter.instance.generateUuid().toString();
        mRecordedAt = StaticUtilsAdapter.instance.getCurrentTimestamp();
        mData = data;
    }

    /**
     * Rebuilds an event with a known id and timestamp, such as one read back from storage.
     */
    public CustomEvent(String data, String recordedAt, String id) {
        mId = id;
        mRecordedAt = recordedAt;
        mData = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        CustomEvent that = (CustomEvent) o;
        return mRecordedAt.equals(that.mRecordedAt) &&
                mData.equals(that.mData) &&
                mId.equals(that.mId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mRecordedAt, mData, mId);
    }

    @Override
    public String toString() {
        return "CustomEvent{" +
                "mRecordedAt='" + mRecordedAt + '\'' +
                ", mData='" + mData + '\'' +
                ", mId='" + mId + '\'' +
                '}';
    }
}
