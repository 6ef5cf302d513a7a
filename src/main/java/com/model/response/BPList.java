/*
 * Describes a business partner. Gson builds it from service JSON, and it is parcelled through Gson
 * too, so one field set serves both paths. Most fields are read-only after parsing. latitude,
 * longitude and updateFlag can be set, and the target list can be replaced with a copy. The long
 * constructor builds a partial partner from a dealer's fields. The nested BpSaleList,
 * BpEngineerList and BpUninstalledProductList are plain Gson rows.
 */
package com.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.zaltenor.model.ProductTotaltargetList;
import java.util.List;
import java.util.ArrayList;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class BPList extends com.model.service.base.UserBaseRequest implements Parcelable {

    private String bpType;
    private String address2;
    private String bpCode;
    private String city;
    private String bpTypeCode;
    private String distance;
    /**
     * getBpSaleList and getSaleList both return this same live list.
     */
    private ArrayList<BPList.BpSaleList> bpSaleList;
    private String latitude;
    private String longitude;
    private String pincode;
    private String address1;
    private String state;
    private String bpName;
    /**
     * getProductTargets and getTargetList both return this list; setTargetList replaces it with a
     * fresh copy.
     */
    private ArrayList<ProductTotaltargetList> productTargets;
    private String code;
    private ArrayList<RevenueTargetAchievement> revenueTargets;
    private String contactPersonMobile;
    private String contactPersonName;
    private String createdOn;
    private String isFocused;
    private String ispFlag;
    private String name;
    private String visitImageUrl;
    private String editLocked;
    private String locationLocked;
    private String mobile;
    private String relationship;
    private String remarksUrl;
    private String retailerCode;
    private String storeName;
    private String updateUrl;
    private String visitDate;
    private String visitTime;
    /**
     * updateFlag has a setter but no getter, so its value appears only in the JSON, both when the
     * object is sent and when it is parcelled.
     */
    private String updateFlag;
    private String checkInStatus;

    public String getBpType() {
        return bpType;
    }

    public String getAddress2() {
        return address2;
    }

    public String getBpCode() {
        return bpCode;
    }

    public String getCity() {
        return city;
    }

    public String getBpTypeCode() {
        return bpTypeCode;
    }

    public String getDistance() {
        return distance;
    }

    public ArrayList<BPList.BpSaleList> getBpSaleList() {
        return bpSaleList;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCheckInStatus() {
        return checkInStatus;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPincode() {
        return pincode;
    }

    public String getAddress1() {
        return address1;
    }

    public String getState() {
        return state;
    }

    public String getBpName() {
        return bpName;
    }

    public ArrayList<ProductTotaltargetList> getProductTargets() {
        return productTargets;
    }

    public String getCode() {
        return code;
    }

    public ArrayList<RevenueTargetAchievement> getRevenueTargets() {
        return revenueTargets;
    }

    public String getContactPersonMobile() {
        return contactPersonMobile;
    }

    public String getContactPersonName() {
        return contactPersonName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getIsFocused() {
        return isFocused;
    }

    public String getIspFlag() {
        return ispFlag;
    }

    public String getName() {
        return name;
    }

    public String getVisitImageUrl() {
        return visitImageUrl;
    }

    public String getEditLocked() {
        return editLocked;
    }

    public String getLocationLocked() {
        return locationLocked;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getRemarksUrl() {
        return remarksUrl;
    }

    public String getRetailerCode() {
        return retailerCode;
    }

    public ArrayList<BPList.BpSaleList> getSaleList() {
        return bpSaleList;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setUpdateFlag(String updateFlag) {
        this.updateFlag = updateFlag;
    }

    @Override
    public int describeContents() {
        // A return of 0 declares that the parcel holds no file descriptors; it holds only one
        // string.
        return 0;
    }

    /** The whole object travels as its JSON. */
    public BPList() {
    }

    /** A partner made from a visited dealer's fields, in this order (AlreadyCheckInDialogActivity): one address line, the second empty. */
    public BPList(String bpCode, String bpName, String mobile, String address1, String city, String cityId, String state, String stateId,
                  String pincode, String contactPersonName, String email, String areaName, String region, String latitude, String longitude,
                  String category, String channel, String channelId, String subChannel, String bpType, String visitStatus,
                  String userType, String checkInStatus, String distance) {
        // Fills only the fields assigned below and leaves every other field, including all lists,
        // null. Parameters such as cityId, email, region or channel are not stored, so a partner
        // built here carries none of them.
        this.bpCode = bpCode;
        this.bpName = bpName;
        this.mobile = mobile;
        this.address1 = address1;
        // address2 gets an empty string rather than null, so Gson writes the key and readers see
        // "" instead of a missing value.
        this.address2 = "";
        this.city = city;
        this.state = state;
        this.pincode = pincode;
        this.contactPersonName = contactPersonName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.bpType = bpType;
        this.distance = distance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson includes inherited fields, so UserBaseRequest's fields are parcelled as well; a
        // transient field would be dropped. A new Gson is created on each call.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<BPList> CREATOR = new Creator<BPList>() {
        @Override
        public BPList createFromParcel(Parcel in) {
            // Parses back the single string written by writeToParcel, so the receiver always gets
            // a new object with new lists, never the sender's instance.
            return new Gson().fromJson(in.readString(), BPList.class);
        }

        @Override
        public BPList[] newArray(int size) {
            // Returns an array of nulls; the caller fills it.
            return new BPList[size];
        }
    };

    /**
     * One sales row per product. planValue and orderValue can be edited locally. categoryName can
     * be set but has no getter.
     */
    public static class BpSaleList {
        private String name;
        private String productName;
        private String planValue;
        private String orderValue;
        private String productCode;
        private String categoryName;
        private String category;
        private String monthSales;
        private String mtd;
        private String orderCollectedToday;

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

        public String getProductCode() {
            return productCode;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategory() {
            return category;
        }

        public String getMonthSales() {
            return monthSales;
        }

        public String getMtd() {
            return mtd;
        }

        public String getOrderCollectedToday() {
            return orderCollectedToday;
        }
    }

    /**
     * Three generic cells and an active flag; active defaults to false when its key is missing,
     * and it is the only field the client can change.
     */
    public static class BpEngineerList {
        private String cellOne;
        private String cellTwo;
        private String cellThree;
        private boolean active;

        public String getCellOne() {
            return cellOne;
        }

        public String getCellTwo() {
            return cellTwo;
        }

        public String getCellThree() {
            return cellThree;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }

    /**
     * A read-only product record with a serial number, filled by Gson.
     */
    public static class BpUninstalledProductList {
        private String productCode;
        private String productName;
        private String serialNumber;

        public String getProductCode() {
            return productCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getSerialNumber() {
            return serialNumber;
        }
    }

    /**
     * Returns the stored list itself, typed as List rather than copied, so edits through it change
     * this partner.
     */
    public List<ProductTotaltargetList> getTargetList() {
        return productTargets;
    }

    /**
     * Copies the given list, so later edits to the argument do not reach this object; a null
     * argument throws NullPointerException from the ArrayList constructor.
     */
    public void setTargetList(List<ProductTotaltargetList> targetList) {
        productTargets = new ArrayList<>(targetList);
    }

    /** A partner's targets are saved under its code. */
    public String getDealerId() {
        // The value comes from bpCode, so a partner without a code returns null here.
        return bpCode;
    }
}
