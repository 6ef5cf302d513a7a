/*
 * Collects the static helpers that screens call around a server request. These cover text and
 * number checks that treat blank or non-numeric input as absent, one shared Gson, progress dialogs
 * guarded against a closed screen, and the request encryption and Authentication block built from
 * UserPreference. The session helpers form one cycle: checkTokenValid runs before a request,
 * isTokenExpiringSoon and refreshToken renew the token in the background, and checkUnauthorized
 * reads each reply. Both checkTokenValid and checkUnauthorized end in logoutToLogin when the
 * session is no longer usable. Many methods only forward to one of these, and the rest read the
 * stored UserType to decide what a user may see or do.
 */
package com.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.ixranix.AlarmManagerBroadcast;
import com.model.Authentication;
import com.model.RefreshTokenAuth;
import com.model.RefreshTokenResponse;
import com.solvelix.rise.LoginActivity;
import com.velnetia.attendance.util.AppUtils2;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.api.ApiClient;
import app.api.ApiService;
import app.checkin.VisitType;
import app.config.ServiceUrls;

/**
 * Shared helpers: text and number rules, JSON, progress dialogs, the request encryption, and the
 * session's authentication, token expiry and unauthorized replies.
 */
public class AppUtils {

    /** Status the server sends (also inside the body) when the session is no longer accepted. */
    public static final String UNAUTHORIZED_STATUS = "RisecheckAuth";
    /** A token that expires within this time is refreshed ahead of expiry. */
    public static final long TOKEN_REFRESH_WINDOW = 10 * 60 * 1000;

    /**
     * One Gson shared by all callers. Gson instances are thread-safe, so requests built on
     * background threads can use it too.
     */
    public static final Gson gson = new Gson();
    /**
     * Public, mutable and null until a location is stored. getBestLocation compares it with
     * ANDROID_LOCATION by time.
     */
    public static Location FUSED_LOCATION;
    public static Location ANDROID_LOCATION;

    // ---- text and number rules

    public static boolean isBlank(String value) {
        // Null, empty and whitespace-only text all count as blank: "  " is blank, but " a " is
        // not.
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    public static boolean isEmpty(CharSequence value) {
        // Unlike isBlank, whitespace counts as content here: " " is not empty.
        return TextUtils.isEmpty(value);
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !TextUtils.isEmpty(value);
    }

    public static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }

    public static boolean isValidString(String value) {
        // Also rejects the literal text "null" in any case and with spaces around it, so " Null "
        // gives false.
        return isNotBlank(value) && !value.trim().equalsIgnoreCase("null");
    }

    public static boolean hasValue(String value) {
        return isValidString(value);
    }

    /** True for a plain decimal number such as "12" or "-3.5". */
    public static boolean isNumeric(String value) {
        // The value is trimmed first. Any sign other than a leading minus fails, and so do
        // exponents and bare points: "+1", "1e3", ".5" and "1." all give false.
        return value != null && value.trim().matches("-?\\d+(\\.\\d+)?");
    }

    /** True for digits only, as typed into a count field. */
    public static boolean isNumericString(String value) {
        // Not trimmed, and no sign or point is allowed: " 12", "-1" and "" all give false.
        return value != null && value.matches("\\d+");
    }

    public static double parseAmount(String value) {
        // Any text that isNumeric rejects, null included, reads as 0. A caller cannot tell "0"
        // from a bad entry.
        return isNumeric(value) ? Double.parseDouble(value.trim()) : 0;
    }

    public static int parseNumber(String value) {
        // The cast drops the fraction toward zero: "3.9" gives 3 and "-3.9" gives -3. Values past
        // the int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE.
        return (int) parseAmount(value);
    }

    public static int toInt(String value) {
        return parseNumber(value);
    }

    /** A number without a needless fraction ("12.0" gives "12", "2.50" gives "2.5"); other text as given. */
    public static String formatAmount(String value) {
        if (!isNumeric(value)) {
            // Non-numeric text, null included, comes back unchanged.
            return value;
        }
        // BigDecimal keeps the exact digits typed. toPlainString stops the stripped value from
        // turning into exponent form, so "100" gives "100", not "1E+2".
        return new java.math.BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
    }

    public static String formatNumber(String value) {
        return formatAmount(value);
    }

    public static String formatValue(String value) {
        return formatAmount(value);
    }

    /** A distance in km with two decimals, e.g. "1.50 km"; blank when no number is given. */
    public static String formatDistance(String distance) {
        // Locale.US keeps the decimal point whatever the device language is. "1.5" gives "1.50
        // km", while "abc" or null give "".
        return isNumeric(distance) ? String.format(Locale.US, "%.2f km", parseAmount(distance)) : "";
    }

    public static String formatDistanceKm(String distance) {
        return formatDistance(distance);
    }

    public static String formatLatLong(double latitude, double longitude) {
        // Uses Java's default double text with no rounding: 12.5 and 77.0 give "12.5, 77.0".
        return latitude + ", " + longitude;
    }

