package com.utils;

import com.eltelin.approveattendance.model.VisitDetailList;

import java.util.Comparator;

/**
 * Sorts visits ascending by check-in time, same format as the other time comparators.
 */
public class VisitDetailListTimeComparator implements Comparator<VisitDetailList> {
    @Override
    public int compare(VisitDetailList o1, VisitDetailList o2) {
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
        // A null or unparseable time on either side counts as zero rather than failing
        // the sort.
        return Long.compare(TrackingMarkerTimeComparator.seconds(dtStart), TrackingMarkerTimeComparator.seconds(dtEnd));
    }
}
