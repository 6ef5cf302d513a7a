/*
 * Forwards any dismissal of a dialog to the listener's onDismissed; the listener must be set
 * before the dialog closes.
 */
package com.utils;

import android.content.DialogInterface;

class DismissCallbackListener implements DialogInterface.OnDismissListener {
    UtilityFunctions.TextEntryListener listener;
    @Override
    public void onDismiss (DialogInterface dialog) {
        listener.onDismissed();
    }
}
