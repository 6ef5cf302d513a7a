/*
 * Response model that Gson fills from the customervisit array and that can move between Android
 * components as a Parcelable. Only the visit list goes into the parcel. writeToParcel writes it as
 * a typed list, and the constructor rebuilds it with Customervisit.CREATOR.
 */
package com.drarilia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.service.base.ResponseBase;

import java.util.List;

public class CustomerListResponse extends ResponseBase implements Parcelable
{

    @SerializedName("customervisit")
    @Expose
    public List<Customervisit> customerVisits = null;

    protected CustomerListResponse(Parcel in) {
        // Must read exactly what writeToParcel wrote. Each element is recreated through
        // Customervisit's own Parcel constructor.
        customerVisits = in.createTypedArrayList(Customervisit.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(customerVisits);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomerListResponse> CREATOR = new Creator<CustomerListResponse>() {
        @Override
        public CustomerListResponse createFromParcel(Parcel in) {
            return new CustomerListResponse(in);
        }

        @Override
        public CustomerListResponse[] newArray(int size) {
            return new CustomerListResponse[size];
        }
    };

}
