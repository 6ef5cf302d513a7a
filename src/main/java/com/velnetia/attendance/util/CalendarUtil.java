/*
 * Custom LinearLayout that draws a month calendar with a title, a coloured header and a 42-cell
 * grid of dates. The constructor inflates the layout, reads the date-format attribute, binds the
 * views and calls refresh, which draws the current month. updateCalendar takes one set of dates
 * per attendance status plus an AttendanceResponse. It picks the month and the reference day from
 * the response, builds the cells and hands them to CalendarAdapter, whose getView colours each
 * day. selectedDate and disableTodayHighlight are written by updateCalendar and read by the
 * adapter, and they persist until a later response replaces them.
 */
package com.velnetia.attendance.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.attendance.core.CalendarStyleable;
import app.attendance.core.R;
import app.attendance.model.AttendanceResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

public class CalendarUtil  extends LinearLayout {
    /**
     * Captured once at construction and never moved by this class. It is used when no response is
     * given, and cloned before each grid build so it stays unchanged.
     */
    private Calendar currentCalendar = Calendar.getInstance();

    /**
     * Header colours, picked per month through monthColorIndexes.
     */
    int[] monthColors = {
            R.color.orange500,
            R.color.blue500,
            R.color.red500,
            R.color.purple500
    };
    // index into monthColors for each month of the year
    int[] monthColorIndexes = {
            2,2,3,3,3,0,0,0,1,1,1,2
    };
    // default date format
    private String dateFormat;
    /**
     * Reference day that getView treats as today. It is set from the response's current date and
     * kept across later calls that carry no response.
     */
    private Date selectedDate;
    /**
     * Holds the response's calendar date; its month picks the header colour.
     */
    private Calendar selectedCalendar;
    private LinearLayout headerLayout;

    /**
     * True when the response's previous-month field is "1". An empty field leaves the earlier
     * value in place.
     */
    private boolean disableTodayHighlight;

    // Id attributes
    private TextView txtTitle;
    private GridView calendarGridView;

    /**
     * Colours one grid cell per date. Each status set is scanned in turn, and a match paints the
     * day bold in that status's colour. Later scans overwrite earlier ones, so a day in several
     * sets shows the colour of the last match, with weekend checked last of all.
     */
    private class CalendarAdapter extends ArrayAdapter<Date> {
        // days with events
        private HashSet<Date> eventDays;
        private HashSet<Date> holidayDays;
        private HashSet<Date> leaveDays;
        private HashSet<Date> absentDays;
        private HashSet<Date> presentDays;
        private HashSet<Date> lateDays;
        private HashSet<Date> overtimeDays;
        private HashSet<Date> halfdayDays;
        private HashSet<Date> weekendDays;
        private HashSet<Date> earlyDays;

        // for view inflation
        private LayoutInflater inflater;

        /**
         * Any set may be null, meaning no days have that status. The sets are stored by reference,
         * not copied.
         */
        public CalendarAdapter(Context context, ArrayList<Date> days, HashSet<Date> eventDays, HashSet<Date> holidayDays, HashSet<Date> leaveDays,
                               HashSet<Date> absentDays, HashSet<Date> presentDays, HashSet<Date> latecameDays, HashSet<Date> earlyDays,
                               HashSet<Date> overtimeDays, HashSet<Date> halfdayDays,  HashSet<Date> weekendDays) {
            super(context, R.layout.layout_date_calendar_cell, days);
            this.eventDays = eventDays;
            this.holidayDays = holidayDays;
            this.leaveDays = leaveDays;
            this.absentDays = absentDays;
            this.presentDays = presentDays;
            this.lateDays = latecameDays;
            this.overtimeDays = overtimeDays;
            this.halfdayDays = halfdayDays;
            this.weekendDays = weekendDays;
            this.earlyDays = earlyDays;

            inflater = LayoutInflater.from(context);
        }
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // day in question
            Date date = getItem(position);
            // Only day, month and year are compared below, so stored dates match a cell whatever
            // their time of day.
            Calendar dateCal = Calendar.getInstance();
            dateCal.setTime(date);
            int day = dateCal.get(Calendar.DATE);
            int month = dateCal.get(Calendar.MONTH) + 1;
            int year = dateCal.get(Calendar.YEAR);
            // today
            Date today = selectedDate != null ? selectedDate : new Date();
            Calendar todayCal = Calendar.getInstance();
            todayCal.setTime(today);

            // inflate item if it does not exist yet
            if (view == null)
                view = inflater.inflate(R.layout.layout_date_calendar_cell, parent, false);
            // clear styling
            view.setBackgroundResource(0);

