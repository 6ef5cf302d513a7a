/*
 * Wraps the approval response: beyond what ResponseBase holds, it carries the list of
 * ApproveAttendanceList entries. Only that list is written to and read from a parcel by this
 * class. Each entry is rebuilt through ApproveAttendanceList.CREATOR.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.ResponseBase;

import java.util.List;

public class ApproveAttendanceResp extends ResponseBase implements Parcelable
{

    /**
     * The key spelling must match the JSON exactly, or Gson leaves the list null.
     */
    @SerializedName("ApproveAttendenceList")
    @Expose
    private List<ApproveAttendanceList> approveAttendanceList = null;

    public List<ApproveAttendanceList> getApproveAttendanceList() {
        return approveAttendanceList;
    }

    public final static Parcelable.Creator<ApproveAttendanceResp> CREATOR = new Creator<ApproveAttendanceResp>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ApproveAttendanceResp createFromParcel(Parcel in) {
            return new ApproveAttendanceResp(in);
        }

        public ApproveAttendanceResp[] newArray(int size) {
            return (new ApproveAttendanceResp[size]);
        }

    }
            ;

    /**
     * A null list is allowed here; createTypedArrayList in the constructor reads it back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(approveAttendanceList);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Private, so a parcel can only be turned into this type through CREATOR.
     */
    private ApproveAttendanceResp(Parcel in) {
        this.approveAttendanceList = in.createTypedArrayList(ApproveAttendanceList.CREATOR);
    }
}
