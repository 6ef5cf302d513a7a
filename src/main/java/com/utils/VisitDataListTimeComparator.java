package com.utils;

import com.nortazo.model.VisitDataList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Sorts by date and time ascending, e.g. "2020/01/05 03:30 PM".
 */
public class VisitDataListTimeComparator implements Comparator<VisitDataList> {
    @Override
    public int compare(VisitDataList o1, VisitDataList o2) {
        // hh with aaa is a 12-hour clock, so the AM/PM marker decides the order between morning
        // and afternoon.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm aaa", Locale.ENGLISH);
        String dateStr1 = "0", dateStr2 = "0";

        String dtStart = null;
        String dtEnd = null;
        if (o1 != null) {
            dtStart = o1.getStartTime();
        }
        if (o2 != null) {
            dtEnd = o2.getStartTime();
        }
        try {
            // A null item or a null or unparseable time counts as zero rather than throwing.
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
