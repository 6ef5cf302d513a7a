package com.utils;

import com.nortazo.model.VisitDataList;

import java.util.Comparator;

/**
 * Sorts by date and time ascending, e.g. "2020/01/05 03:30 PM".
 */
public class VisitDataListTimeComparator implements Comparator<VisitDataList> {
    @Override
    public int compare(VisitDataList o1, VisitDataList o2) {
        String dtStart = null;
        String dtEnd = null;
        if (o1 != null) {
            dtStart = o1.getStartTime();
        }
        if (o2 != null) {
            dtEnd = o2.getStartTime();
        }
        // A null item or a null or unparseable time counts as zero rather than throwing.
        return Long.compare(TrackingMarkerTimeComparator.seconds(dtStart), TrackingMarkerTimeComparator.seconds(dtEnd));
    }
}
