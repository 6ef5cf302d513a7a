/*
 * An AppCompat auto-complete field that logs each typed text and then always filters with an empty
 * string, so the adapter's filter never receives what was typed.
 */
package com.dorvevia;

import android.content.Context;
import android.util.AttributeSet;

import com.utils.AppLogger;

public class CustomAutoCompleteView   extends androidx.appcompat.widget.AppCompatAutoCompleteTextView {

    public CustomAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // this is how to disable AutoCompleteTextView filter
    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        AppLogger.log("app_log", "FilterText" + text);
        super.performFiltering("", keyCode);
    }

}
