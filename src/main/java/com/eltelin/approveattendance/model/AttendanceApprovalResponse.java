/*
 * Holds the server's reply to an attendance approval call, read by Gson from the keys in each
 * annotation, on top of the fields of the shared response base. The lists start as null and stay
 * null when the reply leaves out their key, so callers must check before iterating.
 */
package com.eltelin.approveattendance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.ResponseBase;

import java.util.List;

public class AttendanceApprovalResponse extends ResponseBase {

    @Expose
    @SerializedName("IsCurrentDateValid")
    private Boolean isCurrentDateValid;

    @Expose
    @SerializedName("AttendanceTypeList")
    private List<AttendanceType> attendanceTypeList = null;

    @Expose
    @SerializedName("GpsInternetModel")
    private List<GpsInternetModel> gpsInternetModelList = null;
    @Expose
    @SerializedName("VisitDetailsReportList")
    private List<VisitDetailReport> visitDetailsReportList = null;


    public List<AttendanceType> getAttendanceTypeList() {
        return attendanceTypeList;
    }

    public Boolean getIsCurrentDateValid() {
        return isCurrentDateValid;
    }

    public List<VisitDetailReport> getVisitDetailsReportList() {
        return visitDetailsReportList;
    }
}
