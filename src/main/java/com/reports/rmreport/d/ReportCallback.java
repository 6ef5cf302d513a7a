/*
 * Callback that hands back a report filter: date range, department and user ID.
 */
package com.reports.rmreport.d;

public interface ReportCallback {

    void onResult(String fromDate, String toDate, String department, String userId);

}
