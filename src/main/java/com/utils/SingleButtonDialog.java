/*
 * Every show and showDialog overload only reorders its arguments and then calls the seven-argument
 * show. That method checks the activity, builds and shows the dialog, and returns it so the caller
 * can dismiss it later.
 */
package com.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Alert with a single button; the listener hears the tap after the dialog closes.
 */
public class SingleButtonDialog {

    public interface OnButtonClickListener {
        void onButtonClick();
    }

    /**
     * Adds nothing to OnButtonClickListener, so either type can be passed as the listener.
     */
    public interface ButtonListener extends OnButtonClickListener {
    }

    public static AlertDialog show(Activity activity, String title, CharSequence message, String button,
                                   boolean cancelable, boolean cancelOnTouchOutside, OnButtonClickListener listener) {
        // When AppUtils.isContextAlive rejects the activity, nothing is shown and null is
        // returned, so callers must check the result before using it.
        if (!AppUtils.isContextAlive(activity)) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(button, (dialog, which) -> {
                    dialog.dismiss();
                    // The listener is called with no null check, so it must be non-null.
                    listener.onButtonClick();
                });
        // A title that AppUtils.isNotBlank rejects is never set, so no title is shown.
        if (AppUtils.isNotBlank(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        // Touch-outside cancelling is a dialog setting, not a builder one, so it is applied after
        // create().
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        return dialog;
    }

    public static AlertDialog show(Activity activity, boolean cancelable, String title, CharSequence message, String button,
                                   OnButtonClickListener listener) {
        // The single cancelable flag controls both back-button cancelling and touch-outside
        // cancelling.
        return show(activity, title, message, button, cancelable, cancelable, listener);
    }

    public static AlertDialog show(Activity activity, boolean cancelable, String title, boolean cancelOnTouchOutside,
                                   CharSequence message, String button, OnButtonClickListener listener) {
        return show(activity, title, message, button, cancelable, cancelOnTouchOutside, listener);
    }

    public static AlertDialog showDialog(Activity activity, boolean cancelable, String title, CharSequence message, String button,
                                         OnButtonClickListener listener) {
        return show(activity, cancelable, title, message, button, listener);
    }

    public static AlertDialog showSpannableButtonDialog(Activity activity, String title, CharSequence message, String button,
                                                        boolean cancelable, boolean cancelOnTouchOutside, OnButtonClickListener listener) {
        return show(activity, title, message, button, cancelable, cancelOnTouchOutside, listener);
    }
}
