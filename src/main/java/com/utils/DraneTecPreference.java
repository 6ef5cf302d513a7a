/*
 * Persists employee and trip values in a private SharedPreferences file through a process-wide
 * singleton whose editor is created once and reused. Every setter writes one key and calls
 * commit(), so the value is on disk when the setter returns. Getters read straight from the
 * preferences and fall back to an empty string or false.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton over the "draneTecPref" SharedPreferences file. One shared editor is reused for
 * every write.
 */
public class DraneTecPreference {

    private static DraneTecPreference draneTecPreference;
    private final String EMP_CODE = "empCode";
    private final String EMP_USER_NAME = "empUserName";
    private final String TOKEN = "token";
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
    private final String IS_TRIP_RUNNING = "isTripRunning";
    private final String TRIP_ENDING_TIME = "tripEndingTime";
    private SharedPreferences preference;
    private SharedPreferences.Editor editor;

    /**
     * Runs once per process for whichever getInstance overload is called first; later Context
     * arguments are ignored.
     */
    private DraneTecPreference(Context context) {
        preference = context.getSharedPreferences("draneTecPref", Context.MODE_PRIVATE);
        editor = preference.edit();
    }

    /**
     * An Activity is a Context, so this overload behaves exactly like the Context one and returns
     * the same instance.
     */
    public static DraneTecPreference getInstance(Activity activity) {
        if (draneTecPreference == null)
            draneTecPreference = new DraneTecPreference(activity);

        return draneTecPreference;
    }

    public static DraneTecPreference getInstance(Context context) {
        if (draneTecPreference == null)
            draneTecPreference = new DraneTecPreference(context);

        return draneTecPreference;
    }

    /**
     * Removes every key in the file, including ones not named in this class, and commits
     * synchronously; failures are printed and swallowed.
     */
    public void clearAll() {
        try {
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public String getEmpCode() {
        return preference.getString(EMP_CODE, "");
    }

    /**
     * Returns false when the key was never written or after clearAll.
     */
    public boolean isTripRunning() {
        return preference.getBoolean(IS_TRIP_RUNNING, false);
    }

    public void setEmpCode(String value) {
        editor.putString(EMP_CODE, value);
        editor.commit();
    }

    public void setTripRunning(boolean value) {
        editor.putBoolean(IS_TRIP_RUNNING, value);
        editor.commit();
    }

    /**
     * OdTripCompletionHandler writes an empty string here to mark that no on-duty trip remains.
     */
    public void setOdTripId(String odTripId) {
        editor.putString(OD_TRIP_ID, odTripId);
        editor.commit();
    }
}
