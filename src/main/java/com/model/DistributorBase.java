/*
 * Base for distributor entries: it holds a selection flag and two code/name pairs, and lets any
 * subclass travel in an Android Parcel as the runtime class name followed by Gson JSON of the
 * object. CREATOR reads the two strings back in the same order and rebuilds an instance of the
 * named class, so a DistL comes back as a DistL with its own fields.
 */
package com.model;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class DistributorBase implements android.os.Parcelable {

    /**
     * selected is the only field with a setter, and it goes into the JSON too, so a parcelled copy
     * keeps its selection.
     */
    private boolean selected;
    private String code;
    private String name;
    private String distributorCode;
    private String distributorName;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public String getDistributorName() {
        return distributorName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The whole object travels as its class name and its JSON. */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Gson's toJson(this) serialises the runtime class, so subclass fields are included; the
        // name must be written first because createFromParcel reads it first.
        dest.writeString(getClass().getName());
        dest.writeString(new com.google.gson.Gson().toJson(this));
    }

    public static final Creator<DistributorBase> CREATOR = new Creator<DistributorBase>() {
        @Override
        public DistributorBase createFromParcel(android.os.Parcel in) {
            Class<? extends DistributorBase> type;
            try {
                // An unknown class name is rethrown as an unchecked RuntimeException, and a class
                // outside this hierarchy fails in asSubclass with ClassCastException.
                type = Class.forName(in.readString()).asSubclass(DistributorBase.class);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            // Returns a new object built from the JSON, never the instance that was written.
            return new com.google.gson.Gson().fromJson(in.readString(), type);
        }

        @Override
        public DistributorBase[] newArray(int size) {
            return new DistributorBase[size];
        }
    };
}
