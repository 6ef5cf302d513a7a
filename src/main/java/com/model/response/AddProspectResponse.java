package com.model.response;

import com.model.ProductL;
import com.model.request.ProspectRetailerRequest;
import java.util.List;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class AddProspectResponse {

    private List<ProductL> products;
    private String res;
    private ProspectRetailerRequest data;

    public List<ProductL> getProducts() {
        return products;
    }

    public String getRes() {
        return res;
    }

    public ProspectRetailerRequest getData() {
        return data;
    }
}
