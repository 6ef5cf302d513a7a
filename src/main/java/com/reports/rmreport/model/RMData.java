/*
 * Report payload grouped under one product category, holding four lists of per-ASM rows: details,
 * retailer summary, DSD distributor figures and new retailer openings. Each list starts as null
 * and stays null when its key is missing from the JSON, so callers must check for null before
 * iterating.
 */
package com.reports.rmreport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RMData {

    @SerializedName("productcategory")
    @Expose
    private String productcategory;
    @SerializedName("ASMDetails")
    @Expose
    private List<ASMDetails> aSMDetails = null;
    @SerializedName("ASMMyRetailer")
    @Expose
    private List<ASMMyRetailer> aSMMyRetailer = null;
    @SerializedName("ASMdsdDis")
    @Expose
    private List<ASMdsdDis> aSMdsdDis = null;
    @SerializedName("ASMNewReatilerOpen")
    @Expose
    private List<ASMNewReatilerOpen> aSMNewReatilerOpen = null;

    public List<ASMDetails> getASMDetails() {
        return aSMDetails;
    }

    public List<ASMMyRetailer> getASMMyRetailer() {
        return aSMMyRetailer;
    }

    public List<ASMNewReatilerOpen> getASMNewReatilerOpen() {
        return aSMNewReatilerOpen;
    }

    public List<ASMdsdDis> getASMdsdDis() {
        return aSMdsdDis;
    }

    public String getProductcategory() {
        return productcategory;
    }
}
