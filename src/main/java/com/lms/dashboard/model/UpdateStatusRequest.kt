/*
 * Carries a prospect status update as a JSON request body built on RequestAuthUserIdBase, and can
 * also be passed through an Android Parcel. Every field defaults to an empty string, so a property
 * the caller never sets is sent as empty text rather than null. The Parcel constructor and
 * writeToParcel must list the same 21 properties in the same order, and that order differs from
 * the declaration order.
 */
package com.lms.dashboard.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.model.service.base.RequestAuthUserIdBase

class UpdateStatusRequest() : RequestAuthUserIdBase(), Parcelable {

    @Expose
    @SerializedName("prospectid")
    var prospectId: String? = ""

    @Expose
    @SerializedName("leadstatus")
    var leadStatus: String? = ""

    @Expose
    @SerializedName("appointmentdate")
    var appointmentDate: String? = ""

    @Expose
    @SerializedName("closerdate")
    var closerDate: String? = ""

    @Expose
    @SerializedName("followupdate")
    var followUpDate: String? = ""

    @Expose
    @SerializedName("demostatus")
    var demoStatus: String? = ""

    @Expose
    @SerializedName("remarks")
    var remarks: String? = ""

    @Expose
    @SerializedName("contactpersonname")
    var contactPersonName: String? = ""

    @Expose
    @SerializedName("mobile")
    var mobile: String? = ""

    @SerializedName("lmsproducttype")
    var lmsProductType: String? = ""

    @SerializedName("lmsproductname")
    var lmsProductName: String? = ""

    @SerializedName("lmsserialno")
    var lmsSerialNo: String? = ""

    @SerializedName("lmsinvoiceno")
    var lmsInvoiceNo: String? = ""

    @SerializedName("lmsinvoicedate")
    var lmsInvoiceDate: String? = ""

    @SerializedName("lmsrcacomments")
    var lmsRcaComments: String? = ""

    @SerializedName("leaddate")
    var leadDate: String? = ""

    @SerializedName("substatus")
    var subStatus: String? = ""

    @SerializedName("customertype")
    var customerType: String? = ""

    @SerializedName("source")
    var source: String? = ""

    @SerializedName("product")
    var product: String? = ""

    @SerializedName("productcategory")
    var productCategory: String? = ""

    /**
     * Parcel data is read strictly in sequence, so this order mirrors writeToParcel line by line:
     * demoStatus is written first and read first, and productCategory last. A field added to only
     * one side shifts every later value into the wrong property. readString can return null, which
     * the nullable properties accept.
     */
    constructor(parcel: Parcel) : this() {
        demoStatus = parcel.readString()
        leadStatus = parcel.readString()
        appointmentDate = parcel.readString()
        closerDate = parcel.readString()
        followUpDate = parcel.readString()
        contactPersonName = parcel.readString()
        mobile = parcel.readString()
        remarks = parcel.readString()
        prospectId = parcel.readString()
        lmsProductType = parcel.readString()
        lmsProductName = parcel.readString()
        lmsSerialNo = parcel.readString()
        lmsInvoiceNo = parcel.readString()
        lmsInvoiceDate = parcel.readString()
        lmsRcaComments = parcel.readString()
        leadDate = parcel.readString()
        subStatus = parcel.readString()
        customerType = parcel.readString()
        source = parcel.readString()
        product = parcel.readString()
        productCategory = parcel.readString()
    }

    /**
     * Writes only the properties declared in this class; nothing held by RequestAuthUserIdBase is
     * put into the parcel here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(demoStatus)
        parcel.writeString(leadStatus)
        parcel.writeString(appointmentDate)
        parcel.writeString(closerDate)
        parcel.writeString(followUpDate)
        parcel.writeString(contactPersonName)
        parcel.writeString(mobile)
        parcel.writeString(remarks)
        parcel.writeString(prospectId)
        parcel.writeString(lmsProductType)
        parcel.writeString(lmsProductName)
        parcel.writeString(lmsSerialNo)
        parcel.writeString(lmsInvoiceNo)
        parcel.writeString(lmsInvoiceDate)
        parcel.writeString(lmsRcaComments)
        parcel.writeString(leadDate)
        parcel.writeString(subStatus)
        parcel.writeString(customerType)
        parcel.writeString(source)
        parcel.writeString(product)
        parcel.writeString(productCategory)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateStatusRequest> {
        override fun createFromParcel(parcel: Parcel): UpdateStatusRequest {
            return UpdateStatusRequest(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<UpdateStatusRequest?> {
            return arrayOfNulls(size)
        }
    }

}
