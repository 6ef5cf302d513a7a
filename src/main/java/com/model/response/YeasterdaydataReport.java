/*
 * One row of a per-person report: a name and id plus a set of counters and flags, each held as a
 * string exactly as sent. Every getter returns its field unchanged.
 */
package com.model.response;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class YeasterdaydataReport {

    /**
     * Kept as text with no boolean conversion here.
     */
    private String visitFlag;
    private String activity;
    private String dist;
    private String dsd;
    private String firstDayOfficeVisit;
    private String id;
    /**
     * The counters are strings too; any sum or comparison must parse them, and a missing key reads
     * as null, not 0.
     */
    private String mtdAc;
    private String mtdTotalVisit;
    private String myDealer;
    private String name;
    private String prospects;
    private String sf;
    private String visit;

    public String getVisitFlag() {
        return visitFlag;
    }

    public String getActivity() {
        return activity;
    }

    public String getDist() {
        return dist;
    }

    public String getDsd() {
        return dsd;
    }

    public String getFirstDayOfficeVisit() {
        return firstDayOfficeVisit;
    }

    public String getId() {
        return id;
    }

    public String getMtdAc() {
        return mtdAc;
    }

    public String getMtdTotalVisit() {
        return mtdTotalVisit;
    }

    public String getMyDealer() {
        return myDealer;
    }

    public String getName() {
        return name;
    }

    public String getProspects() {
        return prospects;
    }

    public String getSf() {
        return sf;
    }

    public String getVisit() {
        return visit;
    }
}
