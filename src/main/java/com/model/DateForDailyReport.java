/*
 * Holds one date as a public, mutable string with no parsing or checks.
 */
package com.model;

public class DateForDailyReport {

    public String date;

}
