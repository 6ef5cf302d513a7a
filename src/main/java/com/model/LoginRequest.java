/*
 * Builds an outbound login request. Callers fill a nested Data with the user id, password and
 * device details through setters, attach it and an Authentication object, and let Gson write the
 * whole object under the keys appversion, Data and Authentication. Only setters exist, so callers
 * write to the object but cannot read it back.
 */
package com.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("appversion")
    @Expose
    private String appversion;

    /**
     * Data here resolves to the nested LoginRequest.Data, not to a same-package Data type, because
     * a member class takes precedence over it inside this class.
     */
    @SerializedName("Data")
    @Expose
    private Data data;

    @SerializedName("Authentication")
    @Expose
    private Authentication authentication;

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        @SerializedName("uid")
        @Expose
        private String uid;

        @SerializedName("pass")
        @Expose
        private String pass;

        /**
         * The three device fields start as empty strings, so they are sent as "" instead of being
         * left out the way Gson's default drops null fields.
         */
        @SerializedName("imeiNumber")
        @Expose
        private String imeiNumber = "";

        @SerializedName("deviceName")
        @Expose
        private String deviceName = "";

        /**
         * The JSON key is spelled deviceModal and does not follow the field name; only this
         * annotation string decides the name used in the JSON.
         */
        @SerializedName("deviceModal")
        @Expose
        private String deviceModel = "";

        @SerializedName("deviceId")
        @Expose
        private String deviceId;

        /**
         * Sent under the key fireBaseId; it has no default, so it stays null until
         * setFireBaseNotifyToken is called.
         */
        @SerializedName("fireBaseId")
        @Expose
        private String fireBaseNotifyToken;

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setFireBaseNotifyToken(String fireBaseNotifyToken) {
            this.fireBaseNotifyToken = fireBaseNotifyToken;
        }

        public void setImeiNumber(String imeiNumber) {
            this.imeiNumber = imeiNumber;
        }

        public void setPass(String pass) {
            this.pass = pass;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
