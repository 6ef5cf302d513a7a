package com.model;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class DistributorBase {

    private boolean selected;
    private String code;
    private String name;
    private String distributorCode;
    private String distributorName;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public String getDistributorName() {
        return distributorName;
    }
}
