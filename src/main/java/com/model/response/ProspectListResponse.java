/*
 * Reply carrying a list of prospects, each parsed into ProspectRetailerRequest, together with a
 * Res status block; the list stays null when ProspectsList is absent.
 */
package com.model.response;

import com.model.request.ProspectRetailerRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProspectListResponse {

    @SerializedName("ProspectsList")
    @Expose
    private List<ProspectRetailerRequest> prospectsList = null;
    @SerializedName("res")
    @Expose
    private Res res;

    public List<ProspectRetailerRequest> getProspectsList() {
        return prospectsList;
    }


    public Res getRes() {
        return res;
    }

}
