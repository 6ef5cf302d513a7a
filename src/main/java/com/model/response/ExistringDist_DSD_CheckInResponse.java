package com.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.ActivityDoneModel;
import java.util.ArrayList;
import java.util.List;

/**
 * A DSD or distributor's visit state, its sales, targets and the saved check-out.
 */
public class ExistringDist_DSD_CheckInResponse {

    @Expose
    @SerializedName("res")
    private Status status;

    @Expose
    @SerializedName("CheckInStatus")
    private String checkInStatus;

    @Expose
    @SerializedName("BpDetails")
    private BPList bpDetails;

    @Expose
    @SerializedName("GlDetails")
    private GlDetails glDetails;

    @Expose
    @SerializedName("TargetEnteredOn")
    private String targetEnteredOn;

    @Expose
    @SerializedName("CurrentMonthSales")
    private List<CurrentMonthSale> currentMonthSales;

    @Expose
    @SerializedName("PreviousSaleData")
    private List<PreviousSaleData> previousSaleData;

    @Expose
    @SerializedName("TargetProgress")
    private List<TargetProgress> targetProgress;

    @Expose
    @SerializedName("PreviousAchievements")
    private List<PreviousAcheivement> previousAchievements;

    @Expose
    @SerializedName("NoOfSalesExecutives")
    private String noOfSalesExecutives;

    @Expose
    @SerializedName("TrainingDone")
    private String trainingDone;

    @Expose
    @SerializedName("ExecutivesTrained")
    private String executivesTrained;

    @Expose
    @SerializedName("TopicsCovered")
    private String topicsCovered;

    @Expose
    @SerializedName("ActivityDone")
    private String activityDone;

    @Expose
    @SerializedName("Activities")
    private ArrayList<ActivityDoneModel> activities;

    @Expose
    @SerializedName("ActivityImageUrl")
    private String activityImageUrl;

    @Expose
    @SerializedName("EnquiriesGenerated")
    private String enquiriesGenerated;

    @Expose
    @SerializedName("QuantitySold")
    private String quantitySold;

    @Expose
    @SerializedName("Remarks")
    private String remarks;

    public Status getStatus() {
        return status;
    }

    public String getCheckInStatus() {
        return checkInStatus;
    }

    public BPList getBpDetails() {
        return bpDetails;
    }

    public GlDetails getGlDetails() {
        return glDetails;
    }

    public String getTargetEnteredOn() {
        return targetEnteredOn;
    }

    public List<CurrentMonthSale> getCurrentMonthSales() {
        return currentMonthSales;
    }

    public List<PreviousSaleData> getPreviousSaleData() {
        return previousSaleData;
    }

    public List<TargetProgress> getTargetProgress() {
        return targetProgress;
    }

    public List<PreviousAcheivement> getPreviousAchievements() {
        return previousAchievements;
    }

    public String getNoOfSalesExecutives() {
        return noOfSalesExecutives;
    }

    public String getTrainingDone() {
        return trainingDone;
    }

    public String getExecutivesTrained() {
        return executivesTrained;
    }

    public String getTopicsCovered() {
        return topicsCovered;
    }

    public String getActivityDone() {
        return activityDone;
    }

    public ArrayList<ActivityDoneModel> getActivities() {
        return activities;
    }

    public String getActivityImageUrl() {
        return activityImageUrl;
    }

    public String getEnquiriesGenerated() {
        return enquiriesGenerated;
    }

    public String getQuantitySold() {
        return quantitySold;
    }

    public String getRemarks() {
        return remarks;
    }

    public static class Status {

        @Expose
        @SerializedName("Status")
        private String statusCode;

        @Expose
        @SerializedName("Msg")
        private String message;

        public String getStatusCode() {
            return statusCode;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class GlDetails {

        @Expose
        @SerializedName("Name")
        private String name;

        @Expose
        @SerializedName("Code")
        private String code;

        @Expose
        @SerializedName("Mobile")
        private String mobile;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getMobile() {
            return mobile;
        }
    }

    public static class CurrentMonthSale {

        @Expose
        @SerializedName("ProductName")
        private String productName;

        @Expose
        @SerializedName("PlanValue")
        private String planValue;

        @Expose
        @SerializedName("OrderValue")
        private String orderValue;

        public String getProductName() {
            return productName;
        }

        public String getPlanValue() {
            return planValue;
        }

        public void setPlanValue(String planValue) {
            this.planValue = planValue;
        }

        public String getOrderValue() {
            return orderValue;
        }

        public void setOrderValue(String orderValue) {
            this.orderValue = orderValue;
        }
    }

    public static class PreviousSaleData {

        @Expose
        @SerializedName("Month")
        private String month;

        @Expose
        @SerializedName("PreviousMonthSales")
        private List<PreviousMonthSale> previousMonthSales;

        public String getMonth() {
            return month;
        }

        public List<PreviousMonthSale> getPreviousMonthSales() {
            return previousMonthSales;
        }
    }

    public static class PreviousMonthSale {

        @Expose
        @SerializedName("Category")
        private String category;

        @Expose
        @SerializedName("MonthSales")
        private String monthSales;

        @Expose
        @SerializedName("DisplaySales")
        private String displaySales;

        public String getCategory() {
            return category;
        }

        public String getMonthSales() {
            return monthSales;
        }

        public String getDisplaySales() {
            return displaySales;
        }
    }

    public static class TargetProgress {

        @Expose
        @SerializedName("Target")
        private String target;

        @Expose
        @SerializedName("Achievement")
        private String achievement;

        public String getTarget() {
            return target;
        }

        public String getAchievement() {
            return achievement;
        }
    }

    public static class PreviousAcheivement {

        @Expose
        @SerializedName("Name")
        private String name;

        @Expose
        @SerializedName("Target")
        private String target;

        @Expose
        @SerializedName("Achieved")
        private String achieved;

        @Expose
        @SerializedName("Value")
        private String value;

        public String getName() {
            return name;
        }

        public String getTarget() {
            return target;
        }

        public String getAchieved() {
            return achieved;
        }

        public String getValue() {
            return value;
        }
    }
}
