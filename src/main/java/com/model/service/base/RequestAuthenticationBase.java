/*
 * Base for request bodies. It holds the Authentication object that Gson writes under the
 * Authentication key, so each subclass's JSON carries it next to its own fields.
 */
package com.model.service.base;

import com.model.Authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestAuthenticationBase {

    @SerializedName("Authentication")
    @Expose
    private Authentication authentication;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public Authentication getAuthentication() {
        return authentication;
    }
}
