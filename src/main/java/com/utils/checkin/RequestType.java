/*
 * Two request kinds, Gps and Internet, each labelled with its own name.
 */
package com.utils.checkin;

public enum RequestType {
    Gps("Gps"),
    Internet("Internet");

    public String label;

    RequestType(String value) {
        this.label = value;
    }
}
