/*
 * Models one employee entry in the approval response: identity, start/end and duration strings,
 * visit and activity summaries, nested GPS/Internet records and visit details, and in/out
 * coordinates. Fields are filled only by Gson or by the Parcel constructor, and the getters expose
 * them read-only. The Parcel constructor reads fields in the same sequence writeToParcel writes
 * them, with nested lists rebuilt through their own CREATORs.
 */
package com.eltelin.approveattendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApproveAttendanceList implements Parcelable
{

    /**
     * The JSON keys mix casing styles, so each SerializedName must match the server's key exactly.
     */
    @SerializedName("GpsInternetModel")
    @Expose
    private List<GpsInternetModel> gpsInternetModels ;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("empName")
    @Expose
    private String empName;
    @SerializedName("start")
    @Expose
    private String start;
    @SerializedName("end")
    @Expose
    private String end;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("totalVisit")
    @Expose
    private String totalVisit;
    @SerializedName("activities")
    @Expose
    private String activities;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("TripId")
    @Expose
    private String tripId;
    @SerializedName("StartUrl")
    @Expose
    private String startUrl;
    @SerializedName("visitDetailList")
    @Expose
    private List<VisitDetailList> visitDetailList ;
    /**
     * A boxed Boolean, so Gson leaves it null when the key is absent.
     */
    @SerializedName("IsEnableDraneTec")
    @Expose
    private Boolean isEnableDraneTec;
    /**
     * The coordinates are primitive doubles, so a missing key leaves 0.0 rather than null.
     */
    @SerializedName("LatIn")
    @Expose
    private double latIn;
    @SerializedName("LongIn")
    @Expose
    private double longIn;
    @SerializedName("LatOut")
    @Expose
    private double latOut;
    @SerializedName("LongOut")
    @Expose
    private double longOut;

    public String getActivities() {
        return activities;
    }

    public String getDuration() {
        return duration;
    }

    public String getEmpName() {
        return empName;
    }

    public Boolean getIsEnableDraneTec() {
        return isEnableDraneTec;
    }

    public String getEnd() {
        return end;
    }

    public double getLatOut() {
        return latOut;
    }

    public double getLongOut() {
        return longOut;
    }

    public List<GpsInternetModel> getGpsInternetModels() {
        return gpsInternetModels;
    }

    public String getLocation() {
        return location;
    }

    public String getStartUrl() {
        return startUrl;
    }

    public String getStart() {
        return start;
    }

    public double getLatIn() {
        return latIn;
    }

    public double getLongIn() {
        return longIn;
    }

    public String getTotalVisit() {
        return totalVisit;
    }

    public String getTripId() {
        return tripId;
    }

    public String getUserId() {
        return userId;
    }

    public List<VisitDetailList> getVisitDetailList() {
        return visitDetailList;
    }

    /**
     * Android uses this CREATOR to rebuild entries, including inside ApproveAttendanceResp's typed
     * list.
     */
    public final static Parcelable.Creator<ApproveAttendanceList> CREATOR = new Creator<ApproveAttendanceList>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ApproveAttendanceList createFromParcel(Parcel in) {
            return new ApproveAttendanceList(in);
        }

        public ApproveAttendanceList[] newArray(int size) {
            return (new ApproveAttendanceList[size]);
        }

    }
            ;

    protected ApproveAttendanceList(Parcel in) {
        // Rebuilt with GpsInternetModel.CREATOR and, further down, VisitDetailList.CREATOR, so
        // both nested types must stay Parcelable with matching write and read order.
        this.gpsInternetModels = in.createTypedArrayList(GpsInternetModel.CREATOR);
        this.userId = in.readString();
        this.empName = in.readString();
        this.start = in.readString();
        this.end = in.readString();
        this.duration = in.readString();
        this.totalVisit = in.readString();
        this.activities = in.readString();
        this.location = in.readString();
        this.tripId = in.readString();
        this.startUrl = in.readString();
        this.visitDetailList = in.createTypedArrayList(VisitDetailList.CREATOR);
        // Any nonzero byte reads back as true.
        this.isEnableDraneTec = (in.readByte()!=0);
        this.latIn = in.readDouble();
        this.longIn = in.readDouble();
        this.latOut = in.readDouble();
        this.longOut = in.readDouble();
    }

    /**
     * A null isEnableDraneTec from Gson is written as false
     * when the object is parcelled.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(gpsInternetModels);
        dest.writeString(userId);
        dest.writeString(empName);
        dest.writeString(start);
        dest.writeString(end);
        dest.writeString(duration);
        dest.writeString(totalVisit);
        dest.writeString(activities);
        dest.writeString(location);
        dest.writeString(tripId);
        dest.writeString(startUrl);
        dest.writeTypedList(visitDetailList);
        dest.writeByte((byte) (Boolean.TRUE.equals(isEnableDraneTec)?1:0));
        // The doubles are written without a presence byte, because primitives cannot be null.
        dest.writeDouble(latIn);
        dest.writeDouble(longIn);
        dest.writeDouble(latOut);
        dest.writeDouble(longOut);
    }

    public int describeContents() {
        return 0;
    }

}
