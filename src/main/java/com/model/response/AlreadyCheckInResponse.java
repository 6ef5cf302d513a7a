package com.model.response;

import com.model.Dealer;
import com.model.request.ProspectRetailerRequest;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class AlreadyCheckInResponse {

    private String res;
    private String status;
    private String alreadyCheckedIn;
    private Dealer dealer;
    private String isCheckedIn;
    private String checkInId;
    private String checkInType;
    private String checkInWhere;
    private String checkedInId;
    private ProspectRetailerRequest prospect;
    private ProspectRetailerRequest prospectRetailerRequest;

    public String getRes() {
        return res;
    }

    public String getStatus() {
        return status;
    }

    public String getAlreadyCheckedIn() {
        return alreadyCheckedIn;
    }

    public Dealer getDealer() {
        return dealer;
    }

    public String getIsCheckedIn() {
        return isCheckedIn;
    }

    public String getCheckInId() {
        return checkInId;
    }

    public String getCheckInType() {
        return checkInType;
    }

    public String getCheckInWhere() {
        return checkInWhere;
    }

    public String getCheckedInId() {
        return checkedInId;
    }

    public ProspectRetailerRequest getProspect() {
        return prospect;
    }

    public ProspectRetailerRequest getProspectRetailerRequest() {
        return prospectRetailerRequest;
    }
}
