package com.model.request;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.util.ArrayList;

/**
 * Model read and written by Gson; fields are named as the service sends them.
 */
public class ProspectRetailerRequest implements Parcelable {

    private ProspectCommonFields commonFields;
    private String prospectType;
    private RetailerDetails retailerDetails;
    private String prospectCode;
    private boolean editMode;
    private ContactDetails contactDetails = new ContactDetails();
    private String retailerType;
    private boolean editable;
    private com.lms.createorder.ContactDetails contact = new com.lms.createorder.ContactDetails();
    private String createdOn;
    private ArrayList<InterestedProduct> interestedProducts;
    private String isLms;
    private String leadStatus;
    private String brandsDealingIn;
    private String monthlyTurnover;
    private int position;
    private String prospectId;
    private String prospectName;
    private String prospectTypeCode;
    private String fakeImageUrl;
    private String gstin;
    private String invoiceAmount;
    private String invoiceDate;
    private String invoiceNo;
    private String lostReason;
    private String productPurchased;
    private String productQuantity;
    private String waitingReason;
    private String addressDetail;
    private String demo;
    private String demoStatus;
    private String image1Url;
    private String image2Url;
    private String image3Url;
    private String itemId;
    private String lmsFlag;
    private String name;
    private String potential;
    private String prospectStatus;
    private String purchaseCategory;
    private String shopInsideImage;
    private String shopOutsideImage;
    private String existingBusiness;
    private String leadId;
    private boolean lmsSeen;
    private String monthTurnover;
    private String newLeadFlag;
    private String noOfPerson;
    private String productSelectionType;
    private String upfrontInvestment;
    private String userId;
    private String actionType;
    private String gstNo;
    private String isLmsLead;
    private String leadType;
    private String locationVerified;
    private ProspectCommonFields prospectCommonFields;
    private String retailerCode;
    private String rowPosition;
    private String status;
    private String tabType;
    private boolean seen;
    private String additionalInfo;
    private String additionalRemarks;
    private String appointmentDate;
    private com.model.Authentication auth;
    private String companyName;
    private String crmId;
    private String fakePartsDescription;
    private String fakePartsStatus;
    private String fromDate;
    private String module;
    private String officeSize;
    private boolean offlineEdit;
    private String oldProspectCode;
    private String productName;
    private ArrayList<InterestedProduct> products;
    private String referenceId;
    private String remarks;
    private String reportedProblem;
    private boolean resetCheckIn;
    private String serialNumber;
    private Boolean synced;
    private String toDate;
    private String url;
    private String visitingCardImage;

    public ProspectCommonFields getCommonFields() {
        return commonFields;
    }

    public void setCommonFields(ProspectCommonFields commonFields) {
        this.commonFields = commonFields;
    }

    public String getProspectType() {
        return prospectType;
    }

    public RetailerDetails getRetailerDetails() {
        return retailerDetails;
    }

    public String getProspectCode() {
        return prospectCode;
    }

