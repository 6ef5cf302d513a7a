/*
 * A BpVisit variant that adds type code 5 and a no-argument constructor.
 */
package com.reports.asmreport.models.response;

public class DsdVisit extends BpVisit {
    public int getTypeCode() {
        return 5;
    }

    protected DsdVisit() {
        super(null);
    }
}
