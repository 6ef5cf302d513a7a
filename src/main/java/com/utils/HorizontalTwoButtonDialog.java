/*
 * Helpers that build and show an AlertDialog with a negative button and, unless hidden, a positive
 * one, and route taps to a TwoButtonListener. All the named two-button variants end in the
 * nine-argument show, which returns null when the activity is not alive. The one-button variant
 * hands off to SingleButtonDialog. The listener's default methods form a chain, so a tap passes
 * down it until it reaches a method the screen overrode.
 */
package com.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Alert with two buttons side by side (or one). The first button is the positive one.
 */
public class HorizontalTwoButtonDialog {

    /**
     * Told which button was tapped. Screens name the two outcomes in several ways (positive and
     * negative, left and right, first and second); each name passes on to the next, so a screen
     * overrides the pair it uses.
     */
    public interface TwoButtonListener {
        /**
         * Positive taps go onPositiveClick, onPositive, onLeftButtonClick, onFirstButtonClick. A
         * screen overriding onLeftButtonClick receives positive taps, while one overriding
         * onPositive never reaches onLeftButtonClick.
         */
        default void onPositiveClick() {
            onPositive();
        }

        /**
         * Negative taps go onNegativeClick, onNegative, onRightButtonClick, onSecondButtonClick.
         */
        default void onNegativeClick() {
            onNegative();
        }

        default void onPositive() {
            onLeftButtonClick();
        }

        default void onNegative() {
            onRightButtonClick();
        }

        default void onLeftButtonClick() {
            onFirstButtonClick();
        }

        default void onRightButtonClick() {
            onSecondButtonClick();
        }

        /**
         * The chains end in empty methods, so a listener that overrides nothing ignores both taps.
         */
        default void onFirstButtonClick() {
        }

        default void onSecondButtonClick() {
        }
    }

    /**
     * Adds nothing; it is the same contract under another name.
     */
    public interface ButtonClickListener extends TwoButtonListener {
    }

    public interface OneButtonListener {
        void onConfirm();
    }

    public static AlertDialog show(Activity activity, String title, CharSequence message, String positive, String negative,
                                   boolean cancelable, boolean cancelOnTouchOutside, TwoButtonListener listener) {
        return show(activity, title, message, positive, negative, cancelable, cancelOnTouchOutside, false, listener);
    }

    /** With hidePositive true only the second button is offered. */
    public static AlertDialog show(Activity activity, String title, CharSequence message, String positive, String negative,
                                   boolean cancelable, boolean cancelOnTouchOutside, boolean hidePositive, TwoButtonListener listener) {
        // Callers must handle a null return when isContextAlive rejects the activity.
        if (!AppUtils.isContextAlive(activity)) {
            return null;
        }
        // The negative button is always added, so a dialog that is not cancelable still has a way
        // to close.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(negative, (dialog, which) -> listener.onNegativeClick());
        if (AppUtils.isNotBlank(title)) {
            builder.setTitle(title);
        }
        if (!hidePositive) {
            builder.setPositiveButton(positive, (dialog, which) -> listener.onPositiveClick());
        }
        AlertDialog dialog = builder.create();
        // Closing on an outside touch is set on the built dialog, separately from the builder's
        // cancelable flag for the back key.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        return dialog;
    }

    public static AlertDialog showTwoButtonDialog(Activity activity, String title, CharSequence message, String positive, String negative,
                                                  boolean cancelable, boolean cancelOnTouchOutside, TwoButtonListener listener) {
        return show(activity, title, message, positive, negative, cancelable, cancelOnTouchOutside, listener);
    }

    /**
     * Same as showTwoButtonDialog; the message is already a CharSequence, so styled text reaches
     * setMessage as it is.
     */
    public static AlertDialog showSpannableTwoButtonDialog(Activity activity, String title, CharSequence message, String positive, String negative,
                                                           boolean cancelable, boolean cancelOnTouchOutside, TwoButtonListener listener) {
        return show(activity, title, message, positive, negative, cancelable, cancelOnTouchOutside, listener);
    }

    public static AlertDialog showConditionalTwoButtonDialog(Activity activity, String title, CharSequence message, String positive, String negative,
                                                             boolean cancelable, boolean cancelOnTouchOutside, boolean hidePositive, TwoButtonListener listener) {
        return show(activity, title, message, positive, negative, cancelable, cancelOnTouchOutside, hidePositive, listener);
    }

    public static AlertDialog showOneButtonDialog(Activity activity, String title, CharSequence message, String button,
                                                  boolean cancelable, boolean cancelOnTouchOutside, OneButtonListener listener) {
        return SingleButtonDialog.show(activity, title, message, button, cancelable, cancelOnTouchOutside, listener::onConfirm);
    }
}
