/*
 * Static wrappers over android.util.Log that log only when loggingDisabled is false; each returns
 * Log's result, or 0 when output is suppressed.
 */
package com.dranetec.sdk.logger;

import android.content.Context;
import android.util.Log;

public class HTLogger {

    /**
     * Starts as true, so nothing is logged until it is set to false; it must not be null, since
     * every call unboxes it.
     */
    public static Boolean loggingDisabled = true;

    public static void init(Context context) {
    }

    public static int debug(String tag, String msg) {
        return loggingDisabled ? 0 : Log.d(tag, msg);
    }

    public static int error(String tag, String msg) {
        return loggingDisabled ? 0 : Log.e(tag, msg);
    }

    public static int errorWithThrowable(String tag, String msg, Throwable tr) {
        return loggingDisabled ? 0 : Log.e(tag, msg, tr);
    }

    public static int info(String tag, String msg) {
        return loggingDisabled ? 0 : Log.i(tag, msg);
    }

    public static int verbose(String tag, String msg) {
        return loggingDisabled ? 0 : Log.v(tag, msg);
    }

    public static int warning(String tag, String msg) {
        return loggingDisabled ? 0 : Log.w(tag, msg);
    }
}
