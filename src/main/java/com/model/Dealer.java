package com.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.model.request.AddressModel;
import com.zaltenor.model.ProductTotaltargetList;
import java.util.List;
import java.util.ArrayList;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class Dealer extends com.model.service.base.UserBaseRequest implements Parcelable {

    private String distance;
    private String city;
    private String visitType;
    private String pincode;
    private String remarks;
    private String address;
    private String dealerCode;
    private String state;
    private String name;
    private String address2;
    private String category;
    private String latitude;
    private String longitude;
    private ArrayList<ProductsDealingIn> productsDealingIn;
    private String retailerCode;
    private String createdOn;
    private String dealerId;
    private String status;
    private String storeLocation;
    private String address1;
    private int slNo;
    private String visitUrl;
    private String cityName;
    private String contactPerson;
    private String dealerName;
    private String focused;
    private String isFocused;
    private String isp;
    private String ispStatus;
    private String pinCode;
    private String region;
    private String stateName;
    private int typeCode;
    private String monthTarget;
    private String mtdAchievement;
    private String storeName;
    private String businessType;
    private String code;
    private String country;
    private String district;
    private String email;
    private String zone;
    private String shopInsideImage;
    private String outletName;
    private ArrayList<ProductsTargetList> previousTargets;
    private String retailerName;
    private ArrayList<ProductsTargetList> targets;
    private String skipExisting;
    private String addressLine1;
    private String addressLine2;
    private String addressLine3;
    private String addressLine4;
    private String addressLine5;
    private String address3;
    private String area;
    private String areaName;
    private String channel;
    private String channelId;
    private String checkInStatus;
    private String cityId;
    private String completionFlag;
    private String createdDate;
    private String emailId;
    private String groupName;
    private String gstNo;
    private int id;
    private String isIsp;
    private String ispFlag;
    private String location;
    private String mobile;
    private String mobileNo;
    private String mobileNumber;
    private String phone;
    private ArrayList<ProductTotaltargetList> productTargets;
    private String prospectType;
    private String shopOutsideImage;
    private String stateId;
    private String subChannel;
    private String subType;
    private String type;
    private String typeName;
    private String userType;
    private String visitId;
    private String visitStatus;
    private boolean selected;
    private int dummyFlag;
    private String employeeCode;
    private String invoiceImage;
    private String shopImage;
    private int signboardFlag;
    private String switchFocused;
    private String verifiedFlag;
    private String checkInTime;
    private String checkOutTime;
    private String custId;
    private String customerName;
    private String focus;
    private String focusedDate;
    private String prodCategory;
    private String userId;
    private Authentication authentication;
    private String createNew;
    private String createdBy;
    private String ispName;
    private String managerEmail;
    private String managerName;
    private String managerNumber;
    private String ownerEmail;
    private String ownerLandline;
    private String ownerName;
    private String ownerNumber;
    private String potential;
    private String purchaseCategory;
    private String retailerLocation;
    private String retailerType;
    private String statusReason;
    private String syncStatus;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getVisitType() {
        return visitType;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAddress() {
        return address;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCategory() {
        return category;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public ArrayList<ProductsDealingIn> getProductsDealingIn() {
        return productsDealingIn;
    }

    public void setProductsDealingIn(ArrayList<ProductsDealingIn> productsDealingIn) {
        this.productsDealingIn = productsDealingIn;
    }

    public String getRetailerCode() {
        return retailerCode;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreLocation() {
        return storeLocation;
    }

    public String getAddress1() {
        return address1;
    }

    public int getSlNo() {
        return slNo;
    }

    public void setSlNo(int slNo) {
        this.slNo = slNo;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    public String getCityName() {
        return cityName;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getFocused() {
        return focused;
    }

    public String getIsFocused() {
        return isFocused;
    }

    public String getIsp() {
        return isp;
    }

    public String getIspStatus() {
        return ispStatus;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getRegion() {
        return region;
    }

    public String getStateName() {
        return stateName;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public String getMonthTarget() {
        return monthTarget;
    }

    public String getMtdAchievement() {
        return mtdAchievement;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public String getZone() {
        return zone;
    }

    public String getShopInsideImage() {
        return shopInsideImage;
    }

    public void setShopInsideImage(String shopInsideImage) {
        this.shopInsideImage = shopInsideImage;
    }

    public String getOutletName() {
        return outletName;
    }

    public ArrayList<ProductsTargetList> getPreviousTargets() {
        return previousTargets;
    }

    public String getRetailerName() {
        return retailerName;
    }

    public void setRetailerName(String retailerName) {
        this.retailerName = retailerName;
    }

    public ArrayList<ProductsTargetList> getTargets() {
        return targets;
    }

    public void setSkipExisting(String skipExisting) {
        this.skipExisting = skipExisting;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public String getAddressLine4() {
        return addressLine4;
    }

    public String getAddressLine5() {
        return addressLine5;
    }

    public String getAddress3() {
        return address3;
    }

    public String getArea() {
        return area;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCheckInStatus() {
        return checkInStatus;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCompletionFlag() {
        return completionFlag;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGstNo() {
        return gstNo;
    }

    public int getId() {
        return id;
    }

    public String getIsIsp() {
        return isIsp;
    }

    public String getIspFlag() {
        return ispFlag;
    }

    public String getLocation() {
        return location;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPhone() {
        return phone;
    }

    public ArrayList<ProductTotaltargetList> getProductTargets() {
        return productTargets;
    }

    public void setProductTargets(List<ProductTotaltargetList> productTargets) {
        this.productTargets = new ArrayList<>(productTargets);
    }

    public String getProspectType() {
        return prospectType;
    }

    public String getShopOutsideImage() {
        return shopOutsideImage;
    }

    public void setShopOutsideImage(String shopOutsideImage) {
        this.shopOutsideImage = shopOutsideImage;
    }

    public String getStateId() {
        return stateId;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public String getSubType() {
        return subType;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserType() {
        return userType;
    }

    public String getVisitId() {
        return visitId;
    }

    public String getVisitStatus() {
        return visitStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDummyFlag(int dummyFlag) {
        this.dummyFlag = dummyFlag;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setInvoiceImage(String invoiceImage) {
        this.invoiceImage = invoiceImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public void setSignboardFlag(int signboardFlag) {
        this.signboardFlag = signboardFlag;
    }

    public void setSwitchFocused(String switchFocused) {
        this.switchFocused = switchFocused;
    }

    public void setVerifiedFlag(String verifiedFlag) {
        this.verifiedFlag = verifiedFlag;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public String getCustId() {
        return custId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getFocusedDate() {
        return focusedDate;
    }

    public String getProdCategory() {
        return prodCategory;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setCreateNew(String createNew) {
        this.createNew = createNew;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setIspName(String ispName) {
        this.ispName = ispName;
    }

    public void setManagerEmail(String managerEmail) {
        this.managerEmail = managerEmail;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public void setManagerNumber(String managerNumber) {
        this.managerNumber = managerNumber;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }

    public void setOwnerLandline(String ownerLandline) {
        this.ownerLandline = ownerLandline;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerNumber(String ownerNumber) {
        this.ownerNumber = ownerNumber;
    }

    public void setPotential(String potential) {
        this.potential = potential;
    }

    public void setPurchaseCategory(String purchaseCategory) {
        this.purchaseCategory = purchaseCategory;
    }

    public void setRetailerLocation(String retailerLocation) {
        this.retailerLocation = retailerLocation;
    }

    public void setRetailerType(String retailerType) {
        this.retailerType = retailerType;
    }

    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The whole object travels as its JSON. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Dealer> CREATOR = new Creator<Dealer>() {
        @Override
        public Dealer createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Dealer.class);
        }

        @Override
        public Dealer[] newArray(int size) {
            return new Dealer[size];
        }
    };

    // What the retailer details screen shows: the sent fields under the names it reads, and the server's ISP and sales.
    private String ispDeployed, stockOrDisplay, fullAddress;
    private IspDetails ispDetails;
    private com.model.response.CategorySales categorySales;

    public String getOwnerName() { return ownerName; }
    public String getOwnerEmail() { return ownerEmail; }
    public String getOwnerMobile() { return ownerNumber; }
    public String getOwnerLandline() { return ownerLandline; }
    public String getManagerName() { return managerName; }
    public String getManagerEmail() { return managerEmail; }
    public String getManagerMobile() { return managerNumber; }
    public String getPotential() { return potential; }
    public String getRetailType() { return retailerType; }
    public String getShopImageUrl() { return shopImage; }
    public String getShopInsideImageUrl() { return shopInsideImage; }
    public String getInvoiceImageUrl() { return invoiceImage; }
    public String getIsVerified() { return verifiedFlag == null ? "" : verifiedFlag; }
    public String getIspDeployed() { return ispDeployed; }
    public IspDetails getIspDetails() { return ispDetails; }
    public com.model.response.CategorySales getCategorySales() { return categorySales; }
    public String getStockOrDisplay() { return stockOrDisplay == null ? "" : stockOrDisplay; }
    public String getFullAddress() { return fullAddress; }

    public static class IspDetails {
        private String code, name, phone, deployedSince, sale;

        public String getCode() { return code; }
        public String getName() { return name; }
        public String getPhone() { return phone; }
        public String getDeployedSince() { return deployedSince; }
        public String getSale() { return sale; }
    }
}
