/*
 * Static helpers used across the app's screens: view visibility and enabled state, throttled
 * toasts and field errors, dialogs that lead to date or location settings, date parsing and
 * formatting, repeating alarms, and connectivity and location checks. The static isToast flag is
 * shared by the three throttled toast methods, so one toast blocks the others for 1.2 seconds.
 * Each scheduling method registers a repeating broadcast for one receiver class with request code
 * 0 and enables the boot receiver. The two cancel methods disable that receiver only when
 * isAnyAlarmPending finds none of the other receivers' intents.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.location2.LocationReadyListener;
import com.alrifen.receiver.AlarmReceiver;
import com.alrifen.receiver.BootReceiver;
import com.alrifen.receiver.LocationGetterAlarmReceiver;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.model.Employeedata;
import com.model.MonthYearModel;
import com.model.YearMonthModel;
import com.lorronor.jobscheduler.LegacyAlarmReceiver;
import com.lorronor.jobscheduler.ODAlarmReceiver;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class UtilityFunctions {


    /**
     * Log tag used when getAppVersionName fails to read the package info.
     */
    private static String TAG = UtilityFunctions.class.getSimpleName();

    /**
     * Request code given to the Play services error dialog in checkGooglePlayServices, so the
     * resolution result can be matched in onActivityResult.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static String DEVICE_ID = "", DEVICE_MANUFACTURER = "", DEVICE_MODEL = "", DEVICE_OS_VERSION = "", APP_VERSION = "", DEVICE_HEIGHT_RES = "", DEVICE_WIDTH_RES = "", DEVICE_DENCITY = "";
    /**
     * Throttle flag shared by showShortThrottledToast, showThrottledToastIfActive and
     * showThrottledToast. It is set when a toast is shown and cleared by a Runnable 1200 ms later,
     * so any call in between is dropped without showing anything. The reset is posted with new
     * Handler(), which needs a Looper on the calling thread.
     */
    static boolean isToast;

    /**
     * Scans the tasks returned by getRunningTasks and returns true when any task's base activity
     * belongs to this package; the task's position is not checked. On recent platform versions
     * that call lists only the caller's own tasks. Any exception, such as a null baseActivity,
     * gives false.
     */
    private static boolean isAppTaskOnTop(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningTaskInfo task : activityManager.getRunningTasks(Integer.MAX_VALUE)) {
                if (context.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName()))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null array and null elements are skipped. Hidden views use GONE, so they give up their
     * layout space instead of leaving a gap as INVISIBLE would.
     */
    public static void setViewsVisible(View[] views, boolean visible) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        if (view == null) {
            return;
        }
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the soft keyboard using the window token of the focused view; when nothing has focus,
     * a new unattached View is used so the call still has a view to ask. Flags 0 sets neither
     * HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS.
     */
    public static void hideKeyboard(Activity context) {
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = context.getCurrentFocus();
        if (view == null) {
            view = new View(context);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A null or empty array is a no-op; unlike the read-only helpers, elements are not
     * null-checked.
     */
    public static void setEditTextsEnabled(EditText[] editTexts, boolean enabled) {
        if (editTexts == null || editTexts.length == 0) {
            return;
        }
        for (EditText editText : editTexts) {
            editText.setEnabled(enabled);
        }
    }

    public static void makeEditTextsReadOnly(EditText[] editTexts) {
        if (editTexts == null || editTexts.length == 0) {
            return;
        }
        for (EditText editText : editTexts) {
            makeEditTextReadOnly(editText);
        }
    }

    /**
     * The field stays enabled, so it keeps its normal look, while clearing focusability stops the
     * cursor and keyboard. makeEditTextEditable restores focusability later, but it does not
     * restore clickability or a key listener.
     */
    public static void makeEditTextReadOnly(EditText edt) {
        if (edt != null) {
            edt.setOnKeyListener(null);//make it read only
            edt.setFocusable(false);//make it read only
            edt.setClickable(false);//make it read only
        }
    }

    public static void makeEditTextsEditable(EditText[] editTexts) {
        if (editTexts == null || editTexts.length == 0) {
            return;
        }
        for (EditText editText : editTexts) {
            makeEditTextEditable(editText);
        }
    }

    /**
     * Both focus calls are needed: with only setFocusable, a touch would not focus the field while
     * the device is in touch mode. It also re-enables fields that setEditTextsEnabled turned off.
     */
    public static void makeEditTextEditable(EditText edt) {
        if (edt != null) {
            edt.setEnabled(true);
            edt.setFocusable(true);
            edt.setFocusableInTouchMode(true);
        }
    }


    /**
     * When AppUtils.isNotBlank rejects the data, the view is hidden with GONE and keeps its old
     * text; otherwise it is shown with the data.
     */
    public static void setTextOrHide(TextView textView, String data) {
        boolean display = AppUtils.isNotBlank(data);
        setTextVisible(textView, data, display);
    }

    /**
     * Keeps the view visible and puts a single dash in place of blank data, so an empty value
     * still shows a placeholder.
     */
    public static void setTextOrDash(TextView textView, String data) {
        if (textView == null) {
            return;
        }
        if (AppUtils.isBlank(data)) {
            textView.setText("-");
        } else {
            textView.setText(data);
        }
    }

    /**
     * Text is written only when visible is true; a hidden view keeps whatever it showed before.
     */
    public static void setTextVisible(TextView textView, String data, boolean visible) {
        if (textView == null) {
            return;
        }
        if (!visible) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(data);
        }
    }

    /**
     * Returns the versionName from the package manager, or an empty string after logging when the
     * lookup fails.
     */
    public static String getAppVersionName(Activity activity) {
        String versionName = "";
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception ex) {
            AppLogger.info(TAG, ex.getLocalizedMessage());
        }
        return versionName;
    }

    /**
     * Unlike getAppVersionName, a failed lookup is rethrown as a RuntimeException, so callers
     * never get the 0 default.
     */
    public static int getAppVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        String pkgName = context.getPackageName();
        int versionCode = 0;
        try {
            PackageInfo packageInfo = manager.getPackageInfo(pkgName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
        return versionCode;
    }

    /**
     * Without a connection, only a throttled network-error toast appears. Otherwise the market
     * scheme is tried first; an ActivityNotFoundException moves on to the web details address,
     * still restricted to the store's package.
     */
    public static void openAppOnPlayStore(Activity activity) {
        if (!isInternetConnected(activity)) {
            showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
        } else {
            final String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)).setPackage("com.android.vending"));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)).setPackage("com.android.vending"));
            }
        }
    }

    /**
     * Multiplies by the system display density and truncates, e.g. 10 dp at density 2.75 gives
     * 27.5, returned as 27.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Reads the actionBarSize attribute from the activity's theme as a pixel size, with -1 when
     * the theme does not define it. The value is copied out before the TypedArray is recycled,
     * because the array must not be read after recycling. getThemeActionBarSize returns 0 in that
     * case instead.
     */
    public static int getActionBarHeight(Activity activity) {
        TypedArray styledAttributes = activity.obtainStyledAttributes(new int[]{com.razorpay.R.attr.actionBarSize});
        int actionBarHeight = styledAttributes.getDimensionPixelSize(0, -1);
        styledAttributes.recycle();
        return actionBarHeight;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; identifier 0 means the resource
     * does not exist, and then 0 px is returned.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Sums the measured heights of the first listSize items. Each is built by the adapter with no
     * recycled view and measured with UNSPECIFIED specs, so it takes its natural height. Dividers
     * and list padding are not added, and listSize must not exceed the adapter's count.
     */
    public static int getListViewHeight(ListView listView, int listSize) {
        int totalHeight = 0;
        ListAdapter adapter = listView.getAdapter();
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < listSize; i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(desiredWidth, desiredWidth);
            totalHeight += listItem.getMeasuredHeight();
        }
        return totalHeight;
    }

    /**
     * Resolves the id through the activity's resources as a drawable, so colorResourceID may name
     * a color or a drawable resource.
     */
    public static void setViewBackground(Activity activity, View view, int colorResourceID) {
        view.setBackground(activity.getResources().getDrawable(colorResourceID));
    }

    /**
     * A null context or message returns without touching the flag. The flag is set before the
     * alive check and cleared again when the context is not alive, so a dead context does not
     * block the next toast for 1.2 seconds.
     */
    public static void showShortThrottledToast(Context ct, String message) {
        if ((ct == null) || (message == null)) {
            return;
        }
        if (!isToast) {
            isToast = true;
            if (!AppUtils.isContextAlive(ct)) {
                isToast = false;
                return;
            }
            Toast.makeText(ct, message, Toast.LENGTH_SHORT).show();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isToast = false;
                }
            }, 1200);
        }
    }

    /**
     * Same throttle as showShortThrottledToast, but with a long toast and its own liveness check.
     * Only an Activity is checked for being destroyed or finishing; any other Context type shows
     * the toast without a check.
     */
    public static void showThrottledToastIfActive(Context ct, String message) {
        if ((ct == null) || (message == null)) {
            return;
        }
        if (!isToast) {
            isToast = true;
            if (ct instanceof Activity) {
                Activity activity = (Activity) ct;
                if (activity.isDestroyed()) {
                    isToast = false;
                    return;
                }
                if (activity.isFinishing()) {
                    isToast = false;
                    return;
                }
            }

            Toast.makeText(ct, message, Toast.LENGTH_LONG).show();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isToast = false;
                }
            }, 1200);
        }
    }

    /**
     * Not throttled: every call logs the message at debug level and shows a long toast, so
     * repeated errors queue one after another.
     */
    public static void showErrorToast(Context ct, String message) {
        if (ct == null)
            return;
        if (message == null)
            return;
        if (ct != null) {
            AppLogger.debug("Log Error:", message);
            Toast.makeText(ct, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Has no null or liveness checks; only the shared isToast flag is consulted before a long
     * toast is shown.
     */
    public static void showThrottledToast(Context ct, String message) {
        if (!isToast) {
            isToast = true;
            Toast.makeText(ct, message, Toast.LENGTH_LONG).show();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isToast = false;
                }
            }, 1200);
        }
    }

    /**
     * A blank message becomes an empty string. Focus is taken before the focus listener is
     * attached, so that focus change cannot clear the error at once; after that, the next focus
     * change in either direction clears it. The listener replaces any focus listener the view
     * already had. TextView errors also clear after 6 seconds. TextInputLayout is not a TextView,
     * so it reaches its own branch and is cleared by disabling its error. Any other view gets a
     * throttled toast instead.
     */
    public static void showFieldError(Activity activity, final View view, String message, boolean hideKeyboard) {
        if (view == null || activity == null) {
            return;
        }
        if (AppUtils.isBlank(message)) {
            message = "";
        }
        if (hideKeyboard) {
            requestFocusHidingKeyboard(view, activity);
        } else {
            view.requestFocus();
        }
        if (view instanceof TextView) {
            ((TextView) view).setError(message);
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    ((TextView) view).setError(null);
                }
            });
            clearErrorAfterDelay(activity, view);
        } else if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setError(message);
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    ((TextInputLayout) view).setErrorEnabled(false);
                }
            });
        } else {
            showShortThrottledToast(activity, message);
        }
    }

    /**
     * Posts a 6000 ms Runnable that clears the error, but only if isAppTaskOnTop finds the app's
     * task at the moment of posting; otherwise the error stays until focus changes.
     */
    private static void clearErrorAfterDelay(Activity activity, final View view) {
        if (isAppTaskOnTop(activity)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view instanceof TextView) {
                        ((TextView) view).setError(null);
                    } else if (view instanceof TextInputLayout) {
                        ((TextInputLayout) view).setError(null);
                    }
                }
            }, 6000);
        }
    }

    /**
     * Hides the keyboard first when an activity is given. The view is then made focusable in touch
     * mode just long enough to request focus, so views not normally focusable in touch mode, such
     * as buttons, can still take it.
     */
    public static void requestFocusHidingKeyboard(View view, Activity activity) {
        if (view == null) {
            return;
        }
        if (activity != null) {
            hideKeyboard(activity);
        }
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setFocusableInTouchMode(false);
    }

    /**
     * Only an Activity can count as alive: null or any other Context, such as an application
     * context, gives false. On API 17 and above, isDestroyed is checked first; isFinishing is
     * checked on all versions.
     */
    public static boolean isActivityAlive(Context context) {
        boolean activityAlive = false;
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
                    activityAlive = false;
                else if (activity.isFinishing())
                    activityAlive = false;
                else
                    activityAlive = true;
            }
        }
        return activityAlive;
    }

    /**
     * Builds a fresh fill-only GradientDrawable. shape is one of its shape constants, such as
     * RECTANGLE or OVAL, and the corner radius applies only to rectangles. colorID is a color
     * resource id resolved through ContextCompat.
     */
    public static void setRoundedBackground(View view, Context context, int colorID, int cornerRadiusPixels, int shape) {
        if (view == null) {
            return;
        }
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadiusPixels);
        drawable.setColor(ContextCompat.getColor(context, colorID));
        drawable.setShape(shape);
        view.setBackground(drawable);
    }

    /**
     * Draws only an outline: no fill colour is set, so the inside stays transparent. Unlike
     * setRoundedBackground, there is no null check on view.
     */
    public static void setStrokedBackground(View view, Context context, int colorID, int cornersRadiusPixels, int strokeWidthPixels) {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(strokeWidthPixels, ContextCompat.getColor(context, colorID));

        // Set the corner radius of the drawable
        drawable.setCornerRadius(cornersRadiusPixels);

        view.setBackground(drawable);
    }

    /**
     * Returns -1 when d2 is before d1 or either date fails to parse in the given pattern. It
     * returns 0 when the English-locale parse fails, and otherwise whole days
     * truncated toward zero.
     */
    public static long getDaysBetween(String d1, String d2, String dateFormatPattern) {
        // With d2 three days after d1 in the given pattern the result is 3; equal dates give 0.
        if (isDateOnOrAfterFormat(d1, d2, dateFormatPattern)) {
            long diffDays = 0;
            SimpleDateFormat format = new SimpleDateFormat(dateFormatPattern, Locale.ENGLISH);
            try {
                Date date1 = format.parse(d1);
                Date date2 = format.parse(d2);
                diffDays = getTimeDifference(date1, date2, TimeUnit.DAYS);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return diffDays;
        }
        return -1;
    }

    /**
     * Subtracts epoch milliseconds and converts with TimeUnit: 47 hours give 1 day, and -47 hours
     * give -1 day.
     */
    private static long getTimeDifference(Date date1, Date date2, TimeUnit timeUnit) {
        long diffInMillies = date2.getTime() - date1.getTime();
        return timeUnit.convert(diffInMillies, TimeUnit.MILLISECONDS);
    }

    /**
     * True when date2 is the same as or later than date1 in dd/MM/yyyy with the default locale;
     * any parse failure, including a null string, returns false. The parser is lenient, so an
     * out-of-range day such as 32 rolls into the next month instead of failing.
     */
    public static boolean isDateOnOrAfter(String date1, String date2) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            Date d2 = format.parse(date2);
            Date d1 = format.parse(date1);
            if (d2.after(d1)) {
                return true;
            }
            if (d2.equals(d1)) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Same rule as isDateOnOrAfter with a pattern from the caller. Whole Date values are compared,
     * so if the pattern carries a time of day, a later time on the same day counts as after.
     */
    public static boolean isDateOnOrAfterFormat(String date1, String date2, String dateFormatPattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(dateFormatPattern);
            Date d2 = format.parse(date2);
            Date d1 = format.parse(date1);
            if (d2.after(d1)) {
                return true;
            }
            if (d2.equals(d1)) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Gives the same result as isDateOnOrAfterFormat, but compares with compareTo and logs both
     * parsed values. Only ParseException is caught here, so other failures propagate to the
     * caller.
     */
    public static boolean isDateOnOrAfterLogged(String date1, String date2, String dateFormatPattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(dateFormatPattern);
            Date d2 = format.parse(date2);
            Date d1 = format.parse(date1);
            AppLogger.debug("field_log", "date1 : " + format.format(d2));
            AppLogger.debug("field_log", "date2 : " + format.format(d1));
            if (d2.compareTo(d1) > 0) {
                return true;
            } else if (d2.compareTo(d1) < 0) {
                return false;
            } else if (d2.compareTo(d1) == 0) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    /**
     * Short, unthrottled toast; any exception while creating or showing it is printed and
     * swallowed.
     */
    public static void showToast(Context con, String toastMessage) {
        try {
            Toast alert = Toast.makeText(con, toastMessage, Toast.LENGTH_SHORT);
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the full month name from the default locale's DateFormatSymbols, indexed by the
     * 0-based Calendar.MONTH, and joins it to the year as "Name, year".
     */
    public static String getCurrentMonthYear() {
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        Calendar cal = Calendar.getInstance();
        String month = months[cal.get(Calendar.MONTH)];
        String monthStr = "" + month;
        String yearStr = "" + cal.get(Calendar.YEAR);
        String monthYear = monthStr + ", " + yearStr;
        return monthYear;
    }

    /**
     * Walks back from the current month one month per step, newest first, for at most 24 entries;
     * Calendar.add rolls the year, so January steps back to December of the year before. The stop
     * check runs after each add, so the stop month itself is included, and the list ends there
     * early when it is fewer than 24 months back.
     */
    public static ArrayList<MonthYearModel> getRecentMonthYears() {
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();

        ArrayList<MonthYearModel> recentMonthYearList = new ArrayList<MonthYearModel>();

        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < 24; i++) {
            int currentMonth = cal.get(Calendar.MONTH);
            int currentYear = cal.get(Calendar.YEAR);

            MonthYearModel monthYearModel = buildMonthYearModel(months, cal);
            recentMonthYearList.add(monthYearModel);

            // stop once November 2017 has been added
            if (currentMonth == 10 && currentYear == 2017) {
                break;
            }
            cal.add(Calendar.MONTH, -1);
        }
        return recentMonthYearList;
    }

    /**
     * The model gets the 1-based month number as text, the full month name and the year:
     * Calendar.MONTH 0 becomes "1" with the first month name.
     */
    private static MonthYearModel buildMonthYearModel(String[] months, Calendar cal) {
        int monthInt = cal.get(Calendar.MONTH);
        String monthStr = months[monthInt];
        String yearStr = cal.get(Calendar.YEAR) + "";
        MonthYearModel model = new MonthYearModel((monthInt + 1) + "", monthStr, yearStr);
        return model;
    }

    /**
     * One model per entry of DateFormatSymbols.getMonths(), numbered from "1"; the list length
     * follows that array rather than a fixed 12.
     */
    public static ArrayList<YearMonthModel> getMonthModels() {
        DateFormatSymbols dfs = new DateFormatSymbols();
        Calendar cal = Calendar.getInstance();
        String[] months = dfs.getMonths();
        ArrayList<YearMonthModel> monthModelList = new ArrayList<YearMonthModel>();
        for (int i = 0; i < months.length; i++) {
            cal.set(Calendar.MONTH, i);
            String key = months[i];
            YearMonthModel model = new YearMonthModel("" + (i + 1), key);
            monthModelList.add(model);
        }
        return monthModelList;
    }

    /**
     * Years from the current one down to 2019, newest first; a clock set before 2019 gives an
     * empty list.
     */
    public static ArrayList<YearMonthModel> getYearList() {
        ArrayList<YearMonthModel> yearList = new ArrayList<YearMonthModel>();
        int CURRENT_YEAR = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = CURRENT_YEAR; i >= 2019; i--) {
            yearList.add(new YearMonthModel(String.valueOf(i)));
        }
        return yearList;
    }


    /**
     * Years from 2019 up to the current one, oldest first: a current year two past 2019 gives
     * 2019, 2020 and 2021. When the current year is 2019, a single model is made and setYear
     * writes the current year, which then also equals 2019. A clock before 2019 gives a negative
     * count and an empty list.
     */
    public static ArrayList<YearMonthModel> getYearsSince2019() {
        int CURRENT_YEAR = Calendar.getInstance().get(Calendar.YEAR);
        int yearCount = CURRENT_YEAR - 2019;
        ArrayList<YearMonthModel> yearList = new ArrayList<>();
        if (yearCount == 0) {
            YearMonthModel model = new YearMonthModel(String.valueOf(2019));
            model.setYear(String.valueOf(CURRENT_YEAR));
            yearList.add(model);
        } else {
            for (int i = 0; i <= yearCount; i++) {
                yearList.add(new YearMonthModel(String.valueOf(2019 + i)));
            }
        }
        return yearList;
    }

    /**
     * Non-cancelable dialog. The settings button opens the system date and time settings, then
     * dismisses; a failure to start them is printed. The cancel button only dismisses.
     */
    public static void showDateSettingsDialog(final Context context, String title, String description) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = builder.create();
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setMessage(description);
        builder.setPositiveButton(context.getString(R.string.dialog_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent settings = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
                    context.startActivity(settings);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same dialog as showDateSettingsDialog, except that with finishActivity set, the cancel
     * button also finishes the host. context must then be an Activity, or the cast fails.
     */
    public static void showDateSettingsDialogAndClose(final Context context, String title, String description, boolean finishActivity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = builder.create();
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setMessage(description);
        builder.setPositiveButton(context.getString(R.string.dialog_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent settings = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
                    context.startActivity(settings);
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                if (finishActivity)
                    ((Activity) context).finish();
            }
        });
        builder.show();
    }

    /**
     * activity may be an Activity or a Fragment. The dialog is built on the resolved Activity and
     * skipped when that is not alive, checked again just before showing. The settings button
     * starts location settings for result from the original host, so a Fragment caller receives
     * GPS_SETTINGS_REQUEST in its own onActivityResult. Cancel dismisses, goes back, and then
     * calls onLocationReady when a listener is given; any exception on that path is printed.
     */
    public static void showLocationSettingsDialog(final Object activity, String message, LocationReadyListener listener, int GPS_SETTINGS_REQUEST) {
        Activity context;
        if (activity instanceof Activity) {
            context = (Activity) activity;
        } else {
            context = ((Fragment) activity).getActivity();
        }
        if (!AppUtils.isContextAlive(context)) {
            return;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = builder.create();

        builder.setTitle(context.getString(com.razorpay.R.string.app_name));
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.dialog_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent settings = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                if (activity instanceof Activity) {
                    ((Activity) activity).startActivityForResult(settings, GPS_SETTINGS_REQUEST);
                } else {
                    ((Fragment) activity).startActivityForResult(settings, GPS_SETTINGS_REQUEST);
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    alertDialog.dismiss();
                    context.onBackPressed();
                    if (listener != null) {
                        listener.onLocationReady();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (AppUtils.isContextAlive(context)) {
            builder.show();
        }
    }

    /**
     * Takes the yyyy-MM-dd HH:mm:ss.SSS text from formatCurrentTimestamp and turns every dash,
     * colon and dot into an underscore, giving yyyy_MM_dd HH_mm_ss_SSS; the space between date and
     * time stays.
     */
    public static String getSafeTimestamp() {
        String timestamp = UtilityFunctions.formatCurrentTimestamp();
        if (AppUtils.isNotBlank(timestamp)) {
            return timestamp.replaceAll("[-:.]", "_");
        }
        return timestamp;
    }

    /**
     * Current time to the millisecond in the device time zone; Locale.US keeps the digits ASCII
     * whatever the device language.
     */
    public static String formatCurrentTimestamp() {
        String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        return sdf.format(new Date());
    }

    /**
     * Formats the current time in the device time zone; Locale.ENGLISH fixes month names, day
     * names and digits whatever the device language.
     */
    public static String getCurrentDateFormatted(String dateFormat) {
        Calendar c = Calendar.getInstance();
        String SELECTED_DATE_FORMAT = dateFormat; //can be any format
        SimpleDateFormat sdf = new SimpleDateFormat(SELECTED_DATE_FORMAT, Locale.ENGLISH);
        Date currDate = c.getTime();
        return sdf.format(currDate);
    }

    /**
     * Subtracts days from today, with rollover across months and years; a negative value moves
     * forward. The result is formatted with the default locale, unlike getCurrentDateFormatted.
     */
    public static String getDateBeforeDays(int days, String dateFormat) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        Date pastDate = c.getTime();
        return new SimpleDateFormat(dateFormat).format(pastDate);
    }

    /**
     * Formats with android.text.format.DateFormat "MMM" in the device locale. The lenient Calendar
     * rolls an out-of-range number, so 13 gives the first month of the next year, and 0 the last
     * month of the year before.
     */
    public static String getMonthAbbreviation(int monthNo) {
        try {
            Calendar calendar = Calendar.getInstance();
            // monthNo is 1-based. The day is set to 1 first so that a shorter month does not
            // roll over into the next one.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, monthNo - 1);
            return (String) android.text.format.DateFormat.format("MMM", calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * month is 1-based and shifted to Calendar's 0-based MONTH. Day 1 of that month and year is
     * returned as dd/MM/yyyy, e.g. month 3 gives 01/03/ followed by the year.
     */
    public static String getFirstDateOfMonth(int month, int year) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        AppLogger.debug("field_log", "First Date of Month" + myFormat.format(calendar.getTime()));
        return myFormat.format(calendar.getTime());
    }

    /**
     * For the current month and year, today's date is returned instead of the month's end, so a
     * range ending here stops at today. For any other month, e.g. month 2: MONTH is set to 2, the
     * third month, at day 1, and stepping back a day lands on the last day of February, 28 or 29
     * as the calendar decides.
     */
    public static String getLastDateOfMonth(int month, int year) {
        Date myDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(myDate);

        SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
        if (calendar.get(Calendar.MONTH) == month - 1 && calendar.get(Calendar.YEAR) == year) {
            return myFormat.format(myDate);
        }
        // Setting the year, the next month and day 1, then subtracting a day, gives the last day
        // of the target month; for month 12, MONTH 12 rolls into January of the next year.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        myDate = calendar.getTime();
        AppLogger.debug("field_log", "Last Date of Month" + myFormat.format(calendar.getTime()));
        return myFormat.format(myDate);
    }


    /**
     * Reports a connected active network only for a live Activity context; an application or
     * service context gives false without checking. isInternetConnected uses
     * AppUtils.isContextAlive instead.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean networkAvailable = false;
        if (isActivityAlive(context)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                networkAvailable = true;
            }
        }
        return networkAvailable;
    }

    /**
     * The interval is AppUtils.getMaxRange in minutes, converted to milliseconds in int arithmetic
     * (15 becomes 900000), with the first firing now. Request code 0 with FLAG_UPDATE_CURRENT
     * matches the same PendingIntent on every call, so AlarmManager replaces the earlier alarm
     * rather than adding a second one.
     */
    public static void scheduleAlarmReceiver(Context context) {
        int updateTime = AppUtils.getMaxRange(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context.getApplicationContext(), AlarmReceiver.class);
        // FLAG_IMMUTABLE gives the mutability flag that API 31 and above require on every
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                    (updateTime * 1000 * 60), pendingIntent);
        }
        enableBootReceiver(context.getApplicationContext(), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }


    /**
     * updateTime is already in milliseconds and is passed as the repeat interval unchanged, with
     * firing from now. A second call replaces the alarm, as in scheduleAlarmReceiver, because the
     * PendingIntent is keyed by receiver class and request code 0.
     */
    public static void scheduleLocationAlarm(Context context, Long updateTime) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context.getApplicationContext(), LocationGetterAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                    updateTime, pendingIntent);
        }
        enableBootReceiver(context.getApplicationContext(), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }


    /**
     * The first firing is the on-duty end time stored in UserPreference, then every 10 minutes
     * (600000 ms). An end time already in the past makes AlarmManager fire straight away.
     */
    public static void scheduleOnDutyAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context.getApplicationContext(), ODAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int updateTime = 10;
        if (alarmManager != null) {
            long ODEndTime = UserPreference.getInstance(context).getOdEndTime();
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, ODEndTime,
                    (updateTime * 1000 * 60), pendingIntent);
        }
        enableBootReceiver(context.getApplicationContext(), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    /**
     * FLAG_UPDATE_CURRENT returns the matching PendingIntent, creating one if none exists, so
     * there is always one to hand to cancel. Matching is by receiver class and request code 0.
     */
    public static void cancelOnDutyAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, ODAlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null && alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        // This disables the boot receiver only when no other alarm scheduled here is pending.
        if (!isAnyAlarmPending(context, AlarmReceiver.class, LocationGetterAlarmReceiver.class, LegacyAlarmReceiver.class)) {
            disableBootReceiver(context, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        }
    }

    /**
     * Starts at odEndTime and repeats every 30 minutes (1800000 ms) through LegacyAlarmReceiver,
     * whose intent cancelLocationAlarm removes.
     */
    public static void scheduleLocationAlarmAt(Context context, long odEndTime) {
        int updateTime = 30;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context.getApplicationContext(), LegacyAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, odEndTime,
                    (updateTime * 1000 * 60), pendingIntent);
        }
        enableBootReceiver(context.getApplicationContext(), PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    /**
     * Returns true only in high-accuracy mode. Off, sensors-only and battery-saving modes each
     * open showLocationSettingsDialog with a message, the off mode with its own, and return false;
     * the caller learns the outcome later through onActivityResult or the listener. Below KitKat,
     * or when the setting is missing, nothing is shown and false comes back.
     */
    public static boolean ensureLocationEnabled(Activity activity, LocationReadyListener listener, int GPS_SETTINGS_REQUEST) {
        boolean locationReady = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int locationMode = Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE);
                if (locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                    //high accuracy is checked
                    locationReady = true;
                } else if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                    String message = activity.getString(R.string.msg_gps);
                    UtilityFunctions.showLocationSettingsDialog(activity, message, listener, GPS_SETTINGS_REQUEST);
                } else if (locationMode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY) {
                    String message = activity.getString(R.string.msg_gps_high_accuracy);
                    UtilityFunctions.showLocationSettingsDialog(activity, message, listener, GPS_SETTINGS_REQUEST);
                } else if (locationMode == Settings.Secure.LOCATION_MODE_BATTERY_SAVING) {
                    String message = activity.getString(R.string.msg_gps_high_accuracy);
                    UtilityFunctions.showLocationSettingsDialog(activity, message, listener, GPS_SETTINGS_REQUEST);
                }
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationReady;
    }

    /**
     * Reads Settings.Global.AUTO_TIME with default 0, so a missing setting counts as off and only
     * 1 counts as on.
     */
    public static boolean isAutoTimeEnabled(Context context) {
        try {
            return Settings.Global.getInt(
                    context.getContentResolver(),
                    Settings.Global.AUTO_TIME, 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Checks Wi-Fi first, then mobile data. CONNECTING counts as connected, so a link still coming
     * up passes. A dead context, neither network type present, or any exception gives false.
     */
    public static boolean isInternetConnected(Context context) {
        try {
            if (!AppUtils.isContextAlive(context)) {
                return false;
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED
                        || networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                    return true;
                } else {
                    networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (networkInfo != null) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED
                                || networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                            return true;
                        }
                    }
                }

            } else {
                networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfo != null) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED
                            || networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Before Lollipop, the top activity of the first running task is compared with this package,
     * ignoring case. From Lollipop on, this process's own importance decides: foreground or
     * visible gives true. Otherwise the answer is whether the keyguard restricts input, so a
     * locked screen also returns true.
     */
    public static boolean isAppInForeground(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = null;
            String currentPackageName = "";
            try {
                if (activityManager != null) {
                    runningTaskInfos = activityManager.getRunningTasks(1);
                    ComponentName topActivity = runningTaskInfos.get(0).topActivity;
                    if (topActivity != null) {
                        currentPackageName = topActivity.getPackageName();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return currentPackageName.toLowerCase().equals(context.getPackageName().toLowerCase());
        }

        ActivityManager.RunningAppProcessInfo appProcInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcInfo);
        if (appProcInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                appProcInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
            return true;
        }

        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null) {
            return keyguardManager.inKeyguardRestrictedInputMode();
        } else {
            return false;
        }
    }

    /**
     * Returns the automatic-time state either way. With showDialog set and the setting off, it
     * shows the date settings dialog, whose cancel button finishes the activity, so context must
     * then be an Activity.
     */
    public static boolean checkAutoTimeEnabled(Context context, boolean showDialog) {
        boolean enabled = isAutoTimeEnabled(context);
        if (!enabled) {
            if (showDialog) {
                UtilityFunctions.showDateSettingsDialogAndClose(context, "Settings", "Please enable \"Automatic Date and Time\" of device first.", true);
            }
        }
        return enabled;
    }

    /**
     * Sets the boot receiver's component state; DONT_KILL_APP keeps the running process alive
     * through the change.
     */
    private static void enableBootReceiver(Context mContext, int componentEnabledState) {
        ComponentName receiver = new ComponentName(mContext, BootReceiver.class);
        PackageManager pm = mContext.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                componentEnabledState,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Same call as enableBootReceiver; the state argument alone decides whether the receiver is
     * enabled or disabled.
     */
    private static void disableBootReceiver(Context mContext, int componentEnabledState) {
        ComponentName receiver = new ComponentName(mContext, BootReceiver.class);
        PackageManager pm = mContext.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                componentEnabledState,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Cancels the LegacyAlarmReceiver alarm set by scheduleLocationAlarmAt. The boot receiver is
     * turned off only when none of the other three receivers still has a pending intent.
     */
    public static void cancelLocationAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, LegacyAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null && alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        if (!isAnyAlarmPending(context, AlarmReceiver.class, LocationGetterAlarmReceiver.class, ODAlarmReceiver.class)) {
            disableBootReceiver(context, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        }
    }

    /**
     * FLAG_NO_CREATE makes getBroadcast return null instead of creating an intent when none
     * matches, so this only probes. It returns true at the first receiver class with a
     * request-code-0 intent; an empty list gives false.
     */
    private static boolean isAnyAlarmPending(Context context, Class<?>... receivers) {
        for (Class<?> receiver : receivers) {
            if (PendingIntent.getBroadcast(context.getApplicationContext(), 0, new Intent(context.getApplicationContext(), receiver),
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null input gives null; BitmapFactory also returns null when the bytes are not a decodable
     * image.
     */
    public static Bitmap bytesToBitmap(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        ByteArrayInputStream imageStream = new ByteArrayInputStream(bytes);
        return BitmapFactory.decodeStream(imageStream);
    }

    /**
     * PNG is lossless, so the quality argument 0 is ignored. A null bitmap or any other failure
     * prints the error and returns null.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmapPicture) {
        try {
            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            bitmapPicture.compress(Bitmap.CompressFormat.PNG, 0, byteArrayBitmapStream);
            byte[] b = byteArrayBitmapStream.toByteArray();
            return b;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The marker is added first and then given a copy of the decoded resource bitmap as its icon.
     * If the resource does not decode to a bitmap, the copy fails after the marker exists, and
     * that marker is returned with the default icon; a failure before adding returns null.
     */
    public static Marker addMarker(Activity con, LatLng latlong, GoogleMap mMap, int imageResource, String title) {
        Marker markerAttendance = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(con.getResources(), imageResource);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latlong)
                    .title(title);
            markerAttendance = mMap.addMarker(markerOptions);
            Bitmap icon = Bitmap.createBitmap(bitmap);
            BitmapDescriptor icMarkerAttendance = BitmapDescriptorFactory.fromBitmap(icon);
            markerAttendance.setIcon(icMarkerAttendance);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return markerAttendance;
    }

    /**
     * Pipe-separated manufacturer, model, SDK level and release name, followed by two fixed values
     * that do not depend on the device.
     */
    public static String getDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        return "" + manufacturer + " | " + model + " | " + Build.VERSION.SDK_INT + " | " +
                Build.VERSION.RELEASE + " | 89 | 3.6.7";
    }

    /**
     * True for null data, a null state, or a state containing the fixed text checked below.
     * Otherwise it is true only when both slat and slong pass AppUtils.isNonZeroPrefixed, and
     * false if either fails.
     */
    public static boolean isEmployeeLocationInvalid(Employeedata employeedata) {
        if (employeedata == null) {
            return true;
        }
        if (employeedata.getState() == null) {
            return true;
        }
        if (employeedata.getState().contains("JAMMU & KASHMIR")) {
            return true;
        }
        if (AppUtils.isNonZeroPrefixed(employeedata.getSlat()) && AppUtils.isNonZeroPrefixed(employeedata.getSlong())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * With an address, the geo URI queries the coordinates with the address as a label in
     * parentheses; without one, it points at the coordinates directly. The intent is pinned to one
     * maps package, so nothing opens when that package cannot resolve it.
     */
    public static void openMapLocation(Activity con, double latitude, double longitude, String address) {
        Uri gmmIntentUri = null;
        if (!TextUtils.isEmpty(address)) {
            gmmIntentUri = Uri.parse("geo:0,0?q=" + latitude + "," + longitude + "(" + address + ")");
        } else {
            gmmIntentUri = Uri.parse("geo:" + latitude + "," + longitude);
        }
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(con.getPackageManager()) != null) {
            if (!TextUtils.isEmpty(address)) {
                con.startActivity(mapIntent);
            } else {
                if (mapIntent.resolveActivity(con.getPackageManager()) != null) {
                    con.startActivity(mapIntent);
                }
            }
        }
    }

    /**
     * Parses strictly with leniency off, then makes a round trip: the parsed date is formatted
     * back and must equal the input, ignoring case. With pattern HH:mm, the value 9:05 parses but
     * formats to 09:05, so it is rejected; a parse error also gives false.
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isValidDateFormat(String format, String value, Locale locale) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, locale);
        sdf.setLenient(false);
        try {
            Date date = sdf.parse(value);
            String reciveddate = sdf.format(date);
            if (!reciveddate.equalsIgnoreCase(value)) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Does nothing when the activity is not alive. Otherwise it sets the arguments, swaps frag
     * into R.id.fragmentFrame tagged with its class name, and records a back-stack entry, so Back
     * restores the previous fragment. The entry name is read from frag.getTag() before this
     * transaction runs. commit() throws if the activity has already saved its state.
     */
    public static void replaceFragment(FragmentActivity activity, Fragment frag, Bundle bundle) {
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = null;
        frag.setArguments(bundle);
        ft = fm.beginTransaction();
        ft.replace(R.id.fragmentFrame, frag, frag.getClass().getName());
        ft.addToBackStack(frag.getTag());
        ft.commit();
    }

    /**
     * Parses with oldFormat and writes with newFormat, both in Locale.US. On any failure the input
     * string is returned unchanged, so a failed conversion looks the same as text that needed
     * none.
     */
    public static String reformatDate(String oldFormat, String newFormat, String dateString) {
        String time = dateString;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(oldFormat, Locale.US);
            SimpleDateFormat tdf = new SimpleDateFormat(newFormat, Locale.US);
            time = tdf.format(sdf.parse(dateString));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Parses with timeFormat and writes hh:mm aa in the root locale, e.g. HH:mm input 14:30
     * becomes 02:30 PM; a parse error gives an empty string.
     */
    public static String formatTo12HourTime(String time, String timeFormat) {
        String formattedTime;
        try {
            Date date = new SimpleDateFormat(timeFormat, Locale.ROOT).parse(time);
            formattedTime = new SimpleDateFormat("hh:mm aa", Locale.ROOT).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            formattedTime = "";
        }
        return formattedTime;
    }

    /**
     * Like reformatDate, but with the device locale, and a ParseException gives an empty string
     * instead of the input.
     */
    public static String reformatDateSafe(String oldFormat, String newFormat, String dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat(oldFormat, Locale.getDefault());
        SimpleDateFormat tdf = new SimpleDateFormat(newFormat, Locale.getDefault());
        String time = "";
        try {
            time = tdf.format(sdf.parse(dateString));
        } catch (ParseException e) {
        }
        return time;
    }

    /**
     * Same transaction as replaceFragment, but targeting R.id.fl_customerOtp.
     */
    public static void replaceCustomerOtpFragment(FragmentActivity activity, Fragment frag, Bundle bundle) {
        if (!AppUtils.isContextAlive(activity)) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = null;
        frag.setArguments(bundle);
        ft = fm.beginTransaction();
        ft.replace(R.id.fl_customerOtp, frag, frag.getClass().getName());
        ft.addToBackStack(frag.getTag());
        ft.commit();
    }


    /**
     * Bold covers exactly the characters of firstWord, and EXCLUSIVE_EXCLUSIVE keeps text inserted
     * at either edge unbolded, e.g. "Total: " and "5" bold the first 7 characters.
     */
    public static SpannableString boldPrefixText(String firstWord, String secondWord) {
        SpannableString str = new SpannableString(firstWord + secondWord);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        str.setSpan(boldSpan, 0, firstWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }


    /**
     * The text is built as first, third, second, and the bold span covers the third argument,
     * which sits in the middle: ("Due ", " left", "3 days") gives "Due 3 days left" with
     * characters 4 to 10 bold.
     */
    public static SpannableString boldMiddleText(String firstWord, String secondWord, String thirdWord) {
        SpannableString str = new SpannableString(firstWord + thirdWord + secondWord);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        int startBold = firstWord.length();
        int endBold = startBold + thirdWord.length();
        str.setSpan(boldSpan, startBold, endBold, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    /**
     * Depth-first: the view itself and every descendant in its subtree get the same state.
     */
    public static void setViewEnabledRecursive(View view, boolean enable) {
        view.setEnabled(enable);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int idx = 0; idx < viewGroup.getChildCount(); idx++) {
                View child = viewGroup.getChildAt(idx);
                setViewEnabledRecursive(child, enable);
            }
        }
    }

    /**
     * Same check as ensureLocationEnabled, without any dialog: true only for
     * LOCATION_MODE_HIGH_ACCURACY on KitKat and later.
     */
    public static boolean isHighAccuracyLocationEnabled(Activity context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Changes only the direct children, such as the radio buttons; the group's own enabled state
     * is left as it was.
     */
    public static void setRadioGroupEnabled(RadioGroup radioGroup, boolean enabled) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * Every direct child must be a ViewGroup, or the cast throws. Only the grandchildren change;
     * the parent and the children keep their state.
     */
    public static void setGrandchildrenEnabled(ViewGroup parentView, boolean isEnabled) {
        for (int i = 0; i < parentView.getChildCount(); ++i) {
            ViewGroup childView = (ViewGroup) parentView.getChildAt(i);
            for (int j = 0; j < childView.getChildCount(); ++j) {
                View grandChildView = childView.getChildAt(j);
                grandChildView.setEnabled(isEnabled);
            }
        }
    }

    /**
     * ACTION_SENDTO with a mailto address limits the choice to apps that handle email, and the
     * chooser is shown on every call.
     */
    public static void sendEmail(Activity activity, String to, String subject, String message, String chooserTitle) {
        Uri uri = Uri.parse("mailto:" + to);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    // distance in meters
    public static float distanceBetween(LatLng a, LatLng b) {
        Location locationA = new Location("");
        locationA.setLatitude(a.latitude);
        locationA.setLongitude(a.longitude);
        Location locationB = new Location("");
        locationB.setLatitude(b.latitude);
        locationB.setLongitude(b.longitude);
        return locationA.distanceTo(locationB);
    }


    /**
     * Puts the text on the primary clip under the label "Copied Text", replacing whatever was
     * there.
     */
    public static void copyToClipboard(Activity context, String copiedText) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", copiedText);
        clipboardManager.setPrimaryClip(clip);
    }

    /**
     * Each later line is read at the top of the loop and kept only when non-empty, so blank lines
     * are skipped and the loop ends on the null after the last line. An IOException returns the
     * lines gathered so far.
     */
    public static ArrayList<String> readRawResourceLines(Activity activity, int rawResId) {
        ArrayList<String> lines = new ArrayList<>();
        try {
            InputStream inputStream = activity.getResources().openRawResource(rawResId);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            // the first line is read but not added
            String line = reader.readLine();
            while (line != null) {
                line = reader.readLine();
                if (line != null && !TextUtils.isEmpty(line)) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }

    /**
     * Resolves android.R.attr.actionBarSize from the theme and converts the complex dimension to
     * pixels. It returns 0 when the attribute is unresolved, where getActionBarHeight returns -1.
     */
    public static int getThemeActionBarSize(Context context) {
        final TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))

            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data, context.getResources().getDisplayMetrics());

        return actionBarHeight;
    }

    /**
     * copiedText holds the phone number and mobile the draft text. A null or empty number gets a
     * throttled toast. Plus signs and spaces are removed, and a 10-digit number gets the 91
     * prefix, so 10 digits become 12, before the app's jid suffix is added. The package lookup
     * throws when the app is missing; that or any other failure shows the not-installed toast.
     */
    public static void sendWhatsAppMessage(Activity activity, String copiedText, String mobile) {
        if (copiedText == null) {
            UtilityFunctions.showShortThrottledToast(activity, "Phone number can not be blank");
            return;
        }
        if (TextUtils.isEmpty(copiedText)) {
            UtilityFunctions.showShortThrottledToast(activity, "Phone number can not be blank");
            return;
        }
        PackageManager packageManager = activity.getPackageManager();
        try {
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            copiedText = copiedText.replace("+", "");
            copiedText = copiedText.replace(" ", "");
            if (copiedText.length() == 10) {
                copiedText = "91" + copiedText;
            }

            String smsNumber = copiedText + "@s.whatsapp.net"; // E164 format without '+' sign
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            intent.putExtra("jid", smsNumber);
            intent.putExtra(Intent.EXTRA_TEXT, mobile); // draft message
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.whatsapp");
            intent.setType("text/plain");
            activity.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(activity, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(activity, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Any result other than SUCCESS returns false. Before that, a user-resolvable error shows the
     * resolution dialog, with context cast to Activity, and any other error is logged. An
     * exception during the check or the dialog falls through to true.
     */
    public static boolean checkGooglePlayServices(Context context) {

        try {
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
            if (status != ConnectionResult.SUCCESS) {
                if (googleApiAvailability.isUserResolvableError(status)) {
                    googleApiAvailability.getErrorDialog((Activity) context, status, PLAY_SERVICES_RESOLUTION_REQUEST).show();
                } else {
                    AppLogger.info("GoogleServiceProblem", "This device is not supported.");
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Callbacks for a text-entry dialog. EditTextConfirmClickListener calls onTextEntered with
     * trimmed, non-empty text after dismissing. CancelClickListener calls onCancelled after
     * dismissing. DismissCallbackListener calls onDismissed on any dismissal.
     */
    public interface TextEntryListener {
        void onTextEntered(String enteredText);

        void onCancelled();

        void onDismissed();
    }

    /** Today's date as the visit requests carry it. */
    public static String getCurrentDate() {
        return getCurrentDateFormatted("yyyy-MM-dd");
    }

    /**
     * Alias for formatCurrentTimestamp.
     */
    public static String getCurrentTimestamp() {
        return formatCurrentTimestamp();
    }

    /**
     * Checks only the GPS provider, so a device locating by network alone counts as off.
     */
    public static boolean isGpsEnabled(Context context) {
        return ((android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    /**
     * Looks at fine location only, so a coarse-only grant gives false.
     */
    public static boolean hasLocationPermission(Context context) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Shows the value in the field, or leaves it empty for none. */
    public static void setFieldText(EditText editText, String value) {
        editText.setText(value == null ? "" : value);
    }

    /** The field takes no typing and shows no keyboard; a tap (its click listener) fills it. */
    public static void disableKeyboard(EditText editText) {
        editText.setFocusable(false);
        editText.setShowSoftInputOnFocus(false);
    }

    /** Automatic check-in at a retailer needs the employee's location tracking. */
    public static boolean isCheckinEnabled(Employeedata employeedata) {
        return employeedata != null && employeedata.isTrackingEnabled();
    }

    /** True with location permission; otherwise asks for it (from the fragment when given) with the request code. */
    public static boolean checkLocationPermission(Activity activity, Fragment fragment, int requestCode) {
        // Only fine location decides the early return, so a coarse-only grant still leads to a
        // request for both. The result arrives in the fragment's or the activity's
        // onRequestPermissionsResult.
        String[] location = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, location[0]) == android.content.pm.PackageManager.PERMISSION_GRANTED) return true;
        if (fragment != null) fragment.requestPermissions(location, requestCode);
        else androidx.core.app.ActivityCompat.requestPermissions(activity, location, requestCode);
        return false;
    }

    /** Shows the message in a dialog with an OK button. */
    public static void showMessageDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Alias for showMessageDialog.
     */
    public static void showAlertMessage(Context context, String message) {
        showMessageDialog(context, message);
    }

    /**
     * Alias for setTextOrHide: blank data hides the view.
     */
    public static void setTextValue(TextView textView, String data) {
        setTextOrHide(textView, data);
    }

    /**
     * Alias for disableKeyboard.
     */
    public static void disableKeyboardInput(EditText editText) {
        disableKeyboard(editText);
    }

    /**
     * Unthrottled long toast with no null or liveness check, so it does not consult or set
     * isToast.
     */
    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
