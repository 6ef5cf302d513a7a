/*
 * Prospect-visit checkout request on top of RequestAuthUserIdBase: prospect id, visit date,
 * coordinates, remarks and a list of Demo entries. Gson maps the annotated fields to their keys.
 * writeToParcel and the Parcel constructor share one field order, and the demos list is rebuilt
 * through Demo.CREATOR.
 */
package com.lanbetor.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.RequestAuthUserIdBase;

import java.util.ArrayList;

public class IspProspectCheckoutRequest extends RequestAuthUserIdBase implements Parcelable {
    @Expose
    @SerializedName("prospectID")
    private String prospectId;
    @Expose
    @SerializedName("VisitDate")
    private String visitDate;
    /**
     * Coordinates are strings under "slat" and "slong", the same keys IspCheckoutRequest uses.
     */
    @Expose
    @SerializedName("slat")
    private String latitude;
    @Expose
    @SerializedName("slong")
    private String longitude;
    @Expose
    @SerializedName("remarks")
    private String remarks;
    @Expose
    @SerializedName("demosList")
    private ArrayList<Demo> demosList = new ArrayList<>();
    /**
     * Package-private with no Gson annotations. It is kept across parceling, written right after
     * remarks.
     */
    String additionalRemarks = null;

    public IspProspectCheckoutRequest() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.prospectId);
        dest.writeString(this.visitDate);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.remarks);
        dest.writeString(this.additionalRemarks);
        dest.writeTypedList(this.demosList);
    }

    protected IspProspectCheckoutRequest(Parcel in) {
        this.prospectId = in.readString();
        this.visitDate = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.remarks = in.readString();
        this.additionalRemarks = in.readString();
        // Returns null if a null list was written, replacing the empty-list default.
        this.demosList = in.createTypedArrayList(Demo.CREATOR);
    }

    public static final Creator<IspProspectCheckoutRequest> CREATOR = new Creator<IspProspectCheckoutRequest>() {
        @Override
        public IspProspectCheckoutRequest createFromParcel(Parcel source) {
            return new IspProspectCheckoutRequest(source);
        }

        @Override
        public IspProspectCheckoutRequest[] newArray(int size) {
            return new IspProspectCheckoutRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
