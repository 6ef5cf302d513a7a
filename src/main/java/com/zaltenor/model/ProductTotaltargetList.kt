package com.zaltenor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model for one product's target row. It can be cloned and passed between components as a
 * Parcelable.
 */
class ProductTotaltargetList() : Cloneable, Parcelable {
    @Expose
    @SerializedName("Productcode")
    var productCode: String? = null

    @Expose
    @SerializedName("Productname")
    var productName: String? = null

    /**
     * Quantity is held as text, exactly as it arrives in the "Quantity" field.
     */
    @Expose
    @SerializedName("Quantity")
    var quantity: String? = null
        get() = field
        set(value) {
            field = value
        }

    /**
     * Starts as an empty string rather than null, so an object built without data has a non-null
     * value here.
     */
    @Expose
    @SerializedName("IsEntered")
    @get:JvmName("getIsEntered")
    var isEntered: String? = ""
        get() = field
        set(value) {
            field = value
        }

    @Expose
    @SerializedName("Achivement")
    var achievement: String? = ""

    @Expose
    @SerializedName("CategoryName")
    var categoryName: String? = null

    @Expose
    @SerializedName("TargetType")
    var targetType: String? = null

    @Expose
    @SerializedName("TargetValue")
    var targetValue: String? = null

    @Expose
    @SerializedName("AchievedValue")
    var achievedValue: String? = null

    /**
     * This is a shallow copy. The fields are all immutable Strings, so the copy and the original
     * never share anything that can change.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): ProductTotaltargetList {
        return super.clone() as ProductTotaltargetList
    }

    /**
     * Equality uses code, name, quantity and isEntered only. Two rows that differ only in
     * achievement count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProductTotaltargetList

        if (productCode != other.productCode) return false
        if (productName != other.productName) return false
        if (quantity != other.quantity) return false
        if (isEntered != other.isEntered) return false

        return true
    }

    /**
     * This write order must match the read order in the Parcel constructor exactly. Reordering
     * either side shifts every field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeString(productName)
        parcel.writeString(quantity)
        parcel.writeString(isEntered)
        parcel.writeString(achievement)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductTotaltargetList> {
        override fun createFromParcel(parcel: Parcel): ProductTotaltargetList {
            return ProductTotaltargetList(parcel)
        }

        override fun newArray(size: Int): Array<ProductTotaltargetList?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the same order that writeToParcel wrote them. Each value may come back null.
     */
    constructor(parcel: Parcel) : this() {
        productCode = parcel.readString()
        productName = parcel.readString()
        quantity = parcel.readString()
        isEntered = parcel.readString()
        achievement = parcel.readString()
    }
}
