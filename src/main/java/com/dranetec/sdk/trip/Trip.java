/*
 * Trip as returned by the server, filled by Gson through the serialized names. The getters guard
 * nullable collections: geofences come back empty or as a read-only view, and metadata as an empty
 * map or the stored map itself. Views carries the embed and share URLs that ShareableTrip
 * requires.
 */
package com.dranetec.sdk.trip;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Trip {
    /**
     * Constant names are written in their JSON form, since Gson maps enums by name when no
     * SerializedName is given, e.g. "pending_completion".
     */
    public enum Status {
        active,

        completed,

        pending_completion
    }
    @SerializedName("destination")
    private Destination destination;

    @SerializedName("geofences")
    private List<Geofence> geofences;

    public List<Geofence> getGeofences() {
        if (geofences == null) {
            return Collections.emptyList();
        } else {
            // The view reflects later changes to the stored list but rejects edits made through
            // it.
            return Collections.unmodifiableList(geofences);
        }
    }

    @SerializedName("metadata")
    private Map<String, Object> mMetadata;

    @SerializedName("started_at")
    private String startedAt;

    @SerializedName("completed_at")
    private String completedAt;

    @SerializedName("status")
    private Status status;

    @SerializedName("trip_id")
    private String tripId;

    @SerializedName("views")
    private Views views;

    private Trip(Destination destination, List<Geofence> geofences, Map<String, Object> metadata) {
        this.destination = destination;
        this.geofences = geofences;
        this.mMetadata = metadata;
    }

    /**
     * @return trip destination object
     */
    public Destination getDestination() {
        return this.destination;
    }

    /**
     * @return map representing metadata of the trip, empty if none is set
     */
    public Map<String, Object> getMetadata() {
        // Unlike getGeofences, this returns the stored map as is, so callers can modify it.
        return this.mMetadata == null ? Collections.emptyMap() : this.mMetadata;
    }

    /**
     * @return time at which trip was started
     */
    public String getStartedAt() {
        return this.startedAt;
    }

    /**
     * @return time at which trip was completed
     */
    public String getCompletedAt() {
        return this.completedAt;
    }

    /**
     * @return status of trip whether it is active, completed or pending completion
     */
    public Status getStatus() {
        return this.status;
    }

    /**
     * @return id of the trip
     */
    public String getTripId() {
        return this.tripId;
    }

    /**
     * @return view urls of the trip
     */
    public Views getViews() {
        return this.views;
    }

    @Override
    public String toString() {
        // Destination and Views do not override toString, so they print as class name and hash.
        return "Trip{" +
                "destination=" + destination +
                ", geofences=" + geofences +
                ", mMetadata=" + mMetadata +
                ", startedAt='" + startedAt + '\'' +
                ", completedAt='" + completedAt + '\'' +
                ", status=" + status +
                ", tripId='" + tripId + '\'' +
                ", views=" + views +
                '}';
    }

    /**
     * Fields are public and final; ShareableTrip reads them directly and rejects a null in either.
     */
    public static class Views {
        @SerializedName("embed_url")
        public final String embedUrl;

        @SerializedName("share_url")
        public final String shareUrl;


        public Views(String embedUrl, String shareUrl) {
            this.embedUrl = embedUrl;
            this.shareUrl = shareUrl;
        }
    }
}
