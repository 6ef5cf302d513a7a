/*
 * Collects the answers of one business survey: address, company and contact details, staffing, the
 * brands the business represents, and three yes/no intentions. Callers fill it through setters and
 * read it back through getters. Gson turns it into JSON under the @SerializedName keys, and
 * Android can pass it between components as a Parcel. No method here checks or converts any value.
 * writeToParcel fixes the parcel layout and the Parcel constructor mirrors it: strings in
 * declaration order, the brand list as a typed list after warehouseSize, each Boolean as a
 * three-state byte, then the remaining strings.
 */
package com.cyrirex.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.RequestAuthenticationBase;

import java.util.List;

/**
 * The Parcel code below touches only the fields declared in this class and never calls into
 * RequestAuthenticationBase.
 */
public class ROSurveyReq extends RequestAuthenticationBase implements Parcelable {
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("street")
    @Expose
    private String street;
    /**
     * A String keeps the pincode exactly as entered, including any leading zeros, which an int
     * would drop.
     */
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("comName")
    @Expose
    private String comName;
    @SerializedName("comAddress")
    @Expose
    private String comAddress;
    @SerializedName("promoterName")
    @Expose
    private String promoterName;
    @SerializedName("promoterMobile")
    @Expose
    private String promoterMobile;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("respondantName")
    @Expose
    private String respondantName;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("primaryBusiness")
    @Expose
    private String primaryBusiness;
    @SerializedName("businessDuration")
    @Expose
    private String businessDuration;
    @SerializedName("yearValue")
    @Expose
    private String yearValue;
    /**
     * Staff counts, warehouse size, duration and year are held as Strings and sent as JSON
     * strings. Nothing here parses them or checks their range.
     */
    @SerializedName("backOfficeStaff")
    @Expose
    private String backOfficeStaff;
    @SerializedName("saleStaff")
    @Expose
    private String saleStaff;
    @SerializedName("warehouseSize")
    @Expose
    private String warehouseSize;
    /**
     * Starts as null rather than as an empty list, so it stays null until setRepresentedBrands is
     * called. Each element carries its own parcel format, defined by RepresentedBrand.
     */
    @SerializedName("representedBrands")
    @Expose
    private List<RepresentedBrand> representedBrands = null;
    @SerializedName("saleServiceBrands")
    @Expose
    private String saleServiceBrands;
    @SerializedName("topProduct")
    @Expose
    private String topProduct;
    /**
     * The JSON key is "isDirectMarking" while the field and its accessors use "directMarking". The
     * boxed Boolean can be null when no answer was set.
     */
    @SerializedName("isDirectMarking")
    @Expose
    private Boolean directMarking;
    @SerializedName("introducePurifier")
    @Expose
    private Boolean introducePurifier;
    @SerializedName("introduceSoftener")
    @Expose
    private Boolean introduceSoftener;
    @SerializedName("startBusiness")
    @Expose
    private String startBusiness;
    @SerializedName("meetingTime")
    @Expose
    private String meetingTime;
    /**
     * This key is capitalised, unlike the others, and Gson writes it exactly as "UserId".
     */
    @SerializedName("UserId")
    @Expose
    private String userId;
    /**
     * creationDate has a getter but no setter in this class, so it receives a value only from Gson
     * or from a Parcel.
     */
    @SerializedName("creationDate")
    @Expose
    private String creationDate;

    public ROSurveyReq(){}

    public String getStreet() {
        return street;
    }

    public String getTopProduct() {
        return topProduct;
    }

    public String getWarehouseSize() {
        return warehouseSize;
    }

    public String getYearValue() {
        return yearValue;
    }

    public void setBackOfficeStaff(String backOfficeStaff) {
        this.backOfficeStaff = backOfficeStaff;
    }

