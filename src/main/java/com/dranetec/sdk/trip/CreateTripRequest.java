package com.dranetec.sdk.trip;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Trip request class is used to create the trip on server
 */

public class CreateTripRequest {

    /**
     * The serialized names below make up the JSON body sent to the server, so renaming one changes
     * the request.
     */
    @SerializedName("destination")
    private Destination destination;

    @SerializedName("metadata")
    private Map<String, Object> mMetadata;

    @SerializedName("geofences")
    private List<Geofence> geofences;

    CreateTripRequest(Destination destination, List<Geofence> geofences, Map<String, Object> metadata) {
        this.destination = destination;
        this.geofences = geofences;
        this.mMetadata = metadata;
    }

    /**
     * Trip request builder class to construct request object
     */
    public static class Builder {
        /**
         * Boxed types let build() tell an unset coordinate (null) apart from a real 0.0.
         */
        private Double destinationLatitude;
        private Double destinationLongitude;
        private Map<String, Object> metadata;
        private Destination destination;
        private String destinationScheduledAt;
        private List<Geofence> geofences;

        public Builder() {
        }

        /**
         * Sets the destination latitude for the destination to create trip.
         * To be used along with {@link Builder#setDestinationLongitude} to create trip.
         *
         * @param lat destination latitude for the trip
         * @return this builder
         */
        public Builder setDestinationLatitude(double lat) {
            this.destinationLatitude = lat;
            return this;
        }

        /**
         * Sets the destination longitude for the destination to create trip.
         * To be used along with {@link Builder#setDestinationLatitude(double)} to create trip.
         *
         * @param lon destination longitude for the trip
         * @return this builder
         */
        public Builder setDestinationLongitude(double lon) {
            this.destinationLongitude = lon;
            return this;
        }

        public Builder setMetadata(Map<String, Object> metadata) {
            this.metadata = metadata;
            return this;
        }

        /**
         * A destination is made only when both latitude and longitude are set; with one or neither
         * the request has no destination. This builder never sets the scheduled time or geofences,
         * so those stay null.
         */
        public CreateTripRequest build() {
            if (this.destination == null
                    && this.destinationLongitude != null
                    && this.destinationLatitude != null) {
                // Point takes latitude first but stores longitude first, for example (52.5, 13.4)
                // is stored as [13.4, 52.5].
                this.destination = new Destination(new Point(this.destinationLatitude, this.destinationLongitude), this.destinationScheduledAt);
            }
            // The metadata map is stored as given, so later changes to it by the caller show up in
            // the request.
            return new CreateTripRequest(this.destination, this.geofences, this.metadata);
        }
    }
}
