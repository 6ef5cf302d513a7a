/*
 * Shows a date-picker dialog, checks the picked date against a range chosen by a DateEnum value,
 * and hands the result back as a formatted string. Each of the three public show methods follows
 * the same steps in the same order. It builds a themed, title-less Dialog and sets bounds on its
 * DatePicker for the requested mode. It then preselects a parsed selectedDate, shows the dialog,
 * and on older tablets narrows the window. The Done button formats the picked date and passes it,
 * with the dialog, to the caller's listener. Only the caller's listener dismisses the dialog.
 */
package com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.filter.LeadFilterActivity;
import com.solvelix.rise.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * All members are static, so there is no shared state between dialogs; each call owns its own
 * Dialog, DatePicker and listeners.
 */
public class DatePickerCustomDialog {

    /**
     * Re-formats a date string by parsing it with fromFormat and formatting it with toFormat, both
     * in the default locale. Any exception leaves newDateString at its initial value, so the input
     * comes back unchanged. This covers a bad pattern, an unparseable input or a null input. For
     * example, "2024-03-05" from "yyyy-MM-dd" to "dd/MM/yyyy" gives "05/03/2024".
     */
    private static String convertDate(String fromFormat, String toFormat, String dateTimeString) {
        SimpleDateFormat sdf = null;
        SimpleDateFormat desiredDateFormat = null;
        String newDateString = dateTimeString;
        try {
            sdf = new SimpleDateFormat(fromFormat, Locale.getDefault());
            desiredDateFormat = new SimpleDateFormat(toFormat, Locale.getDefault());
            Date convertedDate = sdf.parse(dateTimeString);
            newDateString = desiredDateFormat.format(convertedDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return newDateString;
    }


    /**
     * Opens the plain single-date dialog, with the largest set of range modes. datePickerForamt is
     * used both to parse selectedDate and to format the result. enclosedGAP is a day count read
     * only by CURRENT_TO_PAST_DATE, ENCLOSED_GAP, DAY_GAP and DAY_GAP_FROM_CURRENT. A DateEnum
     * value with no branch here leaves the picker unbounded.
     */
    public static void showDateDialog(Activity mActivity, String datePickerForamt, String selectedDate, DateEnum dateEnum, int enclosedGAP, final DateSelectListener dateSelectListener) {
        final Dialog dialog;
        // The custom DatePickerTheme is applied only on Lollipop and later; older devices get the
        // default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(mActivity, R.style.DatePickerTheme);
        } else {
            dialog = new Dialog(mActivity);
        }
        if(dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        // Android requires window features to be requested before setContentView, or it throws, so
        // this must stay ahead of the next line.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_layout_dialog);
        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datepicker);
        // NO_LIMIT skips every branch, so the picker keeps its default min and max.
        if (dateEnum != DateEnum.NO_LIMIT) {
            if (dateEnum == DateEnum.CUSTOM_DATE) {

                SimpleDateFormat dateFormat = new SimpleDateFormat(datePickerForamt, Locale.getDefault());
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, 2020);
                cal.set(Calendar.MONTH, Calendar.JANUARY);
                cal.set(Calendar.DATE, 1);

                // These read back the fixed date just set: day 1, month index 0 and year 2020.
                int currentYear = cal.get(Calendar.YEAR);
                int currentMonth = cal.get(Calendar.MONTH);
                int currentDay = cal.get(Calendar.DAY_OF_MONTH);
                try {
                    // The concatenation yields "1/0/2020". How it parses depends on
                    // datePickerForamt. On a ParseException cal keeps 1 January 2020 at the
                    // current time of day. With "dd/MM/yyyy" the lenient parser reads month 0 as
                    // December, giving 1 December 2019 at midnight.
                    cal.setTime(dateFormat.parse(String.valueOf(currentDay + "/" + currentMonth + "/" + currentYear)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // currentMonth is 0 here, so this adds one month. Traced: a failed parse gives 1
                // February 2020, and the "dd/MM/yyyy" case gives 1 January 2020. The max is one
                // second before now.
                cal.add(Calendar.MONTH, currentMonth +1);

                datePicker.setMinDate(cal.getTime().getTime());
                datePicker.setMaxDate(System.currentTimeMillis() - 1000);

            } else if (dateEnum == DateEnum.CURRENT_TO_PAST_DATE) {

                Calendar cal = Calendar.getInstance();
                // Lower bound is enclosedGAP days before now at the current time of day; for
                // example, a gap of 7 on the 20th gives the 13th. The max is ten seconds before
                // now.
                cal.add(Calendar.DATE, -(enclosedGAP));
                datePicker.setMinDate(cal.getTime().getTime());
                datePicker.setMaxDate(new Date().getTime() - 10000);

            } else if (dateEnum == DateEnum.FROM_CURRENT) {

                // Only a lower bound of ten seconds before now is set, so any later date is
                // allowed.
                datePicker.setMinDate(new Date().getTime() - 10000);

            } else if (dateEnum == DateEnum.FROM_LAST_TWO_MONTH) {

                SimpleDateFormat dateFormat = new SimpleDateFormat(datePickerForamt, Locale.getDefault());
                Calendar cal = Calendar.getInstance();
                try {
                    // cal is used only for its year; if selectedDate fails to parse, cal stays at
                    // now and the current year is used.
                    cal.setTime(dateFormat.parse(selectedDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Calendar minCal = Calendar.getInstance();
                // Lower bound is two calendar months before now, same day and time of day.
                minCal.add(Calendar.MONTH, -2);
                datePicker.setMinDate(minCal.getTime().getTime());
                Calendar cal2 = Calendar.getInstance();
                cal2.set(Calendar.YEAR, cal.get(Calendar.YEAR));
                cal2.set(Calendar.MONTH, Calendar.DECEMBER);
                cal2.set(Calendar.DATE, 31);

                int currentYear = cal2.get(Calendar.YEAR);
                int currentMonth = cal2.get(Calendar.MONTH);
                int currentDay = cal2.get(Calendar.DAY_OF_MONTH);
                try {
                    // With cal2 at 31 December, this parses "31/11/<year>". The lenient parser
                    // rolls 31 November over to 1 December at midnight. Adding currentDay - 1 = 30
                    // days then lands on 31 December at midnight of selectedDate's year. For 2024:
                    // "31/11/2024" gives 1 Dec 2024, plus 30 days gives 31 Dec 2024.
                    cal2.setTime(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(String.valueOf(currentDay + "/" + currentMonth + "/" + currentYear)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cal2.add(Calendar.DAY_OF_MONTH, currentDay - 1);

                datePicker.setMaxDate(cal2.getTime().getTime());

            } else if (dateEnum == DateEnum.CURRENT_DATE) {

                // Both bounds come from the current instant: the min is now and the max is ten
                // seconds before it.
                datePicker.setMinDate(Calendar.getInstance().getTime().getTime());
                datePicker.setMaxDate(new Date().getTime() - 10000);

            } else if (dateEnum == DateEnum.COMP_OFF_START_DATE) {

                Calendar cal = Calendar.getInstance();
                datePicker.setMinDate(new Date().getTime() - 10000);
                // getActualMaximum gives the real length of the current month, such as 28, 29, 30
                // or 31. The max therefore falls on the last day of this month, and the min is ten
                // seconds before now.
                int lastDay = cal.getActualMaximum(Calendar.DATE);
                cal.set(Calendar.DATE, lastDay);
                datePicker.setMaxDate(cal.getTime().getTime());

            } else if (dateEnum == DateEnum.FROM_FIRST_DAY_OF_LAST_MONTH) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.MONTH, -1);
                // Subtracting (day - 1) days moves to day 1 of the month. For example, 18 April
                // minus 17 days gives 1 April. Because the month was first stepped back, the min
                // is the first day of last month.
                cal.add(Calendar.DATE, -(cal.get(Calendar.DATE) - 1));
                datePicker.setMinDate(cal.getTime().getTime());
                Calendar maxCal = Calendar.getInstance();
                // Upper bound is 31 December of the current year at the current time of day.
                maxCal.set(Calendar.MONTH, Calendar.DECEMBER);
                maxCal.set(Calendar.DATE, 31);
                datePicker.setMaxDate(maxCal.getTime().getTime());
            } else if (dateEnum == DateEnum.FROM_LAST_ONE_MONTH) {

                Calendar cal = Calendar.getInstance();
                // Lower bound is one calendar month before now; the max is one second before now.
                cal.add(Calendar.MONTH, -1);
                datePicker.setMinDate(cal.getTime().getTime());
                datePicker.setMaxDate(System.currentTimeMillis() - 1000);

            } else if (dateEnum == DateEnum.TO_UPCOMING_ONE_MONTH) {

                SimpleDateFormat dateFormat = new SimpleDateFormat(datePickerForamt, Locale.getDefault());
                Calendar cal = Calendar.getInstance();
                try {
                    // The min is selectedDate parsed with datePickerForamt. If parsing fails, cal
                    // stays at now, so the window starts today.
                    cal.setTime(dateFormat.parse(selectedDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                datePicker.setMinDate(cal.getTime().getTime());
                Calendar minCal = Calendar.getInstance();
                try {
                    // selectedDate is parsed a second time into a separate calendar, so adding a
                    // month does not move the min already set. Example: 10 May gives a range of 10
                    // May to 10 June.
                    minCal.setTime(dateFormat.parse(selectedDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                minCal.add(Calendar.MONTH, 1);
                datePicker.setMaxDate(minCal.getTime().getTime());

            } else if (dateEnum == DateEnum.TO_UPCOMING_TWO_MONTH) {

                SimpleDateFormat dateFormat = new SimpleDateFormat(datePickerForamt, Locale.getDefault());
                Calendar cal = Calendar.getInstance();
                try {
                    // Same as the one-month mode but two months wide; for example, 10 May to 10
                    // July. A failed parse falls back to now for both ends.
                    cal.setTime(dateFormat.parse(selectedDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                datePicker.setMinDate(cal.getTime().getTime());
                Calendar minCal = Calendar.getInstance();
                try {
                    minCal.setTime(dateFormat.parse(selectedDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                minCal.add(Calendar.MONTH, 2);
                datePicker.setMaxDate(minCal.getTime().getTime());

            } else if (dateEnum == DateEnum.TO_LAST_SIX_MONTH) {

                // no range limits are applied for this option in this dialog

            } else if (dateEnum == DateEnum.TO_LAST_THREE_MONTH) {

                Calendar minCal = Calendar.getInstance();
                minCal.setTime(new Date());
                // Lower bound is 1 April 2019 (month index 3), keeping the current time of day,
                // minus one second. The max is one second before now.
                minCal.set(Calendar.MONTH, 3);
                minCal.set(Calendar.DAY_OF_MONTH, 1);
                minCal.set(Calendar.YEAR, 2019);
                datePicker.setMinDate(minCal.getTimeInMillis() - 1000);
                datePicker.setMaxDate(System.currentTimeMillis() - 1000);
            } else if (dateEnum == DateEnum.TO_CURRENT) {

                // Only an upper bound of one second before now is set; past dates are unlimited.
                datePicker.setMaxDate(System.currentTimeMillis() - 1000);

            } else if (dateEnum.equals(DateEnum.UPTO_YESTERDAY)) {

                // getYesterday keeps the current time of day, so the max is this time yesterday
                // minus one second.
                datePicker.setMaxDate(getYesterday().getTime() - 1000);

            } else if (dateEnum.equals(DateEnum.ONE_MONTH)) {

                SimpleDateFormat sdf = new SimpleDateFormat(datePickerForamt, Locale.getDefault());
                Date dateObj;
                try {
                    // Any exception, including a null or unparseable selectedDate, jumps to the
                    // catch and leaves the picker without bounds.
                    dateObj = sdf.parse(selectedDate);

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(dateObj);
                    int curMonth = cal.get(Calendar.MONTH);
                    int curYear = cal.get(Calendar.YEAR);

                    Calendar calToday = Calendar.getInstance();
                    int currentMonth = calToday.get(Calendar.MONTH);
                    int currentYear = calToday.get(Calendar.YEAR);
                    Calendar minDayCal = Calendar.getInstance();
                    // The min is midnight on day 1 of selectedDate's month. The max depends on
                    // whether that month is the current one.
                    minDayCal.set(curYear, curMonth, 1, 0, 0, 0);
                    datePicker.setMinDate(minDayCal.getTimeInMillis());


                    if (curMonth == currentMonth && curYear == currentYear) {

                        // When selectedDate is in the current month, the range ends one second
                        // before now instead of at month end.
                        datePicker.setMaxDate(System.currentTimeMillis() - 1000);

                    } else {
                        Calendar calMaxDay = Calendar.getInstance();
                        // Day 0 of the following month rolls back to the last day of curMonth. For
                        // example, year 2024 and month index 1 gives set(2024, 2, 0), which is 29
                        // February 2024 at midnight.
                        calMaxDay.set(curYear, curMonth + 1, 0, 0, 0, 0);
                        datePicker.setMaxDate(calMaxDay.getTimeInMillis());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (dateEnum == DateEnum.FROM_LAST_ONE_YEAR_TO_CURRENT) {

                Calendar cal = Calendar.getInstance();
                // Lower bound is 11 calendar months before now; the max is one second before now.
                cal.add(Calendar.MONTH, -11);
                datePicker.setMinDate(cal.getTime().getTime());
                datePicker.setMaxDate(System.currentTimeMillis() - 1000);

            } else if (dateEnum == DateEnum.TO_LAST_SIX_MONTH) {

                // unreachable: TO_LAST_SIX_MONTH is already matched above
                SimpleDateFormat dateFormat = new SimpleDateFormat(datePickerForamt, Locale.getDefault());
                // In this branch the min would be selectedDate and the max six months after it.
                Calendar cal = Calendar.getInstance();
                try {
                    cal.setTime(dateFormat.parse(selectedDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                datePicker.setMinDate(cal.getTime().getTime());
                Calendar minCal = Calendar.getInstance();
                try {
                    minCal.setTime(dateFormat.parse(selectedDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                minCal.add(Calendar.MONTH, 6);
                datePicker.setMaxDate(minCal.getTime().getTime());
            } else if (dateEnum == DateEnum.FUTURE_ONLY) {

                // Lower bound is exactly 24 hours from now (86,400,000 ms, which fits in an int),
                // so today cannot be picked. No max is set.
                datePicker.setMinDate(System.currentTimeMillis() + 24 * 60 * 60 * 1000);

            } else if (dateEnum == DateEnum.ONE_YEAR) {

                // Range runs from ten seconds before now to 11 calendar months ahead.
                datePicker.setMinDate(new Date().getTime() - 10000);

                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.MONTH, 11);

                datePicker.setMaxDate(cal.getTime().getTime());


            } else if (dateEnum == DateEnum.ENCLOSED_GAP) {

                // The day count is turned into milliseconds as a long, because the 24L literal
                // promotes the product. For example, a gap of 3 gives 259,200,000 ms.
                long minDate = (enclosedGAP * 24L * 60 * 60 * 1000);
                // A zero or negative gap falls back to ten seconds before now. A positive gap
                // pushes the min that many days ahead; the max is always 11 months ahead.
                if (minDate <= 0) {
                    datePicker.setMinDate(new Date().getTime() - 10000);
                } else {
                    datePicker.setMinDate(minDate + (new Date().getTime() - 10000));
                }

                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.MONTH, 11);

                datePicker.setMaxDate(cal.getTime().getTime());

            } else if (dateEnum == DateEnum.DAY_GAP) {

                // The min is now plus enclosedGAP days minus ten seconds, and no max is set. A
                // negative gap therefore opens the range into the past.
                datePicker.setMinDate(System.currentTimeMillis() + ((enclosedGAP * 24L * 60 * 60 * 1000)) - 10000);

            } else if (dateEnum == DateEnum.DAY_GAP_FROM_CURRENT) {

                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, enclosedGAP);

                // The sign of the gap picks the direction. For 7, the range runs from ten seconds
                // before now to 7 days ahead. For -5, it runs from 5 days ago to ten seconds
                // before now.
                if (enclosedGAP >= 0) {
                    datePicker.setMinDate(new Date().getTime() - 10000);
                    datePicker.setMaxDate(cal.getTimeInMillis());
                } else {
                    datePicker.setMinDate(cal.getTimeInMillis());
                    datePicker.setMaxDate(new Date().getTime() - 10000);
                }

            } else if (dateEnum == DateEnum.CURRENT_DATE_TO_FIRST_MONTH_OF_CURRENT_YEAR) {

                Calendar cal = Calendar.getInstance();
                int curMonth = cal.get(Calendar.MONTH);
                // This flag on LeadFilterActivity chooses between a range ending now and one ending
                // a month ahead.
                if (LeadFilterActivity.limitToCurrentDate) {
                    // Stepping back curMonth months lands in January, and the next line moves to
                    // day 1. The min is 1 January of the current year at the current time of day,
                    // and the max is one second before now.
                    cal.add(Calendar.MONTH, -(curMonth));
                    cal.add(Calendar.DATE, -(cal.get(Calendar.DATE) - 1));
                    datePicker.setMinDate(cal.getTime().getTime());
                    datePicker.setMaxDate(System.currentTimeMillis() - 1000);
                } else {
                    // The max is one month ahead of now. Taking back curMonth + 1 months then
                    // returns to January. Example: on 15 March (index 2), the max is 15 April and
                    // the min is 15 January, then 1 January.
                    cal.add(Calendar.MONTH, 1);
                    datePicker.setMaxDate(cal.getTimeInMillis());
                    cal.add(Calendar.MONTH, -(curMonth + 1));
                    cal.add(Calendar.DATE, -(cal.get(Calendar.DATE) - 1));
                    datePicker.setMinDate(cal.getTime().getTime());
                }

            } else if (dateEnum == DateEnum.LMS_FILTER_FOLLOW_UP_DATE) {

                Calendar cal = Calendar.getInstance();
                int curMonth = cal.get(Calendar.MONTH);
                // Moves back to January of this year on the same day, then forward 30 days. On 10
                // May this gives Jan 10 and then Feb 9 as the min; the max is one second before
                // now.
                cal.add(Calendar.MONTH, -(curMonth));
                cal.add(Calendar.DATE, 30);
                datePicker.setMinDate(cal.getTime().getTime());
                datePicker.setMaxDate(System.currentTimeMillis() - 1000);
            }

        }

        // Preselection runs after the bounds are set. An empty or null selectedDate skips it, and
        // a parse failure is only printed, so the picker keeps its default date.
        if (!TextUtils.isEmpty(selectedDate)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(datePickerForamt, Locale.getDefault());
                Date date = sdf.parse(selectedDate);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // On Lollipop and later the layout's own title row is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout titleLYT = (LinearLayout) dialog.findViewById(R.id.title_layout);
            titleLYT.setVisibility(View.GONE);
        }

        // Done only reports the date. The dialog stays open until the listener dismisses or
        // cancels the dialog it receives.
        final Button done = (Button) dialog.findViewById(R.id.done);

        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // DatePicker months are zero-based (January is 0), which is why month + 1 is used
                // when building the text below.
                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int day = datePicker.getDayOfMonth();

                Calendar calendarSelectedDate = Calendar.getInstance();
                calendarSelectedDate.set(year, month, day);

                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);

                // Day numbers below 10 get a leading zero, so 5 becomes "05".
                String selDate = day + "";
                if (selDate.length() == 1) {
                    selDate = "0" + selDate;
                }

                // A format of "MMM" in any case is treated as a request for "dd MMM yyyy" text in
                // upper case. For example, day 5 and month index 2 in 2024 give "05 MAR 2024" in
                // an English locale.
                if (datePickerForamt.equalsIgnoreCase("MMM")) {

                    Calendar cal = Calendar.getInstance();
                    cal.set(year, month, day);

                    String dateString = selDate + " " + new SimpleDateFormat("MMM", Locale.getDefault()).format(cal.getTime()) + " " + year;
                    dateString = dateString.toUpperCase();

                    if (dateSelectListener != null)
                        dateSelectListener.onDateSelected(dateString, dialog);
                } else {

                    // Months below 10 are zero-padded, so month index 2 becomes "03".
                    String selMonth = month + 1 + "";
                    if (month + 1 < 10) {
                        selMonth = "0" + (month + 1);
                    }

                    String dateString = year + "-" + selMonth + "-" + selDate;

                    // The date is first built as yyyy-MM-dd and then re-formatted into the
                    // caller's pattern. If that fails, convertDate returns the yyyy-MM-dd string
                    // as it is.
                    String desiredFormatDateString = convertDate("yyyy-MM-dd", datePickerForamt, dateString);

                    if (dateSelectListener != null)
                        dateSelectListener.onDateSelected(desiredFormatDateString, dialog);
                }
            }
        });

        // On Lollipop and later nothing more is done after showing.
        dialog.show();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // On older devices where the isTab resource is true, the window is changed after it is
            // shown. The dim-behind flag is cleared on the window's own attributes. A copied
            // LayoutParams then gets a width of 65% of the screen width. The copied params are
            // applied first and the original attributes after them.
            if (mActivity.getResources().getBoolean(R.bool.isTab)) {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = (int) ScreenUtils.percentOfScreenWidth(mActivity, 65);
                dialog.show();
                dialog.getWindow().setAttributes(lp);
                window.setAttributes(wlp);
            }
        }
    }

    /**
     * Callback for showDateDialog and showDateRangeDialog. It receives the formatted date and the
     * open dialog so the caller can validate and dismiss it.
     */
    public interface DateSelectListener {
        void onDateSelected(String selectedDate, Dialog dialog);
    }

    /**
     * Declares no methods of its own, so it behaves exactly like DateSelectListener.
     */
    public interface OnDateSelectedListener extends DateSelectListener {
    }

    /**
     * Works like showDateDialog, with a different layout that adds a Clear button and reports
     * through DatePickerListener. Only FROM_CURRENT, FUTURE_ONLY, DAY_GAP, TO_CURRENT,
     * UPTO_YESTERDAY and ONE_MONTH set bounds here. Every other DateEnum value leaves the picker
     * unbounded.
     */
    public static void showDateWithClearDialog(Activity mActivity, String datePickerForamt, String selectedDate, DateEnum dateEnum, int enclosedGAP, final DatePickerListener datePickerClickedListener) {
        final Dialog dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(mActivity, R.style.DatePickerTheme);
        } else {
            dialog = new Dialog(mActivity);
        }
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_with_clear_layout_dialog);
        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datepicker);
        if (dateEnum != DateEnum.NO_LIMIT) {
            if (dateEnum == DateEnum.FROM_CURRENT) {

                // Here the FROM_CURRENT min is one second before now, not the ten seconds used in
                // showDateDialog.
                datePicker.setMinDate(System.currentTimeMillis() - 1000);

            } else if (dateEnum == DateEnum.FUTURE_ONLY) {

                datePicker.setMinDate(System.currentTimeMillis() + 24 * 60 * 60 * 1000);

            } else if (dateEnum == DateEnum.DAY_GAP) {

                datePicker.setMinDate(System.currentTimeMillis() + ((enclosedGAP * 24L * 60 * 60 * 1000)) - 10000);

            } else if (dateEnum == DateEnum.TO_CURRENT) {

                datePicker.setMaxDate(System.currentTimeMillis() - 1000);

            } else if (dateEnum.equals(DateEnum.UPTO_YESTERDAY)) {

                datePicker.setMaxDate(getYesterday().getTime() - 1000);

            } else if (dateEnum.equals(DateEnum.ONE_MONTH)) {

                SimpleDateFormat sdf = new SimpleDateFormat(datePickerForamt, Locale.getDefault());
                Date dateObj;
                try {
                    // Failure to parse selectedDate leaves the picker without bounds. On success
                    // the range is selectedDate's whole month, capped at one second before now
                    // when that month is the current one.
                    dateObj = sdf.parse(selectedDate);

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(dateObj);
                    int curMonth = cal.get(Calendar.MONTH);
                    int curYear = cal.get(Calendar.YEAR);

                    Calendar calToday = Calendar.getInstance();
                    int currentMonth = calToday.get(Calendar.MONTH);
                    int currentYear = calToday.get(Calendar.YEAR);
                    Calendar minDayCal = Calendar.getInstance();
                    minDayCal.set(curYear, curMonth, 1, 0, 0, 0);
                    datePicker.setMinDate(minDayCal.getTimeInMillis());
                    if (curMonth == currentMonth && curYear == currentYear) {
                        datePicker.setMaxDate(System.currentTimeMillis() - 1000);
                    } else {
                        Calendar calMaxDay = Calendar.getInstance();
                        // Day 0 of the next month resolves to the last day of curMonth, as in
                        // showDateDialog.
                        calMaxDay.set(curYear, curMonth + 1, 0, 0, 0, 0);
                        datePicker.setMaxDate(calMaxDay.getTimeInMillis());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        if (!TextUtils.isEmpty(selectedDate)) {
            try {
                // This formatter is built without an explicit locale and so uses the default one,
                // the same as the other methods.
                SimpleDateFormat sdf = new SimpleDateFormat(datePickerForamt);
                Date date = sdf.parse(selectedDate);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout titleLYT = (LinearLayout) dialog.findViewById(R.id.title_layout);
            titleLYT.setVisibility(View.GONE);
        }

        final Button clear = (Button) dialog.findViewById(R.id.clear);

        // With a listener, Clear defers to onClear and leaves closing to the caller. Without one,
        // the dialog is cancelled directly.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datePickerClickedListener != null)
                    datePickerClickedListener.onClear(dialog);
                else
                    dialog.cancel();
            }
        });

        final Button done = (Button) dialog.findViewById(R.id.done);

        // The Done handler matches showDateDialog's but calls onDone. With no listener, the tap
        // does nothing and the dialog stays open.
        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int day = datePicker.getDayOfMonth();

                Calendar calendarSelectedDate = Calendar.getInstance();
                calendarSelectedDate.set(year, month, day);

                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);

                String selDate = day + "";
                if (selDate.length() == 1) {
                    selDate = "0" + selDate;
                }

                // "MMM" in any case yields upper-cased "dd MMM yyyy" text, such as "05 MAR 2024".
                // Other formats go through yyyy-MM-dd and convertDate.
                if (datePickerForamt.equalsIgnoreCase("MMM")) {

                    Calendar cal = Calendar.getInstance();
                    cal.set(year, month, day);

                    String dateString = selDate + " " + new SimpleDateFormat("MMM", Locale.getDefault()).format(cal.getTime()) + " " + year;

                    dateString = dateString.toUpperCase();

                    if (datePickerClickedListener != null)
                        datePickerClickedListener.onDone(dateString, dialog);
                } else {

                    String selMonth = month + 1 + "";
                    if (month + 1 < 10) {
                        selMonth = "0" + (month + 1);
                    }

                    String dateString = year + "-" + selMonth + "-" + selDate;

                    String desiredFormatDateString = convertDate("yyyy-MM-dd", datePickerForamt, dateString);

                    if (datePickerClickedListener != null)
                        datePickerClickedListener.onDone(desiredFormatDateString, dialog);
                }
            }
        });

        dialog.show();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // On pre-Lollipop tablets the shown window loses its dim and is set to 65% of the
            // screen width, as in showDateDialog.
            if (mActivity.getResources().getBoolean(R.bool.isTab)) {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = (int) ScreenUtils.percentOfScreenWidth(mActivity, 65);
                dialog.show();
                dialog.getWindow().setAttributes(lp);
                window.setAttributes(wlp);
            }
        }
    }

    /**
     * Callback for the clearable dialog. onDone gets the formatted date, and onClear fires on the
     * Clear button; both receive the dialog to dismiss.
     */
    public interface DatePickerListener {
        void onDone(String date, Dialog dialog);

        void onClear(Dialog dialog);
    }

    /**
     * A variant whose range can depend on two dates. baseDate is read only by TO_LAST_SIX_MONTH,
     * while selectedDate drives the other modes and the preselection. Unlike the other two
     * methods, there is no NO_LIMIT check here. Only TO_LAST_SIX_MONTH, CURRENT_DATE,
     * COMP_OFF_END_DATE and LWP_DATE set bounds; any other value leaves the picker unbounded.
     */
    public static void showDateRangeDialog(Activity mActivity, String datePickerForamt, String selectedDate, String baseDate, DateEnum dateEnum, int enclosedGAP, final DateSelectListener dateSelectListener) {
        final Dialog dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(mActivity, R.style.DatePickerTheme);
        } else {
            dialog = new Dialog(mActivity);
        }

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_layout_dialog);
        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datepicker);
        if (dateEnum == DateEnum.TO_LAST_SIX_MONTH) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(datePickerForamt, Locale.getDefault());
            Calendar cal = Calendar.getInstance();
            try {
                // The min is baseDate; if baseDate fails to parse, cal stays at now.
                cal.setTime(dateFormat.parse(baseDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            datePicker.setMinDate(cal.getTime().getTime());

            Calendar cal2 = Calendar.getInstance();

            cal2.set(Calendar.YEAR, cal.get(Calendar.YEAR));
            cal2.set(Calendar.MONTH, Calendar.DECEMBER);
            cal2.set(Calendar.DATE, 31);
            int currentYear = cal2.get(Calendar.YEAR);
            int currentMonth = cal2.get(Calendar.MONTH);
            int currentDay = cal2.get(Calendar.DAY_OF_MONTH);
            AppLogger.error("year of calendar", currentYear + "");
            AppLogger.error("month of calendar", currentMonth + "");
            AppLogger.error("day of calendar", currentDay + "");
            try {
                // As in showDateDialog, "31/11/<year>" parses leniently to 1 December. Adding 30
                // days then gives 31 December at midnight of baseDate's year, and that becomes the
                // max.
                cal2.setTime(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(String.valueOf(currentDay + "/" + currentMonth + "/" + currentYear)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            cal2.add(Calendar.DAY_OF_MONTH, currentDay - 1);
            datePicker.setMaxDate(cal2.getTime().getTime());
        } else if (dateEnum == DateEnum.CURRENT_DATE) {

            datePicker.setMinDate(Calendar.getInstance().getTime().getTime());
            datePicker.setMaxDate(new Date().getTime() - 10000);
        } else if (dateEnum == DateEnum.COMP_OFF_END_DATE) {

            SimpleDateFormat dateFormat = new SimpleDateFormat(datePickerForamt, Locale.getDefault());
            Calendar cal = Calendar.getInstance();
            try {
                // The min and max are both the parsed selectedDate, so at most that one day can be
                // picked. A failed parse pins both to now.
                cal.setTime(dateFormat.parse(selectedDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            datePicker.setMinDate(cal.getTime().getTime());
            datePicker.setMaxDate(cal.getTime().getTime());

        } else if (dateEnum == DateEnum.LWP_DATE) {

            SimpleDateFormat dateFormat = new SimpleDateFormat(datePickerForamt, Locale.getDefault());
            Calendar cal = Calendar.getInstance();
            try {
                cal.setTime(dateFormat.parse(selectedDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The range starts on the parsed selectedDate and spans at most seven days, ending no
            // later than the last day of that month.
            datePicker.setMinDate(cal.getTime().getTime());

            int lastDay = cal.getActualMaximum(Calendar.DATE);
            int currentDay = cal.get(Calendar.DATE);

            // Days remaining in the month after selectedDate. For example, the 10th of a 30-day
            // month gives 20, and the 27th gives 3.
            int dayLeft = lastDay - currentDay;
            AppLogger.debug("last day:",""+lastDay);
            AppLogger.debug("current day:",""+currentDay);
            AppLogger.debug("day left:",""+dayLeft);

            // With more than 6 days left the max is selectedDate + 6 (the 10th gives the 16th).
            // Otherwise it is clipped to the month's last day (the 27th gives the 30th).
            if (dayLeft > 6) {
                cal.add(Calendar.DATE, 6);
            } else  {
                cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
            }

            datePicker.setMaxDate(cal.getTime().getTime());

        }

        // Preselection follows the bounds. An empty selectedDate or a parse failure leaves the
        // picker on its default date.
        if (!TextUtils.isEmpty(selectedDate)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(datePickerForamt, Locale.getDefault());
                Date date = sdf.parse(selectedDate);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout titleLYT = (LinearLayout) dialog.findViewById(R.id.title_layout);
            titleLYT.setVisibility(View.GONE);
        }

        final Button done = (Button) dialog.findViewById(R.id.done);

        // The Done handler matches showDateDialog's and reports through the same
        // DateSelectListener.
        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                int day = datePicker.getDayOfMonth();

                Calendar calendarSelectedDate = Calendar.getInstance();
                calendarSelectedDate.set(year, month, day);

                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);

                String selDate = day + "";
                if (selDate.length() == 1) {
                    selDate = "0" + selDate;
                }

                if (datePickerForamt.equalsIgnoreCase("MMM")) {

                    Calendar cal = Calendar.getInstance();
                    cal.set(year, month, day);

                    String dateString = selDate + " " + new SimpleDateFormat("MMM", Locale.getDefault()).format(cal.getTime()) + " " + year;
                    dateString = dateString.toUpperCase();


                    if (dateSelectListener != null)
                        dateSelectListener.onDateSelected(dateString, dialog);
                } else {

                    String selMonth = month + 1 + "";
                    if (month + 1 < 10) {
                        selMonth = "0" + (month + 1);
                    }

                    String dateString = year + "-" + selMonth + "-" + selDate;

                    String desiredFormatDateString = convertDate("yyyy-MM-dd", datePickerForamt, dateString);

                    if (dateSelectListener != null)
                        dateSelectListener.onDateSelected(desiredFormatDateString, dialog);
                }
            }
        });

        dialog.show();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Older tablets get the same post-show resize to 65% of the screen width, with the
            // dim-behind flag cleared.
            if (mActivity.getResources().getBoolean(R.bool.isTab)) {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = (int) ScreenUtils.percentOfScreenWidth(mActivity, 65);
                dialog.show();
                dialog.getWindow().setAttributes(lp);
                window.setAttributes(wlp);
            }
        }
    }

    /**
     * Returns the current instant moved back one calendar day, keeping the time of day. The
     * UPTO_YESTERDAY branches use it as their upper bound.
     */
    private static Date getYesterday() {
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }

    /**
     * Range modes selected by the show methods. Each method matches its own subset of values in an
     * if/else chain, and a value it does not match leaves the picker unbounded. COMP_OFF_END_DATE
     * and LWP_DATE are handled only by showDateRangeDialog.
     */
    public enum DateEnum {
        NO_LIMIT, FROM_CURRENT, FUTURE_ONLY, DAY_GAP, DAY_GAP_FROM_CURRENT,
        TO_CURRENT, UPTO_YESTERDAY, FROM_LAST_TWO_MONTH, TO_LAST_THREE_MONTH,
        ONE_MONTH, FROM_LAST_ONE_YEAR_TO_CURRENT, FROM_LAST_ONE_MONTH, TO_UPCOMING_ONE_MONTH,
        TO_LAST_SIX_MONTH, ONE_YEAR, ENCLOSED_GAP, CURRENT_DATE_TO_FIRST_MONTH_OF_CURRENT_YEAR,
        LMS_FILTER_FOLLOW_UP_DATE, TO_UPCOMING_TWO_MONTH, CURRENT_TO_PAST_DATE, CUSTOM_DATE,FROM_FIRST_DAY_OF_LAST_MONTH, CURRENT_DATE,COMP_OFF_START_DATE,COMP_OFF_END_DATE,LWP_DATE;
    }
}
