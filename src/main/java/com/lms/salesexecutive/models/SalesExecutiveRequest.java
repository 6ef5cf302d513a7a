/*
 * Gson body for sales executive calls, extending RequestAuthUserIdBase; it has setters only, since
 * it is only ever serialized. The adapter's deactivate call sets the employee code and separation
 * date here, plus the authentication block through setAuthentication inherited from the base
 * class, and leaves the other fields unset.
 */
package com.lms.salesexecutive.models;

import com.model.service.base.RequestAuthUserIdBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalesExecutiveRequest extends RequestAuthUserIdBase {

    /**
     * The SerializedName strings are the wire keys and must match the server exactly; a Java field
     * can be renamed, but not its key.
     */
    @Expose
    @SerializedName("dateofsepration")
    String dateOfSeparation;
   @Expose
   @SerializedName("employeecode")
   String employeeCode;
    @Expose
    @SerializedName("otp")
    String otp;
    @Expose
    @SerializedName("managerUserId")
    String managerUserId;
    @Expose
    @SerializedName("email")
    String email;
    @Expose
    @SerializedName("mobile")
    String mobile;
    @Expose
    @SerializedName("name")
    String name;
    @Expose
    @SerializedName("password")
    String password;
    /**
     * JSON keys are case-sensitive, so this capitalised "Status" must stay as written.
     */
    @Expose
    @SerializedName("Status")
    String status;

    public void setDateOfSeparation(String dateOfSeparation) {
        this.dateOfSeparation = dateOfSeparation;
    }

    public void setEmployeeCode(String employeeCode)
    {
        this.employeeCode = employeeCode;
    }

    public void setManagerUserId(String managerUserId) {
        this.managerUserId = managerUserId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
