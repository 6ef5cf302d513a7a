/*
 * Request that adds one CRM id string, defaulting to empty, to the fields inherited from its base
 * request.
 */
package com.model.request;

import com.model.service.base.RequestAuthUserIdBase;

public class Request_ServiceCRMdata extends RequestAuthUserIdBase {
    String crmid="";

    public void setCrmid(String crmid) {
        this.crmid = crmid;
    }
}
