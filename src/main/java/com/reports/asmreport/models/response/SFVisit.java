/*
 * A BpVisit variant that adds type code 7 and a no-argument constructor.
 */
package com.reports.asmreport.models.response;

public class SFVisit extends BpVisit {
    public int getTypeCode() {
        return 7;
    }

    protected SFVisit() {
        super(null);
    }
}
