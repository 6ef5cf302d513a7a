/*
 * Reply carrying DayStartedCount as a boxed Integer, which stays null rather than zero when the
 * key is absent.
 */
package com.model.response;

import com.model.service.base.ResponseBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StartEndDayResponse extends ResponseBase {

    @SerializedName("DayStartedCount")
    @Expose
    private Integer dayStartCount;

    public Integer getDayStartCount() {
        return dayStartCount;
    }
}
