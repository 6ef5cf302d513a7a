/*
 * Holds one key with its value, both of any type; the constructor sets them and, with no setters,
 * the getters only read them.
 */
package com.model;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class KeyValue {

    private Object value;
    private Object key;

    public KeyValue(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public Object getKey() {
        return key;
    }
}