    public void setBusinessDuration(String businessDuration) {
        this.businessDuration = businessDuration;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComAddress(String comAddress) {
        this.comAddress = comAddress;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIntroducePurifier(Boolean introducePurifier) {
        this.introducePurifier = introducePurifier;
    }

    public void setIntroduceSoftener(Boolean introduceSoftener) {
        this.introduceSoftener = introduceSoftener;
    }

    public void setDirectMarking(Boolean directMarking) {
        this.directMarking = directMarking;
    }

    public void setMeetingTime(String meetingTime) {
        this.meetingTime = meetingTime;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setPrimaryBusiness(String primaryBusiness) {
        this.primaryBusiness = primaryBusiness;
    }

    public void setPromoterMobile(String promoterMobile) {
        this.promoterMobile = promoterMobile;
    }

    public void setPromoterName(String promoterName) {
        this.promoterName = promoterName;
    }

    public void setRepresentedBrands(List<RepresentedBrand> representedBrands) {
        this.representedBrands = representedBrands;
    }

    public void setRespondantName(String respondantName) {
        this.respondantName = respondantName;
    }

    public void setSaleServiceBrands(String saleServiceBrands) {
        this.saleServiceBrands = saleServiceBrands;
    }

    public void setSaleStaff(String saleStaff) {
        this.saleStaff = saleStaff;
    }

    public String getBackOfficeStaff() {
        return backOfficeStaff;
    }

    public void setStartBusiness(String startBusiness) {
        this.startBusiness = startBusiness;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getBusinessDuration() {
        return businessDuration;
    }

    public void setTopProduct(String topProduct) {
        this.topProduct = topProduct;
    }

    public String getCity() {
        return city;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getComName() {
        return comName;
    }

    public void setWarehouseSize(String warehouseSize) {
        this.warehouseSize = warehouseSize;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getDesignation() {
        return designation;
    }

    public void setYearValue(String yearValue) {
        this.yearValue = yearValue;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getIntroducePurifier() {
        return introducePurifier;
    }

    public Boolean getIntroduceSoftener() {
        return introduceSoftener;
    }

    public Boolean getDirectMarking() {
        return directMarking;
    }

    public String getMeetingTime() {
        return meetingTime;
    }

    public String getPincode() {
        return pincode;
    }

    public String getPrimaryBusiness() {
        return primaryBusiness;
    }

    public String getPromoterMobile() {
        return promoterMobile;
    }

    public String getPromoterName() {
        return promoterName;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it also changes this
     * request.
     */
    public List<RepresentedBrand> getRepresentedBrands() {
        return representedBrands;
    }

    public String getRespondantName() {
        return respondantName;
    }

    public String getSaleServiceBrands() {
        return saleServiceBrands;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of the writes below is the parcel format. The Parcel constructor reads in the
        // same sequence, so any change must be made on both sides.
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.street);
        dest.writeString(this.pincode);
        dest.writeString(this.comName);
        dest.writeString(this.comAddress);
        dest.writeString(this.promoterName);
        dest.writeString(this.promoterMobile);
        dest.writeString(this.email);
        dest.writeString(this.respondantName);
        dest.writeString(this.designation);
        dest.writeString(this.primaryBusiness);
        dest.writeString(this.businessDuration);
        dest.writeString(this.yearValue);
        dest.writeString(this.backOfficeStaff);
        dest.writeString(this.saleStaff);
        dest.writeString(this.warehouseSize);
        // writeTypedList writes the element count and then each element through
        // RepresentedBrand.writeToParcel. A null list is written as a count of -1.
        dest.writeTypedList(this.representedBrands);
        dest.writeString(this.saleServiceBrands);
        dest.writeString(this.topProduct);
        // Each Boolean is encoded in one byte with three states: null writes 0x00, true writes
        // 0x01 and false writes 0x02. For example, directMarking = false writes 0x02, and the
        // constructor reads it back as false.
        dest.writeByte((byte) (this.directMarking == null ? 0x00 : this.directMarking ? 0x01 : 0x02));
        dest.writeByte((byte) (this.introducePurifier == null ? 0x00 : this.introducePurifier ? 0x01 : 0x02));
        dest.writeByte((byte) (this.introduceSoftener == null ? 0x00 : this.introduceSoftener ? 0x01 : 0x02));
        dest.writeString(this.startBusiness);
        dest.writeString(this.meetingTime);
        dest.writeString(this.userId);
        dest.writeString(this.creationDate);
    }

    public String getSaleStaff() {
        return saleStaff;
    }

    public String getStartBusiness() {
        return startBusiness;
    }

    public String getState() {
        return state;
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Reading any field out of turn
     * shifts every value after it.
     */
    protected ROSurveyReq(Parcel in) {
        this.city = in.readString();
        this.state = in.readString();
        this.street = in.readString();
        this.pincode = in.readString();
        this.comName = in.readString();
        this.comAddress = in.readString();
        this.promoterName = in.readString();
        this.promoterMobile = in.readString();
        this.email = in.readString();
        this.respondantName = in.readString();
        this.designation = in.readString();
        this.primaryBusiness = in.readString();
        this.businessDuration = in.readString();
        this.yearValue = in.readString();
        this.backOfficeStaff = in.readString();
        this.saleStaff = in.readString();
        this.warehouseSize = in.readString();
        // createTypedArrayList builds a new ArrayList with RepresentedBrand.CREATOR, or returns
        // null when the stored count is -1, so a null list survives the round trip.
        this.representedBrands = in.createTypedArrayList(RepresentedBrand.CREATOR);
        this.saleServiceBrands = in.readString();
        this.topProduct = in.readString();
        byte directMarkingVal = in.readByte();
        // 0x00 restores null, 0x01 restores true, and any other byte, including the 0x02 written
        // for false, restores false.
        this.directMarking = directMarkingVal == 0x00 ? null : directMarkingVal == 0x01;
        byte introducePurifierVal = in.readByte();
        this.introducePurifier = introducePurifierVal == 0x00 ? null : introducePurifierVal == 0x01;
        byte introduceSoftenerVal = in.readByte();
        this.introduceSoftener = introduceSoftenerVal == 0x00 ? null : introduceSoftenerVal == 0x01;
        this.startBusiness = in.readString();
        this.meetingTime = in.readString();
        this.userId = in.readString();
        this.creationDate = in.readString();
    }

    public static final Parcelable.Creator<ROSurveyReq> CREATOR = new Parcelable.Creator<ROSurveyReq>() {
        @Override
        public ROSurveyReq createFromParcel(Parcel source) {
            return new ROSurveyReq(source);
        }

        @Override
        public ROSurveyReq[] newArray(int size) {
            return new ROSurveyReq[size];
        }
    };
}
