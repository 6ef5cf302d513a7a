/*
 * One row of a visit report as Gson reads it: who made the visit, when it started and ended, how
 * long it lasted, which dealer, what was done and where. Every value stays a string exactly as the
 * server sends it, and no times or durations are parsed. Getters expose most of the fields, but
 * user id, employee name and city have none.
 */
package com.eltelin.approveattendance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VisitDetailReport {

    @Expose
    @SerializedName("UserId")
    private String userId;
    @Expose
    @SerializedName("empName")
    private String empName;
    @Expose
    @SerializedName("start")
    private String start;
    @Expose
    @SerializedName("end")
    private String end;
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("DealerId")
    private String dealerId;
    @Expose
    @SerializedName("activities")
    private String activities;
    @Expose
    @SerializedName("location")
    private String location;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("state")
    private String state;

    public String getActivities() {
        return activities;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getDuration() {
        return duration;
    }

    public String getEnd() {
        return end;
    }

    public String getLocation() {
        return location;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStart() {
        return start;
    }

    public String getState() {
        return state;
    }
}
