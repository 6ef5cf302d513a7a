/*
 * Holds one survey record whose fields the Gson annotations map to JSON keys. It offers getters
 * only, so callers can read it but not change it. It can also pass between Android components as a
 * Parcel: writeToParcel flattens the fields in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. That order, the field
 * set and the list element types differ from the request class beside it, so a parcel written by
 * one cannot be read as the other.
 */
package com.cyrirex.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.model.service.base.RequestAuthenticationBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SCASurveyRes extends RequestAuthenticationBase implements Parcelable {

    /**
     * List fields default to null, and a null list survives the Parcel round trip as null through
     * a -1 count, so callers of the list getters must handle null as well as an empty list.
     */
    @SerializedName("brandSales")
    @Expose
    private List<ViewBrandSale> brandSales = null;
    @SerializedName("sellingPurifier")
    @Expose
    private List<SCASurveyProduct> sellingPurifier = null;
    @SerializedName("sellingAppliances")
    @Expose
    private List<SCASurveyProduct> sellingAppliances = null;
    @SerializedName("interestedAppliances")
    @Expose
    private List<SCASurveyProduct> interestedAppliances = null;
    @SerializedName("surveyCode")
    @Expose
    private String surveyCode;
    @SerializedName("officerName")
    @Expose
    private String officerName;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("areaName")
    @Expose
    private String areaName;
    @SerializedName("dealerName")
    @Expose
    private String dealerName;
    @SerializedName("fullAddress")
    @Expose
    private String fullAddress;
    @SerializedName("pinCode")
    @Expose
    private Integer pinCode;
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("longs")
    @Expose
    private Double longs;
    @SerializedName("ownerName")
    @Expose
    private String ownerName;
    @SerializedName("ownerContactOffice")
    @Expose
    private String ownerContactOffice;
    @SerializedName("ownerContactMobile")
    @Expose
    private String ownerContactMobile;
    /**
     * These three keys use a contactPerson prefix, unlike the person-prefixed keys in the request
     * class, so the same kind of data arrives under different JSON names.
     */
    @SerializedName("contactPersonName")
    @Expose
    private String contactPersonName;
    @SerializedName("contactPersonOffice")
    @Expose
    private String contactPersonOffice;
    @SerializedName("contactPersonMobile")
    @Expose
    private String contactPersonMobile;
    @SerializedName("isSellingRoPurifier")
    @Expose
    private Boolean isSellingRoPurifier;
    /**
     * The JSON key is isIntrestedInAppliance exactly as written; Gson matches the key, not the
     * field name.
     */
    @SerializedName("isIntrestedInAppliance")
    @Expose
    private Boolean isInterestedInAppliance;
    @SerializedName("isSellingAppliances")
    @Expose
    private Boolean isSellingAppliances;
    @SerializedName("takeOrderDate")
    @Expose
    private String takeOrderDate;
    @SerializedName("insideImage")
    @Expose
    private String insideImage;
    @SerializedName("outsideImage")
    @Expose
    private String outsideImage;
    /**
     * Kept as the raw string from JSON; no date parsing happens in this class.
     */
    @SerializedName("createdOn")
    @Expose
    private String createdOn;

    /**
     * Only this protected constructor is declared, so Java adds no public no-arg constructor. The
     * reads here must mirror writeToParcel step by step.
     */
    protected SCASurveyRes(Parcel in) {
        // In this layout the lists come first, the reverse of the request class, and each is
        // rebuilt with its own element CREATOR.
        brandSales = in.createTypedArrayList(ViewBrandSale.CREATOR);
        sellingPurifier = in.createTypedArrayList(SCASurveyProduct.CREATOR);
        sellingAppliances = in.createTypedArrayList(SCASurveyProduct.CREATOR);
        interestedAppliances = in.createTypedArrayList(SCASurveyProduct.CREATOR);
        surveyCode = in.readString();
        officerName = in.readString();
        state = in.readString();
        city = in.readString();
        street = in.readString();
        areaName = in.readString();
        dealerName = in.readString();
        fullAddress = in.readString();
        // The numbers follow fullAddress in pinCode, lat, longs order. Each is prefixed by a
        // presence byte, where 0 means null and nothing follows.
        if (in.readByte() == 0) {
            pinCode = null;
        } else {
            pinCode = in.readInt();
        }
        if (in.readByte() == 0) {
            lat = null;
        } else {
            lat = in.readDouble();
        }
        if (in.readByte() == 0) {
            longs = null;
        } else {
            longs = in.readDouble();
        }
        ownerName = in.readString();
        ownerContactOffice = in.readString();
        ownerContactMobile = in.readString();
        contactPersonName = in.readString();
        contactPersonOffice = in.readString();
        contactPersonMobile = in.readString();
        // The three flags are read in RoPurifier, InterestedInAppliance, SellingAppliances order,
        // which matches writeToParcel but not the request class; 0 reads as null, 1 as true and 2
        // as false.
        byte tmpIsSellingRoPurifier = in.readByte();
        isSellingRoPurifier = tmpIsSellingRoPurifier == 0 ? null : tmpIsSellingRoPurifier == 1;
        byte tmpIsInterestedInAppliance = in.readByte();
        isInterestedInAppliance = tmpIsInterestedInAppliance == 0 ? null : tmpIsInterestedInAppliance == 1;
        byte tmpIsSellingAppliances = in.readByte();
        isSellingAppliances = tmpIsSellingAppliances == 0 ? null : tmpIsSellingAppliances == 1;
        takeOrderDate = in.readString();
        insideImage = in.readString();
        outsideImage = in.readString();
        createdOn = in.readString();
    }

    public static final Creator<SCASurveyRes> CREATOR = new Creator<SCASurveyRes>() {
        @Override
        public SCASurveyRes createFromParcel(Parcel in) {
            return new SCASurveyRes(in);
        }

        @Override
        public SCASurveyRes[] newArray(int size) {
            return new SCASurveyRes[size];
        }
    };

    public String getStreet() {
        return street;
    }

    public String getTakeOrderDate() {
        return takeOrderDate;
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object's
     * contents.
     */
    public List<ViewBrandSale> getBrandSales() {
        return brandSales;
    }

    public String getCity() {
        return city;
    }

    public String getContactPersonMobile() {
        return contactPersonMobile;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public String getContactPersonOffice() {
        return contactPersonOffice;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getInsideImage() {
        return insideImage;
    }

    public List<SCASurveyProduct> getInterestedAppliances() {
        return interestedAppliances;
    }

    public Boolean getIsInterestedInAppliance() {
        return isInterestedInAppliance;
    }

    public String getOutsideImage() {
        return outsideImage;
    }

    public String getOwnerContactMobile() {
        return ownerContactMobile;
    }

    public String getOwnerContactOffice() {
        return ownerContactOffice;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public Integer getPinCode() {
        return pinCode;
    }

    public Boolean getIsSellingAppliances() {
        return isSellingAppliances;
    }

    public List<SCASurveyProduct> getSellingAppliances() {
        return sellingAppliances;
    }


    /**
     * Writes fields in the exact order the Parcel constructor reads them. Moving a line here
     * without the matching move there shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(brandSales);
        dest.writeTypedList(sellingPurifier);
        dest.writeTypedList(sellingAppliances);
        dest.writeTypedList(interestedAppliances);
        dest.writeString(surveyCode);
        dest.writeString(officerName);
        dest.writeString(state);
        dest.writeString(city);
        dest.writeString(street);
        dest.writeString(areaName);
        dest.writeString(dealerName);
        dest.writeString(fullAddress);
        if (pinCode == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(pinCode);
        }
        if (lat == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(lat);
        }
        if (longs == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(longs);
        }
        dest.writeString(ownerName);
        dest.writeString(ownerContactOffice);
        dest.writeString(ownerContactMobile);
        dest.writeString(contactPersonName);
        dest.writeString(contactPersonOffice);
        dest.writeString(contactPersonMobile);
        // Example: isSellingRoPurifier false writes 2 and null writes 0. Swapping two of these
        // three lines without the same swap in the constructor would hand one flag's value to
        // another.
        dest.writeByte((byte) (isSellingRoPurifier == null ? 0 : isSellingRoPurifier ? 1 : 2));
        dest.writeByte((byte) (isInterestedInAppliance == null ? 0 : isInterestedInAppliance ? 1 : 2));
        dest.writeByte((byte) (isSellingAppliances == null ? 0 : isSellingAppliances ? 1 : 2));
        dest.writeString(takeOrderDate);
        dest.writeString(insideImage);
        dest.writeString(outsideImage);
        // createdOn is written last, so it is also the last value the constructor reads.
        dest.writeString(createdOn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Boolean getIsSellingRoPurifier() {
        return isSellingRoPurifier;
    }

    public List<SCASurveyProduct> getSellingPurifier() {
        return sellingPurifier;
    }

    public String getState() {
        return state;
    }
}
