/*
 * Plain Gson model of a customer's name, mobile, two address lines, pin code, city and state,
 * written under cust_ keys. It is filled field by field and nested as the customer object inside a
 * feedback request.
 */
package com.drarilia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerDetails3 {


    @SerializedName("cust_name")
    @Expose
    private String name;
    @SerializedName("cust_mobile")
    @Expose
    private String mobile;
    @SerializedName("cust_add_line1")
    @Expose
    private String addressLine1;
    @SerializedName("cust_add_line2")
    @Expose
    private String addressLine2;
    /**
     * This is an Integer rather than an int, so an unset pin code stays null. Under Gson's default
     * settings a null field is left out of the JSON instead of being sent as 0.
     */
    @SerializedName("cust_pincode")
    @Expose
    private Integer pinCode;
    @SerializedName("cust_city")
    @Expose
    private String city;
    @SerializedName("cust_state")
    @Expose
    private String state;


    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinCode(Integer pinCode) {
        this.pinCode = pinCode;
    }

    public void setState(String state) {
        this.state = state;
    }
}
