package com.utils;

import com.eltelin.approveattendance.model.TrackingMarker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Sorts markers ascending by the time nested in data.details; any missing link in that chain
 * counts as no time.
 */
public class TrackingMarkerTimeComparator implements Comparator<TrackingMarker> {
    @Override
    public int compare(TrackingMarker o1, TrackingMarker o2) {
        String dtStart = null;
        String dtEnd = null;
        if (o1 != null) {
            if (o1.getData() != null && o1.getData().getDetails() != null
                    && o1.getData().getDetails().getDateTime() != null)
                dtStart = o1.getData().getDetails().getDateTime();
        }
        if (o2 != null) {
            if (o2.getData() != null && o2.getData().getDetails() != null
                    && o2.getData().getDetails().getDateTime() != null)
                dtEnd = o2.getData().getDetails().getDateTime();
        }

        // A missing or unparseable time leaves that marker's key at 0, so it sorts as time 0.
        return Long.compare(seconds(dtStart), seconds(dtEnd));
    }

    /** Seconds of a "yyyy/MM/dd hh:mm aaa" time; a missing or unparseable time counts as 0. */
    static long seconds(String time) {
        if (time != null) {
            try {
                // hh with aaa is a 12-hour clock, so the AM/PM marker decides the order between morning
                // and afternoon.
                Date date = new SimpleDateFormat("yyyy/MM/dd hh:mm aaa", Locale.ENGLISH).parse(time);
                if (date != null)
                    return date.getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