    public static String getCurrentDateTime() {
        // A new formatter is made per call, since SimpleDateFormat is not thread-safe. The
        // device's time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    // ---- JSON

    public static Gson getGson() {
        return gson;
    }

    public static Gson getJsonConverter() {
        return gson;
    }

    public static String toJson(Object object, Type type) {
        return gson.toJson(object, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    // ---- screens and dialogs

    /** False for a null context or an Activity that is finishing or destroyed. */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            // Both checks are needed: an Activity can be finishing before it is destroyed, and a
            // destroyed one can no longer show a window.
            return !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
        }
        // Any non-Activity context counts as alive as long as it is not null.
        return context != null;
    }

    public static boolean isContextValid(Context context) {
        return isContextAlive(context);
    }

    public static boolean isActivityActive(Context context) {
        return isContextAlive(context);
    }

    public static boolean isActivityRunning(Context context) {
        return isContextAlive(context);
    }

    public static boolean isActivityAlive(Context context) {
        return isContextAlive(context);
    }

    public static boolean isActivity(Context context) {
        return isContextAlive(context);
    }

    public static AlertDialog createProgressDialog(Context context) {
        return AppUtils2.createProgressDialog(context);
    }

    public static AlertDialog getProgressDialog(Context context) {
        return createProgressDialog(context);
    }

    /**
     * Shows or hides a dialog. Returns false when the screen is gone, so the caller stops there;
     * a null dialog is left alone.
     */
    public static boolean showDialog(Context context, Dialog dialog, boolean show) {
        // Checked first, because showing a dialog on a gone Activity fails with a window error.
        if (!isContextAlive(context)) {
            return false;
        }
        try {
            // Each branch acts only when the state would change, so repeated calls with the same
            // flag do nothing.
            if (dialog != null && show && !dialog.isShowing()) {
                dialog.show();
            } else if (dialog != null && !show && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // A failure while showing or dismissing is printed and swallowed, and true is still
            // returned.
            e.printStackTrace();
        }
        return true;
    }

    public static boolean showActivityDialog(Activity activity, Dialog dialog, boolean show) {
        return showDialog(activity, dialog, show);
    }

    public static boolean showProgressDialog(Context context, Dialog dialog, boolean show) {
        return showDialog(context, dialog, show);
    }

    public static boolean showHideProgressDialog(Context context, Dialog dialog, boolean show) {
        return showDialog(context, dialog, show);
    }

    public static boolean setDialogVisible(Context context, Dialog dialog, boolean show) {
        return showDialog(context, dialog, show);
    }

    public static boolean toggleProgressDialog(Context context, Dialog dialog, boolean show) {
        return showDialog(context, dialog, show);
    }

    public static boolean setLoadingDialogVisible(Context context, Dialog dialog, boolean show) {
        return showDialog(context, dialog, show);
    }

    public static boolean setProgressVisible(Context context, Dialog dialog, boolean show) {
        return showDialog(context, dialog, show);
    }

    public static boolean dismissDialog(Context context, Dialog dialog, boolean show) {
        return showDialog(context, dialog, show);
    }

    public static void dismissDialog(Dialog dialog) {
        // Skips the context check, so it dismisses even while the screen is closing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Shows a message with an OK button; with finish true, OK also closes the screen. */
    public static void showErrorAndFinish(final Activity activity, String message, final boolean finish) {
        if (!isContextAlive(activity)) {
            return;
        }
        // Not cancelable, so back or an outside tap cannot close it. Only OK closes it, and only
        // OK runs the finish.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (finish) {
                        activity.finish();
                    }
                })
                .show();
    }

    public static void showMessage(Activity activity, String message, boolean finish) {
        showErrorAndFinish(activity, message, finish);
    }

    // ---- request encryption and authentication

    public static String encryptValue(String value, Context context) {
        return AppUtils2.encryptWithSignature(value, context);
    }

    public static String decryptValue(String value, Context context) {
        return AppUtils2.decrypt(value, context);
    }

    public static String decrypt(String value, Context context) {
        return decryptValue(value, context);
    }

    /**
     * The Authentication block of a request: the user name and (when given) the password encrypted
     * with the app's key, the session token and the service name.
     */
    public static Authentication buildAuthentication(Context context, String userName, String password, String token, String serviceName) {
        Authentication authentication = new Authentication();
        // A blank user name is sent as an empty string and is not encrypted. The encrypted value
        // is trimmed of surrounding whitespace.
        authentication.setUsername(isNotBlank(userName) ? encryptValue(userName, context).trim() : "");
        // With no password, the field keeps Authentication's default. buildAuthRequest relies on
        // this by passing "".
        if (isNotBlank(password)) {
            authentication.setPassword(encryptValue(password, context).trim());
        }
        authentication.setToken(token);
        authentication.setServicename(serviceName);
        return authentication;
    }

    public static Authentication buildAuthRequest(Context context, String serviceName) {
        UserPreference preference = UserPreference.getInstance(context);
        // The stored user name and token are read on every call, so the next request built uses a
        // token renewed by refreshToken.
        return buildAuthentication(context, preference.getUserName(), "", preference.getToken(), serviceName);
    }

    public static Authentication getAuthentication(Context context, String serviceName) {
        return buildAuthRequest(context, serviceName);
    }

    public static Authentication createAuth(Context context, String serviceName) {
        return buildAuthRequest(context, serviceName);
    }

    public static Authentication buildUpdateSalesRequest(Context context, String serviceName) {
        return buildAuthRequest(context, serviceName);
    }

