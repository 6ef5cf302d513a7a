/*
 * Carries a product code together with estimate figures, read from JSON by Gson and editable
 * through setters. The class implements Parcelable so that instances can travel between Android
 * components. writeToParcel flattens the five fields, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductsTargetList implements Parcelable {

    @Expose
    @SerializedName("ProductCode")
    private String productCode;

    @Expose
    @SerializedName("estimatedTarget")
    private String estimatedTarget;
    @Expose
    @SerializedName("estimatedTargetBy")
    private String estimatedTargetBy;
    @Expose
    @SerializedName("estimationAchieved")
    private String estimationAchieved;
    /**
     * This is the only numeric field; it goes through writeInt and readInt, so its default of 0 is
     * kept across parceling.
     */
    @Expose
    @SerializedName("estimationChange")
    private int estimationChange;

    public String getEstimatedTarget() {
        return estimatedTarget;
    }

    public String getEstimatedTargetBy() {
        return estimatedTargetBy;
    }

    public String getEstimationAchieved() {
        return estimationAchieved;
    }

    public int getEstimationChange() {
        return estimationChange;
    }

    /**
     * Lets Gson and callers create an empty instance that is then filled through setters or JSON.
     */
    public ProductsTargetList() {
    }


    public String getProductCode() {
        return productCode;
    }



    public void setEstimatedTarget(String estimatedTarget) {
        this.estimatedTarget = estimatedTarget;
    }

    public void setEstimatedTargetBy(String estimatedTargetBy) {
        this.estimatedTargetBy = estimatedTargetBy;
    }

    public void setEstimationAchieved(String estimationAchieved) {
        this.estimationAchieved = estimationAchieved;
    }

    public void setEstimationChange(int estimationChange) {
        this.estimationChange = estimationChange;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor must read with the same order
     * and types. A new field has to go at the same position in both methods, or later values shift
     * into the wrong fields. Null strings are written as null and come back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.productCode);
        parcel.writeString(this.estimatedTarget);
        parcel.writeString(this.estimatedTargetBy);
        parcel.writeString(this.estimationAchieved);
        parcel.writeInt(this.estimationChange);
    }

    /**
     * Mirrors writeToParcel with four readString calls followed by readInt, matching the write
     * order exactly.
     */
    protected ProductsTargetList(Parcel in) {
        this.productCode = in.readString();
        this.estimatedTarget = in.readString();
        this.estimatedTargetBy = in.readString();
        this.estimationAchieved = in.readString();
        this.estimationChange = in.readInt();
    }

    /**
     * The Android framework looks up this static factory by the name CREATOR to rebuild single
     * instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ProductsTargetList> CREATOR = new Parcelable.Creator<ProductsTargetList>() {
        @Override
        public ProductsTargetList createFromParcel(Parcel source) {
            return new ProductsTargetList(source);
        }

        @Override
        public ProductsTargetList[] newArray(int size) {
            return new ProductsTargetList[size];
        }
    };
}
