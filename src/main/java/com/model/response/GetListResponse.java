package com.model.response;

import java.util.ArrayList;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class GetListResponse {

    private ArrayList<BPList> data;
    private String res;

    public ArrayList<BPList> getData() {
        return data;
    }

    public String getRes() {
        return res;
    }
}
