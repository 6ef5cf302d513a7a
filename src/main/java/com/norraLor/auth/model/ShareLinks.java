/*
 * Gson model holding the embed_url and share_url strings; with no accessors, only Gson touches
 * them.
 */
package com.norraLor.auth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareLinks {
    @SerializedName("embed_url")
    @Expose
    private String embedUrl;
    @SerializedName("share_url")
    @Expose
    private String shareUrl;
}
