/*
 * Carries one customer and installed-product record, with visit, feedback and follow-up values, as
 * Gson decodes it from a JSON response, and passes it between Android components as a Parcelable.
 * Each field is bound to its JSON key by @SerializedName, so some field names differ from their
 * keys. The Parcel constructor and writeToParcel share one positional format: the reference list
 * first, then every scalar field in declaration order, with nullable Integer and Boolean values
 * given a marker byte. The class has getters only, so instances are filled either by Gson or by
 * unparceling.
 */
package com.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.model.service.ReferenceList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * All fields are reference types, including the Integer and Boolean wrappers, so a value whose key
 * is missing from the JSON stays null instead of becoming 0 or false.
 */
public class CustomerDetails implements Parcelable {

    /**
     * Decoded from the key spelled reffrencelist. It is parceled as a typed list through
     * ReferenceList.CREATOR, not as strings.
     */
    @SerializedName("reffrencelist")
    @Expose
    private List<ReferenceList> referenceList = null;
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
     * Integer rather than int, so a missing pin code stays null. In the parcel it is preceded by a
     * 0/1 presence byte.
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
     * Boolean wrapper with three states. The parcel stores it as one byte: 0 for null, 1 for true
     * and 2 for false.
     */
    @SerializedName("isServiceAppUsed")
    @Expose
    private Boolean isServiceAppUsed;
    /**
     * Despite the is-prefix this is an Integer, so it uses the presence-byte-plus-int encoding
     * rather than the three-state byte.
     */
    @SerializedName("isrejected")
    @Expose
    private Integer isrejected;
    @SerializedName("RejectedReason")
    @Expose
    private String rejectedReason;
    @SerializedName("RejectedRemarks")
    @Expose
    private String rejectedRemarks;
    @SerializedName("RescheduledDate")
    @Expose
    private String rescheduledDate;
    @SerializedName("ActivityStatus")
    @Expose
    private Integer activityStatus;
    @SerializedName("UsingSrvApp")
    @Expose
    private Boolean usingSrvApp;
    @SerializedName("SrvAppInstalled")
    @Expose
    private Boolean srvAppInstalled;
    @SerializedName("NewSrvSticker")
    @Expose
    private Boolean newSrvSticker;
    /**
     * TDS readings arrive as strings and are stored and parceled without numeric parsing.
     */
    @SerializedName("RawTDS")
    @Expose
    private String rawTDS;
    @SerializedName("RoTDS")
    @Expose
    private String roTDS;
    @SerializedName("HappyWithWtrQlty")
    @Expose
    private Boolean happyWithWtrQlty;
    @SerializedName("HappyWithSrv")
    @Expose
    private String happyWithSrv;
    @SerializedName("AmcWithLocalSP")
    @Expose
    private Boolean amcWithLocalSP;
    @SerializedName("SP_Name")
    @Expose
    private String sPName;
    @SerializedName("IntroduceHealthPlus")
    @Expose
    private String introduceHealthPlus;
    @SerializedName("IntroduceVegPurifier")
    @Expose
    private String introduceVegPurifier;
    @SerializedName("ReplaceProduct")
    @Expose
    private Boolean replaceProduct;
    @SerializedName("CheckIn")
    @Expose
    private String checkIn;
    @SerializedName("CheckOut")
    @Expose
    private String checkOut;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("ServiceRequest")
    @Expose
    private Integer serviceRequest;
    @SerializedName("AmcRequest")
    @Expose
    private Integer amcRequest;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("isCheckInWhere")
    @Expose
    private String isCheckInWhere;
    @SerializedName("isAmcCreated")
    @Expose
    private Boolean isAmcCreated;
    @SerializedName("isUpsaleUpdated")
    @Expose
    private Boolean isUpsaleUpdated;
    @SerializedName("isReplaceUpdated")
    @Expose
    private Boolean isReplaceUpdated;
    @SerializedName("IsRoLeadCreated")
    @Expose
    private Boolean isRoLeadCreated;
    @SerializedName("IsIntroWaterSoftener")
    @Expose
    private Boolean isIntroWaterSoftener;
    @SerializedName("IsOutsideThirdPartySrv")
    @Expose
    private Boolean isOutsideThirdPartySrv;
    /**
     * Capitalised field mapped from the JSON key isInspection. getIsInspectedVisit returns it.
     */
    @SerializedName("isInspection")
    @Expose
    private Boolean IsInspectedVisit;
    @SerializedName("ReasonNotUsingKentService")
    @Expose
    private String reasonNotUsingKentService;
    @SerializedName("InstalledProductID")
    @Expose
    private String installProductId;

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. The
     * parcel holds no keys, so adding, removing or reordering a field on only one side shifts
     * every later read onto the wrong data.
     */
    protected CustomerDetails(Parcel in) {
        // A null list is written as length -1 and comes back here as null. Otherwise each element
        // is rebuilt with ReferenceList.CREATOR.
        referenceList = in.createTypedArrayList(ReferenceList.CREATOR);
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
        // Presence byte: 0 means the writer had null and no int follows, and 1 means the next int
        // is the pin code. Calling readInt without this check would consume the next field's data.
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
        // Three-state decode: 0 gives null, 1 gives true, and any other value gives false. For
        // example, a stored false is written as 2, which is non-zero here, and 2 == 1 then yields
        // false.
        byte tmpIsServiceAppUsed = in.readByte();
        isServiceAppUsed = tmpIsServiceAppUsed == 0 ? null : tmpIsServiceAppUsed == 1;
        if (in.readByte() == 0) {
            isrejected = null;
        } else {
            isrejected = in.readInt();
        }
        rejectedReason = in.readString();
        rejectedRemarks = in.readString();
        rescheduledDate = in.readString();
        if (in.readByte() == 0) {
            activityStatus = null;
        } else {
            activityStatus = in.readInt();
        }
        // Same three-state decoding as isServiceAppUsed, repeated for each Boolean wrapper in
        // declaration order.
        byte tmpUsingSrvApp = in.readByte();
        usingSrvApp = tmpUsingSrvApp == 0 ? null : tmpUsingSrvApp == 1;
        byte tmpSrvAppInstalled = in.readByte();
        srvAppInstalled = tmpSrvAppInstalled == 0 ? null : tmpSrvAppInstalled == 1;
        byte tmpNewSrvSticker = in.readByte();
        newSrvSticker = tmpNewSrvSticker == 0 ? null : tmpNewSrvSticker == 1;
        rawTDS = in.readString();
        roTDS = in.readString();
        byte tmpHappyWithWtrQlty = in.readByte();
        happyWithWtrQlty = tmpHappyWithWtrQlty == 0 ? null : tmpHappyWithWtrQlty == 1;
        happyWithSrv = in.readString();
        byte tmpAmcWithLocalSP = in.readByte();
        amcWithLocalSP = tmpAmcWithLocalSP == 0 ? null : tmpAmcWithLocalSP == 1;
        sPName = in.readString();
        introduceHealthPlus = in.readString();
        introduceVegPurifier = in.readString();
        byte tmpReplaceProduct = in.readByte();
        replaceProduct = tmpReplaceProduct == 0 ? null : tmpReplaceProduct == 1;
        checkIn = in.readString();
        checkOut = in.readString();
        createdOn = in.readString();
        // Two optional Integers in a row, each with its own presence byte. A null serviceRequest
        // followed by amcRequest 3 reads as byte 0, then byte 1 and int 3.
        if (in.readByte() == 0) {
            serviceRequest = null;
        } else {
            serviceRequest = in.readInt();
        }
        if (in.readByte() == 0) {
            amcRequest = null;
        } else {
            amcRequest = in.readInt();
        }
        userId = in.readString();
        isCheckInWhere = in.readString();
        // Seven three-state Boolean bytes follow one after another, matching the seven consecutive
        // writeByte calls in writeToParcel.
        byte tmpIsAmcCreated = in.readByte();
        isAmcCreated = tmpIsAmcCreated == 0 ? null : tmpIsAmcCreated == 1;
        byte tmpIsUpsaleUpdated = in.readByte();
        isUpsaleUpdated = tmpIsUpsaleUpdated == 0 ? null : tmpIsUpsaleUpdated == 1;
        byte tmpIsReplaceUpdated = in.readByte();
        isReplaceUpdated = tmpIsReplaceUpdated == 0 ? null : tmpIsReplaceUpdated == 1;
        byte tmpIsRoLeadCreated = in.readByte();
        isRoLeadCreated = tmpIsRoLeadCreated == 0 ? null : tmpIsRoLeadCreated == 1;
        byte tmpIsIntroWaterSoftener = in.readByte();
        isIntroWaterSoftener = tmpIsIntroWaterSoftener == 0 ? null : tmpIsIntroWaterSoftener == 1;
        byte tmpIsOutsideThirdPartySrv = in.readByte();
        isOutsideThirdPartySrv = tmpIsOutsideThirdPartySrv == 0 ? null : tmpIsOutsideThirdPartySrv == 1;
        byte tmpIsInspectedVisit = in.readByte();
        IsInspectedVisit = tmpIsInspectedVisit == 0 ? null : tmpIsInspectedVisit == 1;
        // These are the last two values read. A new field added at the end here must also be added
        // after installProductId in writeToParcel.
        reasonNotUsingKentService = in.readString();
        installProductId = in.readString();
    }

