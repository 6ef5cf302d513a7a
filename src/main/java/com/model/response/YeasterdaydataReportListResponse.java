/*
 * Wraps the report rows for one date with an OtpResponse status block and four right strings, all
 * arriving in a single reply and read as given.
 */
package com.model.response;

import java.util.List;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class YeasterdaydataReportListResponse {

    private List<YeasterdaydataReport> data;
    private OtpResponse response;
    private String date;
    /**
     * The right fields are plain strings; this class gives their values no meaning and returns
     * null when they are absent.
     */
    private String dealerRight;
    private String distRight;
    private String dsdRight;
    private String sfRight;

    public List<YeasterdaydataReport> getData() {
        return data;
    }

    public OtpResponse getResponse() {
        return response;
    }

    public String getDate() {
        return date;
    }

    public String getDealerRight() {
        return dealerRight;
    }

    public String getDistRight() {
        return distRight;
    }

    public String getDsdRight() {
        return dsdRight;
    }

    public String getSfRight() {
        return sfRight;
    }
}
