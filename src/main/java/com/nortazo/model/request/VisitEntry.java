/*
 * Carries a trip visit's start and end time, the dealer text and the remark, all as strings set by
 * the caller; the times are passed on in whatever format they were given.
 */
package com.nortazo.model.request;

/**
 * A trip visit of the end-of-day report, with the dealer the user named for it.
 */
public class VisitEntry {

    private String startTime;
    private String endTime;
    private String dealer;
    private String remarks;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDealer(String dealer) {
        this.dealer = dealer;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
