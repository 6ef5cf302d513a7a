/*
 * show builds an AlertDialog whose three buttons each get a small OnClickListener class; each of
 * these dismisses the dialog and then calls one method of the same DialogActionListener. show then
 * adds an OnShowListener that resizes the button text once the buttons exist. The order inside
 * show matters: the show listener is attached before alert.show(), otherwise the first show would
 * happen before it is set and the sizes would never be applied.
 */
package com.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Alert with positive, negative and neutral buttons, all in one text size; each button closes the
 * dialog and then tells the listener.
 */
public class ThreeButtonDialog {

    /**
     * textSize goes to TextView.setTextSize(float), which reads it as scaled pixels (sp). listener
     * must be non-null because every button calls it without a check.
     */
    public static AlertDialog show(Context context, String title, CharSequence message, String positive, String negative,
                                   String neutral, int textSize, DialogActionListener listener) {
        AlertDialog alert = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, new PositiveClickListener(listener))
                .setNegativeButton(negative, new NegativeClickListener(listener))
                .setNeutralButton(neutral, new NeutralClickListener(listener))
                .create();
        alert.setOnShowListener(new TextSizeOnShowListener(alert, textSize));
        alert.show();
        return alert;
    }

    /**
     * Dismisses the dialog before calling onPositive, so the callback runs after the dialog is already
     * closing.
     */
    static class PositiveClickListener implements DialogInterface.OnClickListener {
        /**
         * Each click object holds the one DialogActionListener passed to show, so all three
         * buttons report to the same instance.
         */
        DialogActionListener twoButtonLisner;

        PositiveClickListener(DialogActionListener listener) {
            this.twoButtonLisner = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            this.twoButtonLisner.onPositive();
        }
    }

    /**
     * Dismisses the dialog first and then reports the choice through onNegative on the same listener.
     */
    static class NegativeClickListener implements DialogInterface.OnClickListener {
        DialogActionListener twoButtonLisner;

        NegativeClickListener(DialogActionListener listener) {
            this.twoButtonLisner = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            this.twoButtonLisner.onNegative();
        }
    }

    /**
     * Dismisses the dialog first and then reports the choice through onNeutral on the same listener.
     */
    static class NeutralClickListener implements DialogInterface.OnClickListener {
        DialogActionListener twoButtonLisner;

        NeutralClickListener(DialogActionListener listener) {
            this.twoButtonLisner = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            this.twoButtonLisner.onNeutral();
        }
    }

    /**
     * Keeps the AlertDialog itself rather than using the DialogInterface given to onShow, because
     * getButton is an AlertDialog method.
     */
    static class TextSizeOnShowListener implements DialogInterface.OnShowListener {
        final AlertDialog alert;
        final int textSize;

        TextSizeOnShowListener(AlertDialog alert, int textSize) {
            this.alert = alert;
            this.textSize = textSize;
        }

        /**
         * Runs at show time because getButton returns the buttons only once the dialog is shown. A
         * button that was not set up comes back null here.
         */
        @Override
        public void onShow(DialogInterface dialog) {
            this.alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(textSize);
            this.alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(textSize);
            this.alert.getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(textSize);
        }
    }
}
