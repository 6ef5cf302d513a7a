/*
 * Gson fills this record by matching each JSON key to a field name exactly, because no field
 * carries @SerializedName; renaming a field leaves it null without any error. One record mixes
 * attendance data (ids, times, status) with an outlet's identity and address. Code reads
 * everything through getters. Only activity, officeClientStatus and pendingStatus can be changed
 * after parsing.
 */
package com.model.response;

import com.model.request.AddressModel;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class Attendence {

    /**
     * Every value here is a String, including times, coordinates and flags; callers must parse
     * them and must handle null when a key is absent.
     */
    private String remarks;
    private String attendanceId;
    private String status;
    private String activity;
    private String checkInTime;
    private String checkOutTime;
    private String pendingStatus;
    /**
     * address is the only nested object; a missing address key leaves it null, so check for null
     * before reading its parts.
     */
    private AddressModel address;
    private String area;
    private String category;
    private String city;
    /**
     * id, code and attendanceId are three separate identifiers; each comes from its own key, and
     * none is derived from another.
     */
    private String code;
    private String completionFlag;
    private String contactPerson;
    private String country;
    private String district;
    private String email;
    private String groupName;
    private String id;
    private String latitude;
    private String longitude;
    private String mobile;
    private String name;
    private String officeClientStatus;
    private String orderCreated;
    private String outletName;
    private String phone;
    private String pinCode;
    private String region;
    private String state;
    private String typeCode;
    private String typeName;
    private String visitUrl;
    private String zone;
    private String visitId;

    public String getRemarks() {
        return remarks;
    }

    public String getAttendanceId() {
        return attendanceId;
    }

    public String getStatus() {
        return status;
    }

    public String getActivity() {
        return activity;
    }

    /**
     * Check-in and check-out times are unparsed strings; if the check-out key is missing,
     * checkOutTime is null.
     */
    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public String getPendingStatus() {
        return pendingStatus;
    }

    public AddressModel getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCategory() {
        return category;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    /**
     * These flags keep whatever text the service sent; nothing here converts them to booleans.
     */
    public String getCompletionFlag() {
        return completionFlag;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getCountry() {
        return country;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOfficeClientStatus() {
        return officeClientStatus;
    }

    public String getOrderCreated() {
        return orderCreated;
    }

    public String getOutletName() {
        return outletName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getRegion() {
        return region;
    }

    public String getState() {
        return state;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    public String getZone() {
        return zone;
    }

    public String getVisitId() {
        return visitId;
    }

    /**
     * These three setters edit parsed values in place; the change stays in this instance until the
     * object is serialized again.
     */
    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setOfficeClientStatus(String officeClientStatus) {
        this.officeClientStatus = officeClientStatus;
    }

    public void setPendingStatus(String pendingStatus) {
        this.pendingStatus = pendingStatus;
    }
}
