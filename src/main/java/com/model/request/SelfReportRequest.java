/*
 * Self-report query that adds search text, a date and string coordinates to the inherited
 * authentication fields; none has a Gson annotation, so when serialized the keys are the field
 * names as written, such as "Search" with a capital S.
 */
package com.model.request;

import com.model.service.base.RequestAuthUserIdBase;

public class SelfReportRequest extends RequestAuthUserIdBase {

    String slat = "";

    String Search = "";

    String slong = "";

    String date = "";

    public void setDate(String date) {
        this.date = date;
    }

    public void setSearch(String search) {
        Search = search;
    }

    public void setSlat(String slat) {
        this.slat = slat;
    }

    public void setSlong(String slong) {
        this.slong = slong;
    }


}
