package com.filter;

import androidx.appcompat.app.AppCompatActivity;

/**
 * LMS filter screen; DatePickerCustomDialog reads its flag to end a date range today.
 */
public class LmsFilterActivity extends AppCompatActivity {

    public static boolean limitToCurrentDate;
}
