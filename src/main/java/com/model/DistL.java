/*
 * Distributor entry that adds read-only state, city, category and distributorId strings to the
 * selection flag, names and parcel handling it inherits from DistributorBase.
 */
package com.model;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class DistL extends DistributorBase {

    private String state;
    private String city;
    private String category;
    private String distributorId;

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getCategory() {
        return category;
    }

    public String getDistributorId() {
        return distributorId;
    }
}
