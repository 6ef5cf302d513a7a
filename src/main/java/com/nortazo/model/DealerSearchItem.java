/*
 * One dealer search hit with code, name, address, city and phone, all strings filled from the
 * reply and read only through getters; nothing in the class sets them.
 */
package com.nortazo.model;

/**
 * A dealer found by code or name near a trip visit.
 */
public class DealerSearchItem {

    private String dealerCode;
    private String dealerName;
    private String address;
    private String city;
    private String phone;

    public String getDealerCode() {
        return dealerCode;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }
}
