/*
 * Holds a status object and a list of per-day reports. Each day has visit and activity counts,
 * total hours, a date and remarks, all as text, plus that day's visits as ViewVisitDealerItem
 * entries. Gson fills everything, and lists the reply leaves out stay null, so callers must check
 * before iterating.
 */
package com.model.response;

import java.util.List;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class DailyReportResponse {

    private Res status;
    private List<DailyReportResponse.ALLdataReport> reports;

    public Res getStatus() {
        return status;
    }

    public List<DailyReportResponse.ALLdataReport> getReports() {
        return reports;
    }

    public static class ALLdataReport {
        private String visitCount;
        private String activityCount;
        /**
         * totalHours is a string, so any arithmetic needs parsing first.
         */
        private String totalHours;
        private List<com.pelrenia.response.ViewVisitDealerItem> visits;
        private String date;
        private String remarks;

        public String getVisitCount() {
            return visitCount;
        }

        public String getActivityCount() {
            return activityCount;
        }

        public String getTotalHours() {
            return totalHours;
        }

        public List<com.pelrenia.response.ViewVisitDealerItem> getVisits() {
            return visits;
        }

        public String getDate() {
            return date;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
