/*
 * Describes a newly opened dealer from the report: retailer name, city, state, categories and the
 * "Createdate" value. All are strings that Gson fills from the named JSON keys and that are passed
 * between Android components as a Parcel. The field dateString maps to "Createdate", so renaming
 * it in Java does not change the JSON contract. The lowercase-state key "Retailerstate" is exposed
 * through getRetailerState.
 */
package com.reports.asmreport.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewDealerOpened implements Parcelable {
    @Expose
    @SerializedName("categories")
    private String categories;

    @Expose
    @SerializedName("Createdate")
    private String dateString;

    @Expose
    @SerializedName("RetailerName")
    private String retailerName;

    @Expose
    @SerializedName("Retailerstate")
    private String retailerstate;

    @Expose
    @SerializedName("RetailerCity")
    private String retailerCity;

    /**
     * Reads name, city, state, categories, date in that order, matching writeToParcel; Parcel strings are
     * positional.
     */
    protected NewDealerOpened(Parcel in) {
        retailerName = in.readString();
        retailerCity = in.readString();
        retailerstate = in.readString();
        categories = in.readString();
        dateString = in.readString();
    }

    public static final Creator<NewDealerOpened> CREATOR = new Creator<NewDealerOpened>() {
        @Override
        public NewDealerOpened createFromParcel(Parcel source) {
            return new NewDealerOpened(source);
        }

        @Override
        public NewDealerOpened[] newArray(int size) {
            return new NewDealerOpened[size];
        }
    };

    public String getCategories() {
        return categories;
    }

    public String getDateString() {
        return dateString;
    }

    public String getRetailerCity() {
        return retailerCity;
    }

    public String getRetailerName() {
        return retailerName;
    }

    /**
     * The getter name capitalizes State, though the field and the JSON key do not.
     */
    public String getRetailerState() {
        return retailerstate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags are ignored; null strings are written too, so positions stay aligned for the
     * reading constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(retailerName);
        dest.writeString(retailerCity);
        dest.writeString(retailerstate);
        dest.writeString(categories);
        dest.writeString(dateString);
    }

    /**
     * Type code 8, the highest among the item types in this package.
     */
    public int getTypeCode() {
        return 8;
    }
}
