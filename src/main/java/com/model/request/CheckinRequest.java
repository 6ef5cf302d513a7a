/*
 * Builds the body that records attendance: the authentication plus a list of AddAttendence
 * entries. Each entry holds employee, dealer, status, time, remark, check-in type and two
 * coordinate pairs. Callers fill everything through setters, and Gson writes each field under its
 * annotated key.
 */
package com.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.Authentication;
import java.util.ArrayList;

/**
 * One check-in sent as a list of attendance entries.
 */
public class CheckinRequest {

    @Expose
    @SerializedName("Authentication")
    private Authentication auth;

    /**
     * A null list leaves the key out of the JSON, while an empty list sends an empty array.
     */
    @Expose
    @SerializedName("AddAttendence")
    private ArrayList<AddAttendence> addAttendence;

    public void setAuth(Authentication auth) {
        this.auth = auth;
    }

    public void setAddAttendence(ArrayList<AddAttendence> addAttendence) {
        this.addAttendence = addAttendence;
    }

    /**
     * Has only setters; its values leave the object only through Gson.
     */
    public static class AddAttendence {

        @Expose
        @SerializedName("EmpCode")
        private String empCode;

        @Expose
        @SerializedName("DealerId")
        private String dealerId;

        @Expose
        @SerializedName("Status")
        private String status;

        @Expose
        @SerializedName("DateTime")
        private String dateTime;

        @Expose
        @SerializedName("Remark")
        private String remark;

        @Expose
        @SerializedName("CheckinType")
        private String checkinType;

        /**
         * slat and slong hold one pair of coordinates, and CheckinLat and CheckinLong hold
         * another; each pair is set separately.
         */
        @Expose
        @SerializedName("slat")
        private double latitude;

        @Expose
        @SerializedName("slong")
        private double longitude;

        /**
         * Primitive doubles are always written, so an unset coordinate goes out as 0.0 rather than
         * being omitted.
         */
        @Expose
        @SerializedName("CheckinLat")
        private double checkinLatitude;

        @Expose
        @SerializedName("CheckinLong")
        private double checkinLongitude;

        public void setEmpCode(String empCode) {
            this.empCode = empCode;
        }

        public void setDealerId(String dealerId) {
            this.dealerId = dealerId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCheckinType(String checkinType) {
            this.checkinType = checkinType;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setCheckinLatitude(double checkinLatitude) {
            this.checkinLatitude = checkinLatitude;
        }

        public void setCheckinLongitude(double checkinLongitude) {
            this.checkinLongitude = checkinLongitude;
        }
    }
}
