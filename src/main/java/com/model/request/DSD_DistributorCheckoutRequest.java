/*
 * Builds the check-out body for a DSD or distributor visit. It holds authentication, user, visit
 * and BP codes, times, check-in id and day count, location, training and activity details, current
 * month sales, contact person, images, remarks and skip flags. Callers fill it through setters,
 * and Gson writes each field under its annotated key. Only userId and visitCode can be read back
 * out of it.
 */
package com.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.ActivityDoneModel;
import com.model.Authentication;
import com.model.response.ExistringDist_DSD_CheckInResponse;
import java.util.ArrayList;
import java.util.List;

/**
 * DSD or distributor check-out with the BP sales entry; VisitSync reads the user and visit code back from a stored one.
 */
public class DSD_DistributorCheckoutRequest {

    @Expose
    @SerializedName("Authentication")
    private Authentication authentication;

    @Expose
    @SerializedName("UserId")
    private String userId;

    /**
     * Has no setter, so within this class it gets a value only when Gson parses a stored request.
     */
    @Expose
    @SerializedName("VisitCode")
    private String visitCode;

    @Expose
    @SerializedName("BpCode")
    private String bpCode;

    @Expose
    @SerializedName("DateTime")
    private String dateTime;

    @Expose
    @SerializedName("VisitDate")
    private String visitDate;

    /**
     * A long that defaults to 0 and, being primitive, is always written, even before setCheckInId
     * is called.
     */
    @Expose
    @SerializedName("checkincheckoutId")
    private long checkInId;

    /**
     * Sent under the key dayvisitcount even though the field is dayVisitNumber, because the
     * annotation, not the field name, sets the key.
     */
    @Expose
    @SerializedName("dayvisitcount")
    private String dayVisitNumber;

    /**
     * lat and lng are strings under short keys, unlike the slat and slong used by the check-in
     * requests.
     */
    @Expose
    @SerializedName("lat")
    private String lat;

    @Expose
    @SerializedName("lng")
    private String lng;

    @Expose
    @SerializedName("NoOfSalesExecutives")
    private String noOfSalesExecutives;

    @Expose
    @SerializedName("TrainingDone")
    private String trainingDone;

    @Expose
    @SerializedName("ExecutivesTrained")
    private String executivesTrained;

    @Expose
    @SerializedName("TopicsCovered")
    private String topicsCovered;

    @Expose
    @SerializedName("ActivityDone")
    private String activityDone;

    /**
     * activities holds structured entries, while activityDone is a separate string; both are sent
     * as they were set.
     */
    @Expose
    @SerializedName("Activities")
    private ArrayList<ActivityDoneModel> activities;

    /**
     * Uses the sale type nested in ExistringDist_DSD_CheckInResponse, so sales read from that
     * check-in response can be passed back here without conversion.
     */
    @Expose
    @SerializedName("CurrentMonthSales")
    private List<ExistringDist_DSD_CheckInResponse.CurrentMonthSale> currentMonthSales;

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
     * VisitImageURL and Image are separate keys, and each is sent only if set, since default Gson
     * omits nulls.
     */
    @Expose
    @SerializedName("VisitImageURL")
    private String visitImageUrl;

    @Expose
    @SerializedName("Image")
    private String image;

    @Expose
    @SerializedName("Remarks")
    private String remarks;

    /**
     * Both skip flags are primitive booleans, so they are always sent and read false until set.
     */
    @Expose
    @SerializedName("isSkipData")
    private boolean skipData;

    @Expose
    @SerializedName("isSkipEditable")
    private boolean skipEditable;

    /**
     * Sent alongside the skip flags; a null value leaves the key out.
     */
    @Expose
    @SerializedName("SkipDate")
    private String skipDate;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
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

    public void setBpCode(String bpCode) {
        this.bpCode = bpCode;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public void setCheckInId(long checkInId) {
        this.checkInId = checkInId;
    }

    public void setDayVisitNumber(String dayVisitNumber) {
        this.dayVisitNumber = dayVisitNumber;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setNoOfSalesExecutives(String noOfSalesExecutives) {
        this.noOfSalesExecutives = noOfSalesExecutives;
    }

    public void setTrainingDone(String trainingDone) {
        this.trainingDone = trainingDone;
    }

    public void setExecutivesTrained(String executivesTrained) {
        this.executivesTrained = executivesTrained;
    }

    public void setTopicsCovered(String topicsCovered) {
        this.topicsCovered = topicsCovered;
    }

    public void setActivityDone(String activityDone) {
        this.activityDone = activityDone;
    }

    public void setActivities(ArrayList<ActivityDoneModel> activities) {
        this.activities = activities;
    }

    public void setCurrentMonthSales(List<ExistringDist_DSD_CheckInResponse.CurrentMonthSale> currentMonthSales) {
        this.currentMonthSales = currentMonthSales;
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

    public void setVisitImageUrl(String visitImageUrl) {
        this.visitImageUrl = visitImageUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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
