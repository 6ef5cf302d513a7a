/*
 * Holds one retailer record that Gson maps to and from JSON through the @SerializedName keys and
 * that Android can pass between components as a Parcelable. It carries location, owner and contact
 * details, two image strings, ten nullable Boolean flags and four lists of per-product rows.
 * Callers fill it through the no-argument constructor and setters, and CREATOR rebuilds it from a
 * Parcel. The Parcel constructor and writeToParcel share one fixed field order, because the parcel
 * carries no names. Nullable numbers get a presence byte, the flags get a three-state byte, and
 * each list goes through its element type's own parcel code.
 */
package com.cyrirex.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.model.service.base.RequestAuthenticationBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * writeToParcel and the Parcel constructor handle only the fields declared in this class. The
 * constructor calls the base class's no-argument constructor, and nothing from the base class is
 * written to the parcel here.
 */
public class VCSurveyModel extends RequestAuthenticationBase
        implements Parcelable
{

    /**
     * The Gson key comes from the annotation ("longs" here, "lat" for latitude), not from the
     * field name, so renaming the field leaves the JSON unchanged. Null is allowed and survives
     * parcelling.
     */
    @Expose
    @SerializedName("longs")
    private Double longitude;
    @Expose
    @SerializedName("AreaName")
    private String areaName;
    /**
     * Starts as null, not empty. writeTypedList records a null list differently from an empty one,
     * so after a parcel round trip a null list comes back null and an empty list comes back empty.
     */
    @Expose
    @SerializedName("VacuumCleaner")
    private List<VacuumCleanerModel> vacuumCleaners = null;
    @Expose
    @SerializedName("City")
    private String city;
    @Expose
    @SerializedName("RetailerName")
    private String retailerName;
    @Expose
    @SerializedName("RetailerFullAddress")
    private String retailerFullAddress;
    @Expose
    @SerializedName("WMS")
    private List<WMSModel> wms = null;
    @Expose
    @SerializedName("ROWaterPurifier")
    private List<ROWaterPurifierModel> roWaterPurifiers = null;
    @Expose
    @SerializedName("SmallAppliances")
    private List<SmallApplianceModel> smallAppliances = null;
    /**
     * This flag and the nine after it are boxed Booleans, so each can be null, true or false. The
     * parcel code keeps null apart from false.
     */
    @Expose
    @SerializedName("IsSellVacuumCleaner")
    private Boolean sellVacuumCleaner;
    @Expose
    @SerializedName("IsSellWashingMachineSoftner")
    private Boolean sellWashingMachineSoftner;
    @Expose
    @SerializedName("IsSellROWaterPurifier")
    private Boolean sellRoWaterPurifier;
    @Expose
    @SerializedName("IsSellSmallAppliances")
    private Boolean sellSmallAppliances;
    @Expose
    @SerializedName("IsIntroduceKentWMS")
    private Boolean introduceKentWms;
    @Expose
    @SerializedName("IsInterestedSellWM")
    private Boolean interestedSellWm;
    @Expose
    @SerializedName("IsMeetingWMRepresent")
    private Boolean meetingWmRepresent;
    @Expose
    @SerializedName("IsIntroduceCC")
    private Boolean introduceCc;
    @Expose
    @SerializedName("IsInterestedSellCC")
    private Boolean interestedSellCc;
    @Expose
    @SerializedName("IsMeetingCCRepresent")
    private Boolean meetingCcRepresent;
    @Expose
    @SerializedName("lat")
    private Double latitude;
    @Expose
    @SerializedName("officerName")
    private String officerName;
    @Expose
    @SerializedName("OwnerMobile")
    private String ownerMobile;
    @Expose
    @SerializedName("OwnerOffice")
    private String ownerOffice;
    @Expose
    @SerializedName("OwnerName")
    private String ownerName;
    @Expose
    @SerializedName("PersonMobile")
    private String personMobile;
    @Expose
    @SerializedName("PersonOffice")
    private String personOffice;
    @Expose
    @SerializedName("PersonName")
    private String personName;
    /**
     * Boxed so an absent value stays null. In a parcel it is a presence byte, followed by an int
     * only when the value is non-null.
     */
    @Expose
    @SerializedName("pinCode")
    private Integer pinCode;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("street")
    private String street;
    /**
     * Dates are held as plain strings, like createdOn. Nothing in this class parses them or checks
     * their format.
     */
    @Expose
    @SerializedName("IntroductionDate")
    private String introductionDate;
    /**
     * Like outsideImage, this is a plain string passed through unchanged, and no check on its
     * content is done here.
     */
    @Expose
    @SerializedName("insideImage")
    private String insideImage;
    @Expose
    @SerializedName("outsideImage")
    private String outsideImage;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("createdOn")
    private String createdOn;
    /**
     * Android looks up this field by the name CREATOR when unparcelling. createFromParcel hands
     * the whole parcel to the protected constructor, and newArray returns an array of nulls of the
     * requested size.
     */
    public final static Parcelable.Creator<VCSurveyModel> CREATOR = new Creator<VCSurveyModel>() {

        @Override
        public VCSurveyModel createFromParcel(Parcel in) {
            return new VCSurveyModel(in);
        }

        @Override
        public VCSurveyModel[] newArray(int size) {
            return (new VCSurveyModel[size]);
        }

    }
    ;

    /**
     * Reads fields in exactly the order writeToParcel writes them. The parcel has no field names,
     * so adding, removing or reordering a read without the matching write shifts every later read
     * onto the wrong bytes.
     */
    protected VCSurveyModel(Parcel in) {
        super();
        // A presence byte of 0 means the writer had null and wrote no double after it. Reading a
        // double unconditionally here would swallow the next field's bytes.
        if ((in.readByte() == 0)) {
            this.longitude = null;
        } else {
            this.longitude = in.readDouble();
        }
        this.areaName = in.readString();
        // Each element is rebuilt with VacuumCleanerModel.CREATOR, so that class's read and write
        // order must also agree. This list read and the three after the address strings follow the
        // same order as the writes.
        this.vacuumCleaners = in.createTypedArrayList(VacuumCleanerModel.CREATOR);
        this.city = in.readString();
        this.retailerName = in.readString();
        this.retailerFullAddress = in.readString();
        this.wms = in.createTypedArrayList(WMSModel.CREATOR);
        this.roWaterPurifiers = in.createTypedArrayList(ROWaterPurifierModel.CREATOR);
        this.smallAppliances = in.createTypedArrayList(SmallApplianceModel.CREATOR);
        // 0 = null, 1 = true, anything else = false
        byte tmpSellVacuumCleaner = in.readByte();
        // Worked example: a FALSE flag was written as 2, which is neither 0 nor 1, so this yields
        // Boolean.FALSE. A null flag was written as 0 and comes back null. The one local byte is
        // reused for all ten flags, which are read in write order.
        sellVacuumCleaner = (tmpSellVacuumCleaner == 0 ? null : Boolean.valueOf(tmpSellVacuumCleaner == 1));
        tmpSellVacuumCleaner = in.readByte();
        sellWashingMachineSoftner = (tmpSellVacuumCleaner == 0 ? null : Boolean.valueOf(tmpSellVacuumCleaner == 1));
        tmpSellVacuumCleaner = in.readByte();
        sellRoWaterPurifier = (tmpSellVacuumCleaner == 0 ? null : Boolean.valueOf(tmpSellVacuumCleaner == 1));
        tmpSellVacuumCleaner = in.readByte();
        sellSmallAppliances = (tmpSellVacuumCleaner == 0 ? null : Boolean.valueOf(tmpSellVacuumCleaner == 1));
        tmpSellVacuumCleaner = in.readByte();
        introduceKentWms = (tmpSellVacuumCleaner == 0 ? null : Boolean.valueOf(tmpSellVacuumCleaner == 1));
        tmpSellVacuumCleaner = in.readByte();
        interestedSellWm = (tmpSellVacuumCleaner == 0 ? null : Boolean.valueOf(tmpSellVacuumCleaner == 1));
        tmpSellVacuumCleaner = in.readByte();
        meetingWmRepresent = (tmpSellVacuumCleaner == 0 ? null : Boolean.valueOf(tmpSellVacuumCleaner == 1));
        tmpSellVacuumCleaner = in.readByte();
        introduceCc = (tmpSellVacuumCleaner == 0 ? null : Boolean.valueOf(tmpSellVacuumCleaner == 1));
        tmpSellVacuumCleaner = in.readByte();
        interestedSellCc = (tmpSellVacuumCleaner == 0 ? null : Boolean.valueOf(tmpSellVacuumCleaner == 1));
        tmpSellVacuumCleaner = in.readByte();
        meetingCcRepresent = (tmpSellVacuumCleaner == 0 ? null : Boolean.valueOf(tmpSellVacuumCleaner == 1));
        // Latitude sits after the ten flag bytes, not next to longitude, because that is where
        // writeToParcel puts it.
        if ((in.readByte() == 0)) {
            this.latitude = null;
        } else {
            this.latitude = in.readDouble();
        }
        this.officerName = in.readString();
        this.ownerMobile = in.readString();
        this.ownerOffice = in.readString();
        this.ownerName = in.readString();
        this.personMobile = in.readString();
        this.personOffice = in.readString();
        this.personName = in.readString();
        // Uses the same presence-byte scheme, but the payload is an int, not a double.
        if ((in.readByte() == 0)) {
            this.pinCode = null;
        } else {
            this.pinCode = in.readInt();
        }
        this.state = in.readString();
        this.street = in.readString();
        this.introductionDate = in.readString();
        this.insideImage = in.readString();
        this.outsideImage = in.readString();
        this.userId = in.readString();
        // createdOn is the last value in the parcel. Any new field must be added at the same
        // position in both this constructor and writeToParcel.
        this.createdOn = in.readString();
    }

    /**
     * Leaves every field null, including the four lists. Callers fill the object through setters,
     * or Gson sets the fields directly.
     */
    public VCSurveyModel() {
    }

    public Boolean getSellSmallAppliances()
    {
        return sellSmallAppliances;
    }

    public Boolean getSellVacuumCleaner()
    {
        return sellVacuumCleaner;
    }

    public Boolean getSellWashingMachineSoftner()
    {
        return sellWashingMachineSoftner;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through it show up in this object
     * and in what it later writes to a parcel.
     */
    public List<SmallApplianceModel> getSmallAppliances()
    {
        return smallAppliances;
    }

    public String getState()
    {
        return state;
    }

    public String getStreet()
    {
        return street;
    }

    public List<VacuumCleanerModel> getVacuumCleaners()
    {
        return vacuumCleaners;
    }

    public List<ROWaterPurifierModel> getRoWaterPurifiers()
    {
        return roWaterPurifiers;
    }

    public List<WMSModel> getWms()
    {
        return wms;
    }

    public void setAreaName(String areaName)
    {
        this.areaName = areaName;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setCreatedOn(String createdOn)
    {
        this.createdOn = createdOn;
    }

    public void setInsideImage(String insideImage)
    {
        this.insideImage = insideImage;
    }

    public void setInterestedSellCc(Boolean interestedSellCc)
    {
        this.interestedSellCc = interestedSellCc;
    }

    public void setInterestedSellWm(Boolean interestedSellWm)
    {
        this.interestedSellWm = interestedSellWm;
    }

    public void setIntroduceCc(Boolean introduceCc)
    {
        this.introduceCc = introduceCc;
    }

    public void setIntroduceKentWms(Boolean introduceKentWms)
    {
        this.introduceKentWms = introduceKentWms;
    }

    public void setIntroductionDate(String introductionDate)
    {
        this.introductionDate = introductionDate;
    }

    /**
     * No range check is done; any Double or null is stored and later written as is.
     */
    public void setLatitude(Double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude)
    {
        this.longitude = longitude;
    }

    public void setMeetingCcRepresent(Boolean meetingCcRepresent)
    {
        this.meetingCcRepresent = meetingCcRepresent;
    }

    public void setMeetingWmRepresent(Boolean meetingWmRepresent)
    {
        this.meetingWmRepresent = meetingWmRepresent;
    }

    public void setOfficerName(String officerName)
    {
        this.officerName = officerName;
    }

    public String getAreaName()
    {
        return areaName;
    }

    public void setOutsideImage(String outsideImage)
    {
        this.outsideImage = outsideImage;
    }


    public void setOwnerMobile(String ownerMobile) { this.ownerMobile = ownerMobile; }

    public void setOwnerName(String ownerName)
    {
        this.ownerName = ownerName;
    }

    public String getCity()
    {
        return city;
    }

    public void setOwnerOffice(String ownerOffice) {
        this.ownerOffice = ownerOffice;
    }

    public String getCreatedOn()
    {
        return createdOn;
    }

    public void setPersonMobile(String personMobile) {
        this.personMobile = personMobile;
    }

    public String getInsideImage()
    {
        return insideImage;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public Boolean getInterestedSellCc()
    {
        return interestedSellCc;
    }

    public Boolean getInterestedSellWm()
    {
        return interestedSellWm;
    }

    public void setPersonOffice(String personOffice) {
        this.personOffice = personOffice;
    }

    public Boolean getIntroduceCc()
    {
        return introduceCc;
    }

    /**
     * The number is not validated. Null is stored and parcelled as a 0 presence byte with no int
     * after it.
     */
    public void setPinCode(Integer pinCode) {
        this.pinCode = pinCode;
    }

    public Boolean getIntroduceKentWms()
    {
        return introduceKentWms;
    }

    public void setRetailerFullAddress(String retailerFullAddress) {
        this.retailerFullAddress = retailerFullAddress;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public String getIntroductionDate()
    {
        return introductionDate;
    }

    public void setSellRoWaterPurifier(Boolean sellRoWaterPurifier) {
        this.sellRoWaterPurifier = sellRoWaterPurifier;
    }

    public Boolean getMeetingCcRepresent()
    {
        return meetingCcRepresent;
    }

    public void setSellSmallAppliances(Boolean sellSmallAppliances) {
        this.sellSmallAppliances = sellSmallAppliances;
    }

    public Boolean getMeetingWmRepresent()
    {
        return meetingWmRepresent;
    }

    public void setSellVacuumCleaner(Boolean sellVacuumCleaner) {
        this.sellVacuumCleaner = sellVacuumCleaner;
    }

    public String getOutsideImage()
    {
        return outsideImage;
    }

    public void setSellWashingMachineSoftner(Boolean sellWashingMachineSoftner) {
        this.sellWashingMachineSoftner = sellWashingMachineSoftner;
    }

    public String getOwnerMobile()
    {
        return ownerMobile;
    }

    public void setSmallAppliances(List<SmallApplianceModel> smallAppliances) {
        this.smallAppliances = smallAppliances;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public String getOwnerName()
    {
        return ownerName;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getOwnerOffice()
    {
        return ownerOffice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPersonMobile()
    {
        return personMobile;
    }

    /**
     * Keeps the caller's list reference. Null is allowed and is written as a null list.
     */
    public void setVacuumCleaners(List<VacuumCleanerModel> vacuumCleaners)
    {
        this.vacuumCleaners = vacuumCleaners;
    }

    public String getPersonName()
    {
        return personName;
    }

    public void setRoWaterPurifiers(List<ROWaterPurifierModel> roWaterPurifiers)
    {
        this.roWaterPurifiers = roWaterPurifiers;
    }

    public String getPersonOffice()
    {
        return personOffice;
    }

    public void setWms(List<WMSModel> wms) {
        this.wms = wms;
    }


    /**
     * Defines the parcel layout that the Parcel constructor reads back. flags is not used, and
     * list elements are written through their own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if ((this.longitude == null)) {
            dest.writeByte(((byte) 0));
        } else {
            dest.writeByte(((byte) 1));
            dest.writeDouble(this.longitude);
        }

        dest.writeString(this.areaName);

        dest.writeTypedList(this.vacuumCleaners);

        dest.writeString(this.city);
        dest.writeString(this.retailerName);
        dest.writeString(this.retailerFullAddress);

        dest.writeTypedList(this.wms);
        dest.writeTypedList(this.roWaterPurifiers);
        dest.writeTypedList(this.smallAppliances);
        // Three-state byte: null is written as 0, TRUE as 1 and FALSE as 2. The null test comes
        // first because unboxing a null Boolean in the inner condition would throw
        // NullPointerException.
        dest.writeByte(((byte) ((this.sellVacuumCleaner == null ? 0 : this.sellVacuumCleaner ? 1 : 2))));
        dest.writeByte(((byte) ((this.sellWashingMachineSoftner == null ? 0 : this.sellWashingMachineSoftner ? 1 : 2))));
        dest.writeByte(((byte) ((this.sellRoWaterPurifier == null ? 0 : this.sellRoWaterPurifier ? 1 : 2))));
        dest.writeByte(((byte) ((this.sellSmallAppliances == null ? 0 : this.sellSmallAppliances ? 1 : 2))));
        dest.writeByte(((byte) ((this.introduceKentWms == null ? 0 : this.introduceKentWms ? 1 : 2))));
        dest.writeByte(((byte) ((this.interestedSellWm == null ? 0 : this.interestedSellWm ? 1 : 2))));
        dest.writeByte(((byte) ((this.meetingWmRepresent == null ? 0 : this.meetingWmRepresent ? 1 : 2))));
        dest.writeByte(((byte) ((this.introduceCc == null ? 0 : this.introduceCc ? 1 : 2))));
        dest.writeByte(((byte) ((this.interestedSellCc == null ? 0 : this.interestedSellCc ? 1 : 2))));
        dest.writeByte(((byte) ((this.meetingCcRepresent == null ? 0 : this.meetingCcRepresent ? 1 : 2))));
        // Latitude goes here, after the flags, matching where the constructor reads it.
        if ((this.latitude == null)) {
            dest.writeByte(((byte) 0));
        } else {
            dest.writeByte(((byte) 1));
            dest.writeDouble(this.latitude);
        }
        dest.writeString(this.officerName);
        dest.writeString(this.ownerMobile);
        dest.writeString(this.ownerOffice);
        dest.writeString(this.ownerName);
        dest.writeString(this.personMobile);
        dest.writeString(this.personOffice);
        dest.writeString(this.personName);
        if ((this.pinCode == null)) {
            dest.writeByte(((byte) 0));
        } else {
            dest.writeByte(((byte) 1));
            dest.writeInt(this.pinCode);
        }
        dest.writeString(this.state);
        dest.writeString(this.street);
        dest.writeString(this.introductionDate);
        dest.writeString(this.insideImage);
        dest.writeString(this.outsideImage);
        dest.writeString(this.userId);
        dest.writeString(this.createdOn);
    }

    public Integer getPinCode()
    {
        return pinCode;
    }

    public String getRetailerName()
    {
        return retailerName;
    }

    public Boolean getSellRoWaterPurifier()
    {
        return sellRoWaterPurifier;
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