            // Any status match sets this flag, which switches off the fallback colouring at the
            // end. The cell layout's root must be a TextView, because every branch casts the view
            // to one.
            boolean hasHighlight = false;
            if (eventDays != null) {
                // A contains() lookup would need identical milliseconds, so each entry is compared
                // by day, month and year instead, in a linear scan per cell.
                for (Date eventDate : eventDays) {
                    Calendar eventDateCal = Calendar.getInstance();
                    eventDateCal.setTime(eventDate);
                    if (eventDateCal.get(Calendar.DATE) == day &&
                            (eventDateCal.get(Calendar.MONTH) + 1) == month &&
                            eventDateCal.get(Calendar.YEAR) == year) {
                        TextView calenTxt = (TextView) view;
                        calenTxt.setTypeface(null, Typeface.BOLD);
                        calenTxt.setTextColor(getResources().getColor(R.color.black));
                        hasHighlight = true;
                        break;
                    }
                }
            }

            if (holidayDays != null) {
                for (Date holidayDate : holidayDays) {
                    Calendar eventDateCal = Calendar.getInstance();
                    eventDateCal.setTime(holidayDate);
                    if (eventDateCal.get(Calendar.DATE) == day &&
                            (eventDateCal.get(Calendar.MONTH) + 1) == month &&
                            eventDateCal.get(Calendar.YEAR) == year) {
                        TextView calenTxt = (TextView) view;
                        calenTxt.setTypeface(null, Typeface.BOLD);
                        calenTxt.setTextColor(getResources().getColor(R.color.holiday));
                        hasHighlight = true;
                        break;
                    }
                }
            }

            if (leaveDays != null) {
                for (Date leaveDate : leaveDays) {
                    Calendar eventDateCal = Calendar.getInstance();
                    eventDateCal.setTime(leaveDate);
                    if (eventDateCal.get(Calendar.DATE) == day &&
                            (eventDateCal.get(Calendar.MONTH) + 1) == month &&
                            eventDateCal.get(Calendar.YEAR) == year) {
                        TextView calenTxt = (TextView) view;
                        calenTxt.setTypeface(null, Typeface.BOLD);
                        calenTxt.setTextColor(getResources().getColor(R.color.leave));
                        hasHighlight = true;
                        break;
                    }
                }
            }

            if (absentDays != null) {
                for (Date absentDate : absentDays) {
                    Calendar eventDateCal = Calendar.getInstance();
                    eventDateCal.setTime(absentDate);
                    if (eventDateCal.get(Calendar.DATE) == day &&
                            (eventDateCal.get(Calendar.MONTH) + 1) == month &&
                            eventDateCal.get(Calendar.YEAR) == year) {
                        TextView calenTxt = (TextView) view;
                        calenTxt.setTypeface(null, Typeface.BOLD);
                        calenTxt.setTextColor(getResources().getColor(R.color.absent));
                        hasHighlight = true;
                        break;
                    }
                }
            }

            if (presentDays != null) {
                for (Date presentDate : presentDays) {
                    Calendar eventDateCal = Calendar.getInstance();
                    eventDateCal.setTime(presentDate);
                    if (eventDateCal.get(Calendar.DATE) == day &&
                            (eventDateCal.get(Calendar.MONTH) + 1) == month &&
                            eventDateCal.get(Calendar.YEAR) == year) {
                        TextView calenTxt = (TextView) view;
                        calenTxt.setTypeface(null, Typeface.BOLD);
                        calenTxt.setTextColor(getResources().getColor(R.color.green500));
                        hasHighlight = true;
                        break;
                    }
                }
            }

            if (lateDays != null) {
                for (Date lateDate : lateDays) {
                    Calendar eventDateCal = Calendar.getInstance();
                    eventDateCal.setTime(lateDate);
                    if (eventDateCal.get(Calendar.DATE) == day &&
                            (eventDateCal.get(Calendar.MONTH) + 1) == month &&
                            eventDateCal.get(Calendar.YEAR) == year) {
                        TextView calenTxt = (TextView) view;
                        calenTxt.setTypeface(null, Typeface.BOLD);
                        calenTxt.setTextColor(getResources().getColor(R.color.yellow500));
                        hasHighlight = true;
                        break;
                    }
                }
            }

