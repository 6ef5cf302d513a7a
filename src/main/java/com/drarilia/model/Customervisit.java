/*
 * Describes one customer visit record: contact and address, CRM ids and dates, product details,
 * rejection and rescheduling data, activity status, and a favourite flag with remark. Gson maps
 * each field from the key in its SerializedName. The class is Parcelable: writeToParcel writes
 * every field in declaration order and the Parcel constructor reads them back in that same order,
 * so the two must change together. CustomerListResponse rebuilds lists of these through CREATOR.
 * Setters exist only for the address, city, state, name, mobile and pin code fields.
 */
package com.drarilia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Customervisit implements Parcelable {

    @SerializedName("Cust_id")
    @Expose
    private String custId;
    @SerializedName("Cust_guid")
    @Expose
    private String custGuid;
    @SerializedName("CrmCust_id")
    @Expose
    private String crmCustId;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("AddressLine1")
    @Expose
    private String addressLine1;
    @SerializedName("AddressLine2")
    @Expose
    private String addressLine2;
    @SerializedName("StateName")
    @Expose
    private String stateName;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    /**
     * This is a boxed Integer, so a missing pin code stays null, and the parcel code adds a
     * presence byte for it.
     */
    @SerializedName("PinCode")
    @Expose
    private Integer pinCode;
    @SerializedName("CrmCreatedOn")
    @Expose
    private String crmCreatedOn;
    @SerializedName("ProdCode")
    @Expose
    private String prodCode;
    @SerializedName("ProdName")
    @Expose
    private String prodName;
    @SerializedName("SerialNo")
    @Expose
    private String serialNo;
    @SerializedName("CrmInstDate")
    @Expose
    private String crmInstDate;
    @SerializedName("ProdCategory")
    @Expose
    private String prodCategory;
    @SerializedName("ProdStatus")
    @Expose
    private String prodStatus;
    /**
     * Mapped from isServiceAppUsed and parcelled as a three-state byte, so null survives the round
     * trip.
     */
    @SerializedName("isServiceAppUsed")
    @Expose
    private Boolean serviceAppUsed;
    /**
     * Kept as a nullable Integer from the isrejected key, not as a Boolean.
     */
    @SerializedName("isrejected")
    @Expose
    private Integer rejected;
    @SerializedName("RejectedReason")
    @Expose
    private String rejectedReason;
    @SerializedName("RejectedRemarks")
    @Expose
    private String rejectedRemarks;
    @SerializedName("RescheduledDate")
    @Expose
    private String rescheduledDate;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("ActivityStatus")
    @Expose
    private Integer activityStatus;
    @SerializedName("Product_Guid")
    @Expose
    private String productGuid;
    @SerializedName("IsFavourite")
    @Expose
    private Boolean isFavourite;
    @SerializedName("UpdateRemark")
    @Expose
    private String updateRemark;

    /**
     * Each read here mirrors one write in writeToParcel, in the same order.
     */
    protected Customervisit(Parcel in) {
        custId = in.readString();
        custGuid = in.readString();
        crmCustId = in.readString();
        customerName = in.readString();
        mobileNo = in.readString();
        email = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        stateName = in.readString();
        cityName = in.readString();
        // A marker byte of 0 means the writer had null and no int follows; any other byte means
        // the next int is the pin code. For example, bytes 1 then 110001 give a pinCode of 110001.
        if (in.readByte() == 0) {
            pinCode = null;
        } else {
            pinCode = in.readInt();
        }
        crmCreatedOn = in.readString();
        prodCode = in.readString();
        prodName = in.readString();
        serialNo = in.readString();
        crmInstDate = in.readString();
        prodCategory = in.readString();
        prodStatus = in.readString();
        // The three-state byte decodes as 0 to null, 1 to true, and 2 (written for false) to
        // false.
        byte tmpServiceAppUsed = in.readByte();
        serviceAppUsed = tmpServiceAppUsed == 0 ? null : tmpServiceAppUsed == 1;
        // Uses the same presence byte as pinCode. Skipping the marker read would misalign every
        // field after it.
        if (in.readByte() == 0) {
            rejected = null;
        } else {
            rejected = in.readInt();
        }
        rejectedReason = in.readString();
        rejectedRemarks = in.readString();
        rescheduledDate = in.readString();
        createdOn = in.readString();
        userId = in.readString();
        // activityStatus also uses a marker byte followed by an optional int.
        if (in.readByte() == 0) {
            activityStatus = null;
        } else {
            activityStatus = in.readInt();
        }
        productGuid = in.readString();
        byte tmpIsFavourite = in.readByte();
        // The favourite flag is decoded the same way as serviceAppUsed.
        isFavourite = tmpIsFavourite == 0 ? null : tmpIsFavourite == 1;
        updateRemark = in.readString();
    }



    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPinCode(Integer pinCode) {
        this.pinCode = pinCode;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }


    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }


    public String getCityName() {
        return cityName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getCrmInstDate() {
        return crmInstDate;
    }

    public String getCustGuid() {
        return custGuid;
    }

    public String getCustId() {
        return custId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Can return null when no flag was received, and unboxing that straight into a boolean would
     * throw a NullPointerException.
     */
    public Boolean getIsFavourite() {
        return isFavourite;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * May return null, because the pin code is never given a default.
     */
    public Integer getPinCode() {
        return pinCode;
    }

    public String getProdCategory() {
        return prodCategory;
    }

    public String getProdCode() {
        return prodCode;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProdStatus() {
        return prodStatus;
    }

    public String getProductGuid() {
        return productGuid;
    }

    public String getRescheduledDate() {
        return rescheduledDate;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getStateName() {
        return stateName;
    }

    public String getUpdateRemark() {
        return updateRemark;
    }

    /**
     * writeString handles null Strings itself, while the nullable Integers and Booleans need the
     * explicit markers below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(custId);
        dest.writeString(custGuid);
        dest.writeString(crmCustId);
        dest.writeString(customerName);
        dest.writeString(mobileNo);
        dest.writeString(email);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(stateName);
        dest.writeString(cityName);
        // Writes 0 alone for a missing pin code, or 1 followed by the int, such as 1 then 110001.
        if (pinCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pinCode);
        }
        dest.writeString(crmCreatedOn);
        dest.writeString(prodCode);
        dest.writeString(prodName);
        dest.writeString(serialNo);
        dest.writeString(crmInstDate);
        dest.writeString(prodCategory);
        dest.writeString(prodStatus);
        // Packs the nullable Boolean as 0 for null, 1 for true and 2 for false.
        dest.writeByte((byte) (serviceAppUsed == null ? 0 : serviceAppUsed ? 1 : 2));
        // rejected and activityStatus use the same marker-then-int layout as pinCode.
        if (rejected == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rejected);
        }
        dest.writeString(rejectedReason);
        dest.writeString(rejectedRemarks);
        dest.writeString(rescheduledDate);
        dest.writeString(createdOn);
        dest.writeString(userId);
        if (activityStatus == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(activityStatus);
        }
        dest.writeString(productGuid);
        // The favourite flag is written like serviceAppUsed, matching the read in the constructor.
        dest.writeByte((byte) (isFavourite == null ? 0 : isFavourite ? 1 : 2));
        dest.writeString(updateRemark);
    }

    @Override
    public int describeContents() {
        // Returning 0 signals no file descriptors among the parcelled fields.
        return 0;
    }

    /**
     * Android uses this factory to rebuild instances, and CustomerListResponse passes it to
     * createTypedArrayList.
     */
    public static final Creator<Customervisit> CREATOR = new Creator<Customervisit>() {
        @Override
        public Customervisit createFromParcel(Parcel in) {
            return new Customervisit(in);
        }

        @Override
        public Customervisit[] newArray(int size) {
            return new Customervisit[size];
        }
    };

    /**
     * Returns the same field as getStateName.
     */
    public String getStateNameValue() {
        return stateName;
    }

    /**
     * Returns the same field as getUpdateRemark.
     */
    public String getUpdateRemarkValue() {
        return updateRemark;
    }

    /**
     * Together with the other setters, this lets a caller change address details after Gson has
     * filled the record.
     */
    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }
}
