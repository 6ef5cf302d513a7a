/*
 * Gson target for a serial-validation reply: a list of SerialStatus entries under
 * "InvalidserialNOList" and an "IsInValid" flag kept as a string.
 */
package com.lanbetor.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvalidSerialResult {

    @Expose
    @SerializedName("InvalidserialNOList")
    private List<SerialStatus> invalidSerialNoList = null;
    /**
     * Kept as a String rather than a boolean, so callers compare its text.
     */
    @Expose
    @SerializedName("IsInValid")
    private String isInValid;

    public List<SerialStatus> getInvalidSerialNoList() {
        return invalidSerialNoList;
    }

    public String getIsInValid() {
        return isInValid;
    }
}
