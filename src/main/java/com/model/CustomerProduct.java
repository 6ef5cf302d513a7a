/*
 * Describes one product line with an id, code, name and quantity, where the quantity is held as a
 * string. It also carries a category that is not included in the parcel. Each constructor sets
 * either the code or the id, never both, and the one left out keeps its default of null or 0
 * unless set later. The product can be passed as a Parcelable.
 */
package com.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerProduct implements Parcelable {

    /**
     * This stays 0 when the object is built with the code-based constructor, unless setProductId
     * is called.
     */
    int ProductId;

    String ProductCode;

    String ProductName;

    String ProductQty;

    /**
     * This category is never written to the parcel, so it is null after a round trip.
     */
    transient String productCategory;

    public CustomerProduct(String productCode, String productName, String productQty) {

        ProductCode = productCode;
        ProductName = productName;
        ProductQty = productQty;
    }

    /**
     * For example, new CustomerProduct(5, "Pen", "2") leaves ProductCode null, and nothing in this
     * class can set it afterwards.
     */
    public CustomerProduct(int productId, String productName, String productQty) {

        ProductId = productId;
        ProductName = productName;
        ProductQty = productQty;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getProductQty() {
        return ProductQty;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public void setProductQty(String productQty) {
        ProductQty = productQty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // The id is written first as an int, followed by code, name and quantity. The Parcel
        // constructor reads them back in exactly that order.
        parcel.writeInt(ProductId);
        parcel.writeString(ProductCode);
        parcel.writeString(ProductName);
        parcel.writeString(ProductQty);
    }

    public static final Creator<CustomerProduct> CREATOR = new Creator<CustomerProduct>() {
        @Override
        public CustomerProduct createFromParcel(Parcel parcel) {
            return new CustomerProduct(parcel);
        }

        @Override
        public CustomerProduct[] newArray(int size) {
            return new CustomerProduct[size];
        }
    };

    protected CustomerProduct(Parcel in) {

        this.ProductId = in.readInt();
        this.ProductCode = in.readString();
        this.ProductName = in.readString();
        this.ProductQty = in.readString();

    }

}
