/*
 * Holds either a month choice or a year choice and renders it as display text through toString.
 */
package com.model;

import android.text.TextUtils;

public class YearMonthModel {


    private String monthTitle = "",month = "",year = "";

    public YearMonthModel() {
    }
    public YearMonthModel(String month, String monthTitle) {
        this.monthTitle = monthTitle;
        this.month = month;
    }

    /**
     * Setting monthTitle to null marks a year-only entry, so toString returns just the year.
     */
    public YearMonthModel(String year) {
        this.monthTitle = null;
        this.year = year;
    }
    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {

        // An empty title, as from the no-argument constructor, yields the prompt text. Otherwise
        // the title and year are joined. The month constructor leaves the year empty, so title Mar
        // prints "Mar " with a trailing space until setYear adds the year.
        return monthTitle == null ? this.year :
                TextUtils.isEmpty(monthTitle) ? "Please Select Month" : monthTitle+" "+year;
    }
}
