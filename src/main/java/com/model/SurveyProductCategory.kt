/*
 * Product category with a Gson-mapped "Id" and "PrdCategoryName" that can also be passed through a
 * Parcel. The Parcel constructor reads id then name, the same order writeToParcel uses.
 */
package com.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SurveyProductCategory : Parcelable {

    @Expose
    @SerializedName("Id")
    var categoryId: Int? = 0

    @Expose
    @SerializedName("PrdCategoryName")
    var prodCategoryName: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used instead of writeInt because categoryId is a nullable Int. It records
        // a type tag, so null can be written too.
        parcel.writeValue(categoryId)
        parcel.writeString(prodCategoryName)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(`in`: Parcel) : this() {
        // The safe cast yields null instead of throwing when the stored value is null or not an
        // Int.
        categoryId = `in`.readValue(Int::class.java.classLoader) as? Int
        prodCategoryName = `in`.readString()
    }

    constructor()

    companion object CREATOR : Parcelable.Creator<SurveyProductCategory> {

        override fun createFromParcel(`in`: Parcel): SurveyProductCategory {
            return SurveyProductCategory(`in`)
        }

        override fun newArray(size: Int): Array<SurveyProductCategory?> {
            return arrayOfNulls(size)
        }

    }

}
