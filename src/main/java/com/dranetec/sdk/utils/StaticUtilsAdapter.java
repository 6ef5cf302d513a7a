package com.dranetec.sdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Device, time and JSON helpers shared by the SDK.
 */
public class StaticUtilsAdapter {

    public static final StaticUtilsAdapter INSTANCE = new StaticUtilsAdapter();
    public static final StaticUtilsAdapter instance = INSTANCE;

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** ISO 8601 in UTC, as the SDK's service reads it. */
    public String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public String getCurrentTimestamp() {
        return formatDate(new Date(currentTimeMillis()));
    }

    public UUID generateUuid() {
        return UUID.randomUUID();
    }

    public String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getNetworkOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? null : manager.getNetworkOperatorName();
    }

    /** 0: unknown, 1: charging, 2: not charging. */
    public int getChargingState(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return 0;
        int plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        if (plugged == -1) return 0;
        return plugged != 0 ? 1 : 2;
    }

    /** 0: unknown, 1: low, 2: not low. */
    public int getBatteryLowState(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return 0;
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) return 0;
        return level * 100 / scale <= 15 ? 1 : 2;
    }

    public boolean hasFineLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasActivityRecognitionPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return true;
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isInternetUnavailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }

    public boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public boolean isLocationAvailable(Context context) {
        return hasFineLocationPermission(context) && isLocationEnabled(context);
    }

    public IntentFilter createIntentFilter(String action) {
        return new IntentFilter(action);
    }

    /** A JWT whose "exp" (seconds) is still ahead. */
    public boolean isTokenValid(String token) {
        String[] parts = token.split("\\.");
        if (parts.length < 2) return false;
        try {
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8);
            JsonObject claims = JsonParser.parseString(payload).getAsJsonObject();
            return claims.has("exp") && claims.get("exp").getAsLong() * 1000 > currentTimeMillis();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
