/*
 * Holds a server reply whose survey list Gson fills from the JSON key on the field, and lets the
 * reply pass between Android components as a Parcelable. writeToParcel and the Parcel constructor,
 * which CREATOR calls, move only that list, so the two must stay in step.
 */
package com.cyrirex.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrirex.request.ROSurveyReq;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.ResponseBase;

import java.util.List;

public class ROSurveyedResponse extends ResponseBase implements Parcelable {
    /**
     * Stays null when the key is missing from the JSON, so getSurveyList can return null instead
     * of an empty list.
     */
    @Expose
    @SerializedName("DSDSurveyList")
    private List<ROSurveyReq> surveyList = null;

    protected ROSurveyedResponse(Parcel in) {
        surveyList = in.createTypedArrayList(ROSurveyReq.CREATOR);
    }

    public List<ROSurveyReq> getSurveyList() {
        return surveyList;
    }

    public static final Creator<ROSurveyedResponse> CREATOR = new Creator<ROSurveyedResponse>() {
        @Override
        public ROSurveyedResponse createFromParcel(Parcel in) {
            return new ROSurveyedResponse(in);
        }

        @Override
        public ROSurveyedResponse[] newArray(int size) {
            return new ROSurveyedResponse[size];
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
