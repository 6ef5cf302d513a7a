/*
 * Gson target for a location lookup reply: a "data" array parsed into LocationInfo entries and a
 * "res" object parsed into ResponseStatus with message and status strings. Nothing here sets these
 * values, so callers see only what deserialization filled in, through getters.
 */
package com.lanbetor.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationResponse {
    @Expose
    @SerializedName("data")
    private List<LocationInfo> data;
    @Expose
    @SerializedName("res")
    private ResponseStatus response;

    public List<LocationInfo> getData() {
        return data;
    }

    public ResponseStatus getResponse() {
        return response;
    }

    public static class ResponseStatus {
        @Expose
        @SerializedName("Msg")
        private String msg;
        @Expose
        @SerializedName("Status")
        private String status;

        public String getMsg() {
            return msg;
        }

        public String getStatus() {
            return status;
        }
    }

    public static class LocationInfo {
        @Expose
        @SerializedName("city")
        private String city;
        @Expose
        @SerializedName("pincode")
        private String pincode;
        @Expose
        @SerializedName("state")
        private String state;

        /**
         * Mapped like the other three fields, but it has no getter in this class.
         */
        @Expose
        @SerializedName("country")
        private String country;

        public String getCity() {
            return city;
        }

        public String getPincode() {
            return pincode;
        }

        public String getState() {
            return state;
        }
    }
}
