/*
 * Base for parsed responses that holds the res block; getRes and getStatus both return that same
 * object.
 */
package com.model.service.base;

import com.model.response.Res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseBase {

    @SerializedName("res")
    @Expose
    private Res res;

    public Res getRes() {
        return res;
    }

    public Res getStatus() {
        return res;
    }
}