            if (earlyDays != null) {
                for (Date earlyDate : earlyDays) {
                    Calendar eventDateCal = Calendar.getInstance();
                    eventDateCal.setTime(earlyDate);
                    if (eventDateCal.get(Calendar.DATE) == day &&
                            (eventDateCal.get(Calendar.MONTH) + 1) == month &&
                            eventDateCal.get(Calendar.YEAR) == year) {
                        TextView calenTxt = (TextView) view;
                        calenTxt.setTypeface(null, Typeface.BOLD);
                        calenTxt.setTextColor(getResources().getColor(R.color.earlyDay));
                        hasHighlight = true;
                        break;
                    }
                }
            }

            if (overtimeDays != null) {
                for (Date overtimeDate : overtimeDays) {
                    Calendar eventDateCal = Calendar.getInstance();
                    eventDateCal.setTime(overtimeDate);
                    if (eventDateCal.get(Calendar.DATE) == day &&
                            (eventDateCal.get(Calendar.MONTH) + 1) == month &&
                            eventDateCal.get(Calendar.YEAR) == year) {
                        TextView calenTxt = (TextView) view;
                        calenTxt.setTypeface(null, Typeface.BOLD);
                        calenTxt.setTextColor(getResources().getColor(R.color.overtime));
                        hasHighlight = true;
                        break;
                    }
                }
            }

            if (halfdayDays != null) {
                for (Date halfdayDate : halfdayDays) {
                    Calendar eventDateCal = Calendar.getInstance();
                    eventDateCal.setTime(halfdayDate);
                    if (eventDateCal.get(Calendar.DATE) == day &&
                            (eventDateCal.get(Calendar.MONTH) + 1) == month &&
                            eventDateCal.get(Calendar.YEAR) == year) {
                        TextView calenTxt = (TextView) view;
                        calenTxt.setTypeface(null, Typeface.BOLD);
                        calenTxt.setTextColor(getResources().getColor(R.color.teal500));
                        hasHighlight = true;
                        break;
                    }
                }
            }

            // Weekend is scanned last, so its colour wins over any other status on the same day.
            if (weekendDays != null) {
                for (Date weekendDate : weekendDays) {
                    Calendar eventDateCal = Calendar.getInstance();
                    eventDateCal.setTime(weekendDate);
                    if (eventDateCal.get(Calendar.DATE) == day &&
                            (eventDateCal.get(Calendar.MONTH) + 1) == month &&
                            eventDateCal.get(Calendar.YEAR) == year) {
                        TextView calenTxt = (TextView) view;
                        calenTxt.setTypeface(null, Typeface.BOLD);
                        calenTxt.setTextColor(getResources().getColor(R.color.colorSelector));
                        hasHighlight = true;
                        break;
                    }
                }
            }

            // These fallbacks apply only to days without a status, and they are measured against
            // the reference day, not the displayed month. A cell in another month or year than the
            // reference turns grey. If the reference is the 15th, day 15 of that month gets
            // colorPrimary unless disableTodayHighlight is set, and days 1 to 15 otherwise get the
            // earlyDay colour. Later days get no styling here.
            if (hasHighlight == false && (month != todayCal.get(Calendar.MONTH) + 1 || year != todayCal.get(Calendar.YEAR))) {
                // days outside the displayed month
                ((TextView) view).setTextColor(getResources().getColor(R.color.grey500));
            } else if (hasHighlight == false && !disableTodayHighlight && day == todayCal.get(Calendar.DATE) && month == (todayCal.get(Calendar.MONTH) + 1)) {
                ((TextView) view).setTypeface(null, Typeface.BOLD);
                ((TextView) view).setTextColor(getResources().getColor(R.color.colorPrimary));
            } else if (hasHighlight == false && day <= todayCal.get(Calendar.DATE) && month == (todayCal.get(Calendar.MONTH) + 1)) {
                ((TextView) view).setTypeface(null, Typeface.BOLD);
                ((TextView) view).setTextColor(getResources().getColor(R.color.earlyDay));
            }

            // set text
            ((TextView) view).setText(String.valueOf(dateCal.get(Calendar.DATE)));


