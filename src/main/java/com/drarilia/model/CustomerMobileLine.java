/*
 * Gson model for one name and mobile number pair, sent as an entry in the customermobilelines list
 * of a feedback request. Only the mobile number can be read back.
 */
package com.drarilia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerMobileLine {


    @SerializedName("Cust_Name")
    @Expose
    private String custName;
    @SerializedName("Mobile")
    @Expose
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
