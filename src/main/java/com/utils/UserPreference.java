/*
 * Holds one process-wide instance that wraps a single SharedPreferences file and one shared
 * Editor. Every setter ends with commit(). The user type, employee profile, drop-down data and
 * spare list are stored as Gson JSON strings and parsed again on each read. getInstance replaces
 * the instance when it is called with a different application context. Many getters are aliases of
 * one reader, so changing that reader changes them all.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.model.Data;
import com.model.DropDownService_data;
import com.model.Employeedata;
import com.model.response.SparePartModel;
import com.model.response.UserType;

import java.util.List;

/**
 * The signed-in session (user, password, token and its expiry, user type, profile) and the cached
 * master data, kept in the "userPref" SharedPreferences file. One instance per application context.
 */
public class UserPreference {

    /**
     * These are the stored key names; renaming one leaves values saved under the old name unread.
     */
    private static final String USER_NAME = "userName";
    private static final String PASSWORD = "password";
    private static final String TOKEN = "token";
    private static final String REFRESH_TOKEN = "refreshToken";
    private static final String TOKEN_EXPIRY = "tokenExpiryTime";
    private static final String USER_TYPE = "userType";
    private static final String USER_DATA = "userData";
    private static final String DROP_DOWN_DATA = "dropDownData";
    private static final String DROP_DOWN_VERSION = "dropDownVersion";
    private static final String SPARE_MASTER = "spareMaster";
    private static final String TRIP_ID = "tripId";
    private static final String OD_TRIP_ID = "odTripId";
    private static final String OD_END_TIME = "odEndTime";

    private static UserPreference userPreference;
    private final Context context;
    private final SharedPreferences preference;
    /**
     * Created once and reused for every write; commit() writes synchronously and returns only
     * after the file has been updated.
     */
    private final SharedPreferences.Editor editor;
    private final Gson gson = new Gson();

    private UserPreference(Context context) {
        this.context = context;
        preference = context.getSharedPreferences("userPref", Context.MODE_PRIVATE);
        editor = preference.edit();
    }

