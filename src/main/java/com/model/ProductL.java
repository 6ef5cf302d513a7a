/*
 * Carries one product as the service describes it: codes, names, category, target and sales
 * figures as strings, plus nested competitor, distributor and brand lists. None of the fields is
 * annotated, so under Gson's default naming each JSON key must match a field name exactly. The
 * class offers getters, plus a single setter for visibility. Values that look numeric stay
 * strings, so callers must parse them and handle null or blank text.
 */
package com.model;

import java.util.List;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class ProductL {

    private String productCode;
    private String productName;
    private String id;
    private String name;
    private String productId;
    private String category;
    private String estimatedTarget;
    private String code;
    private String estimationAchieved;
    private String attributeCode;
    private String competitorList;
    private String estimatedTargetBy;
    private String installUnitLabel;
    private String productSerialNumber;
    private String salesUnitLabel;
    private String type;
    /**
     * These lists are null when the JSON omits them and lists Gson built otherwise, so check for
     * null before iterating.
     */
    private List<CompetitorDealingIn> competitors;
    private List<DistributorBase> distributors;
    private String expectedSales;
    private String key;
    private String thisYearSales;
    private String unit;
    private String visibility;

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    /** The product's name, which a list of products (the target view's spinner) shows. */
    @Override
    public String toString() {
        // Returns null when productName was missing from the JSON.
        return productName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getCategory() {
        return category;
    }

    public String getEstimatedTarget() {
        return estimatedTarget;
    }

    public String getCode() {
        return code;
    }

    public String getEstimationAchieved() {
        return estimationAchieved;
    }

    public String getAttributeCode() {
        return attributeCode;
    }

    public String getCompetitorList() {
        return competitorList;
    }

    public String getEstimatedTargetBy() {
        return estimatedTargetBy;
    }

    public String getInstallUnitLabel() {
        return installUnitLabel;
    }

    public String getProductSerialNumber() {
        return productSerialNumber;
    }

    public String getSalesUnitLabel() {
        return salesUnitLabel;
    }

    public String getType() {
        return type;
    }

    public List<CompetitorDealingIn> getCompetitors() {
        return competitors;
    }

    public List<DistributorBase> getDistributors() {
        return distributors;
    }

    public String getExpectedSales() {
        return expectedSales;
    }

    public String getKey() {
        return key;
    }

    public String getThisYearSales() {
        return thisYearSales;
    }

    public String getUnit() {
        return unit;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    /**
     * Declared after the methods but filled by Gson like every other field, because field position
     * does not affect how JSON keys match.
     */
    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Each BrandList entry comes from the JSON array under brandList; the field is null when that
     * key is missing.
     */
    private List<BrandList> brandList;

    public List<BrandList> getBrandList() {
        return brandList;
    }
}
