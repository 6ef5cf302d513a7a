package com.model.service.base;

import com.model.response.Res;

import e.f.c.x.Expose;
import e.f.c.x.SerializedName;

/**
 * Common envelope; subclasses add payload fields alongside the "res" status block.
 */
public class ResponseBase {

    @SerializedName("res")
    @Expose
    private Res res;

    public Res getRes() {
        return res;
    }
}
