/*
 * Carries a username, password, service name and token that Gson maps to same-named lowercase JSON
 * keys. The object can also be passed as a Parcelable. Values are filled in through setters, and
 * only the service name has a getter.
 */
package com.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Authentication implements Parcelable {

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("servicename")
    private String servicename;

    @Expose
    @SerializedName("token")
    private String token;

    public Authentication() {
    }

    public String getServicename() {
        return servicename;
    }


    public void setPassword(String password) {
        this.password = password;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Strings are written in the order username, password, servicename, token, and the Parcel
        // constructor reads them back in the same order. Null fields survive the round trip as
        // null.
        parcel.writeString(username);
        parcel.writeString(password);
        parcel.writeString(servicename);
        parcel.writeString(token);

    }

    public static final Creator<Authentication> CREATOR = new Creator<Authentication>() {
        @Override
        public Authentication createFromParcel(Parcel parcel) {
            return new Authentication(parcel);
        }

        @Override
        public Authentication[] newArray(int size) {
            return new Authentication[size];
        }
    };

    protected Authentication(Parcel in) {

        this.username = in.readString();
        this.password = in.readString();
        this.servicename = in.readString();
        this.token = in.readString();

    }
}
