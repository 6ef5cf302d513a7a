/*
 * Keeps an employee code, a trip-running flag and a trip end time in a private shared preferences
 * file named "userMasterPref", behind one shared instance. Callers get that instance from
 * getInstance, read values through getters that fall back to defaults, and write through setters
 * that commit each change at once; clearAll empties the whole file.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class UserMasterPreference {
    /*
     * Shared Preference Variables
     * */
    private final String EMP_CODE= "empCode";
    private final String EMP_USER_NAME = "empUserName";
    private final String TOKEN="token";
    private final String TOKEN_STATS = "tokenStatus";
    private final String TOKEN_VALIDITY = "tokenValidityTime";

    private final String OD_START_TIME = "odStartTime";
    private final String OD_END_TIME = "odEndTime";
    private final String OD_TRIP_ID = "odTripId";
    private final String OD_SHAREABLE_URL = "odSharableUrl";
    private final String OD_EMBEDDED_URL = "odEmbeddedUrl";

    private final String DAY_TRIP_ID = "tripId";
    private final String DAY_SHAREABLE_URL = "tripId";
    private final String DAY_EMBEDDED_URL = "tripId";

    private final String IS_TRACKING_STARTED = "isTripRunning";
    private final String TRIP_ENDING_TIME = "tripEndingTime";

    /**
     * Built on the first getInstance call and reused afterwards, so later calls ignore the context
     * they pass.
     */
    private static UserMasterPreference userMasterPreference;
    private SharedPreferences preference;
    private SharedPreferences.Editor editor;
    private UserMasterPreference(Context ctx) {
        preference = ctx.getSharedPreferences("userMasterPref", Context.MODE_PRIVATE);
        // One editor serves every setter and clearAll, so all writes go through the same
        // pending-change buffer.
        editor = preference.edit();
    }

    /**
     * Behaves the same as the Context overload, since an Activity is a Context.
     */
    public static UserMasterPreference getInstance(Activity context) {
        if (null == userMasterPreference) {
            userMasterPreference = new UserMasterPreference(context);
        }
        return userMasterPreference;
    }
    public static UserMasterPreference getInstance(Context context) {
        if (null == userMasterPreference) {
            userMasterPreference = new UserMasterPreference(context);
        }
        return userMasterPreference;
    }

    public void clearAll() {
        try {
            // Removes every key in this preferences file, so all three getters return their
            // defaults afterwards.
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getEmpCode() {
        // Returns an empty string until a code is stored or after clearAll.
        return preference.getString(EMP_CODE, "");
    }
    public boolean isTripRunning() {
        return preference.getBoolean(IS_TRACKING_STARTED, false);
    }
    public long getTripEndingTime() {
        // Returns 0 when no end time has been stored.
        return preference.getLong(TRIP_ENDING_TIME, 0);
    }
    public void setEmpCode(String empCode) {
        editor.putString(EMP_CODE, empCode);
        // commit writes synchronously before returning, unlike apply.
        editor.commit();
    }
    public void setTripRunning(boolean running) {
        editor.putBoolean(IS_TRACKING_STARTED, running);
        editor.commit();
    }
    public void setTripEndingTime(long time) {
        editor.putLong(TRIP_ENDING_TIME, time);
        editor.commit();
    }
}
