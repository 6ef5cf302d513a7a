/*
 * Holds one order line as mutable fields: an integer quantity with its unit, plus a display label
 * and a code. Each field has its own accessor pair with no checks, so a field stays null or zero
 * until it is set.
 */
package com.lms.createorder;

public class LineItem {
    private int quantity;
    private String label;
    private String code;
    private String unit;

    public int getQuantity() {
        return quantity;
    }

    public String getLabel() {
        return label;
    }

    public String getUnit() {
        return unit;
    }

    public String getCode() {
        return code;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNoteE(String value) {
    }

    public void setNoteF(String value) {

    }
}
