/*
 * Gives the top-level response shape that Gson maps from JSON: an ASMData payload under the
 * "ASMData" key, plus a Res under "res". ASMData groups the report's sections as lists of the item
 * models in this package, along with a product category string and a month-year string. Nothing
 * here parses or validates. Each getter returns whatever Gson set, so a key missing from the JSON
 * leaves its field null rather than an empty list.
 */
package com.reports.asmreport.models.response;

import com.model.response.Res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AsmReportData {

    @Expose
    @SerializedName("ASMData")
    private ASMData aSMData;

    @Expose
    @SerializedName("res")
    private Res res;

    public ASMData getASMData() {
        return aSMData;
    }

    public Res getRes() {
        return res;
    }

    /**
     * This is a non-static inner class, so each instance belongs to an enclosing AsmReportData
     * instance.
     */
    public class ASMData {


        @Expose
        @SerializedName("ActivityDone")
        private List<ActivityDone> activityDone;

        @Expose
        @SerializedName("DistributorVisits")
        private List<DistributorVisit> distributorVisits;

        @Expose
        @SerializedName("DSDVisits")
        private List<DsdVisit> dsdVisits;

        @Expose
        @SerializedName("MyRetailers")
        private List<MyRetailer> myRetailers;

        @Expose
        @SerializedName("NewDealerOpened")
        private List<NewDealerOpened> newDealerOpened;

        @Expose
        @SerializedName("productcategory")
        private String productcategory;

        @Expose
        @SerializedName("SFVisits")
        private List<SFVisit> sfVisits;

        public List<ActivityDone> getActivityDone() {
            return activityDone;
        }

        public List<DistributorVisit> getDistributorVisits() {
            return distributorVisits;
        }

        public List<DsdVisit> getDsdVisits() {
            return dsdVisits;
        }

        public List<MyRetailer> getMyRetailers() {
            return myRetailers;
        }

        public List<NewDealerOpened> getNewDealerOpened() {
            return newDealerOpened;
        }

        public String getProductcategory() {
            return productcategory;
        }

        public List<SFVisit> getSfVisits() {
            return sfVisits;
        }

        /**
         * It is declared after the getters, but Gson maps it by the "MonthYear" key, so where the
         * field sits in the class does not matter.
         */
        @Expose
        @SerializedName("MonthYear")
        private String monthYear;

        public String getMonthYear() {
            return monthYear;
        }
    }

}
