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
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm aaa", Locale.ENGLISH);
        String dateStr1 = "0", dateStr2 = "0";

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
        if (dtStart != null) {
            try {
                Date date1 = sdf.parse(dtStart);
                if (date1 != null)
                    dateStr1 = "" + (date1.getTime() / 1000);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (dtEnd != null) {
            try {
                Date date2 = sdf.parse(dtEnd);
                if (date2 != null)
                    dateStr2 = "" + (date2.getTime() / 1000);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return Long.valueOf(dateStr1).compareTo(Long.valueOf(dateStr2));
    }
}
