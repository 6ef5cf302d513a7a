/*
 * Holds a user-detail response that Gson decodes from JSON keys such as Name and token, and passes
 * it between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * handle the same five strings in the same order, because the parcel stores no field names.
 */
package com.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckUserDetailRes  implements Parcelable
{

    @SerializedName("Name")
    @Expose
    String name;

    @SerializedName("EmployeeCode")
    @Expose
    String employeeCode;

    @SerializedName("MobileNo")
    @Expose
    String mobileNo;

    @SerializedName("EmailID")
    @Expose
    String emailId;

    @SerializedName("token")
    @Expose
    String token;

    /**
     * Decoded from JSON but never parceled, so an instance rebuilt through CREATOR has res null.
     */
    @SerializedName("res")
    @Expose
    Res res;

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected CheckUserDetailRes(Parcel in) {
        name = in.readString();
        employeeCode = in.readString();
        mobileNo = in.readString();
        emailId = in.readString();
        token = in.readString();
    }

    /**
     * Android finds this static field by name when unparceling instances or arrays.
     */
    public static final Creator<CheckUserDetailRes> CREATOR = new Creator<CheckUserDetailRes>() {
        @Override
        public CheckUserDetailRes createFromParcel(Parcel in) {
            return new CheckUserDetailRes(in);
        }

        @Override
        public CheckUserDetailRes[] newArray(int size) {
            return new CheckUserDetailRes[size];
        }
    };

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public Res getRes() {
        return res;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(employeeCode);
        dest.writeString(mobileNo);
        dest.writeString(emailId);
        dest.writeString(token);
    }
}
