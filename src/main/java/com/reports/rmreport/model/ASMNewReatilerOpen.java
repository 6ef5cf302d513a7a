/*
 * One ASM's count of newly opened retailers. The ID and location map from Asm_userid and Location.
 * New_Asm_Name and New_No_Retailersopend are matched to keys spelled like the fields and are read
 * through getters with shortened names.
 */
package com.reports.rmreport.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ASMNewReatilerOpen {

    @SerializedName("Asm_userid")
    @Expose
    private String asmUserid;
    @SerializedName("Location")
    @Expose
    private String location;
    private String New_Asm_Name;
    private String New_No_Retailersopend;

    public String getAsmUserid() {
        return asmUserid;
    }

    public String getLocation() {
        return location;
    }

    public String getNewAsmName() {
        return New_Asm_Name;
    }

    public String getNewNoRetailersOpend() {
        return New_No_Retailersopend;
    }
}
