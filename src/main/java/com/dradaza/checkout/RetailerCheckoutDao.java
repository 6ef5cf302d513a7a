/*
 * Declares insert, list, delete by serial number and row count for offline checkout records.
 */
package com.dradaza.checkout;

import java.util.List;

public abstract interface RetailerCheckoutDao {

    void insert(CheckoutOfflineData... items);

    List<CheckoutOfflineData> getAll();

    void deleteById(int recordSlNo);

    int count();

}
