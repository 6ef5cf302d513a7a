/*
 * Models one visit of a day's list for Gson. Dealer, Prospects and Attendence come from
 * capitalised keys through @SerializedName, while the other fields use their own names. Every
 * member has only a getter, so an item stays as the reply built it. When their keys are absent,
 * mapped, updateAllowed and hasFos read false and mappingId reads 0.
 */
package com.pelrenia.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.Dealer;
import com.model.request.ProspectRetailerRequest;
import com.model.response.Attendence;
import com.model.response.CustomerDetails;
import com.model.response.DraneTecCheckOut;

/**
 * One visit of a day's visit list: the dealer, prospect or customer visited, its attendance and
 * tracking check-out, and whether the visit is mapped and may still be updated.
 */
public class ViewVisitDealerItem {

    @SerializedName("Dealer")
    @Expose
    private Dealer dealer;
    @SerializedName("Prospects")
    @Expose
    private ProspectRetailerRequest prospectRequest;
    /**
     * The JSON key is spelled Attendence while the field is attendance; the annotation is what
     * ties the two together.
     */
    @SerializedName("Attendence")
    @Expose
    private Attendence attendance;
    private CustomerDetails customerDetails;
    private DraneTecCheckOut draneTecCheckOut;
    private String retailerCode;
    private String retailerName;
    private boolean mapped;
    private boolean updateAllowed;
    private long mappingId;

    public Dealer getDealer() {
        return dealer;
    }

    public ProspectRetailerRequest getProspectRequest() {
        return prospectRequest;
    }

    public Attendence getAttendance() {
        return attendance;
    }

    public CustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public DraneTecCheckOut getDraneTecCheckOut() {
        return draneTecCheckOut;
    }

    public String getRetailerCode() {
        return retailerCode;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public boolean isMapped() {
        return mapped;
    }

    public boolean isUpdateAllowed() {
        return updateAllowed;
    }

    public long getMappingId() {
        return mappingId;
    }

    /**
     * hasFos is read through a method of the same name, not an is-prefixed getter.
     */
    private boolean hasFos;
    private IspData ispData;

    public boolean hasFos() {
        return hasFos;
    }

    public IspData getIspData() {
        return ispData;
    }

    /** An ISP visit's check-out as it was sent. */
    public static class IspData {
        private com.lanbetor.request.IspCheckoutRequest checkoutRequest;

        public com.lanbetor.request.IspCheckoutRequest getCheckoutRequest() {
            return checkoutRequest;
        }
    }
}
