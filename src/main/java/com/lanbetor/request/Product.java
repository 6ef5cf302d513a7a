/*
 * One product line in a sale: code, name, quantity, prices, serial details, an installation flag,
 * and visit and address fields. Gson reads and writes the annotated fields. extraFlag has no Gson
 * annotations, and transientFlag is a Java transient field that Gson skips by default, yet both
 * are parceled. RetailerSalesModel holds a list of these and parcels it through Product.CREATOR,
 * so writeToParcel and the Parcel constructor must keep the same order.
 */
package com.lanbetor.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product implements Parcelable {
    @Expose(serialize = true, deserialize = true)
    @SerializedName("productCode")
    private String productCode;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("productName")
    private String productName;
    /**
     * Quantity and both prices are strings, and no arithmetic or validation happens in this class.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("productQuantity")
    private String productQuantity;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("productPrice")
    private String productPrice;
    /**
     * Starts as "" rather than null, so an unset serial serializes as an empty string.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("productSerialNumber")
    private String productSerialNumber = "";
    @Expose(serialize = true, deserialize = true)
    @SerializedName("isSerialized")
    private boolean isSerialized;
    @Expose(serialize = true, deserialize = true)
    @SerializedName("RealProductPrice")
    private String realProductPrice;
    /**
     * The explicit false is the same as the default value for a boolean field.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName("installationReq")
    private boolean installationReq = false;


    private boolean extraFlag;
    /**
     * The transient modifier keeps Gson from serializing this field under default settings. It
     * still crosses the parcel as one byte.
     */
    private transient boolean transientFlag = false;

    /**
     * The visit and address fields below are plain strings, each with a getter and a setter,
     * serialized under their own keys.
     */
    @Expose
    @SerializedName("visitDateTime")
    private String visitDateTime;
    @Expose
    @SerializedName("pincode")
    private String pincode;
    @Expose
    @SerializedName("addressLine1")
    private String addressLine1;
    @Expose
    @SerializedName("addressLine2")
    private String addressLine2;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("email")
    private String email;

    public Product() {
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public void setProductSerialNumber(String productSerialNumber) {
        this.productSerialNumber = productSerialNumber;
    }

    public void setRealProductPrice(String realProductPrice) {
        this.realProductPrice = realProductPrice;
    }

    public void setExtraFlag(boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    public void setIsSerialized(boolean isSerialized) {
        this.isSerialized = isSerialized;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVisitDateTime(String visitDateTime) {
        this.visitDateTime = visitDateTime;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getPincode() {
        return pincode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductSerialNumber() {
        return productSerialNumber;
    }

    public String getRealProductPrice() {
        return realProductPrice;
    }

    public String getState() {
        return state;
    }

    public String getVisitDateTime() {
        return visitDateTime;
    }


    public boolean isTransientFlag() {
        return transientFlag;
    }

    public boolean isInstallationReq() {
        return installationReq;
    }

    public boolean isExtraFlag() {
        return extraFlag;
    }

    public boolean isSerialized() {
        return isSerialized;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setTransientFlag(boolean transientFlag) {
        this.transientFlag = transientFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productCode);
        dest.writeString(this.productName);
        dest.writeString(this.productQuantity);
        dest.writeString(this.productPrice);
        dest.writeString(this.productSerialNumber);
        // Booleans become 1 or 0 bytes, and the reader maps any non-zero byte to true.
        dest.writeByte(this.isSerialized ? (byte) 1 : (byte) 0);
        dest.writeByte(this.extraFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.realProductPrice);
        dest.writeByte(this.installationReq ? (byte) 1 : (byte) 0);
        dest.writeByte(this.transientFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.visitDateTime);
        dest.writeString(this.pincode);
        dest.writeString(this.addressLine1);
        dest.writeString(this.addressLine2);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.email);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInstallationReq(boolean installationReq) {
        this.installationReq = installationReq;
    }

    /**
     * Reads in the write order and assigns fields directly. The "" default of productSerialNumber
     * is therefore replaced by whatever was written, including null.
     */
    protected Product(Parcel in) {
        this.productCode = in.readString();
        this.productName = in.readString();
        this.productQuantity = in.readString();
        this.productPrice = in.readString();
        this.productSerialNumber = in.readString();
        this.isSerialized = in.readByte() != 0;
        this.extraFlag = in.readByte() != 0;
        this.realProductPrice = in.readString();
        this.installationReq = in.readByte() != 0;
        this.transientFlag = in.readByte() != 0;
        this.visitDateTime = in.readString();
        this.pincode = in.readString();
        this.addressLine1 = in.readString();
        this.addressLine2 = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.email = in.readString();
    }

    /**
     * RetailerSalesModel's createTypedArrayList uses this CREATOR to rebuild each product.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
