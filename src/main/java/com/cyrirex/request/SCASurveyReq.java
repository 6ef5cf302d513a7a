/*
 * Holds one survey entry that callers fill through setters, with the Gson annotations mapping each
 * field to a JSON key. The object can also pass between Android components as a Parcel. Only
 * setters are public, so from outside the object can be written but not read: a caller uses the
 * no-arg constructor, sets fields, then hands the object on. writeToParcel and the protected
 * Parcel constructor use one fixed field order that differs from the declaration order. A field
 * added to one must be added to the other at the same position, or every later field is read from
 * the wrong bytes.
 */
package com.cyrirex.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.model.service.base.RequestAuthenticationBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SCASurveyReq extends RequestAuthenticationBase implements Parcelable {


    /**
     * Android uses this to rebuild instances from a Parcel; createFromParcel only calls the
     * protected Parcel constructor, so all decoding rules live there.
     */
    public static final Creator<com.cyrirex.request.SCASurveyReq> CREATOR = new Creator<com.cyrirex.request.SCASurveyReq>() {
        @Override
        public com.cyrirex.request.SCASurveyReq createFromParcel(Parcel in) {
            return new com.cyrirex.request.SCASurveyReq(in);
        }

        @Override
        public com.cyrirex.request.SCASurveyReq[] newArray(int size) {
            return new com.cyrirex.request.SCASurveyReq[size];
        }
    };
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("longs")
    @Expose
    private Double longs;
    @SerializedName("pinCode")
    @Expose
    private Integer pinCode;
    @SerializedName("areaName")
    @Expose
    private String areaName;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("officerName")
    @Expose
    private String officerName;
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
     * The JSON key here is persontName, not the field name; Gson reads and writes only the key, so
     * renaming the field leaves the JSON unchanged, while editing the key changes it.
     */
    @SerializedName("persontName")
    @Expose
    private String personName;
    @SerializedName("personContactOffice")
    @Expose
    private String personContactOffice;
    @SerializedName("personContactMobile")
    @Expose
    private String personContactMobile;
    @SerializedName("dealerName")
    @Expose
    private String dealerName;
    @SerializedName("fullAddress")
    @Expose
    private String fullAddress;
    @SerializedName("insideImage")
    @Expose
    private String insideImage;
    @SerializedName("outsideImage")
    @Expose
    private String outsideImage;
    /**
     * The four list fields start as null, not empty; in a Parcel a null list is written as a -1
     * count and comes back as null, so an unset list stays null after a round trip and an empty
     * list stays empty.
     */
    @SerializedName("brandSales")
    @Expose
    private List<BrandSale> brandSales = null;

    /**
     * Stores the caller's list itself, so later changes the caller makes to that same list also
     * show up in this request.
     */
    public void setSellingPurifier(List<SellingProduct> sellingPurifier) {
        this.sellingPurifier = sellingPurifier;
    }

    /**
     * Each of the three Boolean flags has three states, and null stays distinct from false through
     * the Parcel round trip because of the byte encoding in writeToParcel.
     */
    @SerializedName("isSellingRoPurifier")
    @Expose
    private Boolean isSellingRoPurifier;
    @SerializedName("sellingPurifier")
    @Expose
    private List<SellingProduct> sellingPurifier = null;
    @SerializedName("isSellingAppliances")
    @Expose
    private Boolean isSellingAppliances;
    @SerializedName("sellingAppliances")
    @Expose
    private List<SellingProduct> sellingAppliances = null;
    /**
     * The JSON key is isIntrestedInAppliance as written; Gson matches that exact key, so it must
     * not be changed to match the field name.
     */
    @SerializedName("isIntrestedInAppliance")
    @Expose
    private Boolean isInterestedInAppliance;
    @SerializedName("interestedAppliances")
    @Expose
    private List<InterestedProduct> interestedAppliances = null;

    @SerializedName("street")
    @Expose
    private String street;

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTakeOrderDate(String takeOrderDate) {
        this.takeOrderDate = takeOrderDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** AddSurveyActivity always sends it empty; not parcelled. */
    @SerializedName("dealerCode")
    private String dealerCode;

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    @SerializedName("takeOrderDate")
    @Expose
    private String takeOrderDate;
    @SerializedName("userId")
    @Expose
    private String userId;

    public SCASurveyReq() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: street comes right after state
     * and outsideImage comes last, unlike the declaration order; dealerCode is never read, so a
     * rebuilt object always has it null.
     */
    protected SCASurveyReq(Parcel in) {
        // A leading marker byte says whether the boxed value follows: 0 means null and nothing
        // more is read for the field, any other byte means a double follows. Example: 12.5 is
        // stored as byte 1 then the double, while null is the single byte 0.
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
        if (in.readByte() == 0) {
            pinCode = null;
        } else {
            pinCode = in.readInt();
        }
        areaName = in.readString();
        city = in.readString();
        state = in.readString();
        street = in.readString();
        officerName = in.readString();
        ownerContactMobile = in.readString();
        ownerContactOffice = in.readString();
        ownerName = in.readString();
        personContactMobile = in.readString();
        personContactOffice = in.readString();
        personName = in.readString();
        dealerName = in.readString();
        fullAddress = in.readString();
        insideImage = in.readString();
        // createTypedArrayList needs the element type's CREATOR, and a -1 count written for a null
        // list yields null here.
        brandSales = in.createTypedArrayList(BrandSale.CREATOR);
        byte tmpIsSellingRoPurifier = in.readByte();
        // Decodes the three-state byte: 0 becomes null, 1 becomes true, and any other value
        // becomes false. Example: Boolean.FALSE was written as 2, which is neither 0 nor 1, so it
        // reads back as false.
        isSellingRoPurifier = tmpIsSellingRoPurifier == 0 ? null : tmpIsSellingRoPurifier == 1;
        sellingPurifier = in.createTypedArrayList(SellingProduct.CREATOR);
        byte tmpIsSellingAppliances = in.readByte();
        isSellingAppliances = tmpIsSellingAppliances == 0 ? null : tmpIsSellingAppliances == 1;
        sellingAppliances = in.createTypedArrayList(SellingProduct.CREATOR);
        byte tmpIsInterestedInAppliance = in.readByte();
        isInterestedInAppliance = tmpIsInterestedInAppliance == 0 ? null : tmpIsInterestedInAppliance == 1;
        interestedAppliances = in.createTypedArrayList(InterestedProduct.CREATOR);
        // outsideImage is read last even though it is declared beside insideImage; writeToParcel
        // puts it last as well.
        takeOrderDate = in.readString();
        userId = in.readString();
        outsideImage = in.readString();
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBrandSales(List<BrandSale> brandSales) {
        this.brandSales = brandSales;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setInsideImage(String insideImage) {
        this.insideImage = insideImage;
    }

    public void setInterestedAppliances(List<InterestedProduct> interestedAppliances) {
        this.interestedAppliances = interestedAppliances;
    }

    public void setIsInterestedInAppliance(Boolean isInterestedInAppliance) {
        this.isInterestedInAppliance = isInterestedInAppliance;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLongs(Double longs) {
        this.longs = longs;
    }

    public void setOfficerName(String officerName) {
        this.officerName = officerName;
    }

    public void setOutsideImage(String outsideImage) {
        this.outsideImage = outsideImage;
    }

    public void setOwnerContactMobile(String ownerContactMobile) {
        this.ownerContactMobile = ownerContactMobile;
    }

    public void setOwnerContactOffice(String ownerContactOffice) {
        this.ownerContactOffice = ownerContactOffice;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPersonContactMobile(String personContactMobile) {
        this.personContactMobile = personContactMobile;
    }

    public void setPersonContactOffice(String personContactOffice) {
        this.personContactOffice = personContactOffice;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    /**
     * Calls no superclass write, so only the fields declared in this class travel, in the order
     * the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boxed number gets a presence byte first, so a null value costs one byte and is not
        // read as 0.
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
        if (pinCode == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(pinCode);
        }
        dest.writeString(areaName);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(street);
        dest.writeString(officerName);
        dest.writeString(ownerContactMobile);
        dest.writeString(ownerContactOffice);
        dest.writeString(ownerName);
        dest.writeString(personContactMobile);
        dest.writeString(personContactOffice);
        dest.writeString(personName);
        dest.writeString(dealerName);
        dest.writeString(fullAddress);
        dest.writeString(insideImage);
        // writeTypedList writes a -1 count for a null list, so any of these lists may be null
        // here.
        dest.writeTypedList(brandSales);
        // Encodes null as 0, true as 1 and false as 2. A plain 0/1 byte could not tell null from
        // false.
        dest.writeByte((byte) (isSellingRoPurifier == null ? 0 : isSellingRoPurifier ? 1 : 2));
        dest.writeTypedList(sellingPurifier);
        dest.writeByte((byte) (isSellingAppliances == null ? 0 : isSellingAppliances ? 1 : 2));
        dest.writeTypedList(sellingAppliances);
        dest.writeByte((byte) (isInterestedInAppliance == null ? 0 : isInterestedInAppliance ? 1 : 2));
        dest.writeTypedList(interestedAppliances);
        dest.writeString(takeOrderDate);
        dest.writeString(userId);
        dest.writeString(outsideImage);
    }

    public void setPinCode(Integer pinCode) {
        this.pinCode = pinCode;
    }

    public void setIsSellingRoPurifier(Boolean isSellingRoPurifier) {
        this.isSellingRoPurifier = isSellingRoPurifier;
    }

    /**
     * Returns 0, marking no special objects such as file descriptors in the flattened content.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setIsSellingAppliances(Boolean isSellingAppliances) {
        this.isSellingAppliances = isSellingAppliances;
    }

    public void setSellingAppliances(List<SellingProduct> sellingAppliances) {
        this.sellingAppliances = sellingAppliances;
    }

    public void setState(String state) {
        this.state = state;
    }
}
