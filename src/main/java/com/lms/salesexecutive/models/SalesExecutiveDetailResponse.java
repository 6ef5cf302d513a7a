/*
 * Gson target for a response that holds a status block under "res" and executive records under
 * "LMSExecutiveDetailList"; the list stays null when that key is absent.
 */
package com.lms.salesexecutive.models;

import com.model.response.Res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SalesExecutiveDetailResponse {
    @Expose
    @SerializedName("res")
    private Res res;
    @Expose
    @SerializedName("LMSExecutiveDetailList")
    private ArrayList<SalesExecutiveModel> executiveDetailList = null;

    public Res getRes() {
        return res;
    }

    public ArrayList<SalesExecutiveModel> getExecutiveDetailList() {
        return executiveDetailList;
    }
}
