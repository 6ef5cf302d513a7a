/*
 * Holds one customer visit row: ids, name, contact number, address, creation time, product code
 * and type, favourite flag and remark. Gson fills it from the keys in each SerializedName, or
 * callers fill it through setters. It is also Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must agree on field order, which starts
 * customerId, custGuid, customerName and so differs from the declaration order.
 */
package com.drarilia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerVisitData implements Parcelable {

    @SerializedName("customerId")
    @Expose
    private String customerId = null;
    @SerializedName("customerName")
    @Expose
    private String customerName = null;
    @SerializedName("contactNo")
    @Expose
    private String contactNo = null;

    @SerializedName("address")
    @Expose
    private String address = null;

    @SerializedName("createdOn")
    @Expose
    private String createdOn = null;

    @SerializedName("productNameCode")
    @Expose
    private String productNameCode = null;

    @SerializedName("productType")
    @Expose
    private String productType = null;

    @SerializedName("Cust_guid")
    @Expose
    private String custGuid;

    @SerializedName("IsFavourite")
    @Expose
    private Boolean isFavourite;

    @SerializedName("UpdateRemark")
    @Expose
    private String updateRemark;

    /**
     * Leaves every field null so that callers or Gson can then set values one by one.
     */
    public CustomerVisitData() {
    }


    public String getAddress() {
        return address;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getCustGuid() {
        return custGuid;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public Boolean getIsFavourite() {
        return isFavourite;
    }

    public String getProductNameCode() {
        return productNameCode;
    }

    public String getProductType() {
        return productType;
    }

    public String getUpdateRemark() {
        return updateRemark;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setCustGuid(String custGuid) {
        this.custGuid = custGuid;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setIsFavourite(Boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    public void setProductNameCode(String productNameCode) {
        this.productNameCode = productNameCode;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order is the parcel's layout. custGuid comes second here, and the Parcel
        // constructor reads in the same sequence. Moving a line on only one side would shift every
        // later string into the wrong field.
        dest.writeString(this.customerId);
        dest.writeString(this.custGuid);
        dest.writeString(this.customerName);
        dest.writeString(this.contactNo);
        dest.writeString(this.address);
        dest.writeString(this.createdOn);
        dest.writeString(this.productNameCode);
        dest.writeString(this.productType);
        // Encodes the three states of the Boolean in one byte: null as 0, true as 1 and false as
        // 2.
        dest.writeByte((byte) (this.isFavourite == null ? 0 : this.isFavourite ? 1 : 2));
        dest.writeString(this.updateRemark);
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    public void setUpdateRemark(String updateRemark) {
        this.updateRemark = updateRemark;
    }


    /**
     * Rebuilds an object from a parcel produced by writeToParcel, and its reads must mirror the
     * write order exactly.
     */
    protected CustomerVisitData(Parcel in) {

        this.customerId = in.readString();
        this.custGuid = in.readString();
        this.customerName = in.readString();
        this.contactNo = in.readString();
        this.address = in.readString();
        this.createdOn = in.readString();
        this.productNameCode = in.readString();
        this.productType = in.readString();
        byte tmpIsFavourite = in.readByte();
        // Decodes the byte so that 0 gives null, 1 gives true, and any other value, including the
        // 2 written for false, gives false.
        this.isFavourite = tmpIsFavourite == 0 ? null : tmpIsFavourite == 1;
        this.updateRemark = in.readString();
    }

    /**
     * Android uses this factory to recreate instances and arrays of this type from a parcel.
     */
    public static final Creator<CustomerVisitData> CREATOR = new Creator<CustomerVisitData>() {
        @Override
        public CustomerVisitData createFromParcel(Parcel source) {
            return new CustomerVisitData(source);
        }

        @Override
        public CustomerVisitData[] newArray(int size) {
            return new CustomerVisitData[size];
        }
    };
}
