/*
 * Plain holder for a contact's name, mobile number, address and remarks. The fields are public and
 * also reachable through setters, but remarks has a setter and no getter.
 */
package com.lms.createorder;

public class ContactDetails {

    public String name;
    public String mobile;
    public String address;

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String remarks;

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