    /** The Authorization header of the session last opened through UserPreference. */
    public static String getAuthHeader() {
        // Empty when no UserPreference instance has been opened yet.
        return UserPreference.current() == null ? "" : UserPreference.current().getAuthorization();
    }

    public static String getDeviceUrl(String url) {
        return ServiceUrls.resolve(url);
    }

    public static String getEmpCode(Context context) {
        return UserPreference.getInstance(context).getUserData().getEmpcode();
    }

    // ---- session and token

    public static boolean isTokenExpired(Context context) {
        // A stored expiry of 0 counts as expired, since the clock is always past it.
        return System.currentTimeMillis() >= UserPreference.getInstance(context).getTokenExpiryTime();
    }

    /** True when the token expires within TOKEN_REFRESH_WINDOW. */
    public static boolean isTokenExpiringSoon(Context context) {
        // With the ten-minute window, a token that expires five minutes from now gives true; one
        // that expires twenty minutes from now gives false.
        return System.currentTimeMillis() + TOKEN_REFRESH_WINDOW >= UserPreference.getInstance(context).getTokenExpiryTime();
    }

    /**
     * True while a session token is held and not expired; otherwise the user is sent to sign in
     * again and nothing is sent.
     */
    public static boolean checkTokenValid(Context context) {
        // A blank token fails without any look at the expiry. Both values are read from storage at
        // call time.
        if (isNotBlank(UserPreference.getInstance(context).getToken()) && !isTokenExpired(context)) {
            return true;
        }
        // The session has ended by the time false comes back, so a caller that gets false must not
        // send its request.
        logoutToLogin(context);
        return false;
    }

    public static boolean canProceed(Context context) {
        return checkTokenValid(context);
    }

    public static boolean canMakeRequest(Context context) {
        return checkTokenValid(context);
    }

    /**
     * False (after ending the session) when a reply's status says the session is no longer
     * accepted; true for every other status, which the caller then reads.
     */
    public static boolean checkUnauthorized(String status, Context context) {
        // Compared without regard to case. A null status does not match and so passes as valid.
        if (UNAUTHORIZED_STATUS.equalsIgnoreCase(status)) {
            logoutToLogin(context);
            return false;
        }
        // Only the unauthorized status is caught here; success and other errors are left to the
        // caller.
        return true;
    }

    public static boolean checkStatus(String status, Context context) {
        return checkUnauthorized(status, context);
    }

    public static boolean isResponseValid(String status, Context context) {
        return checkUnauthorized(status, context);
    }

    public static boolean isValidStatus(String status, Context context) {
        return checkUnauthorized(status, context);
    }

    public static boolean isValidResponse(String status, Context context) {
        return checkUnauthorized(status, context);
    }

    /** Asks for a new token with the refresh token and keeps it when the server gives one. */
    public static void refreshToken(final Context context) {
        final UserPreference preference = UserPreference.getInstance(context);
        Authentication credentials = new Authentication();
        // Unlike buildAuthentication, this encrypts the user name even when it is blank.
        credentials.setUsername(encryptValue(preference.getUserName(), context).trim());
        credentials.setToken(preference.getToken());
        credentials.setServicename(VisitType.REFRESH_TOKEN_WITH_USER);
        RefreshTokenAuth request = new RefreshTokenAuth();
        request.setAuthentication(credentials);
        request.setRefreshToken(preference.getRefreshToken());
        // The grant type and refresh token travel with the Authentication block, and the whole
        // JSON is encrypted as one string before posting.
        request.setGrantType("refresh_token");
        // The call is asynchronous: the method returns at once, and requests built before the
        // reply arrives still carry the old token.
        ApiClient.getClient(null).create(ApiService.class).post(encryptValue(gson.toJson(request), context)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The reply body is decrypted before parsing. A null body, a failed decrypt or
                    // bad JSON all land in the catch below and leave the stored token as it was.
                    RefreshTokenResponse tokenResponse = gson.fromJson(decryptValue(response.body().string(), context), RefreshTokenResponse.class);
                    // A reply without a token is ignored, so the old token stays until
                    // checkTokenValid finds it expired.
                    if (tokenResponse != null && isNotBlank(tokenResponse.getToken())) {
                        // The new refresh token and validity time are stored with the token, so
                        // the next expiry checks use the new time.
                        preference.setToken(tokenResponse.getToken(), tokenResponse.getRefreshToken(), tokenResponse.getTokenValidityTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is only logged: no retry is made and the user sees nothing.
                AppLogger.error("refreshToken", t.getMessage());
            }
        });
    }

    /** Ends the session and opens the sign-in screen on a fresh task. */
    public static void logoutToLogin(Context context) {
        // A null context returns without touching the stored session.
        if (context == null) {
            return;
        }
        // The session is cleared before sign-in opens, so the login screen starts with no stored
        // token.
        UserPreference.getInstance(context).logout(context);
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-Activity context start the screen. CLEAR_TASK drops every open
        // screen, so back cannot return into the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // The calling screen is finished too. An Application or service context is left as it is.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void logout(Context context) {
        logoutToLogin(context);
    }

    /** Cancels the alarm that clears the stored check-ins (AlarmManagerBroadcast). */
    public static void cancelAlarm(Context context) {
        // FLAG_NO_CREATE returns null rather than making a new PendingIntent. This only finds an
        // alarm set with an equal Intent and request code 0. FLAG_IMMUTABLE is required on recent
        // Android versions.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmManagerBroadcast.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        // Null means no such alarm is pending, so there is nothing to cancel.
        if (pending != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
        }
    }

