/*
 * Request body for a monthly report. It adds department, month, user ID and year to the
 * authentication fields inherited from RequestAuthenticationBase. Gson writes these under the keys
 * Department, Month, UserId and lowercase year. All values are strings and are set only through
 * the setters.
 */
package com.reports.rmreport.e;

import com.model.service.base.RequestAuthenticationBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonthlyReportRequest2 extends RequestAuthenticationBase {

    @SerializedName("Department")
    @Expose
    private String department;
    @SerializedName("Month")
    @Expose
    private String month;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("year")
    @Expose
    private String year;

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
