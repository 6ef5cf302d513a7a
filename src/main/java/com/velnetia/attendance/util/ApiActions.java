/*
 * Holds two public static strings, a request action name and an attendance method name.
 */
package com.velnetia.attendance.util;

public class ApiActions {

    public static String action = "perform_action";
    public static String getAttendanceMethod = "GetAttendance";
}
