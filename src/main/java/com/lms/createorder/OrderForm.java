/*
 * Collects the customer step's input through setters, then validate turns the collected state into
 * a StatusResult that tells the caller whether to stay on the step, move on or go back. The
 * verification flags start false and change only through their setters, so a new form always fails
 * at the first check. Strings start as "" rather than null, so the trim and isEmpty calls in
 * validate do not meet null unless a setter is handed one.
 */
package com.lms.createorder;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.lms.createorder.fragment.EnterCustomerDetailFragment;
import com.lms.createorder.r.StatusResult;

/**
 * The customer step's draft of an order: BP, billing and installation details and the site image.
 * Text fields start empty, as the address builders call isEmpty on each; the indent number starts as
 * the text "null" (none given yet), for which the order detail offers payment.
 */
public class OrderForm {

    /**
     * billingAddress2, billingAddress3, installationAddress2, installationAddress3, remarks and
     * indentNumber have getters but no setter here, so their getters return the starting value
     * unless something else writes the field.
     */
    private String addressOption = "", billingAddress1 = "", billingAddress2 = "", billingAddress3 = "", billingArea = "", billingCity = "", billingMobile = "", billingPincode = "", billingState = "", billingTelephone = "", bpCode = "", bpMobile = "", contactPerson = "", customerName = "", email = "", gst = "", indentNumber = "null", installationAddress1 = "", installationAddress2 = "", installationAddress3 = "", installationArea = "", installationCity = "", installationCustomerName = "", installationEmail = "", installationMobile = "", installationPincode = "", installationState = "", installationTelephone = "", installationTitle = "", remarks = "", title = "", warehouse = "";
    // Confirm_Order reads it as a field
    public String siteImagePath = "";
    /**
     * billingPincodeValid, installationPincodeValid and mobileVerified gate validate; all default
     * to false.
     */
    private boolean billingPincodeValid, installationPincodeValid, mobileVerified, gstVerified;

    public String getAddressOption() {
        return addressOption;
    }

    /**
     * Compared with "Same Address" in validate, ignoring case; any other value, including the
     * starting "", makes billingPincodeValid required too.
     */
    public void setAddressOption(String addressOption) {
        this.addressOption = addressOption;
    }

    public String getBillingAddress1() {
        return billingAddress1;
    }

    public void setBillingAddress1(String billingAddress1) {
        this.billingAddress1 = billingAddress1;
    }

    public String getBillingAddress2() {
        return billingAddress2;
    }

    public String getBillingAddress3() {
        return billingAddress3;
    }

    public String getBillingArea() {
        return billingArea;
    }

    public void setBillingArea(String billingArea) {
        this.billingArea = billingArea;
    }

    public String getBillingCity() {
        return billingCity;
    }

    public void setBillingCity(String billingCity) {
        this.billingCity = billingCity;
    }

    public String getBillingMobile() {
        return billingMobile;
    }

    public void setBillingMobile(String billingMobile) {
        this.billingMobile = billingMobile;
    }

    public String getBillingPincode() {
        return billingPincode;
    }

    public void setBillingPincode(String billingPincode) {
        this.billingPincode = billingPincode;
    }

    public String getBillingState() {
        return billingState;
    }

    public void setBillingState(String billingState) {
        this.billingState = billingState;
    }

    public String getBillingTelephone() {
        return billingTelephone;
    }

    public void setBillingTelephone(String billingTelephone) {
        this.billingTelephone = billingTelephone;
    }

    public String getBpCode() {
        return bpCode;
    }

    public void setBpCode(String bpCode) {
        this.bpCode = bpCode;
    }

