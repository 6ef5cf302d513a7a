/*
 * Represents one customer sale: customer name and mobile, invoice number, image and date, and a
 * list of Product lines. Gson maps it by its @SerializedName keys, and Parcelable lets it pass
 * between Android components. writeToParcel and the Parcel constructor must keep the same field
 * order. IspCheckoutRequest carries a list of these under "retailerSales".
 */
package com.lanbetor.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanbetor.request.Product;
import com.utils.AppUtils;

import java.util.ArrayList;

public class RetailerSalesModel implements Parcelable {
    @Expose
    @SerializedName("customerName")
    private String customerName;
    @Expose
    @SerializedName("customerMobileNumber")
    private String customerMobileNumber;
    @Expose
    @SerializedName("productInvoiceNumber")
    private String productInvoiceNumber = "";
    @Expose
    @SerializedName("productInvoiceImage")
    private String productInvoiceImage = "";
    @Expose
    @SerializedName("productInvoiceDate")
    private String productInvoiceDate = "";
    @Expose
    @SerializedName("productSalesList")
    private ArrayList<Product> productSalesList = new ArrayList<>();

    public RetailerSalesModel() {
    }

    public String getCustomerMobileNumber() {
        return customerMobileNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getProductInvoiceDate() {
        return productInvoiceDate;
    }

    public String getProductInvoiceImage() {
        return productInvoiceImage;
    }

    public String getProductInvoiceNumber() {
        return productInvoiceNumber;
    }

    public ArrayList<Product> getProductSalesList() {
        return productSalesList;
    }

    public void setCustomerMobileNumber(String customerMobileNumber) {
        this.customerMobileNumber = customerMobileNumber;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    // Only a 10-character date is kept; anything else is stored as empty.
    public void setProductInvoiceDate(String productInvoiceDate) {
        // For example, a 9-character input fails the length test and the field becomes "", the
        // same result as a blank input.
        if (AppUtils.isNotBlank(productInvoiceDate) && productInvoiceDate.length() == 10) {
            this.productInvoiceDate = productInvoiceDate;
        } else {
            this.productInvoiceDate = "";
        }
    }

    public void setProductInvoiceImage(String productInvoiceImage) {
        this.productInvoiceImage = productInvoiceImage;
    }

    public void setProductInvoiceNumber(String productInvoiceNumber) {
        this.productInvoiceNumber = productInvoiceNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerName);
        dest.writeString(this.customerMobileNumber);
        // Each Product is flattened by its own writeToParcel. A null list is written as a length
        // of -1.
        dest.writeTypedList(this.productSalesList);
        dest.writeString(this.productInvoiceNumber);
        dest.writeString(this.productInvoiceDate);
        dest.writeString(this.productInvoiceImage);
    }

    /**
     * Assigns fields directly, so the invoice date skips the 10-character check in its setter and
     * is restored exactly as it was written.
     */
    protected RetailerSalesModel(Parcel in) {
        this.customerName = in.readString();
        this.customerMobileNumber = in.readString();
        // Rebuilds each Product through Product.CREATOR, and returns null if a null list was
        // written.
        this.productSalesList = in.createTypedArrayList(Product.CREATOR);
        this.productInvoiceNumber = in.readString();
        this.productInvoiceDate = in.readString();
        this.productInvoiceImage = in.readString();
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances, including when
     * IspCheckoutRequest reads its typed list of sales.
     */
    public static final Creator<RetailerSalesModel> CREATOR = new Creator<RetailerSalesModel>() {
        @Override
        public RetailerSalesModel createFromParcel(Parcel source) {
            return new RetailerSalesModel(source);
        }

        @Override
        public RetailerSalesModel[] newArray(int size) {
            return new RetailerSalesModel[size];
        }
    };
}
