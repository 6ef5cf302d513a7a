/*
 * Top-level report response, pairing the res status block with the RMData payload; both are
 * exposed only through getters.
 */
package com.reports.rmreport.model;

import com.model.response.Res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RMdatarespoance {

    @SerializedName("res")
    @Expose
    private Res res;
    @SerializedName("RMData")
    @Expose
    private RMData rMData;

    public RMData getRMData() {
        return rMData;
    }

    public Res getRes() {
        return res;
    }
}
