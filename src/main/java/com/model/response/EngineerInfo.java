package com.model.response;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class EngineerInfo {

    private String knowledgeCode;
    private String attendance;
    private String code;
    private String name;

    public String getKnowledgeCode() {
        return knowledgeCode;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
