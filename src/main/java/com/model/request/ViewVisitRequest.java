/*
 * Carries one retailer visit to the service as JSON. Callers fill it through setters, and Gson
 * writes each field under its @SerializedName key; reading a JSON body back fills the same fields.
 * Only userId, visitCode and dayVisitNumber have getters. visitCode has no setter, so in this
 * class only deserialization fills it. The three lists and the Authentication object are stored by
 * reference, so anything the caller adds to them before serialization is sent too. Primitive
 * fields are always written with their defaults, while unset object fields stay null.
 */
package com.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.ActivityDoneModel;
import com.model.Authentication;
import com.model.ProductsTargetList;
import com.model.ReportStockModel;
import com.model.RetailerReport;
import java.util.ArrayList;

/**
 * Retailer visit report and check-out; VisitSync reads the user and visit code back from a stored one.
 */
public class ViewVisitRequest {

    @Expose
    @SerializedName("Authentication")
    private Authentication authRequest;

    @Expose
    @SerializedName("UserId")
    private String userId;

    @Expose
    @SerializedName("VisitCode")
    private String visitCode;

    /**
     * The Java and JSON names differ here: the field is dayVisitNumber but the key is
     * dayvisitcount, so search by the key when you trace server data.
     */
    @Expose
    @SerializedName("dayvisitcount")
    private String dayVisitNumber;

    @Expose
    @SerializedName("RetailerCode")
    private String retailerCode;

    @Expose
    @SerializedName("Month")
    private String month;

    @Expose
    @SerializedName("Year")
    private String year;

    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("VisitMode")
    private String visitMode;

    @Expose
    @SerializedName("AppVersion")
    private String appVersion;

    /**
     * Each list field keeps whatever ArrayList its setter received; a list that was never set
     * stays null, and under Gson's default the key is left out of the JSON rather than sent as an
     * empty array.
     */
    @Expose
    @SerializedName("RetailerReports")
    private ArrayList<RetailerReport> retailerReports;

    @Expose
    @SerializedName("Targets")
    private ArrayList<ProductsTargetList> targets;

    @Expose
    @SerializedName("StockList")
    private ArrayList<ReportStockModel> stockList;

    @Expose
    @SerializedName("ContactPersonName")
    private String contactPersonName;

    @Expose
    @SerializedName("ContactPersonMobile")
    private String contactPersonMobile;

    @Expose
    @SerializedName("Relationship")
    private String relationship;

    /**
     * visitImage travels under VisitImageURL and imageUrl under ImageUrl; they are separate keys,
     * so setting one does not fill the other.
     */
    @Expose
    @SerializedName("VisitImageURL")
    private String visitImage;

    @Expose
    @SerializedName("ImageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("QualityOfDisplay")
    private String qualityOfDisplay;

    @Expose
    @SerializedName("SalesPersonKnowledge")
    private String salesPersonKnowledge;

    @Expose
    @SerializedName("IspKnowledge")
    private String ispKnowledge;

    @Expose
    @SerializedName("ActivityDone")
    private String activityDone;

    @Expose
    @SerializedName("Activities")
    private ArrayList<ActivityDoneModel> activities;

    @Expose
    @SerializedName("ActivityImage")
    private String activityImage;

    @Expose
    @SerializedName("Enquiries")
    private String enquiries;

    @Expose
    @SerializedName("QuantitySold")
    private String quantitySold;

    @Expose
    @SerializedName("PopDone")
    private String popDone;

    @Expose
    @SerializedName("PopDetails")
    private String popDetails;

    @Expose
    @SerializedName("Remarks")
    private String remarks;

    /**
     * Coordinates are strings under the short keys slat and slong; nothing here parses them or
     * checks their range, so the caller's text is sent unchanged.
     */
    @Expose
    @SerializedName("slat")
    private String latitude;

    @Expose
    @SerializedName("slong")
    private String longitude;

    /**
     * Because this is a primitive long, an unset id is written as 0 rather than left out, and the
     * receiver sees 0 as a value.
     */
    @Expose
    @SerializedName("checkincheckoutId")
    private long checkInId;

    @Expose
    @SerializedName("VisitDate")
    private String visitDate;

    /**
     * These primitive booleans default to false and are always written; the JSON keys carry an is
     * prefix that the Java names lack.
     */
    @Expose
    @SerializedName("isSkipData")
    private boolean skipData;

    @Expose
    @SerializedName("isSkipEditable")
    private boolean skipEditable;

    @Expose
    @SerializedName("SkipDate")
    private String skipDate;

    /**
     * authRequest has no getter, so code can only set it, and its value appears only in the
     * serialized request.
     */
    public void setAuthRequest(Authentication authRequest) {
        this.authRequest = authRequest;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVisitCode() {
        return visitCode;
    }

    public String getDayVisitNumber() {
        return dayVisitNumber;
    }

    public void setDayVisitNumber(String dayVisitNumber) {
        this.dayVisitNumber = dayVisitNumber;
    }

    public void setRetailerCode(String retailerCode) {
        this.retailerCode = retailerCode;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * status, month and year are free text; nothing in this class checks their format or range.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setVisitMode(String visitMode) {
        this.visitMode = visitMode;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setRetailerReports(ArrayList<RetailerReport> retailerReports) {
        this.retailerReports = retailerReports;
    }

    public void setTargets(ArrayList<ProductsTargetList> targets) {
        this.targets = targets;
    }

    public void setStockList(ArrayList<ReportStockModel> stockList) {
        this.stockList = stockList;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setContactPersonMobile(String contactPersonMobile) {
        this.contactPersonMobile = contactPersonMobile;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public void setVisitImage(String visitImage) {
        this.visitImage = visitImage;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setQualityOfDisplay(String qualityOfDisplay) {
        this.qualityOfDisplay = qualityOfDisplay;
    }

    public void setSalesPersonKnowledge(String salesPersonKnowledge) {
        this.salesPersonKnowledge = salesPersonKnowledge;
    }

    public void setIspKnowledge(String ispKnowledge) {
        this.ispKnowledge = ispKnowledge;
    }

    public void setActivityDone(String activityDone) {
        this.activityDone = activityDone;
    }

    public void setActivities(ArrayList<ActivityDoneModel> activities) {
        this.activities = activities;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public void setEnquiries(String enquiries) {
        this.enquiries = enquiries;
    }

    public void setQuantitySold(String quantitySold) {
        this.quantitySold = quantitySold;
    }

    public void setPopDone(String popDone) {
        this.popDone = popDone;
    }

    public void setPopDetails(String popDetails) {
        this.popDetails = popDetails;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Passing 0 here gives the same JSON as never calling the setter.
     */
    public void setCheckInId(long checkInId) {
        this.checkInId = checkInId;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public void setSkipData(boolean skipData) {
        this.skipData = skipData;
    }

    public void setSkipEditable(boolean skipEditable) {
        this.skipEditable = skipEditable;
    }

    public void setSkipDate(String skipDate) {
        this.skipDate = skipDate;
    }
}
