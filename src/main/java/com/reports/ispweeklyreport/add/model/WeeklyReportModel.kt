/*
 * Models one weekly report question on top of an IspProduct row. It adds the question's category,
 * display and stock prompts and hint, plus a picture and that picture's path, name and URL. It is
 * Parcelable so it can pass between Android components. writeToParcel and the Parcel constructor
 * handle the same sixteen values in the same order, including those inherited from IspProduct.
 * productCode and productName both read and write productCatg, not the inherited productCategory.
 */
package com.reports.ispweeklyreport.add.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.reports.ispweeklyreport.response.IspProduct

class WeeklyReportModel() : IspProduct(), Parcelable {
    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Parcel values carry no names,
     * so each read must match the write order field for field; one mismatch shifts every later
     * value.
     */
    constructor(parcel: Parcel) : this() {
        productCatg = parcel.readString()
        displayQ = parcel.readString()
        stockQ = parcel.readString()
        // A null picture is written as a null marker and reads back as null.
        picture = parcel.readParcelable(Bitmap::class.java.classLoader)
        imagePath = parcel.readString()
        imageName = parcel.readString()
        imageUrl = parcel.readString()
        productCategory = parcel.readString()
        displayValue = parcel.readString()
        displayUrl = parcel.readString()
        stockValue = parcel.readString()
        stockQty = parcel.readString()
        stockHint = parcel.readString()
        // Written last, so they must stay the last read.
        productSubCategory = parcel.readString()
        saleCount = parcel.readString()
        id = parcel.readString()
    }

    @Expose
    @SerializedName("ProductCatg")
    var productCatg: String? = ""

    @Expose
    @SerializedName("DisplayQ")
    var displayQ: String? = ""

    @Expose
    @SerializedName("PictureText")
    val pictureText: String? = ""

    @Expose
    @SerializedName("StockQ")
    var stockQ: String? = ""

    @Expose
    @SerializedName("StockHint")
    var stockHint: String? = ""

    var picture: Bitmap? = null

    private var imagePath: String? = null

    var imageName: String? = null

    var imageUrl: String? = null


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCatg)
        parcel.writeString(displayQ)
        parcel.writeString(stockQ)
        parcel.writeParcelable(picture, flags)
        parcel.writeString(imagePath)
        parcel.writeString(imageName)
        parcel.writeString(imageUrl)
        parcel.writeString(productCategory)
        parcel.writeString(displayValue)
        parcel.writeString(displayUrl)
        parcel.writeString(stockValue)
        parcel.writeString(stockQty)
        parcel.writeString(stockHint)
        parcel.writeString(productSubCategory)
        parcel.writeString(saleCount)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when it unparcels this class.
     */
    companion object CREATOR : Parcelable.Creator<WeeklyReportModel> {
        override fun createFromParcel(parcel: Parcel): WeeklyReportModel {
            return WeeklyReportModel(parcel)
        }

        /**
         * The slots start as nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<WeeklyReportModel?> {
            return arrayOfNulls(size)
        }
    }
    /** A question's product is its category (ProductCatg), which names it as well. */
    override var productCode: String? get() = productCatg; set(value) { productCatg = value }
    /**
     * Because productCode, productName and productCatg share one backing value, setting any one of
     * them changes all three.
     */
    var productName: String? get() = productCatg; set(value) { productCatg = value }
    var productSubCategory: String? = null
}
