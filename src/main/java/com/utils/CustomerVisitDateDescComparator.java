/*
 * Orders customer visits by creation date, newest first, parsing dd-MMM-yyyy dates in the English
 * locale.
 */
package com.utils;

import com.drarilia.model.Customervisit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class CustomerVisitDateDescComparator implements Comparator<Customervisit> {
    @Override
    public int compare(Customervisit o1, Customervisit o2) {
        // If either date fails to parse, neither key leaves "0" and the pair compares as equal.
        String dateStr1 = "0", dateStr2 = "0";
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        String dtStart = o1.getCreatedOn();
        String dtEnd = o2.getCreatedOn();

        try {
            Date date1 = sdf.parse(dtStart);
            Date date2 = sdf.parse(dtEnd);
            dateStr1 = "" + (date1.getTime() / 1000);
            dateStr2 = "" + (date2.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The operands are the reverse of the ascending comparator's, so a later date sorts first.
        return Long.valueOf(dateStr2).compareTo(Long.valueOf(dateStr1));
    }
}
