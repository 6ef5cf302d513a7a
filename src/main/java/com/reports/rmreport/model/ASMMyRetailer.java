/*
 * One ASM's retailer summary read from a report response. The user ID and location map from
 * Asm_userid and Location. The name, retailer count, month-to-date sales and purchase, and visit
 * count are matched to keys spelled like their fields. The getters return each value as the string
 * received.
 */
package com.reports.rmreport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ASMMyRetailer {

    @SerializedName("Asm_userid")
    @Expose
    private String asmUserid;
    @SerializedName("Location")
    @Expose
    private String location;
    private String ASMName;
    private String NoOfRetailers;
    private String MTDSales;
    private String MTDPurchase;
    private String NoOfVisits;

    public String getAsmName() {
        return ASMName;
    }

    public String getAsmUserid() {
        return asmUserid;
    }

    public String getLocation() {
        return location;
    }

    public String getMtdPurchase() {
        return MTDPurchase;
    }

    public String getMtdSales() {
        return MTDSales;
    }

    public String getNoOfRetailers() {
        return NoOfRetailers;
    }

    public String getNoOfVisits() {
        return NoOfVisits;
    }
}
