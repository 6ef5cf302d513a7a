/*
 * Reports the default display's width and height in pixels for an activity, and converts a
 * percentage of either size into pixels. The percentage helpers call the size getters, so both
 * paths share the same version check. From API 30 the size comes from DisplayMetrics; on older
 * versions it comes from Display.getSize.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

public class ScreenUtils {


    // Get Screen Width
    @SuppressLint({"NewApi", "ObsoleteSdkInt"})
    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();

        int screenWidth;

        Point point = new Point();
        // From API 30 the size is read through getMetrics on the same default display instead of
        // getSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // R is the version number for ANDROID 11

            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;

        } else {

            // getSize fills the Point with the display's width and height in pixels.
            display.getSize(point);
            screenWidth = point.x;

        }
        return screenWidth;
    }

    // Get Screen Height
    @SuppressLint({"NewApi", "ObsoleteSdkInt"})
    public static int getScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();

        int screenHeight;

        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // R is the version number for ANDROID 11

            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;

        } else {

            display.getSize(point);
            screenHeight = point.y;

        }
        return screenHeight;
    }

    /**
     * height is a percentage of the screen height, computed in float so it is not truncated: 25 on
     * a 2000-pixel screen gives 25 * 2000 / 100 = 500.0.
     */
    public static float percentOfScreenHeight(Activity mActivity, float height) {
        int screenHeight = getScreenHeight(mActivity);
        return (height * screenHeight) / 100;
    }

    /**
     * Same as percentOfScreenHeight but across the width: 10 on a 1080-pixel screen gives 108.0.
     */
    public static float percentOfScreenWidth(Activity mActivity, float width) {
        int screenWidth = getScreenWidth(mActivity);
        return (width * screenWidth) / 100;
    }

}
