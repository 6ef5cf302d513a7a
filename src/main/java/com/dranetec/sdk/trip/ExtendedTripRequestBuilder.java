package com.dranetec.sdk.trip;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Builder for the {@link CreateTripRequest} used to create the trip on server
 */
public class ExtendedTripRequestBuilder {

    private Double destinationLatitude;
    private Double destinationLongitude;
    private Map<String, Object> metadata;
    private Destination destination;
    private String destinationScheduledAt;

    /**
     * Stays null until a geofence is added, so a request with no geofences sends null and not an
     * empty list.
     */
    private List<Geofence> geofences;

    public ExtendedTripRequestBuilder() {
    }

    /**
     * Add geofence in the list geofences
     *
     * @param geofence geofence to add
     * @return this
     */
    public ExtendedTripRequestBuilder addGeofence(Geofence geofence) {
        // Created lazily so the first add fixes the list; adds after that append in call order,
        // and duplicates are kept.
        if (this.geofences == null) {
            this.geofences = new ArrayList<>();
        }
        this.geofences.add(geofence);
        return this;
    }

    /**
     * Add geofences in the list geofences
     *
     * @param geofences geofences to add
     * @return this
     */
    public ExtendedTripRequestBuilder addGeofences(Set<Geofence> geofences) {
        // An empty set returns early so the list stays null. A null set throws
        // NullPointerException here.
        if (geofences.isEmpty()) {
            return this;
        }
        if (this.geofences == null) {
            // Set iteration order decides where these geofences end up in the list.
            this.geofences = new ArrayList<>(geofences.size());
        }
        this.geofences.addAll(geofences);
        return this;
    }

    /**
     * @return trip request
     */
    public CreateTripRequest build() {
        // Same rule as CreateTripRequest.Builder: a destination exists only when both coordinates
        // are set, and it carries the scheduled time if one was given.
        if (this.destination == null
                && this.destinationLongitude != null
                && this.destinationLatitude != null) {
            this.destination = new Destination(new Point(this.destinationLatitude, this.destinationLongitude), this.destinationScheduledAt);
        }
        return new CreateTripRequest(this.destination, this.geofences, this.metadata);
    }

    /**
     * Sets the destination latitude for the destination to create trip.
     * To be used along with {@link ExtendedTripRequestBuilder#setDestinationLongitude} to create trip.
     *
     * @param lat destination latitude for the trip
     * @return this
     */
    public ExtendedTripRequestBuilder setDestinationLatitude(double lat) {
        this.destinationLatitude = lat;
        return this;
    }

    /**
     * Sets the destination longitude for the destination to create trip.
     * To be used along with {@link ExtendedTripRequestBuilder#setDestinationLatitude(double)} to create trip.
     *
     * @param longitude destination longitude for the trip
     * @return this
     */
    public ExtendedTripRequestBuilder setDestinationLongitude(double longitude) {
        this.destinationLongitude = longitude;
        return this;
    }

    public ExtendedTripRequestBuilder setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
        return this;
    }

    /**
     * Sets the scheduledAt for the destination to create trip.
     * Not required if not to be set.
     *
     * @param scheduledAt destination scheduledAt for the trip
     * @return this
     */
    public ExtendedTripRequestBuilder setScheduledDestinationArrivalTime(String scheduledAt) {
        // Null is rejected at once with NullPointerException; to leave the time out, do not call
        // this method.
        this.destinationScheduledAt = Objects.requireNonNull(scheduledAt);
        return this;
    }
}
