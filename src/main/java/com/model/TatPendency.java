/*
 * Holds one pendency row for a business partner and city, filled by Gson from the keys named in
 * SerializedName. The counts and percentages arrive as strings, so any arithmetic on them needs
 * parsing first.
 */
package com.model;

import com.google.gson.annotations.SerializedName;

public class TatPendency {

    /**
     * bpcode, cityname and bpname are filled by Gson but have no getters here.
     */
    @SerializedName("bpcode")
    String bpcode;
    @SerializedName("cityname")
    String cityname;
    /**
     * The getter for this field spells it with a capital B. Gson matches the JSON key to the
     * SerializedName value, not to the getter name.
     */
    @SerializedName("NumberOfCasesPendingbefore48")
    String NumberOfCasesPendingbefore48;
    @SerializedName("reportedproblem")
    String reportedproblem;
    @SerializedName("NumberOfCasesPending24")
    String NumberOfCasesPending24;
    @SerializedName("NumberOfCasesPending48")
    String NumberOfCasesPending48;
    @SerializedName("PercentPendencyfor48")
    String PercentPendencyfor48;
    @SerializedName("bpname")
    String bpname;
    @SerializedName("PercentPendencyfor24")
    String PercentPendencyfor24;

    public String getNumberOfCasesPending24() {
        return NumberOfCasesPending24;
    }

    public String getNumberOfCasesPending48() {
        return NumberOfCasesPending48;
    }

    public String getNumberOfCasesPendingBefore48() {
        return NumberOfCasesPendingbefore48;
    }

    public String getPercentPendencyFor24() {
        return PercentPendencyfor24;
    }

    public String getPercentPendencyFor48() {
        return PercentPendencyfor48;
    }

    public String getReportedProblem() {
        return reportedproblem;
    }
}
