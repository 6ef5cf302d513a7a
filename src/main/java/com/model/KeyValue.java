package com.model;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class KeyValue {

    private String value;
    private int key;

    public String getValue() {
        return value;
    }

    public int getKey() {
        return key;
    }
}
