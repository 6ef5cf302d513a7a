/*
 * Updates a distributor's coordinates by its BP code, with the inherited authentication fields;
 * the fields here have no Gson annotations, so their Java names are the keys.
 */
package com.model.request;

import com.model.service.base.RequestAuthUserIdBase;

public class UpdateDistributorRequest extends RequestAuthUserIdBase {


    String BPCode;

    String Lat;
    String Lng;

    public void setBPCode(String BPCode) {
        this.BPCode = BPCode;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public void setLng(String lng) {
        Lng = lng;
    }
}
