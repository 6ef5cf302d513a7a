/*
 * Callback for selecting or removing a RetailerSalesModel, which is passed together with its
 * position.
 */
package com.lanbetor.models;

public interface SalesItemListener {
    void onItemSelected(int pos, RetailerSalesModel retailerSalesModel);

    void onItemRemoved(int pos, RetailerSalesModel retailerSalesModel);

}
