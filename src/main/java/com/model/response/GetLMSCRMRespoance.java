/*
 * Carries a lead's appointment date, contact person name and mobile, and lead status as plain
 * strings on top of the fields inherited from ResponseBase; each getter returns its field as Gson
 * set it, so a key the reply leaves out reads as null.
 */
package com.model.response;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class GetLMSCRMRespoance extends com.model.service.base.ResponseBase {

    private String appointmentDate;
    private String contactPersonMobile;
    private String contactPersonName;
    private String leadStatus;

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getContactPersonMobile() {
        return contactPersonMobile;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public String getLeadStatus() {
        return leadStatus;
    }
}
