/*
 * Holds one product row as it lives on the prospect, retailer and details forms, and as Gson reads
 * or writes it. Three constructors fill it from form values. The first sets the shared identity
 * fields; the other two delegate to it and then add competitors, first choices, distributors and
 * labels. Some accessors are aliases over one field, and two setters write two fields at once, so
 * a value set under one name is seen under the other.
 */
package com.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class ProductsModel {

    private List<CompetitorDealingIn> competitors;
    /**
     * Declared as an ArrayList, and the getters hand back this same list, so adding to what they
     * return changes this row.
     */
    private ArrayList<DistributorBase> distributors;
    private String currentSale;
    private String expectedSale;
    private String name;
    private List<CompetitorDealingIn> firstChoices;
    private String maxLabel;
    private String minLabel;
    private String installUnit;
    private String salesUnit;
    private String salesValue;
    /**
     * Has no setter; only the constructors assign it, deriving it from the code string.
     */
    private int categoryType;
    private String productName;
    private String categoryName;
    private String currentSaleLabel;
    private String expectedSaleLabel;
    private String firstOrderUnits;
    /**
     * The int form of productId, computed once at construction.
     */
    private int id;
    private int viewId;
    private String qtyLabel;
    private String qtyTotalLabel;
    private String targets;
    private String type;
    private String units;
    private String description;
    private String productCode;
    private String productId;
    private String qty;
    private String qtyTotal;
    private String target;
    private String unitsLabel;
    private String attributeCode;
    private String expectedSales;
    private String quantity;
    private String quotedPrice;
    private String thisYearSales;

    public List<CompetitorDealingIn> getCompetitors() {
        return competitors;
    }

    public void setCompetitors(List<CompetitorDealingIn> competitors) {
        this.competitors = competitors;
    }

    public ArrayList<DistributorBase> getDistributors() {
        return distributors;
    }

    public String getCurrentSale() {
        return currentSale;
    }

    public void setCurrentSale(String currentSale) {
        this.currentSale = currentSale;
    }

    public String getExpectedSale() {
        return expectedSale;
    }

    public void setExpectedSale(String expectedSale) {
        this.expectedSale = expectedSale;
    }

    /** The competitors offered as the first choice of brand: the product row selects them, saving reads them. */
    public List<CompetitorDealingIn> getFirstChoiceBrands() {
        // Returns the same list as getFirstChoices, so a selection made through either one is seen
        // by both.
        return firstChoices;
    }

    /** The distributors picked for the product: the retailer form sets them, its product row shows them. */
    public ArrayList<DistributorBase> getLinkedDistributors() {
        // Uses the same field as getDistributors and setDistributors, so setting linked
        // distributors also replaces what getDistributors returns.
        return distributors;
    }

    public void setLinkedDistributors(ArrayList<DistributorBase> linkedDistributors) {
        this.distributors = linkedDistributors;
    }

    public String getName() {
        return name;
    }

    public List<CompetitorDealingIn> getFirstChoices() {
        return firstChoices;
    }

    public void setFirstChoices(List<CompetitorDealingIn> firstChoices) {
        this.firstChoices = firstChoices;
    }

    public String getMaxLabel() {
        return maxLabel;
    }

    public String getMaxValue() {
        // Reads qtyTotal, not a separate max field, and returns an empty string in place of null;
        // for example, after setQtyTotal("50") it gives "50", and before any set it gives "".
        return qtyTotal == null ? "" : qtyTotal;
    }

    public String getMinLabel() {
        return minLabel;
    }

    public String getMinValue() {
        // Applies the same rule to qty: null becomes an empty string, and any other value comes
        // back unchanged.
        return qty == null ? "" : qty;
    }

    public void setInstallUnit(String installUnit) {
        this.installUnit = installUnit;
    }

    public void setSalesUnit(String salesUnit) {
        this.salesUnit = salesUnit;
    }

    public void setSalesValue(String salesValue) {
        this.salesValue = salesValue;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public String getProductName() {
        return productName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCurrentSaleLabel() {
        return currentSaleLabel;
    }

    public String getExpectedSaleLabel() {
        return expectedSaleLabel;
    }

    public String getFirstOrderUnits() {
        return firstOrderUnits;
    }

    public int getId() {
        return id;
    }

    public String getQtyLabel() {
        return qtyLabel;
    }

    public String getQtyTotalLabel() {
        return qtyTotalLabel;
    }

    public String getTargets() {
        return targets;
    }

    public String getType() {
        return type;
    }

    public String getUnits() {
        return units;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductId() {
        return productId;
    }

    public String getQty() {
        return qty;
    }

    public String getQtyTotal() {
        return qtyTotal;
    }

    public String getTarget() {
        return target;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setQtyTotal(String qtyTotal) {
        this.qtyTotal = qtyTotal;
    }

    public void setTarget(String target) {
        // Writes target and targets together, so setTarget("10") makes both getTarget and
        // getTargets return "10".
        this.targets = this.target = target;
    }

    public void setUnits(String units) {
        // Also overwrites firstOrderUnits, so a later getFirstOrderUnits returns these units
        // rather than the value a constructor stored.
        this.firstOrderUnits = this.units = units;
    }

    public String getUnitsLabel() {
        return unitsLabel;
    }

    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public void setExpectedSales(String expectedSales) {
        this.expectedSales = expectedSales;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setQuotedPrice(String quotedPrice) {
        this.quotedPrice = quotedPrice;
    }

    public void setThisYearSales(String thisYearSales) {
        this.thisYearSales = thisYearSales;
    }

    /**
     * A product picked on a prospect or retailer form; viewId is the checkbox (row) it was picked
     * with, getId() its product id. A numeric code also gives the category type (4 = amounts, see
     * ExpectedSaleAdapter).
     */
    public ProductsModel(android.content.Context context, String productId, int viewId, String type, String category,
                         String expectedSale, String currentSale, String attributeCode, String name, String code) {
        this.productId = productId;
        // Parsed from the id string by AppUtils.toInt, while the string productId is kept as well.
        this.id = com.utils.AppUtils.toInt(productId);
        this.viewId = viewId;
        this.type = type;
        this.categoryName = category;
        this.expectedSale = expectedSale;
        this.currentSale = currentSale;
        this.attributeCode = attributeCode;
        this.name = name;
        // name and productName receive the same value, so getName and getProductName agree for
        // rows built here.
        this.productName = name;
        this.productCode = code;
        this.categoryType = com.utils.AppUtils.toInt(code);
    }

    public int getViewId() {
        return viewId;
    }

    public String getAttributeCode() {
        return attributeCode;
    }

    /** A product ticked on the retailer form, with its competitors (also offered as first choice) and distributors. */
    public ProductsModel(android.content.Context context, String productId, int viewId, String units, List<CompetitorDealingIn> competitors,
                         List<DistributorBase> distributors, String targets, String firstOrderUnits, String name, String category) {
        // Delegates with units as type, and with category passed as both category and code, so
        // categoryName, productCode and categoryType all derive from category; expected sale,
        // current sale and attribute code start empty.
        this(context, productId, viewId, units, category, "", "", "", name, category);
        this.unitsLabel = units;
        this.competitors = competitors;
        // First choices are built fresh: one new entry per competitor, carrying only its
        // competitor value, so changing a first choice leaves the competitor list untouched. A
        // null competitor list yields an empty first-choice list, not null.
        this.firstChoices = new ArrayList<>();
        if (competitors != null) for (CompetitorDealingIn c : competitors) {
            CompetitorDealingIn choice = new CompetitorDealingIn();
            choice.setCompetitor(c.getCompetitor());
            firstChoices.add(choice);
        }
        // Copies the list, so later changes to the caller's list do not reach this row, though the
        // DistributorBase objects themselves are shared; null becomes an empty list.
        this.distributors = distributors == null ? new ArrayList<>() : new ArrayList<>(distributors);
        this.targets = targets;
        this.firstOrderUnits = firstOrderUnits;
    }

    public void setDistributors(ArrayList<DistributorBase> distributors) {
        this.distributors = distributors;
    }

    /** A product the retailer deals in, as the details screen shows it: its unit labels and the retailer's own product id. */
    public ProductsModel(android.content.Context context, String productCode, int viewId, String salesUnitLabel, String competitorList,
                         String installUnitLabel, String dealerProductId, String name, String productId) {
        // Delegates with productId last and productCode as the code, so id and categoryType come
        // from those; type, category and the sales fields start empty.
        this(context, productId, viewId, "", "", "", "", "", name, productCode);
        this.productCode = productCode;
        // The sales unit label becomes unitsLabel and the install unit label becomes
        // qtyTotalLabel, which is what getUnitsLabel and getQtyTotalLabel return.
        this.unitsLabel = salesUnitLabel;
        this.qtyTotalLabel = installUnitLabel;
        // The competitor list text is stored as description, and the dealer product id as
        // attributeCode, replacing the empty value the delegated constructor set.
        this.description = competitorList;
        this.attributeCode = dealerProductId;
        // Empty lists rather than null, so code reading competitors, first choices or distributors
        // can iterate without a null check.
        this.competitors = new ArrayList<>();
        this.firstChoices = new ArrayList<>();
        this.distributors = new ArrayList<>();
    }
}
