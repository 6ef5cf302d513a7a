/*
 * Reply with a record count, the current date and an IsTeamviewer marker, all as text; the count
 * must be parsed before it is used as a number.
 */
package com.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnseenLmsCountResponse {

    @SerializedName("Recordcount")
    @Expose
    private String recordcount;
    @SerializedName("currentDate")
    @Expose
    private String currentDate;

    @SerializedName("IsTeamviewer")
    @Expose
    private String isTeamviewer;

    public String getCurrentDate() {
        return currentDate;
    }

    public String getRecordcount() {
        return recordcount;
    }
}
