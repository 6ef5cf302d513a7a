/*
 * Gson target for a response with a status block under "res" and executive records under "data",
 * which remains null when the key is missing.
 */
package com.lms.salesexecutive.models;

import com.model.response.Res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SalesExecutiveListResponse {
    @Expose
    @SerializedName("res")
    private Res res;
    @Expose
    @SerializedName("data")
    private List<SalesExecutiveModel> executives = null;

    public Res getRes() {
        return res;
    }

    public List<SalesExecutiveModel> getExecutives() {
        return executives;
    }
}
