/*
 * Only the two-argument constructor exists, so the bar can be inflated from layout XML but not
 * built from a context alone.
 */
package com.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Star rating used in the service feedback form; 0 means not rated.
 */
public class CustomRatingBar extends AppCompatRatingBar {

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
