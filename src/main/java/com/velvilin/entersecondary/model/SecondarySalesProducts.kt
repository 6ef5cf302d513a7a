package com.velvilin.entersecondary.model

import android.os.Parcel
import android.os.Parcelable
import com.model.CustomerProduct

/**
 * Parcelable product line for a secondary sale. The id and name are private and set only through
 * the constructors.
 */
class SecondarySalesProducts() : Parcelable {
    private var productId: String? = ""
    private var productName: String? = ""
    var quantity: String? = ""
    var price: String? = ""

    /** The product code that the id holds (see the CustomerProduct constructor). */
    fun getProductCode(): String? = productId

    /**
     * Writes id, name, quantity, then price. The Parcel constructor must read them in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(productName)
        parcel.writeString(quantity)
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Copies fields from CustomerProduct. Price is filled from productCategory, and quantity from
     * productQty.
     */
    constructor(customerProduct: CustomerProduct) : this() {
        price = customerProduct.productCategory
        quantity = customerProduct.productQty
        productName = customerProduct.productName
        productId = customerProduct.productCode
    }


    companion object CREATOR : Parcelable.Creator<SecondarySalesProducts> {
        override fun createFromParcel(parcel: Parcel): SecondarySalesProducts {
            return SecondarySalesProducts(parcel)
        }

        override fun newArray(size: Int): Array<SecondarySalesProducts?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in writeToParcel order. Any field may come back null even though its default is
     * an empty string.
     */
    constructor(parcel: Parcel) : this() {
        productId = parcel.readString()
        productName = parcel.readString()
        quantity = parcel.readString()
        price = parcel.readString()
    }
}
