/*
 * Gson target for a check-in response, holding an attendance list from AttnList and an id from
 * checkincheckoutId; each stays null when its key is absent.
 */
package com.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckinRequestRespoance {

    @SerializedName("AttnList")
    @Expose
    private List<Res> attnList = null;
    @SerializedName("checkincheckoutId")
    @Expose
    private String attendanceId = null;

    public String getAttendanceId() {
        return attendanceId;
    }

    public List<Res> getAttnList() {
        return attnList;
    }
}
