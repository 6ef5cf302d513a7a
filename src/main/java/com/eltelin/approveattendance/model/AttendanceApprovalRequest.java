/*
 * Carries one supervisor's attendance decision for an employee on a date to the server. Gson
 * writes each exposed field under its serialized key, and the authentication fields come from the
 * inherited request base.
 */
package com.eltelin.approveattendance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.RequestAuthenticationBase;

public class AttendanceApprovalRequest extends RequestAuthenticationBase {

    @Expose
    @SerializedName("empCode")
    private String empCode;
    /**
     * Serialized as the all-lowercase key "supervisorcode", unlike the camel-case keys beside it,
     * so the server sees exactly that spelling.
     */
    @Expose
    @SerializedName("supervisorcode")
    private String supervisorCode;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("attendenceStatus")
    private String attendenceStatus;
    @Expose
    @SerializedName("remarks")
    private String remarks;


    public void setAttendenceStatus(String attendenceStatus) {
        this.attendenceStatus = attendenceStatus;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSupervisorCode(String supervisoeCode) {
        this.supervisorCode = supervisoeCode;
    }
}
