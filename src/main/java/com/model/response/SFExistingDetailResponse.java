/*
 * Detail reply for an existing SF record: month-to-date service and installation call counts,
 * spare target and achievement figures, selling and service concern flags, remarks, a check-in
 * marker, lists of TAT pendency, pending calls, engineers and fake parts, and contact and visit
 * image fields. Figures arrive as text and the getters pass them through unchanged. The four lists
 * have no initial value, so each getter returns null when its key is absent from the reply.
 */
package com.model.response;

import com.model.SfPendingCallModel;
import com.model.TatPendency;
import com.model.request.FakePartInfo;
import com.model.service.base.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedList;

public class SFExistingDetailResponse extends ResponseBase {
    @SerializedName("url")
    String url;

    /**
     * Achievement and spare target figures stay as text, so any arithmetic needs the caller to
     * parse them first, for example "1200" into 1200.
     */
    @SerializedName("acheivementLastMonth")
    String acheivementLastMonth;

    @SerializedName("acheivementTillDate")
    String acheivementTillDate;

    @SerializedName("spareTargetCurrentMonth")
    String spareTargetCurrentMonth;

    @SerializedName("spareTargetLastMonth")
    String spareTargetLastMonth;

    /**
     * Primitive booleans default to false when the key is missing, so a false value cannot tell an
     * absent flag from one the reply set to false.
     */
    @SerializedName("sellingConcernCheck")
    boolean sellingConcernCheck;

    @SerializedName("serviceConcernCheck")
    boolean serviceConcernCheck;

    @SerializedName("remarks")
    String remarks;

    /**
     * Check-in marker kept as text rather than a boolean, so its values are whatever string the
     * reply sends.
     */
    @SerializedName("isCheckIn")
    String isCheckIn;


    @SerializedName("mtdServiceCallReceived")
    String mtdServiceCallReceived;

    @SerializedName("mtdInstallationCallReceived")
    String mtdInstallationCallReceived;

    @SerializedName("TATPendency")
    ArrayList<TatPendency> tatPendancy;

    @SerializedName("CallPendency")
    ArrayList<SfPendingCallModel> pendingCalls;

    /**
     * Declared as LinkedList, so the parser builds that concrete list type for the EngineerMaster
     * and fakePartList keys.
     */
    @SerializedName("EngineerMaster")
    LinkedList<EngineerInfo> engineersList;

    @SerializedName("fakePartList")
    LinkedList<FakePartInfo> fakePartsList;
    @Expose
    @SerializedName("Relationship")
    private String relationship;
    @Expose
    @SerializedName("ContactPersonName")
    private String contactPersonName;
    @Expose
    @SerializedName("ContactPersonMobile")
    private String contactPersonMobile;
    @Expose
    @SerializedName("VisitImageURL")
    private String visitImageUrl;

    public String getAcheivementLastMonth() {
        return acheivementLastMonth;
    }

    public String getAcheivementTillDate() {
        return acheivementTillDate;
    }

    public String getSpareTargetCurrentMonth() {
        return spareTargetCurrentMonth;
    }

    public String getSpareTargetLastMonth() {
        return spareTargetLastMonth;
    }

    public ArrayList<TatPendency> getTatPendancy() {
        return tatPendancy;
    }

    public LinkedList<EngineerInfo> getEngineersList() {
        return engineersList;
    }


    public String getMtdServiceCallReceived() {
        return mtdServiceCallReceived;
    }

    public String getMtdInstallationCallReceived() {
        return mtdInstallationCallReceived;
    }

    public ArrayList<SfPendingCallModel> getPendingCalls() {
        return pendingCalls;
    }

    public LinkedList<FakePartInfo> getFakePartsList() {
        return fakePartsList;
    }

    public boolean isSellingConcernCheck() {
        return sellingConcernCheck;
    }

    public boolean isServiceConcernCheck() {
        return serviceConcernCheck;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getIsCheckIn() {
        return isCheckIn;
    }
}
