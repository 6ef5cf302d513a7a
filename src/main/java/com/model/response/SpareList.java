/*
 * Spare-part master reply: a list of SparePartModel entries under SpareMaster plus a Res status
 * block; the list is null when SpareMaster is absent.
 */
package com.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpareList {

    @SerializedName("SpareMaster")
    @Expose
    private List<SparePartModel> spareMasterList = null;
    @SerializedName("res")
    @Expose
    private Res res;

    public List<SparePartModel> getSpareMasterList() {
        return spareMasterList;
    }


    public Res getRes() {
        return res;
    }

}
