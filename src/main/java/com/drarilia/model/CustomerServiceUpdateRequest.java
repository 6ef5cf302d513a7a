/*
 * Request body for a service visit update, serialized by Gson. It carries sticker and
 * service-centre flags, a recommendation value, a product image string, updated mobile and mail, a
 * location, and two lead lists: Upsale of LeadVisitDetails and Replace of CustomerProductLead. It
 * also holds customer id, guid and user id, and each setter just stores its argument.
 */
package com.drarilia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.RequestAuthenticationBase;

import java.util.List;

public class CustomerServiceUpdateRequest extends RequestAuthenticationBase
{
    @SerializedName("Cust_id")
    @Expose
    private String custId;

    @SerializedName("Cust_guid")
    @Expose
    private String custGuid;
    @SerializedName("StickerAvailable")
    @Expose
    private Boolean stickerAvailable;

    @SerializedName("StickerChanged")
    @Expose
    private Boolean stickerChanged;

    /**
     * This holds a Boolean flag, not a number, and is sent under the ServiceCenterNo key.
     */
    @SerializedName("ServiceCenterNo")
    @Expose
    private Boolean serviceCenterNo;

    @SerializedName("Recommendation")
    @Expose
    private Integer recommendation;

    /**
     * The image is sent as a string value inside the JSON body.
     */
    @SerializedName("PrdImage")
    @Expose
    private String prdImage;

    @SerializedName("UpdatedMobile")
    @Expose
    private String updatedMobile;

    @SerializedName("UpdatedMail")
    @Expose
    private String updatedMail;

    /**
     * Latitude and longitude go out under the keys lat and longs. Both are boxed, so an unset
     * location stays null rather than becoming 0.0.
     */
    @SerializedName("lat")
    @Expose
    private Double latitude;

    @SerializedName("longs")
    @Expose
    private Double longitude;

    /**
     * Both lead lists start as null and are left out of default Gson output until they are set.
     * Their setters keep the caller's list references.
     */
    @SerializedName("Upsale")
    @Expose
    private List<LeadVisitDetails> upsale = null;

    @SerializedName("Replace")
    @Expose
    private List<CustomerProductLead> replace = null;

    @SerializedName("UserId")
    @Expose
    private String userId;

    public void setCustGuid(String custGuid) {
        this.custGuid = custGuid;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setPrdImage(String prdImage) {
        this.prdImage = prdImage;
    }

    public void setRecommendation(Integer recommendation) {
        this.recommendation = recommendation;
    }

    public void setReplace(List<CustomerProductLead> replace) {
        this.replace = replace;
    }

    public void setUpdatedMail(String updatedMail) {
        this.updatedMail = updatedMail;
    }

    public void setUpdatedMobile(String updatedMobile) {
        this.updatedMobile = updatedMobile;
    }

    public void setUpsale(List<LeadVisitDetails> upsale) {
        this.upsale = upsale;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStickerAvailable(Boolean stickerAvailable) {
        this.stickerAvailable = stickerAvailable;
    }

    public void setStickerChanged(Boolean stickerChanged) {
        this.stickerChanged = stickerChanged;
    }

    public void setServiceCenterNo(Boolean serviceCenterNo) {
        this.serviceCenterNo = serviceCenterNo;
    }
}