    /** A customer visit is rescheduled once it carries a rescheduled date. */
    public static boolean isRescheduled(String rescheduledDate) {
        return isNotBlank(rescheduledDate);
    }

    public static boolean isNewVisit(String rescheduledDate) {
        return isBlank(rescheduledDate);
    }

    /** Ends the session; false when there is no context to end it in. */
    public static boolean clearSession(Context context) {
        if (context == null) {
            // Does what logoutToLogin does but opens no sign-in screen, leaving the caller to
            // decide where to go.
            return false;
        }
        UserPreference.getInstance(context).logout(context);
        return true;
    }

    /** The user's category (UserType.UserCON) is A1: locations come from the fused provider. */
    public static boolean isEmployeeA1(Context context) {
        // Throws if no UserType is stored. The comparison ignores case, so "a1" also matches.
        return "A1".equalsIgnoreCase(UserPreference.getInstance(context).getUserType().getUserCON());
    }

    /** The newer of the fused and the GPS fix. */
    public static Location getBestLocation() {
        // FUSED_LOCATION is returned unless it is null or the GPS location is strictly newer.
        // Equal times keep the fused one, and with both null the result is null. For example,
        // fused at time 100 and GPS at 150 gives the GPS location.
        if (FUSED_LOCATION == null || (ANDROID_LOCATION != null && ANDROID_LOCATION.getTime() > FUSED_LOCATION.getTime())) {
            return ANDROID_LOCATION;
        }
        return FUSED_LOCATION;
    }

    /** Fixes collected before a batch of locations is reported. */
    public static int getDefaultRadius(Context context) {
        return 10;
    }

    /** Minutes between two runs of the background location alarm. */
    public static int getMaxRange(Context context) {
        return 15;
    }

    /** Farther than the tracking distance from the store. */
    public static boolean isFarFrom(Context context, double latitude, double longitude, double storeLatitude, double storeLongitude) {
        float[] distance = new float[1];
        // distanceBetween writes the distance in metres into the first array element.
        Location.distanceBetween(latitude, longitude, storeLatitude, storeLongitude, distance);
        // Strictly greater: a point exactly at the tracking distance does not count as far.
        return distance[0] > UserPreference.getInstance(context).getValdaTorDistance();
    }

    /** Forgets the open check-in that CheckinFlow keeps for the automatic check-out. */
    public static void clearCheckinCache(Context context) {
        // Runs on a new thread because database access is not allowed on the main thread. The
        // method returns before the clear has finished.
        new Thread(() -> com.database.KentRiseDatabase.getInstance(context).getAtCheckinDao().clear()).start();
    }

    public static boolean canOfficeCheckIn(Context context) {
        com.model.response.UserType userType = UserPreference.getInstance(context).getUserType();
        // Integer.valueOf(1).equals also handles a null office value, which gives false.
        return userType != null && Integer.valueOf(1).equals(userType.getOffice());
    }

    /** The tracking cutoff has passed: the on-duty end time that the location alarm is set for (none kept: no cutoff). */
    public static boolean isPastCutoffTime(Context context) {
        long cutoff = UserPreference.getInstance(context).getOdEndTime();
        // A stored 0 means no cutoff and gives false. Otherwise the result is true from that
        // moment on.
        return cutoff != 0 && System.currentTimeMillis() >= cutoff;
    }

    public static AlertDialog createLoadingDialog(Context context) {
        return createProgressDialog(context);
    }

    /** A coordinate text that does not start with 0 (a blank one does not count). */
    public static boolean isNonZeroPrefixed(String value) {
        // Trimmed first, so " 0.5" fails, while "-0.5" passes because it begins with a minus.
        return isNotBlank(value) && !value.trim().startsWith("0");
    }

