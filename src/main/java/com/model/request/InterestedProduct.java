/*
 * Holds one product a prospect is interested in, built either from a customer product or from a
 * product-list model, and passes between Android components by turning the whole object into a
 * JSON string with Gson. The two constructors fill different subsets of the fields, so the rest
 * stay null; setQuantity and setPosition adjust an instance after it is built. Reading from a
 * Parcel rebuilds the object from that JSON alone, never through either constructor.
 */
package com.model.request;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class InterestedProduct implements Parcelable {

    private String productCode;
    private String productName;
    private String productId;
    private String attributeCode;
    private String categoryId;
    private String category;
    private String categoryQuantity;
    private String code;
    private String expectedSales;
    private String name;
    private String quantity;
    private String quotedPrice;
    private String thisYearSales;
    private String type;
    /**
     * Has a setter but no getter; as a plain int it is always written to the JSON, as 0 when never
     * set.
     */
    private int position;

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }

    public String getAttributeCode() {
        return attributeCode;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryQuantity() {
        return categoryQuantity;
    }

    public String getCode() {
        return code;
    }

    public String getExpectedSales() {
        return expectedSales;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getQuotedPrice() {
        return quotedPrice;
    }

    public String getThisYearSales() {
        return thisYearSales;
    }

    public String getType() {
        return type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The whole object travels as its JSON. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<InterestedProduct> CREATOR = new Creator<InterestedProduct>() {
        @Override
        public InterestedProduct createFromParcel(Parcel in) {
            // The class has no no-argument constructor, so Gson builds the instance without
            // calling either constructor; every field, position included, comes from the JSON
            // written in writeToParcel.
            return new Gson().fromJson(in.readString(), InterestedProduct.class);
        }

        @Override
        public InterestedProduct[] newArray(int size) {
            return new InterestedProduct[size];
        }
    };

    /**
     * Fills only productCode, productName and quantity, with the quantity taken from
     * getProductQty; every other field stays null.
     */
    public InterestedProduct(com.model.CustomerProduct product) {
        this.productCode = product.getProductCode();
        this.productName = product.getProductName();
        this.quantity = product.getProductQty();
    }

    /**
     * Fills six fields, with expectedSales from getExpectedSale and thisYearSales from
     * getCurrentSale; quantity stays null until setQuantity is called.
     */
    public InterestedProduct(com.model.ProductsModel product) {
        this.productId = product.getProductId();
        this.productCode = product.getProductCode();
        this.productName = product.getName();
        this.attributeCode = product.getAttributeCode();
        this.expectedSales = product.getExpectedSale();
        this.thisYearSales = product.getCurrentSale();
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
