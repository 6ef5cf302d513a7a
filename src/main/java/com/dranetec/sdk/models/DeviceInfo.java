/*
 * Snapshot of device, OS, app and SDK details, serialized by Gson under hyphenated keys except
 * push_token. getDeviceData fills every field from Build, the package manager, StaticUtilsAdapter
 * and the service state, and stamps the time. equals and hashCode cover every field except
 * recordedAt, so two snapshots taken at different moments with otherwise identical values are
 * equal.
 */
package com.dranetec.sdk.models;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.service.SdkServiceState;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@SuppressWarnings("WeakerAccess")
public class DeviceInfo {

    @SerializedName("recorded-at")
    private String recordedAt;

    @SerializedName("os-name")
    private String osName;

    @SerializedName("os-version")
    private String osVersion;

    @SerializedName("device-hardware")
    private String deviceHardware;

    @SerializedName("device-brand")
    private String deviceManufacturer;

    @SerializedName("device-model")
    private String model;

    @SerializedName("name")
    private String name;

    @SerializedName("device-meta")
    private String metaData;

    @SerializedName("network-operator")
    private String networkOperator;

    @SerializedName("timezone")
    private String timeZone;

    @SerializedName("os-hardware-identifier")
    private String osDeviceIdentifier;

    @SerializedName("app-name")
    private String appPackageName;

    @SerializedName("app-version-number")
    private int appVersionNumber;

    @SerializedName("app-version-string")
    private String appVersion;

    @SerializedName("push_token")
    private String pushToken;

    @SerializedName("play-services-version")
    private String playServicesVersion;

    @SerializedName("sdk-version")
    private String sdkVersion;

    private static final String TAG = "DeviceInfo";

    /**
     * osName is fixed to Android for every instance, including ones built directly.
     */
    public DeviceInfo() {
        osName = "Android";
    }

    /**
     * Returns the versionName of this app's package, or an empty string if the package can't be
     * found.
     */
    private static String getAppVersion(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Reads the name, metadata and push token from the service state, and may write a freshly
     * fetched token back to it.
     */
    public static DeviceInfo getDeviceData(Context context, SdkServiceState state) {
        DeviceInfo deviceInfo = new DeviceInfo();

        deviceInfo.appPackageName = context.getPackageName();

        // The numeric version is a constant and is not read from the package; appVersion below is
        // the package's versionName, and the SDK version further down is also a fixed string.
        deviceInfo.appVersionNumber = 3008002;
        deviceInfo.appVersion = getAppVersion(context);

        deviceInfo.deviceManufacturer = Build.MANUFACTURER;
        deviceInfo.deviceHardware = Build.HARDWARE;
        deviceInfo.metaData = state.getKeyMetaData();

        deviceInfo.model = Build.MODEL;
        deviceInfo.name = state.getKeyName();

        // The carrier name, Android ID and time-zone id come from StaticUtilsAdapter and are
        // stored as returned.
        deviceInfo.networkOperator = StaticUtilsAdapter.instance.getNetworkOperatorName(context);

        deviceInfo.osDeviceIdentifier = StaticUtilsAdapter.instance.getAndroidId(context);
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        deviceInfo.playServicesVersion = getPlayServicesVersion(context);
        deviceInfo.pushToken = state.getPushToken();
        // With no push token cached in the state, one is requested synchronously from Firebase and
        // written back, so later snapshots reuse it. Any exception is logged and leaves the token
        // null, and a null result from getToken is stored unchanged.
        if (deviceInfo.pushToken == null) {
            try {
                //TODO: fix deprecation
                String token = FirebaseInstanceId.getInstance().getToken();
                HTLogger.debug(TAG, "getDeviceData: push token obtained");
                state.setPushToken(token);
                deviceInfo.pushToken = token;
            } catch (Exception e) {
                HTLogger.warning(TAG, "Exception getting push token " + e.getMessage());
            }
        }

        // The timestamp is taken near the end, after the token lookup, which may be slow.
        deviceInfo.recordedAt = StaticUtilsAdapter.instance.getCurrentTimestamp();
        deviceInfo.sdkVersion = "3.8.2";
        deviceInfo.timeZone = StaticUtilsAdapter.instance.getTimeZoneId();

        return deviceInfo;
    }

    /**
     * Reports the Google Play services package's versionCode as a string, or null when that
     * package isn't installed.
     */
    private static String getPlayServicesVersion(Context context) {
        String result = null;
        try {
            String packageName = "com.google.android.gms";
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(packageName, 0);

            int versionCode = packageInfo.versionCode;
            result = Integer.toString(versionCode);
        } catch (PackageManager.NameNotFoundException notFoundException) {
            notFoundException.printStackTrace();
        }
        return result;
    }

    /**
     * Compares field by field with Objects.equals, so null fields, such as a missing push token or
     * Play services version, compare equal to each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        DeviceInfo that = (DeviceInfo) o;
        return appVersionNumber == that.appVersionNumber &&
                Objects.equals(appPackageName, that.appPackageName) &&
                Objects.equals(appVersion, that.appVersion) &&
                Objects.equals(deviceManufacturer, that.deviceManufacturer) &&
                Objects.equals(deviceHardware, that.deviceHardware) &&
                Objects.equals(metaData, that.metaData) &&
                Objects.equals(model, that.model) &&
                Objects.equals(name, that.name) &&
                Objects.equals(networkOperator, that.networkOperator) &&
                Objects.equals(osDeviceIdentifier, that.osDeviceIdentifier) &&
                Objects.equals(osName, that.osName) &&
                Objects.equals(osVersion, that.osVersion) &&
                Objects.equals(playServicesVersion, that.playServicesVersion) &&
                Objects.equals(pushToken, that.pushToken) &&
                Objects.equals(sdkVersion, that.sdkVersion) &&
                Objects.equals(timeZone, that.timeZone);
    }

    /**
     * Hashes the same fields that equals compares, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(appPackageName, appVersionNumber, appVersion, deviceManufacturer, deviceHardware,
                metaData, model, name, networkOperator, osDeviceIdentifier, osName, osVersion, playServicesVersion,
                pushToken, sdkVersion, timeZone);
    }
}
