package com.filter;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The LMS lead filter screen (missing). The date pickers read its flag: when set, a date range
 * ends at the current date.
 */
public class LmsFilterActivity extends AppCompatActivity {
    public static boolean limitToCurrentDate;
}