    public void setBpMobile(String bpMobile) {
        this.bpMobile = bpMobile;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGst() {
        return gst;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public String getIndentNumber() {
        return indentNumber;
    }

    public String getInstallationAddress1() {
        return installationAddress1;
    }

    public void setInstallationAddress1(String installationAddress1) {
        this.installationAddress1 = installationAddress1;
    }

    public String getInstallationAddress2() {
        return installationAddress2;
    }

    public String getInstallationAddress3() {
        return installationAddress3;
    }

    public String getInstallationArea() {
        return installationArea;
    }

    public void setInstallationArea(String installationArea) {
        this.installationArea = installationArea;
    }

    public String getInstallationCity() {
        return installationCity;
    }

    public void setInstallationCity(String installationCity) {
        this.installationCity = installationCity;
    }

    public String getInstallationCustomerName() {
        return installationCustomerName;
    }

    public void setInstallationCustomerName(String installationCustomerName) {
        this.installationCustomerName = installationCustomerName;
    }

    public String getInstallationEmail() {
        return installationEmail;
    }

    public void setInstallationEmail(String installationEmail) {
        this.installationEmail = installationEmail;
    }

    public String getInstallationMobile() {
        return installationMobile;
    }

    public void setInstallationMobile(String installationMobile) {
        this.installationMobile = installationMobile;
    }

    public String getInstallationPincode() {
        return installationPincode;
    }

    public void setInstallationPincode(String installationPincode) {
        this.installationPincode = installationPincode;
    }

    public String getInstallationState() {
        return installationState;
    }

    public void setInstallationState(String installationState) {
        this.installationState = installationState;
    }

    public String getInstallationTelephone() {
        return installationTelephone;
    }

    public void setInstallationTelephone(String installationTelephone) {
        this.installationTelephone = installationTelephone;
    }

    public String getInstallationTitle() {
        return installationTitle;
    }

    public void setInstallationTitle(String installationTitle) {
        this.installationTitle = installationTitle;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSiteImagePath() {
        return siteImagePath;
    }

    /**
     * validate counts only "" as no image, so any non-empty path passes whether or not the file
     * exists. The field is public, so it can also be written directly without this setter.
     */
    public void setSiteImagePath(String siteImagePath) {
        this.siteImagePath = siteImagePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    /**
     * validate needs this flag only when addressOption is not "Same Address".
     */
    public void setBillingPincodeValid(boolean billingPincodeValid) {
        this.billingPincodeValid = billingPincodeValid;
    }

    /**
     * validate always needs this flag, whatever the address option.
     */
    public void setInstallationPincodeValid(boolean installationPincodeValid) {
        this.installationPincodeValid = installationPincodeValid;
    }

    public void setMobileVerified(boolean mobileVerified) {
        this.mobileVerified = mobileVerified;
    }

    public void setGstVerified(boolean gstVerified) {
        this.gstVerified = gstVerified;
    }

    /**
     * The customer step is complete when the BP mobile is verified, a customer name is given, the
     * pincodes are verified (the shown address's, which the controller marks as the installation
     * pincode; the separate installation address's, marked as billing, only when that address is
     * shown) and the site image is uploaded. A failure is status 3 on the customer step (shown there), status 0
     * from a later step (back to the customer step); a missing site image is status 1 there, so
     * the customer step uploads an image already captured.
     */
    public StatusResult validate(Activity activity, Fragment fragment) {
        // success stays false unless every check passes.
        StatusResult result = new StatusResult();
        // A null fragment is not an instance of anything, so it counts as a later step and its
        // failures get status 0.
        boolean customerStep = fragment instanceof EnterCustomerDetailFragment;
        // The failure status is set up front; only the image branch and the success branch change
        // it.
        result.setStatus(customerStep ? 3 : 0);
        // The checks run in a fixed order and stop at the first failure, so with the mobile
        // unverified and the name blank, the message is only the mobile one.
        if (!mobileVerified) {
            result.setMessage("Please verify BP mobile number");
        } else if (customerName.trim().isEmpty()) {
            result.setMessage("Please enter customer name");
        } else if (!installationPincodeValid || (!"Same Address".equalsIgnoreCase(addressOption) && !billingPincodeValid)) {
            result.setMessage("Please verify pincode");
        } else if (siteImagePath.isEmpty()) {
            result.setMessage("Please capture site image");
            // From the customer fragment this is 1 instead of 3; from any other step it stays 0,
            // like the other failures.
            result.setStatus(customerStep ? 1 : 0);
        } else {
            // -1 marks success, apart from the failure codes 0, 1 and 3.
            result.setStatus(-1);
            result.setSuccess(true);
        }
        return result;
    }
}
