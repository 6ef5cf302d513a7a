/*
 * One user entry with display name, code and id, all kept as strings with no parsing, and null
 * when the reply omits them.
 */
package com.model.response;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class GetUserListDatum {

    private String userName;
    private String userCode;
    private String userId;

    public String getUserName() {
        return userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserId() {
        return userId;
    }
}
