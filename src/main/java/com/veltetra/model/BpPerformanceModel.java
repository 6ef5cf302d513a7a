/*
 * Carries one partner's figures between Android components through a Parcel. writeToParcel packs
 * all thirteen fields into one string array in a fixed order. The protected constructor, reached
 * through CREATOR, reads that array back by index. The two orders must match exactly, so adding,
 * removing or reordering a field means changing both places.
 */
package com.veltetra.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One business partner's service figures; every value is text as the server sends it.
 */
public class BpPerformanceModel implements Parcelable {
    private String employeeName, target, achievement, casePending24hr, casePending48hr, pendingGreater48,
            unAssignCases, closeCaseEngg, activeEngg, insCall, serviceCall, pendingPt24hr, pendingPt48hr;

    protected BpPerformanceModel(Parcel in) {
        // createStringArray returns the array that writeStringArray wrote, keeping null entries as
        // null; reading needs at least thirteen entries, or the missing index throws
        // ArrayIndexOutOfBoundsException.
        String[] v = in.createStringArray();
        employeeName = v[0]; target = v[1]; achievement = v[2]; casePending24hr = v[3]; casePending48hr = v[4];
        pendingGreater48 = v[5]; unAssignCases = v[6]; closeCaseEngg = v[7]; activeEngg = v[8]; insCall = v[9];
        serviceCall = v[10]; pendingPt24hr = v[11]; pendingPt48hr = v[12];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Index 0 is employeeName and index 12 is pendingPt48hr, the same positions the
        // constructor reads.
        dest.writeStringArray(new String[]{employeeName, target, achievement, casePending24hr, casePending48hr,
                pendingGreater48, unAssignCases, closeCaseEngg, activeEngg, insCall, serviceCall, pendingPt24hr, pendingPt48hr});
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors, which fits because every field is a String.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild objects, and uses newArray for
     * arrays of them.
     */
    public static final Creator<BpPerformanceModel> CREATOR = new Creator<BpPerformanceModel>() {
        @Override
        public BpPerformanceModel createFromParcel(Parcel in) {
            return new BpPerformanceModel(in);
        }

        @Override
        public BpPerformanceModel[] newArray(int size) {
            return new BpPerformanceModel[size];
        }
    };

    public String getEmployeeName() { return employeeName; }
    public String getTarget() { return target; }
    public String getAchievement() { return achievement; }
    public String getCasePending24hr() { return casePending24hr; }
    public String getCasePending48hr() { return casePending48hr; }
    public String getPendingGreater48() { return pendingGreater48; }
    public String getUnAssignCases() { return unAssignCases; }
    public String getCloseCaseEngg() { return closeCaseEngg; }
    public String getActiveEngg() { return activeEngg; }
    public String getInsCall() { return insCall; }
    public String getServiceCall() { return serviceCall; }
    public String getPendingPt24hr() { return pendingPt24hr; }
    public String getPendingPt48hr() { return pendingPt48hr; }
}
