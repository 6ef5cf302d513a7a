/*
 * Focuses the field and asks the input method to show the soft keyboard for it. Both fields must
 * be set before run; SHOW_IMPLICIT marks the request as not made by the user, so the system may
 * decline it.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class FocusEditTextRunnable implements Runnable{
    EditText editText;
    Activity activity;
    @Override
    public void run () {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
