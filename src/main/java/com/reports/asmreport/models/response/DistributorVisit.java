/*
 * A BpVisit variant that adds type code 6 and a no-argument constructor.
 */
package com.reports.asmreport.models.response;

public class DistributorVisit extends BpVisit {
    public int getTypeCode() {
        return 6;
    }

    protected DistributorVisit() {
        super(null);
    }
}
