/*
 * Checkout request body that extends RequestAuthUserIdBase with location, dealer, activity, skip
 * and offline-entry fields, plus lists of ActivityDoneModel and RetailerSalesModel. Gson
 * serializes the fields under their @SerializedName keys, and Parcelable lets a built request move
 * between Android components. Parceling writes strings, two booleans as bytes, a long and two
 * typed lists. The Parcel constructor must read them back in exactly the order writeToParcel
 * writes them.
 */
package com.lanbetor.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanbetor.models.RetailerSalesModel;
import com.model.ActivityDoneModel;
import com.model.service.base.RequestAuthUserIdBase;

import java.util.ArrayList;

public class IspCheckoutRequest extends RequestAuthUserIdBase implements Parcelable {
    /**
     * Latitude and longitude travel as strings under the short keys "slat" and "slong". No numeric
     * parsing happens in this class.
     */
    @Expose
    @SerializedName("slat")
    private String latitude;
    @Expose
    @SerializedName("slong")
    private String longitude;
    @Expose
    @SerializedName("DealerId")
    private String dealerId;
    /**
     * The customer count is a string, not a number, both in JSON and in the parcel.
     */
    @Expose
    @SerializedName("noOfCustomer")
    private String noOfCustomers;
    @Expose
    @SerializedName("activityImage")
    private String activityImage;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    @Expose
    @SerializedName("POP")
    private String pop;
    @Expose
    @SerializedName("POPDetail")
    private String popDetail;
    @Expose
    @SerializedName("ActivityDone")
    private String activityDone;
    @Expose
    @SerializedName("dayvisitcount")
    private String dayVisitCount;
    /**
     * Both skip flags serialize as JSON booleans and are parceled as one byte each.
     */
    @Expose
    @SerializedName("isSkipData")
    private boolean isSkipData;
    @Expose
    @SerializedName("isSkipEditable")
    private boolean isSkipEditable;
    @Expose
    @SerializedName("SkipDate")
    private String skipDate;
    /**
     * A primitive long, so an id that was never set is 0 rather than null, both in JSON and in the
     * parcel.
     */
    @Expose
    @SerializedName("checkincheckoutId")
    private long checkInCheckOutId;
    @Expose
    @SerializedName("Offlineentrydate")
    private String offlineEntryDate;
    @Expose
    @SerializedName("ActivityProducts")
    private ArrayList<ActivityDoneModel> activityProducts;
    @Expose
    @SerializedName("isOpenPending")
    private String isOpenPending;
    String additionalInfo = null;
    @Expose
    @SerializedName("retailerSales")
    ArrayList<RetailerSalesModel> retailerSales = new ArrayList<>();

    public IspCheckoutRequest() {
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show up in this
     * request. Passing null leaves the field null.
     */
    public void setRetailerSales(ArrayList<RetailerSalesModel> retailerSales) {
        this.retailerSales = retailerSales;
    }

    public void setIsSkipData(boolean isSkipData) {
        this.isSkipData = isSkipData;
    }

    public void setSkipDate(String skipDate) {
        this.skipDate = skipDate;
    }

    public void setIsSkipEditable(boolean isSkipEditable) {
        this.isSkipEditable = isSkipEditable;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getActivityDone() {
        return activityDone;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public ArrayList<ActivityDoneModel> getActivityProducts() {
        return activityProducts;
    }

    public String getPop() {
        return pop;
    }

    public String getNoOfCustomers() {
        return noOfCustomers;
    }

    public String getPopDetail() {
        return popDetail;
    }

    public String getRemarks() {
        return remarks;
    }

    public ArrayList<RetailerSalesModel> getRetailerSales() {
        return retailerSales;
    }

    public void setActivityDone(String activityDone) {
        this.activityDone = activityDone;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public void setActivityProducts(ArrayList<ActivityDoneModel> activityProducts) {
        this.activityProducts = activityProducts;
    }

    public void setCheckInCheckOutId(long checkInCheckOutId) {
        this.checkInCheckOutId = checkInCheckOutId;
    }

    public void setDayVisitCount(String dayVisitCount) {
        this.dayVisitCount = dayVisitCount;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setPop(String pop) {
        this.pop = pop;
    }

    public void setNoOfCustomers(String noOfCustomers) {
        this.noOfCustomers = noOfCustomers;
    }

    public void setOfflineEntryDate(String offlineEntryDate) {
        this.offlineEntryDate = offlineEntryDate;
    }

    public void setIsOpenPending(String isOpenPending) {
        this.isOpenPending = isOpenPending;
    }

    public void setPopDetail(String popDetail) {
        this.popDetail = popDetail;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.dealerId);
        dest.writeString(this.noOfCustomers);
        dest.writeString(this.activityImage);
        dest.writeString(this.remarks);
        dest.writeString(this.pop);
        dest.writeString(this.popDetail);
        dest.writeString(this.activityDone);
        dest.writeString(this.additionalInfo);
        dest.writeString(this.dayVisitCount);
        // Booleans are encoded as 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.isSkipData ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSkipEditable ? (byte) 1 : (byte) 0);
        dest.writeString(this.skipDate);
        dest.writeLong(this.checkInCheckOutId);
        dest.writeString(this.offlineEntryDate);
        // Each element is flattened by its own writeToParcel. On read, ActivityDoneModel.CREATOR
        // and RetailerSalesModel.CREATOR rebuild the entries.
        dest.writeTypedList(this.activityProducts);
        dest.writeTypedList(this.retailerSales);
    }

    /**
     * Reads each value back in the write order. Reading a value of the wrong type or at the wrong
     * position misaligns every field after it.
     */
    protected IspCheckoutRequest(Parcel in) {
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.dealerId = in.readString();
        this.noOfCustomers = in.readString();
        this.activityImage = in.readString();
        this.remarks = in.readString();
        this.pop = in.readString();
        this.popDetail = in.readString();
        this.activityDone = in.readString();
        this.additionalInfo = in.readString();
        this.dayVisitCount = in.readString();
        this.isSkipData = in.readByte() != 0;
        this.isSkipEditable = in.readByte() != 0;
        this.skipDate = in.readString();
        this.checkInCheckOutId = in.readLong();
        this.offlineEntryDate = in.readString();
        this.activityProducts = in.createTypedArrayList(ActivityDoneModel.CREATOR);
        // A retailer-sales list set to null comes back as null, not as the default empty list,
        // because the read replaces the field initializer.
        this.retailerSales = in.createTypedArrayList(RetailerSalesModel.CREATOR);
    }

    /**
     * Android uses this public static CREATOR to rebuild the request from a Parcel.
     */
    public static final Creator<IspCheckoutRequest> CREATOR = new Creator<IspCheckoutRequest>() {
        @Override
        public IspCheckoutRequest createFromParcel(Parcel source) {
            return new IspCheckoutRequest(source);
        }

        @Override
        public IspCheckoutRequest[] newArray(int size) {
            return new IspCheckoutRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
