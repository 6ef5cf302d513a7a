/*
 * One ASM row read from a report response. The user ID and location come from the Asm_userid and
 * Location keys. Asm_Name and NoOfActivities carry no annotation, so Gson matches them to keys
 * spelled exactly like the fields.
 */
package com.reports.rmreport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ASMDetails {

    @SerializedName("Asm_userid")
    @Expose
    private String asmUserid;
    @SerializedName("Location")
    @Expose
    private String location;
    private String Asm_Name;
    private String NoOfActivities;

    public String getAsmUserid() {
        return asmUserid;
    }

    public String getAsmName() {
        return Asm_Name;
    }

    public String getLocation() {
        return location;
    }

    public String getNoOfActivities() {
        return NoOfActivities;
    }
}