    /** 1 sets a report table's last (totals) row in bold, 0 any other row in normal text. */
    public static void setTextStyle(android.widget.TextView textView, int isLastRow) {
        // Any value other than 1 gives normal text.
        textView.setTypeface(null, isLastRow == 1 ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }

    /** A case id is letters and digits only. */
    public static boolean isValidCode(String code) {
        // Only ASCII letters and digits pass, so spaces, dashes or accented letters fail.
        return isNotBlank(code) && code.matches("[A-Za-z0-9]+");
    }

    /** Back to the hub, e.g. when the location permission is refused. */
    public static void openHome(Context context) {
        // CLEAR_TOP brings an existing hub back to the top and closes the screens above it,
        // instead of stacking a second hub.
        context.startActivity(new Intent(context, com.solvelix.rise.HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    // ---- prospects

    /** A progress dialog already shown on the screen, for the caller to dismiss. */
    public static AlertDialog showProgressDialog(Context context) {
        // If the screen is already gone, the dialog is still created and returned but not shown.
        AlertDialog dialog = createProgressDialog(context);
        showDialog(context, dialog, true);
        return dialog;
    }

    /** The user's category (UserType.UserCON) is V. */
    public static boolean isEmployeeV(Context context) {
        return "V".equalsIgnoreCase(UserPreference.getInstance(context).getUserType().getUserCON());
    }

    public static boolean isEmployeeT(Context context) {
        return "T".equalsIgnoreCase(UserPreference.getInstance(context).getUserType().getUserCON());
    }

    public static boolean isEmployeeFlagD(Context context) {
        return "D".equalsIgnoreCase(UserPreference.getInstance(context).getUserType().getUserCON());
    }

    /** An employee (category E), as opposed to a manager or a dealer user. */
    public static boolean isEmployeeActive(Context context) {
        return "E".equalsIgnoreCase(UserPreference.getInstance(context).getUserType().getUserCON());
    }

    public static boolean isNotUserType0(Context context) {
        return UserPreference.getInstance(context).getUserType().getTypeId() != 0;
    }

    /** Rows in one page of a server list (a shorter page is the last). */
    public static int getMaxCount(Context context) {
        return 20;
    }

    /** How near (metres) the user must be to a saved place to be offered a check-in there. */
    public static int getRadiusLimit(Context context) {
        return 200;
    }

    public static boolean isSixDigits(String value) {
        // Exactly six digits after trimming: "123456" passes, while "12345" and "1234567" fail.
        return value != null && value.trim().matches("\\d{6}");
    }

    public static boolean isValidNumber(String value) {
        return isNumeric(value);
    }

    public static boolean isEmptyString(String value) {
        return isBlank(value);
    }

    public static boolean hasPendingAction(Context context) {
        // Reads the token expiry only. handlePendingAction answers it with refreshToken.
        return isTokenExpiringSoon(context);
    }

    public static void handlePendingAction(Context context) {
        refreshToken(context);
    }

    /** The screens here show no loader of their own beyond RequestHelper's, which closes itself. */
    public static boolean isLoaderShowing(Context context) {
        // Always false, and hideLoader below does nothing.
        return false;
    }

    public static void hideLoader(Context context) {
    }

    /** Hands a picked record back to the screen that opened the list, with the visit it was picked for. */
    public static void returnResult(String visitOf, android.os.Parcelable data, Activity activity) {
        // Sets RESULT_OK with both extras; the opening screen reads them in its result callback.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("visitOf", visitOf).putExtra(Constant.EXTRA_DATA, data));
        activity.finish();
    }

    /** The details a prospect needs before a check-in, one per line; empty when none is missing. */
    public static String buildProspectMissingFields(com.model.request.ProspectRetailerRequest prospect, Context context) {
        StringBuilder missing = new StringBuilder();
        com.model.request.ProspectCommonFields common = prospect.getCommonFields();
        // A null common block makes the address null too, so all four details are reported
        // missing.
        com.model.request.AddressModel address = common == null ? null : common.getAddress();
        // Each check adds its label and a newline, and the final trim drops the last newline. A
        // missing pincode and location give "Pincode\nLocation".
        if (common == null || isBlank(common.getContactMobile())) missing.append("Contact mobile\n");
        if (address == null || isBlank(address.getAddress1())) missing.append("Address\n");
        if (address == null || isBlank(address.getPincode())) missing.append("Pincode\n");
        // Either coordinate blank adds a single "Location" line.
        if (address == null || isBlank(address.getLatitude()) || isBlank(address.getLongitude())) missing.append("Location\n");
        return missing.toString().trim();
    }

    public static String getMissingFields(com.model.request.ProspectRetailerRequest prospect, Context context) {
        return buildProspectMissingFields(prospect, context);
    }

    /** Marks a lead as seen by the user (the LMS badge counts the unseen ones). */
    public static String getLmsSeenUpdate(String prospectCode, Context context) {
        com.model.request.LmsSeenUpdateRequest request = new com.model.request.LmsSeenUpdateRequest();
        request.setAuthentication(buildAuthRequest(context, "UpdateLmsSeen"));
        request.setUserId(UserPreference.getInstance(context).getUserData().getUserId());
        request.setProspectsId(prospectCode);
        request.setHasSeen(true);
        // Returns only the JSON text; the caller sends it.
        return gson.toJson(request);
    }

    /** Dials the number from a one-item menu at the view. */
    public static void showCallMenu(final Activity activity, android.view.View anchor, final String mobile) {
        android.widget.PopupMenu menu = new android.widget.PopupMenu(activity, anchor);
        // The menu holds a single item, so any tap on it dials.
        menu.getMenu().add("Call " + mobile);
        menu.setOnMenuItemClickListener(item -> {
            // ACTION_DIAL only fills in the dialler, which needs no call permission; the user
            // still presses call.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + mobile)));
            return true;
        });
        menu.show();
    }

    /** The check-in check of the user (CheckInCheck), asked before offering a check-in at a place. */
    public static String getCheckinJson(String code, Context context) {
        com.model.request.CheckInCheckRequest request = new com.model.request.CheckInCheckRequest();
        request.setAuthentication(buildAuthRequest(context, app.checkin.ApiEndpoints.CHECK_IN_CHECK));
        request.setUserId(UserPreference.getInstance(context).getUserData().getUserId());
        // Returns the JSON text for the caller to send; handleCheckInToday then reads the reply.
        return gson.toJson(request);
    }

    /** True when the check-in check succeeded and the user has no check-in open, so may check in now. */
    public static boolean handleCheckInToday(String json, Context context) {
        try {
            com.google.gson.JsonObject reply = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
            // A missing "res" member makes Gson return null, which gives false below.
            com.model.response.Res res = gson.fromJson(reply.get("res"), com.model.response.Res.class);
            // An absent flag reads as "", which counts as no open check-in.
            String open = reply.has("AlreadyCheckedIn") ? reply.get("AlreadyCheckedIn").getAsString() : "";
            // Status "1" with AlreadyCheckedIn "0" gives true. Status "1" with "1", or any status
            // other than "1", gives false.
            return res != null && "1".equals(res.getStatus()) && !"1".equals(open);
        } catch (Exception e) {
            // Text that is not a JSON object, or a flag that is not a primitive, gives false
            // instead of throwing.
            return false;
        }
    }

    /** The request credentials in the form AuthModel carries them (the ISP pincode check). */
    public static com.velvilin.core.Credentials buildIspModel(Context context, String serviceName) {
        // The round trip through JSON copies the fields whose JSON names match in both classes;
        // the others are left unset.
        return getGson().fromJson(getGson().toJson(buildAuthRequest(context, serviceName)), com.velvilin.core.Credentials.class);
    }

    /** Whether the given object is itself an Activity. */
    public static boolean isActivity(Object object) {
        // Unlike isActivity(Context), this checks only the type, not whether the screen is alive.
        return object instanceof Activity;
    }

    public static Authentication createAuthText(Context context, String serviceName) {
        return buildAuthRequest(context, serviceName);
    }

    /** Metres from the visited place inside which a check-in counts as on site. */
    public static int getAllowedDistance(Context context) {
        return getRadiusLimit(context);
    }

    /** The current point lies within allowedDistance metres of the place checked in at. */
    public static boolean isWithinCheckinRange(Context context, String dealerId, String checkinId, com.google.android.gms.maps.model.LatLng current,
                                               com.google.android.gms.maps.model.LatLng place, int allowedDistance, int pinCode) {
        // The bound is inclusive: a distance equal to allowedDistance is in range.
        return UtilityFunctions.distanceBetween(current, place) <= allowedDistance;
    }

    public static void showOutOfRangeDialog(Activity activity, int type, String checkinId) {
        SingleButtonDialog.show(activity, true, "Alert", activity.getString(com.solvelix.rise.R.string.out_of_range), "OK", () -> { });
    }

    /** The user type's update flag asks for the app-update notice after a reply. */
    public static boolean shouldShowNotice(Activity activity) {
        com.model.response.UserType userType = UserPreference.getInstance(activity).getUserType();
        // A null type, an update flag other than 1 or a closed screen gives false.
        return isContextAlive(activity) && userType != null && Integer.valueOf(1).equals(userType.isUpdate());
    }

    public static void showNotice(Activity activity) {
        // The cast requires a FragmentActivity; any other Activity throws a ClassCastException.
        new com.zalnevan.NoticeDialogFragment().show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "notice");
    }

    /** No signed-in user is stored: the user signs in again. */
    public static void handleMissingUser(Context context) {
        logoutToLogin(context);
    }

    /** Shows the error; Retry taps the given view again. */
    public static void showRetryDialog(Activity activity, android.view.View retryView, String message) {
        // Cancel only closes the dialog. Retry calls performClick, so the view's own click
        // listener repeats the action.
        new AlertDialog.Builder(activity).setMessage(message).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("Retry", (dialog, which) -> retryView.performClick()).show();
    }

    public static void showSnackbar(Activity activity, android.view.View view, String message) {
        // Snackbar.make searches up from the view for a parent to show in.
        com.google.android.material.snackbar.Snackbar.make(view, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    /** The user type lets visits be kept on the device and synced later (isSync). */
    public static boolean isOfflineSaveEnabled(Context context) {
        com.model.response.UserType userType = UserPreference.getInstance(context).getUserType();
        // A missing type or flag gives false.
        return userType != null && Integer.valueOf(1).equals(userType.isSync());
    }

    public static String getAppVersion() {
        return UtilityFunctions.APP_VERSION;
    }

    /**
     * Activity done "Yes" lists one row per product (enquiries and quantity prefilled) in the
     * activity section and scrolls to it; "No" empties and hides the section.
     */
    public static void populateProducts(Activity activity, boolean show, java.util.List<com.model.ProductL> products, android.view.View companyLayout,
                                        android.view.View categoryLayout, com.meldeto.ActivityDoneAdapter adapter, String enquiries, String quantity, android.view.View scrollView) {
        java.util.ArrayList<com.model.ActivityDoneModel> items = new java.util.ArrayList<>();
        // The show test is part of the loop condition, so "No" leaves the items empty. A null
        // product list does the same.
        for (int i = 0; show && products != null && i < products.size(); i++) {
            com.model.ActivityDoneModel item = new com.model.ActivityDoneModel();
            item.setProductId(products.get(i).getProductId());
            item.setProductName(products.get(i).getProductName());
            item.setLabels(activity.getString(com.solvelix.rise.R.string.enquiries_generated), activity.getString(com.solvelix.rise.R.string.quantity_sold));
            // Every row gets the same enquiries and quantity values.
            item.setEnquiries(enquiries);
            item.setQuantity(quantity);
            items.add(item);
        }
        adapter.setItems(items);
        // The adapter takes the new list whole and redraws every row.
        adapter.notifyDataSetChanged();
        companyLayout.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
        categoryLayout.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
        // Posted so that the scroll runs after layout, when categoryLayout's top position is
        // known.
        if (show) scrollView.post(() -> scrollView.scrollTo(0, categoryLayout.getTop()));
    }

    /** The user type has no service-franchisee rights (SF), so an SF visit opens without the dealer's products. */
    public static boolean shouldSkipDealingInfo(Context context) {
        com.model.response.UserType userType = UserPreference.getInstance(context).getUserType();
        // A null type or an SF flag other than 1 gives true.
        return userType == null || !Integer.valueOf(1).equals(userType.getSf());
    }

    /** Records are kept on the device to upload later when the server cannot be reached. */
    public static boolean isOfflineModeEnabled(Context context) {
        // Reads only the current connection, not a stored setting.
        return !UtilityFunctions.isNetworkAvailable(context);
    }

    /**
     * Offers a check-in at the place just saved or located (type as the visit menu numbers it:
     * 1 retailer, 2/3 DSD/distributor, 5 prospect). Yes hands the place and type back to the
     * screen that opened this one; No does so too when finishOnNo, else only closes the dialog.
     */
    public static void showCheckinDialog(String title, String message, final String checkInType, final Intent intent, final android.os.Bundle bundle,
                                         final android.os.Parcelable data, final Activity activity, final boolean finishOnNo) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(com.solvelix.rise.R.string.yes, (d, w) -> {
                    // The bundle's extras are copied first, so the data and checkInType set below
                    // win over same-named keys in it.
                    if (bundle != null) intent.putExtras(bundle);
                    intent.putExtra(Constant.EXTRA_DATA, data).putExtra("checkInType", checkInType);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                })
                .setNegativeButton(com.solvelix.rise.R.string.no, (d, w) -> {
                    // "No" without finishOnNo leaves the screen open, and the dialog closes by
                    // itself.
                    if (!finishOnNo) return;
                    // The "No" result is also RESULT_OK but adds no data or checkInType. The
                    // opening screen tells the two choices apart by those extras.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }).show();
    }

    public static boolean isSessionValid(String status, Context context) {
        return checkUnauthorized(status, context);
    }

    public static boolean shouldRefreshSession(Context context) {
        return isTokenExpiringSoon(context);
    }

    public static void refreshSession(Context context) {
        refreshToken(context);
    }

    /** The employee must give the first order's units with a new retailer. */
    public static boolean isInvoiceMandatory(Context context) {
        // Integer.valueOf(1).equals makes a null flag false, but a null user details object
        // throws.
        return Integer.valueOf(1).equals(UserPreference.getInstance(context).getUserDetails().getInvoiceMandatory());
    }

    /** The retailer's check-in status today as the list sent it, empty when none. */
    public static String getTodayCheckinStatus(com.model.Dealer dealer, Context context) {
        // A whitespace-only status also comes back as "".
        return isBlank(dealer.getCheckInStatus()) ? "" : dealer.getCheckInStatus();
    }

    /** The partner's check-in status today as the list sent it, empty when none. */
    public static String getCheckInStatus(com.model.response.BPList bp, Context context) {
        return isBlank(bp.getCheckInStatus()) ? "" : bp.getCheckInStatus();
    }

    public static int getCheckInRadius(Context context) {
        return getRadiusLimit(context);
    }

    public static void runPendingAction(Context context) {
        handlePendingAction(context);
    }

    /** No location could be had: closes the progress and says so, and the screen too when asked. */
    public static void showLocationError(Activity activity, AlertDialog dialog, boolean finish) {
        showDialog(activity, dialog, false);
        UtilityFunctions.showErrorToast(activity, activity.getString(com.solvelix.rise.R.string.location_not_found));
        if (finish) activity.finish();
    }

    /** Opens the dialler with the number (the tapped view only starts it). */
    public static void callNumber(Activity activity, android.view.View view, String number) {
        if (isBlank(number)) return;
        activity.startActivity(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + number)));
    }

    /** The partner type's name: LB0001 DSD, LB0004 service franchisee, else distributor. */
    public static String getBpTypeName(Context context, String type) {
        // The codes match exactly and case-sensitively; null or any other code gives the
        // distributor name.
        return context.getString("LB0001".equals(type) ? com.solvelix.rise.R.string.dsd
                : "LB0004".equals(type) ? com.solvelix.rise.R.string.service_francisee : com.solvelix.rise.R.string.distributor);
    }

    /** The calling permission when not yet granted (to be asked before dialling). */
    public static java.util.ArrayList<String> getMissingPermissions(Activity activity) {
        java.util.ArrayList<String> missing = new java.util.ArrayList<>();
        // The list is empty when the permission is granted, so a caller can pass a non-empty list
        // straight to requestPermissions.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CALL_PHONE)
                != android.content.pm.PackageManager.PERMISSION_GRANTED) missing.add(android.Manifest.permission.CALL_PHONE);
        return missing;
    }

    public static boolean isEmployeeW(Context context) {
        return "W".equalsIgnoreCase(UserPreference.getInstance(context).getUserType().getUserCON());
    }

    public static String getDealerTypeLabel(Activity activity, String type) {
        return getBpTypeName(activity, type);
    }

    public static Authentication getRequestType(Context context, String serviceName) {
        return buildAuthRequest(context, serviceName);
    }

    public static boolean isStatusValid(String status, Context context) {
        return checkUnauthorized(status, context);
    }

    public static boolean isActionRequired(Context context) {
        return isTokenExpiringSoon(context);
    }

    public static void performRequiredAction(Context context) {
        refreshToken(context);
    }

    /** True when a request failed with no reply at all (RequestHelper passes the empty reply on). */
    public static boolean isNetworkError(String response) {
        // Null or "" count as a failure. Any non-empty text, even an error reply, does not.
        return TextUtils.isEmpty(response);
    }

    /** True when "yyyy/MM/dd hh:mm aaa" end is more than five minutes (a tracked stop) after start. */
    public static boolean hasTimeGap(String start, String end) {
        // Twelve-hour clock with an am/pm marker, parsed in the device's default locale.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy/MM/dd hh:mm aaa");
        try {
            // Must be strictly more than 300000 ms: on one day, 10:00 AM to 10:05 AM gives false
            // and 10:00 AM to 10:06 AM gives true. Empty text gives false before any parsing.
            return isNotEmpty(start) && isNotEmpty(end) && format.parse(end).getTime() - format.parse(start).getTime() > 300000;
        } catch (java.text.ParseException e) {
            // Text that does not fit the pattern gives false.
            return false;
        }
    }

    /** The user may open the reports (UserType.isReportCheck); without a stored type the login type decides. */
    public static boolean isSpecialUserType(Context context) {
        com.model.response.UserType userType = UserPreference.getInstance(context).getUserType();
        // A null type gives true; otherwise the type's report flag decides.
        return userType == null || userType.isReportCheck();
    }

    /** The message the reports menu shows to users without reports. */
    public static String getUserTypeTitle(Context context) {
        // Throws if no UserType is stored.
        return UserPreference.getInstance(context).getUserType().getReportMessage();
    }

    /** The link the reports menu shows to users without reports. */
    public static String getUserTypeLabel(Context context) {
        return UserPreference.getInstance(context).getUserType().getReportLink();
    }

    /** The focus toggle is an online request: hidden without a connection. */
    public static boolean isFocusDisabled(Activity activity) {
        // Reads the connection at call time, so the toggle's state follows the network each time
        // this is asked.
        return !UtilityFunctions.isNetworkAvailable(activity);
    }

    /** A row's menu opens only while its screen is not finishing. */
    public static boolean canShowMenu(Activity activity) {
        // Only isFinishing is checked, not whether the activity is destroyed.
        return !activity.isFinishing();
    }

    /** The details a retailer needs before a check-in, one per line; empty when none is missing. */
    public static String getMissingInfo(com.model.Dealer dealer, Activity activity) {
        StringBuilder missing = new StringBuilder();
        if (isBlank(dealer.getMobile())) missing.append("Mobile\n");
        if (isBlank(dealer.getAddress1())) missing.append("Address\n");
        if (isBlank(dealer.getPincode())) missing.append("Pincode\n");
        // Either coordinate blank adds one "Location" line.
        if (isBlank(dealer.getLatitude()) || isBlank(dealer.getLongitude())) missing.append("Location\n");
        // A dealer with only a blank mobile gives "Mobile".
        return missing.toString().trim();
    }

    /** The details a business partner needs before its form opens, one per line; empty when none is missing. */
    public static String buildBpMissingFields(com.model.response.BPList bp, Activity activity) {
        StringBuilder missing = new StringBuilder();
        if (isBlank(bp.getContactPersonMobile())) missing.append("Contact mobile\n");
        if (isBlank(bp.getAddress1())) missing.append("Address\n");
        if (isBlank(bp.getPincode())) missing.append("Pincode\n");
        // Follows the same rules as getMissingInfo, but checks the partner's contact mobile.
        if (isBlank(bp.getLatitude()) || isBlank(bp.getLongitude())) missing.append("Location\n");
        return missing.toString().trim();
    }

    /** Tracking rests once the user has ended the day (NortaZoFragment sets it). */
    public static boolean isTrackingSuspended(Context context) {
        // Reads a stored flag, so the result holds until that flag is changed.
        return UserPreference.getInstance(context).isEndDayDone();
    }

    /** The user's category (UserType.UserCON) is M. */
    public static boolean isUserTypeM(Context context) {
        return "M".equalsIgnoreCase(UserPreference.getInstance(context).getUserType().getUserCON());
    }

    /** The user may take part of an order's amount (UserType isPriceCheck, read as isAmountPayable, is 1). */
    public static boolean isPartialPaymentAllowed(Context context) {
        Integer payable = UserPreference.getInstance(context).getUserType().isAmountPayable();
        // The null check keeps a missing flag from being unboxed; only exactly 1 allows a partial
        // payment.
        return payable != null && payable == 1;
    }

    public static String encrypt(String value, Context context) {
        return encryptValue(value, context);
    }

    /** As isTokenExpiringSoon / refreshToken, under the names the order service's replies use. */
    public static boolean needsActivityRefresh(Context context) {
        return isTokenExpiringSoon(context);
    }

    /**
     * Only refreshes the token; the activity itself is not reloaded.
     */
    public static void refreshActivity(Activity activity) {
        refreshToken(activity);
    }
}