    public static synchronized UserPreference getInstance(Context context) {
        // Falls back to the given context when there is no application context. Because the
        // instance is tied to the context it holds, a different context builds a new instance.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (userPreference == null || userPreference.context != app) {
            userPreference = new UserPreference(app);
        }
        return userPreference;
    }

    /**
     * Package-private access with no context needed; it returns null until getInstance has run
     * once.
     */
    static UserPreference current() {
        return userPreference;
    }

    public static UserPreference from(Context context) {
        return getInstance(context);
    }

    public static UserPreference getPreference(Context context) {
        return getInstance(context);
    }

    public static UserPreference getDropDownPreference(Context context) {
        return getInstance(context);
    }

    /**
     * Saves the session of a successful login: the typed user name and password, the token with
     * its expiry (tokenValidityTime seconds from now), the user type and the employee profile.
     */
    public void setLoginData(String userName, String password, Data data) {
        editor.putString(USER_NAME, userName);
        editor.putString(PASSWORD, password);
        editor.putString(USER_TYPE, gson.toJson(data.getUserType()));
        editor.putString(USER_DATA, gson.toJson(data.getEmployeedata()));
        // setToken then makes a second commit with the token fields; isLoggedIn needs the results
        // of both writes.
        editor.commit();
        setToken(data.getToken(), data.getRefreshToken(), data.getTokenValidityTime());
    }

    public void setToken(String token, String refreshToken, long validitySeconds) {
        editor.putString(TOKEN, token);
        editor.putString(REFRESH_TOKEN, refreshToken);
        // The expiry is stored as an absolute time in epoch milliseconds. For example,
        // validitySeconds 3600 saved at time t gives t + 3,600,000.
        editor.putLong(TOKEN_EXPIRY, System.currentTimeMillis() + validitySeconds * 1000);
        editor.commit();
    }

    public String getToken() {
        return preference.getString(TOKEN, "");
    }

    public String getRefreshToken() {
        return preference.getString(REFRESH_TOKEN, "");
    }

    public long getTokenExpiryTime() {
        // Returns 0 when no token was ever saved, which is earlier than any current time.
        return preference.getLong(TOKEN_EXPIRY, 0);
    }

    public String getAuthorization() {
        return "Bearer " + getToken();
    }

    public String getUserName() {
        return preference.getString(USER_NAME, "");
    }

    public String getPassword() {
        return preference.getString(PASSWORD, "");
    }

    public boolean isLoggedIn() {
        // Both parts are required: a token with no readable profile, or a profile with a blank
        // token, counts as logged out.
        return AppUtils.isNotBlank(getToken()) && getUserData() != null;
    }

    /**
     * Ends the session: every key of "userPref" is removed.
     */
    public void logout(Context context) {
        // clear() also removes the drop-down data, its version, the trip ids and all counters,
        // because they live in the same file.
        editor.clear();
        editor.commit();
    }

    public Employeedata getUserData() {
        // Parsed from JSON on every call, so each call returns a new object. With no saved
        // profile, getString gives null and Gson's fromJson returns null.
        return gson.fromJson(preference.getString(USER_DATA, null), Employeedata.class);
    }

    public void setUserData(Employeedata employeedata) {
        editor.putString(USER_DATA, gson.toJson(employeedata));
        editor.commit();
    }

    public Employeedata getUser() {
        return getUserData();
    }

    public Employeedata getUserDetails() {
        return getUserData();
    }

    public Employeedata getUserDetail() {
        return getUserData();
    }

    public Employeedata getUserInfo() {
        return getUserData();
    }

    public Employeedata getEmployeeData() {
        return getUserData();
    }

    public Employeedata getEmpData() {
        return getUserData();
    }

    public UserType getUserType() {
        // Uses the same JSON round trip as the profile; returns null before login and after
        // logout.
        return gson.fromJson(preference.getString(USER_TYPE, null), UserType.class);
    }

    public void saveDropDownData(DropDownService_data data, Context context) {
        editor.putString(DROP_DOWN_DATA, gson.toJson(data));
        editor.commit();
    }

    public DropDownService_data getDropDownServiceData() {
        return gson.fromJson(preference.getString(DROP_DOWN_DATA, null), DropDownService_data.class);
    }

    public DropDownService_data getDropDownData() {
        return getDropDownServiceData();
    }

    public DropDownService_data getDropDowns() {
        return getDropDownServiceData();
    }

    public DropDownService_data getMasterData() {
        return getDropDownServiceData();
    }

    public int getSavedDropDownVersion() {
        // Returns 0 until setSavedDropDownVersion runs, and again after logout clears the file.
        return preference.getInt(DROP_DOWN_VERSION, 0);
    }

    public void setSavedDropDownVersion(int version) {
        putPreference(DROP_DOWN_VERSION, version);
    }

    public void saveSpareMasterList(List<SparePartModel> spares) {
        putPreference(SPARE_MASTER, gson.toJson(spares));
    }

    public List<SparePartModel> getSpareMasterList() {
        // The TypeToken keeps the element type at runtime, so Gson builds SparePartModel objects
        // rather than maps. Returns null when nothing was saved, unlike getRetailSales.
        return gson.fromJson(preference.getString(SPARE_MASTER, null), new TypeToken<List<SparePartModel>>() {
        }.getType());
    }

    public String getTripId() {
        return preference.getString(TRIP_ID, "");
    }

    public void setTripId(String tripId) {
        putPreference(TRIP_ID, tripId);
    }

    public String getLastTripId() {
        return getTripId();
    }

    public void setOdTripId(String odTripId) {
        putPreference(OD_TRIP_ID, odTripId);
    }

    public long getOdEndTime() {
        return preference.getLong(OD_END_TIME, 0);
    }

    public void setOdEndTime(long odEndTime) {
        // Written directly because putPreference only has String and int forms; the boolean and
        // long setters below do the same.
        editor.putLong(OD_END_TIME, odEndTime).commit();
    }

    public void setDraneTecDeviceId(String deviceId) {
        putPreference("draneTecDeviceId", deviceId);
    }

    public void setSelectedAttendanceId(String attendanceId) {
        putPreference("selectedAttendanceId", attendanceId);
    }

    public void setEndDayDone(boolean done) {
        editor.putBoolean("endDayDone", done).commit();
    }

    public void setImageUploadedTime(long time) {
        editor.putLong("imageUploadedTime", time).commit();
    }

    public int getImageQuality() {
        return preference.getInt("imageQuality", 0);
    }

    public void setImageQuality(int quality) {
        putPreference("imageQuality", quality);
    }

    public String getImei() {
        return preference.getString("imei", "");
    }

    public String getLatForValdaTor() {
        return preference.getString("latForValdaTor", "");
    }

    public void setLatForValdaTor(String latitude) {
        putPreference("latForValdaTor", latitude);
    }

    public String getLngForValdaTor() {
        return preference.getString("lngForValdaTor", "");
    }

    public void setLngForValdaTor(String longitude) {
        putPreference("lngForValdaTor", longitude);
    }

    public int getAsmActivityCounter() {
        return preference.getInt("asmActivityCounter", 0);
    }

    public void setAsmActivityCounter(int count) {
        putPreference("asmActivityCounter", count);
    }

    public int getPendingApprovalCount() {
        return preference.getInt("pendingApprovalCount", 0);
    }

    public void setPendingApprovalCount(int count) {
        putPreference("pendingApprovalCount", count);
    }

    public int getUnseenLeadCount() {
        return preference.getInt("unseenLeadCount", 0);
    }

    public void setUnseenLeadCount(int count) {
        putPreference("unseenLeadCount", count);
    }

    public int getUnseenLmsCount() {
        return preference.getInt("unseenLmsCount", 0);
    }

    public int getNoOfVisibleTutorial() {
        return preference.getInt("noOfVisibleTutorial", 0);
    }

    public void setNoOfVisibleTutorial(int count) {
        putPreference("noOfVisibleTutorial", count);
    }

    public String getUserListJson() {
        return preference.getString("userList", "");
    }

    public void setUserList(String userList) {
        putPreference("userList", userList);
    }

    /**
     * Lets callers store any string under their own key in this same file, so such a key must not
     * match one of the names above, and logout removes it too.
     */
    public void putPreference(Context context, String key, String value) {
        putPreference(key, value);
    }

    private void putPreference(String key, String value) {
        editor.putString(key, value).commit();
    }

    private void putPreference(String key, int value) {
        editor.putInt(key, value).commit();
    }

    /** Metres moved before the auto check-in looks for stores again. */
    public int getValdaTorDistance() {
        // Returns 200 until a distance has been stored under "valdaTorDistance".
        return preference.getInt("valdaTorDistance", 200);
    }

    /** The string stored by putPreference(context, key, value), or "". */
    public String getPreference(Context context, String key) {
        return preference.getString(key, "");
    }

    /** The server settings of the session (the drop-down version), sent with the user type at login. */
    public UserType getConfig() {
        return getUserType();
    }

    /** GPS and internet status entries kept for the attendance map; null when none were kept. */
    public java.util.List<com.eltelin.approveattendance.model.GpsInternetModel> getGpsInternetModelData() {
        // The TypeToken gives the List element type, so entries come back as GpsInternetModel
        // objects.
        return new com.google.gson.Gson().fromJson(preference.getString("gpsInternetModelData", null),
                new com.google.gson.reflect.TypeToken<java.util.List<com.eltelin.approveattendance.model.GpsInternetModel>>() {}.getType());
    }

    /** ISP retail sales entered during the open GL/ISP visit; an empty list when none were kept. */
    public java.util.List<com.lanbetor.models.RetailerSalesModel> getRetailSales() {
        java.util.List<com.lanbetor.models.RetailerSalesModel> sales = new com.google.gson.Gson().fromJson(preference.getString("retailSales", null),
                new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.lanbetor.models.RetailerSalesModel>>() {}.getType());
        // Gson returns null when nothing is stored, so an empty list is used instead. Both cases
        // give an ArrayList, so callers can add to the result.
        return sales == null ? new java.util.ArrayList<>() : sales;
    }

    public void saveRetailSales(java.util.List<com.lanbetor.models.RetailerSalesModel> sales) {
        putPreference("retailSales", new com.google.gson.Gson().toJson(sales));
    }

    public boolean isEndDayDone() {
        // Returns false until setEndDayDone(true) has been committed, and again after logout.
        return preference.getBoolean("endDayDone", false);
    }
}
