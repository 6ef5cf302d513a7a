package app.attendance.core;

/**
 * The calendar view's styleable: the attribute set it reads and the index of its date format.
 */
public class CalendarStyleable {
    public static final int[] attrs = R.styleable.CalendarUtil;
    public static final int dateFormat = R.styleable.CalendarUtil_dateFormat;
}
