/*
 * Gson maps a check-in query reply into this object. The res object holds a code and a message,
 * and the other keys say whether a check-in is open, of what kind, under which id, and the dealer
 * or prospect record. Each field has two getters, its own and an alias, and both return the same
 * field, so changing one JSON mapping changes what both return.
 */
package com.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.model.Dealer;
import com.model.request.ProspectRetailerRequest;

/**
 * Tells whether the user already has an open check-in, and where.
 */
public class AlreadyCheckInResponse {

    /**
     * The res key holds a nested object, not a string, so it maps to the inner Status class.
     */
    @Expose
    @SerializedName("res")
    private Status status;

    @Expose
    @SerializedName("AlreadyCheckedIn")
    private String alreadyCheckedIn;

    @Expose
    @SerializedName("CheckInWhere")
    private String checkInWhere;

    /**
     * The id arrives as text rather than a number, and it stays null when the key is missing.
     */
    @Expose
    @SerializedName("CheckedInId")
    private String checkedInId;

    @Expose
    @SerializedName("Dealer")
    private Dealer dealer;

    @Expose
    @SerializedName("Prospect")
    private ProspectRetailerRequest prospect;

    public Status getStatus() {
        return status;
    }

    public String getAlreadyCheckedIn() {
        return alreadyCheckedIn;
    }

    public String getCheckInWhere() {
        return checkInWhere;
    }

    public String getCheckedInId() {
        return checkedInId;
    }

    public Dealer getDealer() {
        return dealer;
    }

    public ProspectRetailerRequest getProspect() {
        return prospect;
    }

    // ValdaTorFragment reads the same answer under these names

    public Status getRes() {
        return status;
    }

    public String getIsCheckedIn() {
        return alreadyCheckedIn;
    }

    public ProspectRetailerRequest getProspectRetailerRequest() {
        return prospect;
    }

    public String getCheckInType() {
        return checkInWhere;
    }

    public String getCheckInId() {
        return checkedInId;
    }

    public static class Status {

        @Expose
        @SerializedName("Status")
        private String code;

        @Expose
        @SerializedName("Msg")
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        /** ValdaTorFragment's name for the code. */
        public String getStatusCode() {
            return code;
        }
    }
}
