/*
 * Value holder for a month code, month title and year, all strings that start empty, so a no-arg
 * instance never returns null from its getters.
 */
package com.model;

import android.text.TextUtils;

public class MonthYearModel {
    private String month = "";
    private String monthTitle = "";
    private String year = "";

    public MonthYearModel() {
    }

    public String getMonth() {
        return month;
    }

    public String getMonthTitle() {
        return monthTitle;
    }

    public String getYear() {
        return year;
    }


    /**
     * An empty or null title gives the prompt text, so a blank instance can serve as a placeholder
     * entry; otherwise title T and year Y give "T Y".
     */
    @Override
    public String toString() {
        if (TextUtils.isEmpty(monthTitle))
            return "Please Select Month";

        return monthTitle + " " + year;
    }

    public MonthYearModel(String month, String monthTitle, String year) {
        this.monthTitle = monthTitle;
        this.month = month;
        this.year = year;
    }
}
