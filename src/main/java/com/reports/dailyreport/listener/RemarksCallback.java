/*
 * Callback that hands a selected date, as a string, to its listener.
 */
package com.reports.dailyreport.listener;

public interface RemarksCallback {
    void onDateSelected(String date);
}
