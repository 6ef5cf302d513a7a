/*
 * Pairs a list of rows of type T with a Res status block; because T is erased at runtime, Gson
 * fills the list with T objects only when it is given the full generic type.
 */
package com.model.response;

import java.util.ArrayList;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class GetListResponse<T> {

    private ArrayList<T> data;
    private Res res;

    public ArrayList<T> getData() {
        return data;
    }

    public Res getRes() {
        return res;
    }
}
