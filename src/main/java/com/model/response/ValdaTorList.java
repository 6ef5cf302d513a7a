package com.model.response;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class ValdaTorList {

    private String prospectsType;
    private String dealerId;
    private String address1;
    private String address2;
    private String city;
    private String dealerName;
    private String leadCRMStatus;
    private String prospectStatus;
    private String state;
    private String dealerType;
    private String lat;
    private String longs;
    private String pincode;
    private String type;

    public String getProspectsType() {
        return prospectsType;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getLeadCRMStatus() {
        return leadCRMStatus;
    }

    public String getProspectStatus() {
        return prospectStatus;
    }

    public String getState() {
        return state;
    }

    public String getDealerType() {
        return dealerType;
    }

    public String getLat() {
        return lat;
    }

    public String getLongs() {
        return longs;
    }

    public String getPincode() {
        return pincode;
    }

    public String getType() {
        return type;
    }
}
