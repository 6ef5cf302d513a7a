/*
 * One-method callback that passes a day's remarks text to its receiver.
 */
package com.reports.dailyreport.callback;

/**
 * Receives the remarks of the day shown in the report page, empty when the day has none.
 */
public interface RemarksCallback {
    void showRemarks(String remarks);
}
