/*
 * Represents one entry in a list that is either a customer entry carrying ContactDetails or a
 * product entry carrying code, name, prices, category and series; the type field says which. The
 * product fields come from JSON through Gson, while quantity, quoted price and unit sum price are
 * set locally through setters. validate checks the entry's name, quantity and price before the
 * entry is used, and equals compares entries by their product values and quantity.
 */
package com.model;

import android.text.TextUtils;

import com.lms.createorder.ContactDetails;
import com.lms.createorder.r.StatusResult;
import com.velvilin.core.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductLNew extends BaseResponse{


    @Expose
    @SerializedName("ProductCode")
    private String productCode;

    @Expose
    @SerializedName("ProductName")
    private String productName;

    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("BasePrice")
    private String basePrice;
    @Expose
    @SerializedName("lmsmop")
    private String lmsmop;
    @Expose
    @SerializedName("lmsmrp")
    private String lmsmrp;

    @Expose
    @SerializedName("category")
    private String category;

    /**
     * Allowed values for type; a new instance is a product entry unless a constructor or setType
     * changes it.
     */
    public static final int CUSTOMER_DATA = 0;
    public static final int PRODUCT_DATA = 1;

    /**
     * Unlike the annotated fields, these carry no JSON mapping annotations and are filled through
     * their setters.
     */
    private String productQuantity, unitSumPrice;
    private String quotedPrice;
    @Expose
    @SerializedName("Seri")
    private String seri;

    public String getCategory() {
        return category;
    }

    public String getLmsmop() {
        return lmsmop;
    }

    /**
     * Two entries are equal only when quantity, code, name, price, category, base price and series
     * all match under valuesEqual. lmsmop, lmsmrp, quoted price, type and payment details play no
     * part in the comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductLNew that = (ProductLNew) o;

        return valuesEqual(productQuantity, that.productQuantity) && valuesEqual(productCode, that.productCode)
                && valuesEqual(productName, that.productName) && valuesEqual(price, that.price) &&
                valuesEqual(category, that.category) && valuesEqual(basePrice, that.basePrice) && valuesEqual(seri, that.seri);
    }

    /**
     * Compares two strings and allows nulls: two nulls give true, a single null gives false, and
     * otherwise String.equals decides; for example (null, "A") gives false and ("A", "A") gives
     * true.
     */
    private boolean valuesEqual(String value1, String value2) {
        if (value1 == null && value2 == null) {
            return true;
        } else {

            if (value1 == null) {
                return false;
            } else {
                if (value2 == null)
                    return false;
                else {
                    if (value1.equals(value2))
                        return true;
                    else {
                        if (value1.equals(value2)) {
                            return true;
                        } else
                            return false;
                    }
                }
            }
        }
    }

    public String getLmsmrp() {
        return lmsmrp;
    }

    public String getPrice() {
        return price;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public String getQuotedPrice() {
        return quotedPrice;
    }

    /**
     * Set by the (int, ContactDetails) constructor; every other constructor leaves it null.
     */
    public ContactDetails recive_payment;

    public ContactDetails getReceivePayment() {
        return recive_payment;
    }

    public String getSeri() {
        return seri;
    }

    public int type = PRODUCT_DATA;

    public ProductLNew(int type, ContactDetails receivePayment) {
        this.type = type;
        this.recive_payment = receivePayment;
    }

    /**
     * Checks the fields in a fixed order and records the message for the first failure: name, then
     * quantity, then price, each failing when empty or null. Success is set only when all three
     * are present. Status is set to 2 in every outcome, so callers must read success to tell a
     * pass from a fail. For example, an entry with a name and quantity but no price gets "Please
     * enter price" and success is not set here.
     */
    public StatusResult validate() {
        StatusResult statusResult = new StatusResult();
        if (TextUtils.isEmpty(productName)) {
            statusResult.setMessage("Please fill all product details.");
        } else if (TextUtils.isEmpty(productName)) {
            statusResult.setMessage("Please select product.");
        } else if (TextUtils.isEmpty(productQuantity)) {
            statusResult.setMessage("Please enter  Quantity.");
        } else if (TextUtils.isEmpty(price)) {
            statusResult.setMessage("Please enter price");
        } else {
            statusResult.setSuccess(true);
        }
        statusResult.setStatus(2);
        return statusResult;
    }

    public void setLmsmrp(String lmsmrp) {
        this.lmsmrp = lmsmrp;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public void setQuotedPrice(String quotedPrice) {
        this.quotedPrice = quotedPrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitSumPrice(String unitSumPrice) {
        this.unitSumPrice = unitSumPrice;
    }

    /**
     * Creates a product entry that holds only a name and code; type stays PRODUCT_DATA, and prices
     * and quantity stay null until they are set.
     */
    public ProductLNew(String productName, String productCode) {
        this.productName = productName;
        this.productCode = productCode;
    }

    /**
     * Creates an entry of the given type with all value fields and the payment details left null.
     */
    public ProductLNew(int type) {
        this.type = type;
    }

    /**
     * Leaves type as PRODUCT_DATA and gives Gson a no-arg constructor to use when it builds
     * instances from JSON.
     */
    public ProductLNew() {

    }


}
