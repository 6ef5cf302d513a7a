/*
 * Holds an engineer's code, name, attendance and knowledge code. Gson fills it, and it passes
 * between Android components as a Parcelable. attendance and knowledgeCode can be changed after
 * parsing.
 */
package com.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class EngineerInfo implements Parcelable {

    private String knowledgeCode;
    private String attendance;
    private String code;
    private String name;

    public String getKnowledgeCode() {
        return knowledgeCode;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setKnowledgeCode(String knowledgeCode) {
        this.knowledgeCode = knowledgeCode;
    }

    /**
     * Gson and plain callers use this no-argument constructor.
     */
    public EngineerInfo() {
    }

    /** Reads in the order writeToParcel writes. */
    protected EngineerInfo(Parcel in) {
        knowledgeCode = in.readString();
        attendance = in.readString();
        code = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here and the read order in the Parcel constructor must match field for
        // field. If you add a field, add it to both at the same position; otherwise every later
        // value lands in the wrong field.
        dest.writeString(knowledgeCode);
        dest.writeString(attendance);
        dest.writeString(code);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EngineerInfo> CREATOR = new Creator<EngineerInfo>() {
        @Override
        public EngineerInfo createFromParcel(Parcel in) {
            return new EngineerInfo(in);
        }

        @Override
        public EngineerInfo[] newArray(int size) {
            return new EngineerInfo[size];
        }
    };
}
