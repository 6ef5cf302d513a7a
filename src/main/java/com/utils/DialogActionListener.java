/*
 * Listener for a dialog's positive, negative and neutral button actions.
 */
package com.utils;

public interface DialogActionListener {
    void onPositive();

    void onNegative();

    void onNeutral();


}
