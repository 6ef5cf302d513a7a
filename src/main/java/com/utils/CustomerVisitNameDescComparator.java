/*
 * Orders customer visits by name in reverse alphabetical order, ignoring case.
 */
package com.utils;

import com.drarilia.model.Customervisit;

import java.util.Comparator;

public class CustomerVisitNameDescComparator implements Comparator<Customervisit> {
    @Override
    public int compare(Customervisit o1, Customervisit o2) {
        // Comparing o2 against o1 reverses the natural order.
        return o2.getCustomerName().compareToIgnoreCase(o1.getCustomerName());
    }
}
