/*
 * Contract for removing stale stored visit records.
 */
package com.reports.dailyreport.db;

public interface VisitCleaner {
    void deleteOldVisits();
}
