package com.model.service.base;

import com.model.response.Attendence;
import com.model.response.CustomerDetails;
import com.model.Dealer;
import com.model.response.DraneTecCheckOut;
import com.zaltenor.model.ProductTotaltargetList;
import com.model.request.ProspectRetailerRequest;
import java.util.List;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class UserBaseRequest {

    private List<ProductTotaltargetList> targetList;
    private String dealerId;
    private Attendence attendance;
    private CustomerDetails customerDetails;
    private Dealer dealer;
    private DraneTecCheckOut draneTecCheckOut;
    private ProspectRetailerRequest prospectRequest;
    private String retailerCode;
    private String retailerName;
    private boolean mapped;
    private boolean updateAllowed;

    public List<ProductTotaltargetList> getTargetList() {
        return targetList;
    }

    public void setTargetList(List<ProductTotaltargetList> targetList) {
        this.targetList = targetList;
    }

    public String getDealerId() {
        return dealerId;
    }

    public Attendence getAttendance() {
        return attendance;
    }

    public CustomerDetails getCustomerDetails() {
        return customerDetails;
    }

    public Dealer getDealer() {
        return dealer;
    }

    public DraneTecCheckOut getDraneTecCheckOut() {
        return draneTecCheckOut;
    }

    public ProspectRetailerRequest getProspectRequest() {
        return prospectRequest;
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
}
