/*
 * Holds the signed-in employee's contact, dealer and location details, feature switches and
 * product, device and warehouse lists as one flat object that Gson fills by field name. Most
 * members only expose a field; a few setters let the profile, dealer, image and location fields,
 * the device list and two update flags be changed in memory after loading. Six differently named
 * getters all return the same empcode value. Absent booleans read false, absent Integer settings
 * and lists read null, so callers must handle both.
 */
package com.model;

import java.util.ArrayList;

/**
 * The signed-in employee's profile from the login reply ("Employeedata"); UserPreference keeps it
 * as the session's user data.
 */
public class Employeedata {

    private String userId;
    private String empcode;
    private String name;
    private String fullName;
    private String mobile1;
    /**
     * The _s fields are separate values read from their own keys; nothing here links them to
     * mobile1 or email1.
     */
    private String mobile1_s;
    private String email1;
    private String email1_s;
    private String location;
    private String homeLocation;
    /**
     * slat and slong are plain strings; nothing here parses or checks them, and setSlat and
     * setSlong replace them as given.
     */
    private String slat;
    private String slong;
    private String state;
    private String department;
    private String designation;
    private String dateOfJoining;
    private String salesOffice;
    /**
     * With no naming annotation, Gson fills each field from the key spelled exactly like it, case
     * and underscores included, so renaming one of these fields stops it from being read; the
     * getters shift the case (getASM_Email returns aSM_Email).
     */
    private String supervisor_Name;
    private String aSM_Email;
    private String aSM_Mobile;
    private String rM_Email;
    private String rM_Mobile;
    private String rM_Name;
    private String dealerCode;
    private String dealerGstNumber;
    private String dealerGstnUrl;
    private String dealerPaytmNumber;
    private String dealerState;
    private String ownerName;
    private String ownerNumber;
    private String innerImageUrl;
    private String outerImageUrl;
    private String userImageUrl;
    private String userName;
    private String serialMode;
    private String loginAs;
    private String loginResponse;
    private String pdfString;
    /**
     * Each primitive boolean stays false when its key is missing, so an absent switch reads the
     * same as one turned off.
     */
    private boolean faceRecognitionConfig;
    private boolean faceRecognitionSetting;
    private boolean trackingEnabled;
    private boolean faceRecognitionEnabled;
    private boolean faceRecognitionRequired;
    private boolean faceRecognitionMandatory;
    private boolean faceRecognition;
    private boolean tripStarted;
    private boolean trackingActive;
    private boolean invoiceUpdateEnabled;
    private boolean invoiceImageEnabled;
    private boolean installationEnabled;
    private boolean valdaTorEnabled;
    private boolean userProfileUpdate;
    private boolean enableDraneTec;
    private boolean bpPerformanceEnabled;
    private boolean asmPerformanceEnabled;
    private boolean updateGST;
    private boolean updatePaytmNo;
    /**
     * Boxed Integer, unlike the booleans: null when the reply omits the key, so unboxing straight
     * into an int throws NullPointerException; check for null or compare with equals.
     */
    private Integer invoiceMandatory;
    private Integer allowWithoutLocation;
    /**
     * Each list is null, not empty, when its key is missing, and its getter returns the stored
     * list itself, so changes made through a getter show up in this object.
     */
    private ArrayList<ProductListModel> assignedProducts;
    private ArrayList<ProductListModel> productListModels;
    private ArrayList<ActiveDeviceListModel> activeDeviceListModels;
    /**
     * Element types cross over here: getProductList returns ProductL items and getProducts returns
     * ProductLNew items, while in DropDownService_data getProducts returns ProductL.
     */
    private ArrayList<ProductL> productList;
    private ArrayList<ProductLNew> products;
    private ArrayList<WarehouseL> warehouseList;

    public String getUserId() {
        return userId;
    }

