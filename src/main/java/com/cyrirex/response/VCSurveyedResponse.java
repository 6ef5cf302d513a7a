/*
 * Maps a server reply carrying a list of VCSurveyModel entries under its own JSON key, and lets
 * the reply be passed around Android as a Parcelable. Only the list crosses the Parcel:
 * writeToParcel stores it as a typed list, and the constructor that CREATOR reaches rebuilds it
 * with the element's creator.
 */
package com.cyrirex.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrirex.request.VCSurveyModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.ResponseBase;

import java.util.List;

public class VCSurveyedResponse extends ResponseBase implements Parcelable {

    /**
     * Left null by default, so callers of getSurveyList must handle a null list when the reply
     * lacks this key.
     */
    @Expose
    @SerializedName("vacuumCleanerList")
    private List<VCSurveyModel> surveyList = null;

    protected VCSurveyedResponse(Parcel in) {
        surveyList = in.createTypedArrayList(VCSurveyModel.CREATOR);
    }

    public List<VCSurveyModel> getSurveyList() {
        return surveyList;
    }

    public static final Creator<VCSurveyedResponse> CREATOR = new Creator<VCSurveyedResponse>() {
        @Override
        public VCSurveyedResponse createFromParcel(Parcel in) {
            return new VCSurveyedResponse(in);
        }

        @Override
        public VCSurveyedResponse[] newArray(int size) {
            return new VCSurveyedResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(surveyList);
    }
}
