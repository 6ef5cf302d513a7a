/*
 * Wraps a server reply that Gson fills with a list of SCASurveyRes items from its JSON key, and
 * makes the reply Parcelable so it can travel in an Intent or Bundle. The list is the only data
 * written and read back, by writeToParcel and by the Parcel constructor that CREATOR invokes.
 */
package com.cyrirex.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrirex.request.SCASurveyRes;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.ResponseBase;

import java.util.List;

public class SCASurveyedRes extends ResponseBase implements Parcelable {
    @Expose
    @SerializedName("scaSurveyList")
    private List<SCASurveyRes> surveyList = null;

    public static final Creator<SCASurveyedRes> CREATOR = new Creator<SCASurveyedRes>() {
        @Override
        public SCASurveyedRes createFromParcel(Parcel in) {
            return new SCASurveyedRes(in);
        }

        @Override
        public SCASurveyedRes[] newArray(int size) {
            return new SCASurveyedRes[size];
        }
    };

    /**
     * Reads the list in the same shape writeTypedList stored it, using the element type's CREATOR;
     * a list written as null comes back null.
     */
    protected SCASurveyedRes(Parcel in) {
        surveyList = in.createTypedArrayList(SCASurveyRes.CREATOR);
    }

    public List<SCASurveyRes> getSurveyList() {
        return surveyList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(surveyList);
    }
}
