package app.attendance.module;

import app.attendance.core.R;

/**
 * Messages the attendance presenter shows.
 */
public class StringIds {
    public static final int errorMessage = R.string.attendance_error_message;
    public static final int noDataMessage = R.string.attendance_no_data;
}
