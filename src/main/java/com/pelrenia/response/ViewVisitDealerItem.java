package com.pelrenia.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanbetor.request.IspCheckoutRequest;
import com.model.Dealer;
import com.model.request.ProspectRetailerRequest;
import com.model.response.Attendence;
import com.model.response.CustomerDetails;
import com.model.response.DraneTecCheckOut;

/**
 * One visit of a day's visit list: the party visited (dealer, prospect or customer), its
 * attendance or tracked check-in/out, and whether it may still be updated.
 */
public class ViewVisitDealerItem {

    @Expose
    @SerializedName("Dealer")
    private Dealer dealer;

    @Expose
    @SerializedName("Attendence")
    private Attendence attendance;

    @Expose
    @SerializedName("DraneTecCheckOut")
    private DraneTecCheckOut draneTecCheckOut;

    @Expose
    @SerializedName("ProspectRequest")
    private ProspectRetailerRequest prospectRequest;

    @Expose
    @SerializedName("CustomerDetails")
    private CustomerDetails customerDetails;

    @Expose
    @SerializedName("IspData")
    private IspData ispData;

    @Expose
    @SerializedName("IsMapped")
    private boolean mapped;

    @Expose
    @SerializedName("AllowUpdate")
    private boolean updateAllowed;

    @Expose
    @SerializedName("MappingId")
    private long mappingId;

    @Expose
    @SerializedName("HasFos")
    private boolean fos;

    public Dealer getDealer() {
        return dealer;
    }

    public Attendence getAttendance() {
        return attendance;
    }

    public DraneTecCheckOut getDraneTecCheckOut() {
        return draneTecCheckOut;
    }

    public ProspectRetailerRequest getProspectRequest() {
        return prospectRequest;
    }

    public CustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public IspData getIspData() {
        return ispData;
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

    public boolean hasFos() {
        return fos;
    }

    public static class IspData {

        @Expose
        @SerializedName("CheckoutRequest")
        private IspCheckoutRequest checkoutRequest;

        public IspCheckoutRequest getCheckoutRequest() {
            return checkoutRequest;
        }
    }
}
