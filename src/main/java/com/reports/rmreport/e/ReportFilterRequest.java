/*
 * Request body for a date-range report filter. It adds Department, fromdate and todate string keys
 * to the fields of RequestAuthUserIdBase. The values are set only through the setters and then
 * serialized by Gson.
 */
package com.reports.rmreport.e;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportFilterRequest extends RequestAuthUserIdBase {

    @SerializedName("Department")
    @Expose
    private String department;
    @SerializedName("fromdate")
    @Expose
    private String fromDate;
    @SerializedName("todate")
    @Expose
    private String toDate;


    public void setDepartment(String department) {
        this.department = department;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

}
