/*
 * Orders customer visits by creation date, oldest first, parsing dates such as 05-Mar-2021 with
 * the English-locale pattern dd-MMM-yyyy.
 */
package com.utils;

import com.drarilia.model.Customervisit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class CustomerVisitDateComparator implements Comparator<Customervisit> {
    @Override
    public int compare(Customervisit o1, Customervisit o2) {
        // Both keys start at "0". Both dates are parsed before either key is set, so if either
        // fails to parse the two visits compare as equal.
        String dateStr1 = "0", dateStr2 = "0";
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        String dtStart = o1.getCreatedOn();
        String dtEnd = o2.getCreatedOn();

        try {
            Date date1 = sdf.parse(dtStart);
            Date date2 = sdf.parse(dtEnd);
            // Keys are whole seconds since the epoch, built as strings and parsed back to Long for
            // the final comparison.
            dateStr1 = "" + (date1.getTime() / 1000);
            dateStr2 = "" + (date2.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Long.valueOf(dateStr1).compareTo(Long.valueOf(dateStr2));
    }
}
