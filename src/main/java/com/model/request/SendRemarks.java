/*
 * Sends visit remarks, a sub id and a date with the inherited authentication fields; these fields
 * have no Gson annotations, so their Java names serve as keys when serialized.
 */
package com.model.request;

import com.model.service.base.RequestAuthUserIdBase;

public class SendRemarks extends RequestAuthUserIdBase {

    private String VisitRemarks;
    private String Sub_id;
    private String date;

    public void setDate(String date) {
        this.date = date;
    }

    public void setVisitRemarks(String visitRemarks) {
        VisitRemarks = visitRemarks;
    }

    public void setSub_id(String sub_id) {
        Sub_id = sub_id;
    }
}
