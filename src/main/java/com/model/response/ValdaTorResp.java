package com.model.response;

import java.util.List;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class ValdaTorResp {

    private List<Object> valdaTorList;
    private String res;

    public List<Object> getValdaTorList() {
        return valdaTorList;
    }

    public String getRes() {
        return res;
    }
}
