/*
 * Carries a service request's customer contact, postal address, product, serial number and
 * reported problem as strings, on top of ResponseBase's fields. Each getter returns its field as
 * Gson set it, with null for any key the reply omits.
 */
package com.model.response;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class GetServiceCRMRespoance extends com.model.service.base.ResponseBase {

    /**
     * The two address lines are kept apart; nothing here joins them into one.
     */
    private String address1;
    private String address2;
    private String city;
    private String contactName;
    private String mobile;
    /**
     * Held as a string, so leading zeros are kept and no numeric check is made.
     */
    private String pincode;
    private String productName;
    private String reportedProblem;
    private String serialNumber;
    private String state;

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getContactName() {
        return contactName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPincode() {
        return pincode;
    }

    public String getProductName() {
        return productName;
    }

    public String getReportedProblem() {
        return reportedProblem;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getState() {
        return state;
    }
}
