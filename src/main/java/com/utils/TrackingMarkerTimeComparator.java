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

        try {

            // Either time missing or unparseable leaves both keys 0, making the pair equal; such
            // markers may land anywhere in a sort.
            if (dtStart != null && dtEnd != null) {
                Date date1 = sdf.parse(dtStart);
                Date date2 = sdf.parse(dtEnd);
                if (date1 != null && date2 != null) {
                    dateStr1 = "" + (date1.getTime() / 1000);
                    dateStr2 = "" + (date2.getTime() / 1000);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Long.valueOf(dateStr1).compareTo(Long.valueOf(dateStr2));
    }
}
