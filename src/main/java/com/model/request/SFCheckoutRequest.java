/*
 * Collects the data of one checkout from a service visit into a Gson request body that extends the
 * base request. It holds the numeric visit id, slat and slong strings, a contact person, skip and
 * offline-entry values, engineer and fake-part lists, pending calls, concern flags and monthly
 * figures. Callers fill it through setters, and Gson reads the fields directly, so each JSON key
 * comes from @SerializedName or the field name, never from a setter name. getBpCode and
 * getVisitCode are the only getters. Object fields left unset stay null and are dropped under
 * Gson's default settings, while the booleans and the long id are always written.
 */
package com.model.request;

import com.model.SfPendingCallModel;
import com.model.response.DeactiveEngineer;
import com.model.response.EngineerInfo;
import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedList;

public class SFCheckoutRequest extends RequestAuthUserIdBase {
    @SerializedName("checkincheckoutId")
    @Expose
    private long checkincheckoutId;

    @SerializedName("checkout")
    @Expose
    private String checkout;

    @SerializedName("dayvisitcount")
    @Expose
    private String dayvisitcount;

    @SerializedName("slat")
    @Expose
    private String slat;

    @SerializedName("slong")
    @Expose
    private String slong;

    /**
     * The JSON key "VisitImageURL" differs from the Java name visitImageUrl.
     */
    @SerializedName("VisitImageURL")
    @Expose
    private String visitImageUrl;

    @SerializedName("ContactPersonName")
    @Expose
    private String contactPersonName;

    @SerializedName("ContactPersonMobile")
    @Expose
    private String contactPersonMobile;

    @SerializedName("Relationship")
    @Expose
    private String relationship;

    @SerializedName("AlrifenDate")
    @Expose
    private String AlrifenDate;

    @SerializedName("Offlineentrydate")
    @Expose
    private String offlineEntryDate;

    @SerializedName("isSkipData")
    @Expose
    private boolean isSkipData;

    @SerializedName("SkipDate")
    @Expose
    private String SkipDate;

    @SerializedName("isSkipEditable")
    @Expose
    private boolean isSkipEditable;
    @SerializedName("BpCode")
    String bpCode;
    /**
     * The JSON key "newEngineerList" differs from the Java name newEngineersModels.
     */
    @SerializedName("newEngineerList")
    ArrayList<NewEngineersModel> newEngineersModels;
    @SerializedName("deactiveEnggList")
    ArrayList<DeactiveEngineer> deactiveEnggList;
    @SerializedName("engineersList")
    LinkedList<EngineerInfo> engineersList;
    @SerializedName("fakePartList")
    LinkedList<FakePartInfo> fakePartsList;
    @SerializedName("serviceConcernCheck")
    boolean serviceConcernCheck;
    @SerializedName("sellingConcernCheck")
    boolean sellingConcernCheck;
    @SerializedName("mtdServiceCallReceived")
    String mtdServiceCallReceived;
    @SerializedName("mtdInstallationCallReceived")
    String mtdInstallationCallReceived;
    /**
     * Pending calls go out under the key "CallPendency".
     */
    @SerializedName("CallPendency")
    ArrayList<SfPendingCallModel> pendingCalls;
    @SerializedName("remarks")
    String remarks;
    @SerializedName("acheivementLastMonth")
    String acheivementLastMonth;
    @SerializedName("acheivementTillDate")
    String acheivementTillDate;
    @SerializedName("spareTargetLastMonth")
    String spareTargetLastMonth;
    @SerializedName("spareTargetCurrentMonth")
    String spareTargetCurrentMonth;

    /**
     * No annotation, so Gson uses the field name "isAlriFen" as its key; it stays null, and is
     * dropped by default, until setIsAlriFen is called.
     */
    String isAlriFen=null;

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSellingConcernCheck(boolean sellingConcernCheck) {
        this.sellingConcernCheck = sellingConcernCheck;
    }

    public void setServiceConcernCheck(boolean serviceConcernCheck) {
        this.serviceConcernCheck = serviceConcernCheck;
    }

    /**
     * Sets isSkipData; Gson reads the field, so this setter's name does not affect the key
     * "isSkipData".
     */
    public void setIsSkipData(boolean skipData) {
        this.isSkipData = skipData;
    }

    public void setSkipDate(String skipDate) {
        this.SkipDate = skipDate;
    }

    public void setIsSkipEditable(boolean isSkipEditable) {
        this.isSkipEditable = isSkipEditable;
    }

    public void setSlat(String slat) {
        this.slat = slat;
    }

    public void setSlong(String slong) {
        this.slong = slong;
    }

    public void setSpareTargetCurrentMonth(String spareTargetCurrentMonth) {
        this.spareTargetCurrentMonth = spareTargetCurrentMonth;
    }

    public void setSpareTargetLastMonth(String spareTargetLastMonth) {
        this.spareTargetLastMonth = spareTargetLastMonth;
    }

    public void setVisitImageUrl(String visitImageUrl) {
        this.visitImageUrl = visitImageUrl;
    }

    /**
     * Returns null until setBpCode has been called.
     */
    public String getBpCode() {
        return bpCode;
    }

    public void setAcheivementLastMonth(String acheivementLastMonth) {
        this.acheivementLastMonth = acheivementLastMonth;
    }

    public void setAcheivementTillDate(String acheivementTillDate) {
        this.acheivementTillDate = acheivementTillDate;
    }

    public void setAlrifenDate(String alrifenDate) {
        AlrifenDate = alrifenDate;
    }

    public void setBpCode(String bpCode) {
        this.bpCode = bpCode;
    }

    public void setCheckincheckoutId(long checkincheckoutId) {
        this.checkincheckoutId = checkincheckoutId;
    }

    public void setContactPersonMobile(String contactPersonMobile) {
        this.contactPersonMobile = contactPersonMobile;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public void setDayvisitcount(String dayvisitcount) {
        this.dayvisitcount = dayvisitcount;
    }

    /**
     * The caller's list reference is stored as given, not copied, so changes the caller makes
     * later show up in the serialized request.
     */
    public void setDeactiveEnggList(ArrayList<DeactiveEngineer> deactiveEnggList) {
        this.deactiveEnggList = deactiveEnggList;
    }

    public void setEngineersList(LinkedList<EngineerInfo> engineersList) {
        this.engineersList = engineersList;
    }

    public void setFakePartsList(LinkedList<FakePartInfo> fakePartsList) {
        this.fakePartsList = fakePartsList;
    }

    public void setIsAlriFen(String isAlriFen) {
        this.isAlriFen = isAlriFen;
    }

    public void setMtdInstallationCallReceived(String mtdInstallationCallReceived) {
        this.mtdInstallationCallReceived = mtdInstallationCallReceived;
    }

    public void setMtdServiceCallReceived(String mtdServiceCallReceived) {
        this.mtdServiceCallReceived = mtdServiceCallReceived;
    }

    public void setNewEngineersModels(ArrayList<NewEngineersModel> newEngineersModels) {
        this.newEngineersModels = newEngineersModels;
    }

    public void setOfflineEntryDate(String offlineEntryDate) {
        this.offlineEntryDate = offlineEntryDate;
    }

    public void setPendingCalls(ArrayList<SfPendingCallModel> pendingCalls) {
        this.pendingCalls = pendingCalls;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    /**
     * Uses String.valueOf on the long id, so the result is never null; for example, an id of 1024
     * gives "1024" and an unset id gives "0".
     */
    public String getVisitCode() {
        return String.valueOf(checkincheckoutId);
    }
}
