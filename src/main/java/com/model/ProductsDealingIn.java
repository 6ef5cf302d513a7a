/*
 * Describes one product a dealer handles: its units, sales value, competitor and distributor
 * lists, and the target values set on a form. It is Parcelable so it can pass between Android
 * components. Instead of writing each field, it turns the whole object into one JSON string with
 * Gson and rebuilds it from that string. Any field added later therefore travels automatically, as
 * long as Gson can serialize its type.
 */
package com.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.util.List;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class ProductsDealingIn implements Parcelable {

    private String productId;
    private String installUnit;
    private List<CompetitorDealingIn> competitors;
    private String productCode;
    private String salesUnit;
    private String salesValue;
    private String dealerProductId;
    private String description;
    private List<DistributorBase> distributors;
    private String productName;
    private String estimatedTarget;
    private String estimatedTargetBy;
    private List<CompetitorDealingIn> firstChoice;
    private String firstOrderUnits;
    private String maxValue;
    private String minValue;
    private String targets;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getInstallUnit() {
        return installUnit;
    }

    public List<CompetitorDealingIn> getCompetitors() {
        return competitors;
    }

    public void setCompetitors(List<CompetitorDealingIn> competitors) {
        this.competitors = competitors;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public String getSalesValue() {
        return salesValue;
    }

    public String getDealerProductId() {
        return dealerProductId;
    }

    public String getDescription() {
        return description;
    }

    public List<DistributorBase> getDistributors() {
        return distributors;
    }

    public void setDistributors(List<DistributorBase> distributors) {
        this.distributors = distributors;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * The target setters, from estimatedTarget down to targets, have no getters here; their values
     * leave the object only through Gson, in a request body or in the parcel string.
     */
    public void setEstimatedTarget(String estimatedTarget) {
        this.estimatedTarget = estimatedTarget;
    }

    public void setEstimatedTargetBy(String estimatedTargetBy) {
        this.estimatedTargetBy = estimatedTargetBy;
    }

    public void setFirstChoice(List<CompetitorDealingIn> firstChoice) {
        this.firstChoice = firstChoice;
    }

    public void setFirstOrderUnits(String firstOrderUnits) {
        this.firstOrderUnits = firstOrderUnits;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setTargets(String targets) {
        this.targets = targets;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only a string and no file descriptors.
        return 0;
    }

    /** The whole object travels as its JSON. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single writeString must be matched by exactly one readString in createFromParcel;
        // any extra write would shift what the reader sees. Default Gson leaves null fields out of
        // the JSON, so they come back null.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ProductsDealingIn> CREATOR = new Creator<ProductsDealingIn>() {
        @Override
        public ProductsDealingIn createFromParcel(Parcel in) {
            // A new Gson instance parses the string into a fresh object, so nested lists arrive as
            // new lists, not as the sender's instances.
            return new Gson().fromJson(in.readString(), ProductsDealingIn.class);
        }

        @Override
        public ProductsDealingIn[] newArray(int size) {
            return new ProductsDealingIn[size];
        }
    };
}
