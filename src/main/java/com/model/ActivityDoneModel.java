/*
 * Holds one product's enquiry count and quantity with their labels, id and error flags, and
 * crosses a Parcel as a single Gson JSON string. writeToParcel and CREATOR are a pair: one writes
 * one string and the other reads exactly one string back. Every field Gson sees makes the trip, so
 * a field added later needs no parcel code.
 */
package com.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class ActivityDoneModel implements Parcelable {

    private String productName;
    private String enquiryLabel;
    private String quantityLabel;
    private String enquiries;
    private String quantity;
    private String productId;
    private boolean enquiryError;
    private boolean quantityError;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getEnquiryLabel() {
        return enquiryLabel;
    }

    public String getQuantityLabel() {
        return quantityLabel;
    }

    /**
     * Both labels are always set together through this one setter.
     */
    public void setLabels(String enquiryLabel, String quantityLabel) {
        this.enquiryLabel = enquiryLabel;
        this.quantityLabel = quantityLabel;
    }

    public String getEnquiries() {
        return enquiries;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setEnquiryError(boolean enquiryError) {
        this.enquiryError = enquiryError;
    }

    public void setQuantityError(boolean quantityError) {
        this.quantityError = quantityError;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the value is 0.
        return 0;
    }

    /** The whole object travels as its JSON. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson reads the private fields by reflection, so this one string covers them all,
        // booleans included.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ActivityDoneModel> CREATOR = new Creator<ActivityDoneModel>() {
        @Override
        public ActivityDoneModel createFromParcel(Parcel in) {
            // A fresh Gson reads back the single string written above; writing anything else first
            // would break this read.
            return new Gson().fromJson(in.readString(), ActivityDoneModel.class);
        }

        @Override
        public ActivityDoneModel[] newArray(int size) {
            return new ActivityDoneModel[size];
        }
    };

    public void setEnquiries(String enquiries) {
        this.enquiries = enquiries;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