    public void setProspectCode(String prospectCode) {
        this.prospectCode = prospectCode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public ContactDetails getContactDetails() {
        return contactDetails;
    }

    public String getRetailerType() {
        return retailerType;
    }

    public void setRetailerType(String retailerType) {
        this.retailerType = retailerType;
    }

    public boolean isEditable() {
        return editable;
    }

    public com.lms.createorder.ContactDetails getContact() {
        return contact;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public ArrayList<InterestedProduct> getInterestedProducts() {
        return interestedProducts;
    }

    public void setInterestedProducts(ArrayList<InterestedProduct> interestedProducts) {
        this.interestedProducts = interestedProducts;
    }

    public String getIsLms() {
        return isLms;
    }

    public String getLeadStatus() {
        return leadStatus;
    }

    public void setLeadStatus(String leadStatus) {
        this.leadStatus = leadStatus;
    }

    public String getBrandsDealingIn() {
        return brandsDealingIn;
    }

    public void setBrandsDealingIn(String brandsDealingIn) {
        this.brandsDealingIn = brandsDealingIn;
    }

    public String getMonthlyTurnover() {
        return monthlyTurnover;
    }

    public void setMonthlyTurnover(String monthlyTurnover) {
        this.monthlyTurnover = monthlyTurnover;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getProspectId() {
        return prospectId;
    }

    public String getProspectName() {
        return prospectName;
    }

    public String getProspectTypeCode() {
        return prospectTypeCode;
    }

    public void setFakeImageUrl(String fakeImageUrl) {
        this.fakeImageUrl = fakeImageUrl;
    }

    public void setGstin(String gstin) {
        this.gstin = gstin;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setLostReason(String lostReason) {
        this.lostReason = lostReason;
    }

    public void setProductPurchased(String productPurchased) {
        this.productPurchased = productPurchased;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public void setWaitingReason(String waitingReason) {
        this.waitingReason = waitingReason;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getDemo() {
        return demo;
    }

    public String getDemoStatus() {
        return demoStatus;
    }

    public String getImage1Url() {
        return image1Url;
    }

    public void setImage1Url(String image1Url) {
        this.image1Url = image1Url;
    }

    public String getImage2Url() {
        return image2Url;
    }

    public void setImage2Url(String image2Url) {
        this.image2Url = image2Url;
    }

    public String getImage3Url() {
        return image3Url;
    }

    public void setImage3Url(String image3Url) {
        this.image3Url = image3Url;
    }

    public String getItemId() {
        return itemId;
    }

    public String getLmsFlag() {
        return lmsFlag;
    }

    public String getName() {
        return name;
    }

    public String getPotential() {
        return potential;
    }

    public void setPotential(String potential) {
        this.potential = potential;
    }

    public String getProspectStatus() {
        return prospectStatus;
    }

    public String getPurchaseCategory() {
        return purchaseCategory;
    }

    public void setPurchaseCategory(String purchaseCategory) {
        this.purchaseCategory = purchaseCategory;
    }

    public String getShopInsideImage() {
        return shopInsideImage;
    }

    public void setShopInsideImage(String shopInsideImage) {
        this.shopInsideImage = shopInsideImage;
    }

    public String getShopOutsideImage() {
        return shopOutsideImage;
    }

    public void setShopOutsideImage(String shopOutsideImage) {
        this.shopOutsideImage = shopOutsideImage;
    }

    public String getExistingBusiness() {
        return existingBusiness;
    }

    public void setExistingBusiness(String existingBusiness) {
        this.existingBusiness = existingBusiness;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public boolean isLmsSeen() {
        return lmsSeen;
    }

    public void setLmsSeen(boolean lmsSeen) {
        this.lmsSeen = lmsSeen;
    }

    public String getMonthTurnover() {
        return monthTurnover;
    }

    public void setMonthTurnover(String monthTurnover) {
        this.monthTurnover = monthTurnover;
    }

    public void setNewLeadFlag(String newLeadFlag) {
        this.newLeadFlag = newLeadFlag;
    }

    public String getNoOfPerson() {
        return noOfPerson;
    }

    public void setNoOfPerson(String noOfPerson) {
        this.noOfPerson = noOfPerson;
    }

    public void setProductSelectionType(String productSelectionType) {
        this.productSelectionType = productSelectionType;
    }

    public void setUpfrontInvestment(String upfrontInvestment) {
        this.upfrontInvestment = upfrontInvestment;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getActionType() {
        return actionType;
    }

    public String getGstNo() {
        return gstNo;
    }

    public String getIsLmsLead() {
        return isLmsLead;
    }

    public String getLeadType() {
        return leadType;
    }

    public String getLocationVerified() {
        return locationVerified;
    }

    public ProspectCommonFields getProspectCommonFields() {
        return prospectCommonFields;
    }

    public void setProspectCommonFields(ProspectCommonFields prospectCommonFields) {
        this.prospectCommonFields = prospectCommonFields;
    }

    public String getRetailerCode() {
        return retailerCode;
    }

    public String getRowPosition() {
        return rowPosition;
    }

    public void setRowPosition(String rowPosition) {
        this.rowPosition = rowPosition;
    }

    public String getStatus() {
        return status;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAdditionalRemarks(String additionalRemarks) {
        this.additionalRemarks = additionalRemarks;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setAuth(com.model.Authentication auth) {
        this.auth = auth;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCrmId(String crmId) {
        this.crmId = crmId;
    }

    public void setFakePartsDescription(String fakePartsDescription) {
        this.fakePartsDescription = fakePartsDescription;
    }

    public void setFakePartsStatus(String fakePartsStatus) {
        this.fakePartsStatus = fakePartsStatus;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setOfficeSize(String officeSize) {
        this.officeSize = officeSize;
    }

    public void setOfflineEdit(boolean offlineEdit) {
        this.offlineEdit = offlineEdit;
    }

    public void setOldProspectCode(String oldProspectCode) {
        this.oldProspectCode = oldProspectCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProducts(ArrayList<InterestedProduct> products) {
        this.products = products;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setReportedProblem(String reportedProblem) {
        this.reportedProblem = reportedProblem;
    }

    public void setResetCheckIn(boolean resetCheckIn) {
        this.resetCheckIn = resetCheckIn;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSynced(Boolean synced) {
        this.synced = synced;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVisitingCardImage(String visitingCardImage) {
        this.visitingCardImage = visitingCardImage;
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

    public static final Creator<ProspectRetailerRequest> CREATOR = new Creator<ProspectRetailerRequest>() {
        @Override
        public ProspectRetailerRequest createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ProspectRetailerRequest.class);
        }

        @Override
        public ProspectRetailerRequest[] newArray(int size) {
            return new ProspectRetailerRequest[size];
        }
    };

    private String lmsLeadId, resultProspectCode, resultProspectType;
    private boolean latLongHidden;
    private String prospectDetails;

    public String getProspectDetails() { return prospectDetails; }

    public String getCompanyName() { return companyName; }
    public String getCrmId() { return crmId; }
    public String getFakePartsDescription() { return fakePartsDescription; }
    public String getFakePartsStatus() { return fakePartsStatus; }
    public String getGstin() { return gstin; }
    public String getInvoiceAmount() { return invoiceAmount; }
    public String getInvoiceDate() { return invoiceDate; }
    public String getInvoiceNo() { return invoiceNo; }
    public String getLeadId() { return leadId; }
    public String getLmsLeadId() { return lmsLeadId; }
    public String getLostReason() { return lostReason; }
    public String getNewLeadFlag() { return newLeadFlag; }
    public String getOfficeSize() { return officeSize; }
    public String getProductName() { return productName; }
    public String getProductPurchased() { return productPurchased; }
    public String getProductQuantity() { return productQuantity; }
    public String getProductSelectionType() { return productSelectionType; }
    public String getReferenceId() { return referenceId; }
    public String getReportedProblem() { return reportedProblem; }
    public String getSerialNumber() { return serialNumber; }
    public String getUpfrontInvestment() { return upfrontInvestment; }
    public String getWaitingReason() { return waitingReason; }
    public boolean isLatLongHidden() { return latLongHidden; }
    public void setResultProspectCode(String resultProspectCode) { this.resultProspectCode = resultProspectCode; }
    public void setResultProspectType(String resultProspectType) { this.resultProspectType = resultProspectType; }

    /** The prospect retailer's name and its address lines (DraneTecDataFragment). */
    public static class RetailerDetails {
        private String name;
        private com.model.Dealer address;

        public String getName() {
            return name;
        }

        public com.model.Dealer getAddress() {
            return address;
        }
    }

    /** The customer lead's contact person, the visit remark and the appointment date. */
    public static class ContactDetails {
        private String contactPersonName, contactPersonMobile, remark, image, appointmentDate;

        public String getContactPersonName() { return contactPersonName; }
        public void setContactPersonName(String contactPersonName) { this.contactPersonName = contactPersonName; }
        public String getContactPersonMobile() { return contactPersonMobile; }
        public void setContactPersonMobile(String contactPersonMobile) { this.contactPersonMobile = contactPersonMobile; }
        public void setRemark(String remark) { this.remark = remark; }
        public void setImage(String image) { this.image = image; }
        public String getAppointmentDate() { return appointmentDate; }
        public void setAppointmentDate(String appointmentDate) { this.appointmentDate = appointmentDate; }
    }
}
