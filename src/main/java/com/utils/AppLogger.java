/*
 * Sends all app logging to android.util.Log, one level per method. debug, d, logDebug and log are
 * aliases that all end in Log.d.
 */
package com.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log used throughout the app; a null message is logged as "null".
 */
public class AppLogger {

    public static void debug(String tag, String message) {
        // The same concatenation is used at every level, so each one treats a null message alike.
        Log.d(tag, "" + message);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void logDebug(String tag, String message) {
        debug(tag, message);
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, "" + message);
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, "" + message);
    }

    public static void warning(String tag, String message) {
        Log.w(tag, "" + message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, "" + message);
    }
}
