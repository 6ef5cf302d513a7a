/*
 * Holds a reply with a product list and a prospect record typed as ProspectRetailerRequest. Gson
 * fills both by reflection and code reads them through getters; the common reply fields come from
 * ResponseBase.
 */
package com.model.response;

import com.model.ProductL;
import com.model.request.ProspectRetailerRequest;
import java.util.List;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class AddProspectResponse extends com.model.service.base.ResponseBase {

    private List<ProductL> products;
    private ProspectRetailerRequest data;

    public List<ProductL> getProducts() {
        return products;
    }

    public ProspectRetailerRequest getData() {
        return data;
    }
}
