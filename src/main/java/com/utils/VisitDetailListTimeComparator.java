package com.utils;

import com.eltelin.approveattendance.model.VisitDetailList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Sorts visits ascending by check-in time, same format as the other time comparators.
 */
public class VisitDetailListTimeComparator implements Comparator<VisitDetailList> {
    @Override
    public int compare(VisitDetailList o1, VisitDetailList o2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm aaa", Locale.ENGLISH);
        String dateStr1 = "0", dateStr2 = "0";

        String dtStart = null;
        String dtEnd = null;
        if (o1 != null) {
            if (o1.getCheckInDateTime() != null)
                dtStart = o1.getCheckInDateTime();
        }
        if (o2 != null) {
            if (o2.getCheckInDateTime() != null)
                dtEnd = o2.getCheckInDateTime();
        }
        try {
            // A null or unparseable time on either side counts as zero rather than failing
            // the sort.
            if (dtStart != null) {
                Date date1 = sdf.parse(dtStart);
                if (date1 != null) {
                    dateStr1 = "" + (date1.getTime() / 1000);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            if (dtEnd != null) {
                Date date2 = sdf.parse(dtEnd);
                if (date2 != null) {
                    dateStr2 = "" + (date2.getTime() / 1000);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Long.valueOf(dateStr1).compareTo(Long.valueOf(dateStr2));
    }
}
