/*
 * Gson-mapped login reply that pairs a Data payload under key data with a Res status under key
 * res, both exposed through read-only getters.
 */
package com.model;

import com.model.response.Res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginDataModel {
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("res")
    @Expose
    private Res res;

    public Data getData() {
        return data;
    }

    public Res getRes() {
        return res;
    }

}
