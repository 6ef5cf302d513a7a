/*
 * Request body for a customer feedback survey, serialized by Gson. It holds a nested
 * CustomerDetails3 with contact and address data, a list of CustomerMobileLine entries, a flat set
 * of yes/no answers, free-text answers and integer values, plus customer id, guid and user id.
 * Callers fill it through setters, each of which just stores its argument, and then hand it to
 * Gson. The JSON key for every field is the string in its SerializedName, not the Java name.
 */
package com.drarilia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.RequestAuthenticationBase;

import java.util.List;

public class CustomerFeedbackRequest extends RequestAuthenticationBase
{
    /**
     * Serialized as a nested JSON object under the key customer, with CustomerDetails3's own cust_
     * keys inside it.
     */
    @SerializedName("customer")
    @Expose
    private CustomerDetails3 customer;

    @SerializedName("Cust_id")
    @Expose
    private String custId;

    @SerializedName("Cust_guid")
    @Expose
    private String custGuid;
    /**
     * The answers use boxed Boolean, so a question that was never set stays null. With Gson's
     * default settings a null answer is omitted rather than sent as false.
     */
    @SerializedName("UsingServiceApp")
    @Expose
    private Boolean usingServiceApp;

    @SerializedName("SrvAppInstalled")
    @Expose
    private Boolean srvAppInstalled;


    @SerializedName("NewSrvSticker")
    @Expose
    private Boolean newSrvSticker;

    /**
     * TDS readings are held as strings, so whatever text the caller sets is sent unchanged, with
     * no numeric check.
     */
    @SerializedName("RawTDS")
    @Expose
    private String rawTds;

    @SerializedName("RoTDS")
    @Expose
    private String roTds;

    @SerializedName("HappyWithWtrQlty")
    @Expose
    private Boolean happyWithWtrQlty;


    /**
     * Unlike the yes/no answers around it, this field is a String and takes whatever text the
     * caller supplies.
     */
    @SerializedName("HappyWithSrv")
    @Expose
    private String happyWithSrv;

    @SerializedName("AmcWithLocalSP")
    @Expose
    private Boolean amcWithLocalSp;

    @SerializedName("SP_Name")
    @Expose
    private String spName;

    @SerializedName("IntroduceHealthPlus")
    @Expose
    private String introduceHealthPlus;

    @SerializedName("IntroduceVegPurifier")
    @Expose
    private String introduceVegPurifier;

    @SerializedName("ReplaceProduct")
    @Expose
    private Boolean replaceProduct;

    /**
     * These are boxed Integers, so an unset value stays null instead of becoming 0.
     */
    @SerializedName("ServiceRequest")
    @Expose
    private Integer serviceRequest;

    @SerializedName("AmcRequest")
    @Expose
    private Integer amcRequest;

    @SerializedName("UserId")
    @Expose
    private String userId;

    @SerializedName("IsOutsideThirdPartySrv")
    @Expose
    private Boolean isOutsideThirdPartySrv;

    /**
     * The Java name differs from the JSON key. Renaming the field is harmless, but changing the
     * SerializedName string changes the wire format.
     */
    @SerializedName("ReasonNotUsingKentService")
    @Expose
    private String reasonNotUsingService;

    @SerializedName("IsIntroWaterSoftener")
    @Expose
    private Boolean introWaterSoftener;

    @SerializedName("isInspection")
    @Expose
    private Boolean isInspection;

    /**
     * This list starts as null, so until setCustomerMobileLines is called the key is absent from
     * default Gson output rather than sent as an empty array.
     */
    @SerializedName("customermobilelines")
    @Expose
    private List<CustomerMobileLine> customerMobileLines = null;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsingServiceApp(Boolean usingServiceApp) {
        this.usingServiceApp = usingServiceApp;
    }

    public void setAmcRequest(Integer amcRequest) {
        this.amcRequest = amcRequest;
    }

    public void setAmcWithLocalSp(Boolean amcWithLocalSp) {
        this.amcWithLocalSp = amcWithLocalSp;
    }

    public void setCustGuid(String custGuid) {
        this.custGuid = custGuid;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setCustomer(CustomerDetails3 customer) {
        this.customer = customer;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list appear when the
     * request is serialized.
     */
    public void setCustomerMobileLines(List<CustomerMobileLine> customerMobileLines) {
        this.customerMobileLines = customerMobileLines;
    }

    public void setHappyWithSrv(String happyWithSrv) {
        this.happyWithSrv = happyWithSrv;
    }

    public void setHappyWithWtrQlty(Boolean happyWithWtrQlty) {
        this.happyWithWtrQlty = happyWithWtrQlty;
    }

    public void setIsInspection(Boolean isInspection) {
        this.isInspection = isInspection;
    }

    public void setIntroWaterSoftener(Boolean introWaterSoftener) {
        this.introWaterSoftener = introWaterSoftener;
    }

    public void setIntroduceHealthPlus(String introduceHealthPlus) {
        this.introduceHealthPlus = introduceHealthPlus;
    }

    public void setIntroduceVegPurifier(String introduceVegPurifier) {
        this.introduceVegPurifier = introduceVegPurifier;
    }

    public void setNewSrvSticker(Boolean newSrvSticker) {
        this.newSrvSticker = newSrvSticker;
    }

    public void setIsOutsideThirdPartySrv(Boolean isOutsideThirdPartySrv) {
        this.isOutsideThirdPartySrv = isOutsideThirdPartySrv;
    }

    public void setRawTds(String rawTds) {
        this.rawTds = rawTds;
    }

    public void setReasonNotUsingService(String reasonNotUsingService) {
        this.reasonNotUsingService = reasonNotUsingService;
    }

    public void setReplaceProduct(Boolean replaceProduct) {
        this.replaceProduct = replaceProduct;
    }

    public void setRoTds(String roTds) {
        this.roTds = roTds;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public void setServiceRequest(Integer serviceRequest) {
        this.serviceRequest = serviceRequest;
    }

    public void setSrvAppInstalled(Boolean srvAppInstalled) {
        this.srvAppInstalled = srvAppInstalled;
    }
}
