/*
 * Adds a name filter, sent as "DMDName", to SearchBaseRequest's paged location search.
 */
package com.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchDMD extends SearchBaseRequest {

    @Expose
    @SerializedName("DMDName")
    private String dealerName;
}
