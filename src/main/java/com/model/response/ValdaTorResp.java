/*
 * Adds the list of ValdaTorList entries to the ResponseBase fields; the getter returns null when
 * the reply has no such key.
 */
package com.model.response;

import com.model.service.base.ResponseBase;

import java.util.List;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class ValdaTorResp extends ResponseBase {

    private List<ValdaTorList> valdaTorList;

    public List<ValdaTorList> getValdaTorList() {
        return valdaTorList;
    }
}
