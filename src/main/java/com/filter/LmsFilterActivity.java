package com.filter;

/**
 * The LMS filter screen is not in the sources; DatePickerCustomDialog reads only its flag, which
 * chooses a date range ending today (true) or a month ahead (false).
 */
public class LmsFilterActivity {
    public static boolean limitToCurrentDate;
}
