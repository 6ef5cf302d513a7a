/*
 * Holds one sales executive's fields for Gson parsing and for passing between screens as a
 * Parcelable. Gson fills it from the list and detail responses. The adapter puts it in an Intent
 * for the edit screen, where CREATOR rebuilds it from the parcel. With no no-arg constructor, Gson
 * makes instances without running any constructor.
 */
package com.lms.salesexecutive.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalesExecutiveModel implements Parcelable {
    String extraInfo;
    @Expose
    @SerializedName("employeecode")
    String employeeCode;
    @Expose
    @SerializedName("name")
    String name;
    @Expose
    @SerializedName("mobile")
    String mobile;
    @Expose
    @SerializedName("email")
    String email;
    @Expose
    @SerializedName("password")
    String password;
    @Expose
    @SerializedName("createdby")
    String createdBy;

    /**
     * Reads must follow the exact order of writeToParcel, including extraInfo in fifth place;
     * changing one side alone shifts every later value into the wrong field.
     */
    protected SalesExecutiveModel(Parcel in) {
        employeeCode = in.readString();
        name = in.readString();
        mobile = in.readString();
        email = in.readString();
        extraInfo = in.readString();
        password = in.readString();
        createdBy = in.readString();
    }

    /**
     * Android needs this static field to rebuild the model from a parcel, such as the extra the
     * adapter passes to the edit screen.
     */
    public static final Creator<SalesExecutiveModel> CREATOR = new Creator<SalesExecutiveModel>() {
        @Override
        public SalesExecutiveModel createFromParcel(Parcel in) {
            return new SalesExecutiveModel(in);
        }

        @Override
        public SalesExecutiveModel[] newArray(int size) {
            return new SalesExecutiveModel[size];
        }
    };

    /**
     * The adapter compares this with "0" to decide whether edit and deactivate are offered.
     */
    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(employeeCode);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(extraInfo);
        dest.writeString(password);
        dest.writeString(createdBy);
    }
}
