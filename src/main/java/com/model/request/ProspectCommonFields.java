/*
 * Holds the details shared by prospect entries: an address model, names such as contact, customer,
 * firm and store, contact numbers, follow-up and closure dates, check-out date, time and
 * coordinates, status and lead quality. Screens fill it through its setters and read it through
 * its getters. It crosses Android component boundaries as one JSON string produced by Gson, so the
 * nested address travels inside that string too. Fields without setters, such as isp, createdBy,
 * appointmentDate and leadQuality, get values only from JSON.
 */
package com.model.request;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class ProspectCommonFields implements Parcelable {

    /**
     * Gson's reflection writes AddressModel as nested JSON inside the parcel string, not through
     * any Parcelable code of its own.
     */
    private AddressModel address;
    private String contactName;
    private String isp;
    private String customerName;
    private String bpName;
    private String firmName;
    private String storeName;
    private String visitingCardImage;
    private String createdBy;
    private String mobile;
    private String remarks;
    private String businessName;
    private String contactMobile;
    private String contactPerson;
    private String expectedClosureDate;
    private String followupDate;
    /**
     * The four check-out fields have setters only; they are written out, but nothing in this class
     * reads them back.
     */
    private String checkOutDate;
    private String checkOutLatitude;
    private String checkOutLongitude;
    private String checkOutTime;
    private String status;

    public AddressModel getAddress() {
        return address;
    }

    public void setAddress(AddressModel address) {
        this.address = address;
    }

    public String getContactName() {
        return contactName;
    }

    public String getIsp() {
        return isp;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getBpName() {
        return bpName;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setVisitingCardImage(String visitingCardImage) {
        this.visitingCardImage = visitingCardImage;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getExpectedClosureDate() {
        return expectedClosureDate;
    }

    public void setExpectedClosureDate(String expectedClosureDate) {
        this.expectedClosureDate = expectedClosureDate;
    }

    public String getFollowupDate() {
        return followupDate;
    }

    public void setFollowupDate(String followupDate) {
        this.followupDate = followupDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCheckOutLatitude(String checkOutLatitude) {
        this.checkOutLatitude = checkOutLatitude;
    }

    public void setCheckOutLongitude(String checkOutLongitude) {
        this.checkOutLongitude = checkOutLongitude;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The whole object travels as its JSON. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses a fresh Gson with default settings, so null fields are left out and static or
        // transient fields would not survive the trip through the parcel.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ProspectCommonFields> CREATOR = new Creator<ProspectCommonFields>() {
        @Override
        public ProspectCommonFields createFromParcel(Parcel in) {
            // Must read exactly the one string written above; the class has only its implicit
            // no-argument constructor, which Gson runs before setting the fields from the JSON.
            return new Gson().fromJson(in.readString(), ProspectCommonFields.class);
        }

        @Override
        public ProspectCommonFields[] newArray(int size) {
            return new ProspectCommonFields[size];
        }
    };

    /**
     * Declared after CREATOR but serialized like any other field; it gets a value only from JSON,
     * as there is no setter.
     */
    private String appointmentDate;

    public String getAppointmentDate() { return appointmentDate; }
    public String getStatus() { return status; }
    public String getVisitingCardImage() { return visitingCardImage; }
    private String leadQuality;
    public String getLeadQuality() { return leadQuality; }
}
