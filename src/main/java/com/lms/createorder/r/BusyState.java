/*
 * Holds one process-wide busy flag that HttpPostTask writes and ResponseHandler reads, with no
 * synchronization.
 */
package com.lms.createorder.r;

public class BusyState {

    private static boolean busy;

    public static boolean getBusy()
    {
        return busy;
    }
    public static void setBusy(boolean value)
    {
        busy= value;
    }
}