            return view;
        }
    }

    /**
     * Built from XML, so it needs attrs. init runs the whole setup, so the view already shows the
     * current month once construction ends.
     */
    public CalendarUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Must run after the layout is inflated into this view, or findViewById returns null.
     */
    private void bindViews() {
        headerLayout = findViewById(R.id.calendar_header_layout);
        txtTitle = findViewById(R.id.calendar_txt_title);
        calendarGridView = findViewById(R.id.calendar_grid);
    }

    private void init(Context context, AttributeSet attrs) {
        // load layout
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this view as the parent, so the header and grid become its children. The
        // order of the next steps matters: dateFormat must be read and the views bound before
        // refresh draws the title and grid.
        inflater.inflate(R.layout.calendar_layout, this);
        // read attributes
        readAttributes(attrs);
        // bind views and dates
        bindViews();
        // initialize with current date
        refresh();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, CalendarStyleable.attrs);
        try {
            // Falls back to "MMM yyyy", a short month name and a four-digit year, when the
            // attribute is absent.
            dateFormat = a.getString(CalendarStyleable.dateFormat);
            if (dateFormat == null)
                dateFormat = "MMM yyyy";
        } finally {
            // Recycled in finally so the TypedArray is released even if reading the attribute
            // throws.
            a.recycle();
        }
    }

    public void refresh() {
        // All-null arguments draw the month of currentCalendar with no status colours and no
        // response data.
        updateCalendar(null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Takes one set per status (any may be null) and an optional response. With a response, its
     * calendar date chooses the month shown and its current date becomes the adapter's reference
     * day.
     */
    public void updateCalendar(HashSet<Date> eventDays, HashSet<Date> holidayDays, HashSet<Date> leaveDays,
                               HashSet<Date> absentDays, HashSet<Date> presentDays, HashSet<Date> lateDays, HashSet<Date> earlyDays,
                               HashSet<Date> overtimeDays, HashSet<Date> halfdayDays, HashSet<Date>weekendDays, AttendanceResponse attendance) {
        ArrayList<Date> cells = new ArrayList<>();

        // calendar for current month - we need the dates in the view
        Date calendarDate = null;
        Date currentDate = null;
        // Cloned because the steps below move it day by day.
        Calendar month = (Calendar) currentCalendar.clone();
        if (attendance != null) {

            if (!TextUtils.isEmpty(attendance.getForPreviousMonth())) {
                disableTodayHighlight = attendance.getForPreviousMonth().equals("1");
            }

            // Both response dates arrive as yyyy/MM/dd strings and are parsed in the default
            // locale.
            SimpleDateFormat parseDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            try {
                // A missing calendar date or current date ends the call before the grid or title
                // changes. The previous-month flag above may already have been updated by then.
                if (attendance.getCalendarDate() == null)
                    return;

                calendarDate = parseDateFormat.parse(attendance.getCalendarDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                if (attendance.getCurrentDate() == null)
                    return;

                currentDate = parseDateFormat.parse(attendance.getCurrentDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            selectedCalendar = Calendar.getInstance();
            selectedCalendar.setTime(calendarDate);
            selectedDate = currentDate;
            month.setTime(calendarDate);
        }

        // Rewinds to the Sunday on or before the 1st. DAY_OF_WEEK is 1 for Sunday, so a 1st
        // falling on Wednesday (4) steps back 3 days, and the grid opens with the previous month's
        // last three days.
        month.set(Calendar.DAY_OF_MONTH, 1);
        int firstDayOfMonth = month.get(Calendar.DAY_OF_WEEK) - 1;
        month.add(Calendar.DAY_OF_MONTH, -firstDayOfMonth);

        // fill cells, six weeks of 42 days
        while (cells.size() < 42) {
            // 42 cells make six rows of seven. That covers 31 days after up to six leading days
            // (37 cells), and the remaining cells spill into the next month.
            cells.add(month.getTime());
            month.add(Calendar.DAY_OF_MONTH, 1);
        }

        // update grid
        CalendarAdapter calendarAdapter = new CalendarAdapter(getContext(), cells, eventDays, holidayDays, leaveDays, absentDays,
                presentDays, lateDays, earlyDays, overtimeDays, halfdayDays, weekendDays);
        // A new adapter on every call replaces the previous grid contents entirely.
        calendarGridView.setAdapter(calendarAdapter);

        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        // update title
        if (calendarDate != null) {
            txtTitle.setText(sdf.format(calendarDate.getTime()));
            int currentCalIndex = selectedCalendar.get(Calendar.MONTH);
            // Example: a calendar date in March gives MONTH 2, and monthColorIndexes[2] is 3, so
            // the header uses monthColors[3], purple500.
            int calMonth = monthColorIndexes[currentCalIndex];

            int currHeaderColor = monthColors[calMonth];
            headerLayout.setBackgroundColor(getResources().getColor(currHeaderColor));
        } else {
            // Without a response, currentCalendar's month names the title and picks the header
            // colour the same way.
            txtTitle.setText(sdf.format(currentCalendar.getTime()));

            int currentCalIndex = currentCalendar.get(Calendar.MONTH);
            int calMonth = monthColorIndexes[currentCalIndex];

            int currHeaderColor = monthColors[calMonth];
            headerLayout.setBackgroundColor(getResources().getColor(currHeaderColor));
        }
    }
}
