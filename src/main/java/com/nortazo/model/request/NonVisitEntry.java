/*
 * Pairs a visit id with its remark; the class has only setters, so it is filled and then
 * serialised.
 */
package com.nortazo.model.request;

/**
 * The remark on a server visit of the end-of-day report.
 */
public class NonVisitEntry {

    private String visitId;
    private String remarks;

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
