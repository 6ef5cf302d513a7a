/*
 * Groups three package-private sales text fields that have no accessors.
 */
package com.model;

public class SalesModel {
    String monthSales,category,asOnDateSales;
}
