/*
 * Holds a list of users together with the Res status block of the same reply.
 */
package com.model.response;

import java.util.ArrayList;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class GetUserListDataList {

    private Res res;
    private ArrayList<GetUserListDatum> data;

    public Res getRes() {
        return res;
    }

    public ArrayList<GetUserListDatum> getData() {
        return data;
    }

    /** The status block, as the reports menu reads it. */
    public Res getStatus() {
        return res;
    }
}
