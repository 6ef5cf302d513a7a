/*
 * Request that sends a list of GPS and internet status entries, with the inherited authentication
 * and user fields, under the key GpsInternetModel.
 */
package com.model.request;

import com.eltelin.approveattendance.model.GpsInternetModel;
import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GpsInternetStatusRequest extends RequestAuthUserIdBase {

    @SerializedName("GpsInternetModel")
    @Expose
    private List<GpsInternetModel> gpsInternetData = null;

    public void setGpsInternetData(List<GpsInternetModel> gpsInternetData) {
        this.gpsInternetData = gpsInternetData;
    }
}
