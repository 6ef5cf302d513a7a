package com.model.request;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class CheckinRequest {

    private String auth;
    private String addAttendence;
    private String dealerId;
    private String empCode;
    private String focus;

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setAddAttendence(String addAttendence) {
        this.addAttendence = addAttendence;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }
}
