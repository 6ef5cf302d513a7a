/*
 * Gson fills one attendance option from the "Code" and "Description" keys; only the description
 * has a getter for display.
 */
package com.eltelin.approveattendance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceType {

    @Expose
    @SerializedName("Code")
    private String code;
    @Expose
    @SerializedName("Description")
    private String description;

    public String getDescription(){
        return description;
    }
}
