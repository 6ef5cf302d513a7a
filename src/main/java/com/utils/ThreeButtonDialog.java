package com.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Alert with positive, negative and neutral buttons, all in one text size; each button closes the
 * dialog and then tells the listener.
 */
public class ThreeButtonDialog {

    public static AlertDialog show(Context context, String title, CharSequence message, String positive, String negative,
                                   String neutral, int textSize, DialogActionListener listener) {
        AlertDialog alert = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, new ThreeButtonDialog$1(listener))
                .setNegativeButton(negative, new ThreeButtonDialog$2(listener))
                .setNeutralButton(neutral, new ThreeButtonDialog$3(listener))
                .create();
        alert.setOnShowListener(new ThreeButtonDialog$4(alert, textSize));
        alert.show();
        return alert;
    }
}