    /**
     * Parcel and Intent extras look up this static CREATOR by name to unparcel this type,
     * including when it is nested in other Parcelables.
     */
    public static final Creator<CustomerDetails> CREATOR = new Creator<CustomerDetails>() {
        @Override
        public CustomerDetails createFromParcel(Parcel in) {
            return new CustomerDetails(in);
        }

        @Override
        public CustomerDetails[] newArray(int size) {
            return new CustomerDetails[size];
        }
    };

    public Boolean getNewSrvSticker() {
        return newSrvSticker;
    }

    public Boolean getIsOutsideThirdPartySrv() {
        return isOutsideThirdPartySrv;
    }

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

    public String getRawTDS() {
        return rawTDS;
    }

    /**
     * Returns the same string as getReasonForThirdPartyService, because both getters read the one
     * field decoded for the not-using-service reason.
     */
    public String getReasonNotUsingBrandService() {
        return reasonNotUsingKentService;
    }

    public List<ReferenceList> getReferenceList() {
        return referenceList;
    }

    public Boolean getReplaceProduct() {
        return replaceProduct;
    }

    public Boolean getIsRoLeadCreated() {
        return isRoLeadCreated;
    }

    public String getRoTDS() {
        return roTDS;
    }

    public String getSPName() {
        return sPName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public Integer getServiceRequest() {
        return serviceRequest;
    }

    public Boolean getSrvAppInstalled() {
        return srvAppInstalled;
    }

    public String getStateName() {
        return stateName;
    }

    public Boolean getUsingSrvApp() {
        return usingSrvApp;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public Integer getAmcRequest() {
        return amcRequest;
    }

    public Boolean getAmcWithLocalSP() {
        return amcWithLocalSP;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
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

    public String getHappyWithSrv() {
        return happyWithSrv;
    }

    public Boolean getHappyWithWtrQlty() {
        return happyWithWtrQlty;
    }

    public Boolean getIsInspectedVisit() {
        return IsInspectedVisit;
    }

    public String getInstallProductId() {
        return installProductId;
    }

    public Boolean getIsIntroWaterSoftener() {
        return isIntroWaterSoftener;
    }

    public String getIntroduceHealthPlus() {
        return introduceHealthPlus;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the positional format that the Parcel constructor reads. The flags argument is not
     * consulted, so the output is the same for return values and for plain writes.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The list goes first because the constructor calls createTypedArrayList before it reads
        // any string.
        parcel.writeTypedList(referenceList);
        parcel.writeString(custId);
        parcel.writeString(custGuid);
        parcel.writeString(crmCustId);
        parcel.writeString(customerName);
        parcel.writeString(mobileNo);
        parcel.writeString(email);
        parcel.writeString(addressLine1);
        parcel.writeString(addressLine2);
        parcel.writeString(stateName);
        parcel.writeString(cityName);
        // A null pinCode writes only byte 0. A value such as 12345 writes byte 1 and then the int,
        // which is why the reader checks the byte before calling readInt.
        if (pinCode == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(pinCode);
        }
        parcel.writeString(crmCreatedOn);
        parcel.writeString(prodCode);
        parcel.writeString(prodName);
        parcel.writeString(serialNo);
        parcel.writeString(crmInstDate);
        parcel.writeString(prodCategory);
        parcel.writeString(prodStatus);
        // Encodes the wrapper as 0 for null, 1 for true and 2 for false. The nested ternary tests
        // for null first, so auto-unboxing never sees a null.
        parcel.writeByte((byte) (isServiceAppUsed == null ? 0 : isServiceAppUsed ? 1 : 2));
        if (isrejected == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(isrejected);
        }
        parcel.writeString(rejectedReason);
        parcel.writeString(rejectedRemarks);
        parcel.writeString(rescheduledDate);
        if (activityStatus == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(activityStatus);
        }
        // Three adjacent Boolean wrappers use the same encoding, matching the three three-state
        // reads in the constructor.
        parcel.writeByte((byte) (usingSrvApp == null ? 0 : usingSrvApp ? 1 : 2));
        parcel.writeByte((byte) (srvAppInstalled == null ? 0 : srvAppInstalled ? 1 : 2));
        parcel.writeByte((byte) (newSrvSticker == null ? 0 : newSrvSticker ? 1 : 2));
        parcel.writeString(rawTDS);
        parcel.writeString(roTDS);
        parcel.writeByte((byte) (happyWithWtrQlty == null ? 0 : happyWithWtrQlty ? 1 : 2));
        parcel.writeString(happyWithSrv);
        parcel.writeByte((byte) (amcWithLocalSP == null ? 0 : amcWithLocalSP ? 1 : 2));
        parcel.writeString(sPName);
        parcel.writeString(introduceHealthPlus);
        parcel.writeString(introduceVegPurifier);
        parcel.writeByte((byte) (replaceProduct == null ? 0 : replaceProduct ? 1 : 2));
        parcel.writeString(checkIn);
        parcel.writeString(checkOut);
        parcel.writeString(createdOn);
        // Each optional Integer gets its own presence byte even when the two are adjacent, so
        // either can be null on its own.
        if (serviceRequest == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(serviceRequest);
        }
        if (amcRequest == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(amcRequest);
        }
        parcel.writeString(userId);
        parcel.writeString(isCheckInWhere);
        // Seven three-state bytes in declaration order. The constructor must decode them in this
        // same sequence.
        parcel.writeByte((byte) (isAmcCreated == null ? 0 : isAmcCreated ? 1 : 2));
        parcel.writeByte((byte) (isUpsaleUpdated == null ? 0 : isUpsaleUpdated ? 1 : 2));
        parcel.writeByte((byte) (isReplaceUpdated == null ? 0 : isReplaceUpdated ? 1 : 2));
        parcel.writeByte((byte) (isRoLeadCreated == null ? 0 : isRoLeadCreated ? 1 : 2));
        parcel.writeByte((byte) (isIntroWaterSoftener == null ? 0 : isIntroWaterSoftener ? 1 : 2));
        parcel.writeByte((byte) (isOutsideThirdPartySrv == null ? 0 : isOutsideThirdPartySrv ? 1 : 2));
        parcel.writeByte((byte) (IsInspectedVisit == null ? 0 : IsInspectedVisit ? 1 : 2));
        // getReasonNotUsingBrandService and getReasonForThirdPartyService both read back this one
        // value.
        parcel.writeString(reasonNotUsingKentService);
        parcel.writeString(installProductId);
    }

    public String getIntroduceVegPurifier() {
        return introduceVegPurifier;
    }

    public String getIsCheckInWhere() {
        return isCheckInWhere;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * Same field as getReasonNotUsingBrandService, so the two getters always return the same
     * value.
     */
    public String getReasonForThirdPartyService() {
        return reasonNotUsingKentService;
    }
}
