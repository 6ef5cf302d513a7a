package com.model;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class DistL {

    private String state;
    private String city;
    private String category;
    private String code;
    private String distributorId;
    private String distributorName;
    private String name;
    private boolean selected;

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
