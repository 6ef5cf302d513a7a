package com.model.response;

import java.util.List;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class ExistringDist_DSD_CheckInResponse {

    private String glDetails;
    private List<ExistringDist_DSD_CheckInResponse.CurrentMonthSale> currentMonthSales;
    private String activityDone;
    private String bpDetails;
    private String targetEnteredOn;
    private String activityImageUrl;
    private String enquiriesGenerated;
    private String quantitySold;
    private String remarks;
    private String status;
    private String trainingDone;
    private String activities;
    private String checkInStatus;
    private String executivesTrained;
    private String noOfSalesExecutives;
    private String previousAchievements;
    private String previousSaleData;
    private String targetProgress;
    private String topicsCovered;

    public String getGlDetails() {
        return glDetails;
    }

    public List<ExistringDist_DSD_CheckInResponse.CurrentMonthSale> getCurrentMonthSales() {
        return currentMonthSales;
    }

    public String getActivityDone() {
        return activityDone;
    }

    public String getBpDetails() {
        return bpDetails;
    }

    public String getTargetEnteredOn() {
        return targetEnteredOn;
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

    public String getStatus() {
        return status;
    }

    public String getTrainingDone() {
        return trainingDone;
    }

    public String getActivities() {
        return activities;
    }

    public String getCheckInStatus() {
        return checkInStatus;
    }

    public String getExecutivesTrained() {
        return executivesTrained;
    }

    public String getNoOfSalesExecutives() {
        return noOfSalesExecutives;
    }

    public String getPreviousAchievements() {
        return previousAchievements;
    }

    public String getPreviousSaleData() {
        return previousSaleData;
    }

    public String getTargetProgress() {
        return targetProgress;
    }

    public String getTopicsCovered() {
        return topicsCovered;
    }

    public static class CurrentMonthSale {
        private String name;
        private String productName;
        private String planValue;
        private String orderValue;
        private String productSalesList;

        public String getName() {
            return name;
        }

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

        public String getProductSalesList() {
            return productSalesList;
        }
    }

    public static class PreviousAcheivement {
        private String name;
        private String target;
        private String achieved;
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

    public static class PreviousSaleData {
        private String month;

        public String getMonth() {
            return month;
        }
    }

    public static class TargetProgress {
        private String target;
        private String achievement;

        public String getTarget() {
            return target;
        }

        public String getAchievement() {
            return achievement;
        }
    }

    public static class PreviousMonthSale {
        private String category;
        private String monthSales;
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
}
