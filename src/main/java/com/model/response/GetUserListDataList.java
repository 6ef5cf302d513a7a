package com.model.response;

import java.util.ArrayList;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class GetUserListDataList {

    private String res;
    private ArrayList<GetUserListDatum> data;
    private String status;

    public String getRes() {
        return res;
    }

    public ArrayList<GetUserListDatum> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