    public String getEmpcode() {
        return empcode;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMobile1() {
        return mobile1;
    }

    public String getMobile1_s() {
        return mobile1_s;
    }

    public String getEmail1() {
        return email1;
    }

    public String getEmail1_s() {
        return email1_s;
    }

    public String getLocation() {
        return location;
    }

    public String getHomeLocation() {
        return homeLocation;
    }

    public String getSlat() {
        return slat;
    }

    public String getSlong() {
        return slong;
    }

    public String getState() {
        return state;
    }

    public String getDepartment() {
        return department;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDateOfJoining() {
        return dateOfJoining;
    }

    public String getSalesOffice() {
        return salesOffice;
    }

    public String getSupervisor_Name() {
        return supervisor_Name;
    }

    public String getASM_Email() {
        return aSM_Email;
    }

    public String getASM_Mobile() {
        return aSM_Mobile;
    }

    public String getRM_Email() {
        return rM_Email;
    }

    public String getRM_Mobile() {
        return rM_Mobile;
    }

    public String getRM_Name() {
        return rM_Name;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getDealerGstNumber() {
        return dealerGstNumber;
    }

    public String getDealerGstnUrl() {
        return dealerGstnUrl;
    }

    public String getDealerPaytmNumber() {
        return dealerPaytmNumber;
    }

    public String getDealerState() {
        return dealerState;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerNumber() {
        return ownerNumber;
    }

    public String getInnerImageUrl() {
        return innerImageUrl;
    }

    public String getOuterImageUrl() {
        return outerImageUrl;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getSerialMode() {
        return serialMode;
    }

    public String getLoginAs() {
        return loginAs;
    }

    /**
     * The login reply and the PDF content are kept as raw strings; nothing in this class parses
     * them.
     */
    public String getLoginResponse() {
        return loginResponse;
    }

    public String getPdfString() {
        return pdfString;
    }

    /**
     * These two switches use get rather than is, which matters only to code that looks getters up
     * by name; each returns its own field.
     */
    public boolean getFaceRecognitionConfig() {
        return faceRecognitionConfig;
    }

    public boolean getFaceRecognitionSetting() {
        return faceRecognitionSetting;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public boolean isFaceRecognitionEnabled() {
        return faceRecognitionEnabled;
    }

    public boolean isFaceRecognitionRequired() {
        return faceRecognitionRequired;
    }

    public boolean isFaceRecognitionMandatory() {
        return faceRecognitionMandatory;
    }

    public boolean isFaceRecognition() {
        return faceRecognition;
    }

    public boolean isTripStarted() {
        return tripStarted;
    }

    public boolean isTrackingActive() {
        return trackingActive;
    }

    public boolean isInvoiceUpdateEnabled() {
        return invoiceUpdateEnabled;
    }

    public boolean isInvoiceImageEnabled() {
        return invoiceImageEnabled;
    }

    public boolean isInstallationEnabled() {
        return installationEnabled;
    }

    public boolean isValdaTorEnabled() {
        return valdaTorEnabled;
    }

    public boolean isUserProfileUpdate() {
        return userProfileUpdate;
    }

    public boolean isEnableDraneTec() {
        return enableDraneTec;
    }

    public boolean isBpPerformanceEnabled() {
        return bpPerformanceEnabled;
    }

    public boolean isAsmPerformanceEnabled() {
        return asmPerformanceEnabled;
    }

    public boolean isUpdateGST() {
        return updateGST;
    }

    public boolean isUpdatePaytmNo() {
        return updatePaytmNo;
    }

    public Integer getInvoiceMandatory() {
        return invoiceMandatory;
    }

    public Integer getAllowWithoutLocation() {
        return allowWithoutLocation;
    }

    /**
     * Both lists hold ProductListModel items but come from different keys, so one may be filled
     * while the other is null.
     */
    public ArrayList<ProductListModel> getAssignedProducts() {
        return assignedProducts;
    }

    public ArrayList<ProductListModel> getProductListModels() {
        return productListModels;
    }

    public ArrayList<ActiveDeviceListModel> getActiveDeviceListModels() {
        return activeDeviceListModels;
    }

    public ArrayList<ProductL> getProductList() {
        return productList;
    }

    public ArrayList<ProductLNew> getProducts() {
        return products;
    }

    public ArrayList<WarehouseL> getWarehouseList() {
        return warehouseList;
    }

    /**
     * getEmpCode, getEmployeeCode, getUserCode, getEmpId and getEmployeeId all read empcode, just
     * like getEmpcode; with empcode "E1" all six return "E1", and none has a field of its own to
     * set.
     */
    public String getEmpCode() {
        return empcode;
    }

    public String getEmployeeCode() {
        return empcode;
    }

    public String getUserCode() {
        return empcode;
    }

    public String getEmpId() {
        return empcode;
    }

    public String getEmployeeId() {
        return empcode;
    }

    /**
     * The setters only change this object in memory; nothing in the class saves the new values
     * anywhere.
     */
    public void setActiveDeviceListModels(ArrayList<ActiveDeviceListModel> activeDeviceListModels) {
        // Stores the caller's list as is, not a copy, so later edits to that list are seen here.
        this.activeDeviceListModels = activeDeviceListModels;
    }

    public void setDealerGstNumber(String dealerGstNumber) {
        this.dealerGstNumber = dealerGstNumber;
    }

    public void setDealerGstnUrl(String dealerGstnUrl) {
        this.dealerGstnUrl = dealerGstnUrl;
    }

    public void setDealerPaytmNumber(String dealerPaytmNumber) {
        this.dealerPaytmNumber = dealerPaytmNumber;
    }

    public void setHomeLocation(String homeLocation) {
        this.homeLocation = homeLocation;
    }

    public void setInnerImageUrl(String innerImageUrl) {
        this.innerImageUrl = innerImageUrl;
    }

    public void setMobile1(String mobile1) {
        this.mobile1 = mobile1;
    }

    public void setOuterImageUrl(String outerImageUrl) {
        this.outerImageUrl = outerImageUrl;
    }

    public void setSlat(String slat) {
        this.slat = slat;
    }

    public void setSlong(String slong) {
        this.slong = slong;
    }

    /**
     * The two update flags are the only switches with setters; every other boolean keeps the value
     * read from the reply.
     */
    public void setUpdateGST(boolean updateGST) {
        this.updateGST = updateGST;
    }

    public void setUpdatePaytmNo(boolean updatePaytmNo) {
        this.updatePaytmNo = updatePaytmNo;
    }

    /**
     * Like the other URL setters, this takes the string unchecked; null is stored as null.
     */
    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    // the retail purchase and sales permissions of the landing pages
    private boolean isEnterPurchase, isViewPurchase, isEnterSales, isViewSales;

    /**
     * The four purchase and sales fields keep their is prefix, so the keys they're read from carry
     * it too (isEnterPurchase), and each getter has exactly the field's name; all four read false
     * when absent.
     */
    public boolean isEnterPurchase() {
        return isEnterPurchase;
    }

    public boolean isViewPurchase() {
        return isViewPurchase;
    }

    public boolean isEnterSales() {
        return isEnterSales;
    }

    public boolean isViewSales() {
        return isViewSales;
    }

    // the scheme hub's target-vs-achievement and reports permissions
    private boolean isTargetVsAchiv, isViewReports;

    /**
     * Like the purchase and sales permissions, these two read false when the reply leaves them
     * out, which a caller can't tell apart from an explicit false.
     */
    public boolean isTargetVsAchiv() {
        return isTargetVsAchiv;
    }

    public boolean isViewReports() {
        return isViewReports;
    }
}
