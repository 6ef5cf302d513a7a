/*
 * One ASM row for the DSD distributor section of a report. The user ID and location map from
 * Asm_userid and Location. All other fields, including the dsd_dis_ ones, take values from keys
 * spelled exactly like the field names. Getters expose the name, ID, location, month-to-date sales
 * and purchase, visit count and retailer count as strings.
 */
package com.reports.rmreport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ASMdsdDis {

    @SerializedName("Asm_userid")
    @Expose
    private String asmUserid;

    @SerializedName("Location")
    @Expose
    private String location;
    private String ASMName;
    private String MTDSales;
    private String MTDPurchase;
    private String NoOfVisits;
    private String NoOfRetailers;
    private String dsd_dis_No_of_visit;
    private String dsd_dis_my_retiler;
    private String dsd_dis_MTD_sales;
    private String dsd_dis_MTD_purchase;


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
