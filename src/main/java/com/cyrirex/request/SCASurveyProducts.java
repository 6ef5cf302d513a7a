package com.cyrirex.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the other classes here, this one has no Gson annotations and uses primitive numbers, so
 * an unset value is 0 rather than null.
 */
public class SCASurveyProducts implements Parcelable {
    private int masterId;
    private int saleQtyPerMonth;
    private int averagePrice;
    private int quantity;
    private String productType,majorBrand,productDescription,otherProductName;
    private boolean active;

    public int getAveragePrice() {
        return averagePrice;
    }

    public int getSaleQtyPerMonth() {
        return saleQtyPerMonth;
    }

    public String getOtherProductName() {
        return otherProductName;
    }

    public String getProductType() {
        return productType;
    }

    public int getMasterId() {
        return masterId;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getMajorBrand() {
        return majorBrand;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isActive() {
        return active;
    }

    public void setAveragePrice(int averagePrice) {
        this.averagePrice = averagePrice;
    }

    public void setSaleQtyPerMonth(int saleQtyPerMonth) {
        this.saleQtyPerMonth = saleQtyPerMonth;
    }

    public void setOtherProductName(String otherProductName) {
        this.otherProductName = otherProductName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setMajorBrand(String majorBrand) {
        this.majorBrand = majorBrand;
    }

    public SCASurveyProducts(){}

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    // AddSurveyActivity tags each product with its master category and its list ("ropurifier",
    // "kentappliances", "interestedsale"); neither goes into the parcel.
    private int productCategory;
    private String surveyType;

    public int getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(int productCategory) {
        this.productCategory = productCategory;
    }

    public String getSurveyType() {
        return surveyType;
    }

    public void setSurveyType(String surveyType) {
        this.surveyType = surveyType;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Primitive ints are never null, so they are written directly with no presence byte; the
        // parcel constructor reads them back in the same order.
        dest.writeInt(masterId);
        dest.writeInt(saleQtyPerMonth);
        dest.writeInt(averagePrice);
        dest.writeInt(quantity);
        dest.writeString(productType);
        dest.writeString(majorBrand);
        dest.writeString(productDescription);
        dest.writeString(otherProductName);
        // The boolean is stored as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (active ? 1 : 0));
    }

    /**
     * Reads four ints, four strings and a flag byte in the exact order writeToParcel wrote them;
     * changing the order in only one method would shift every later value.
     */
    protected SCASurveyProducts(Parcel in) {
        masterId = in.readInt();
        saleQtyPerMonth = in.readInt();
        averagePrice = in.readInt();
        quantity = in.readInt();
        productType = in.readString();
        majorBrand = in.readString();
        productDescription = in.readString();
        otherProductName = in.readString();
        active = in.readByte() != 0;
    }

    public static final Creator<SCASurveyProducts> CREATOR = new Creator<SCASurveyProducts>() {
        @Override
        public SCASurveyProducts createFromParcel(Parcel source) {
            return new SCASurveyProducts(source);
        }

        @Override
        public SCASurveyProducts[] newArray(int size) {
            return new SCASurveyProducts[size];
        }
    };
}
