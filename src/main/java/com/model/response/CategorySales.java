/*
 * Holds a last-month label and a list of title/value sales rows read by Gson. The list holds the
 * nested CategorySales.SalesModel, which inside this class takes precedence over the imported
 * com.model.SalesModel.
 */
package com.model.response;

import com.model.SalesModel;
import java.util.ArrayList;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class CategorySales {

    private String lastMonth;
    private ArrayList<CategorySales.SalesModel> salesList;

    public String getLastMonth() {
        return lastMonth;
    }

    public ArrayList<CategorySales.SalesModel> getSalesList() {
        return salesList;
    }

    public static class SalesModel {
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
