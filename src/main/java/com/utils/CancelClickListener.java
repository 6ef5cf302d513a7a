/*
 * Cancel handler for a text-entry dialog: dismisses the dialog, then calls onCancelled; both
 * fields must be set before a click.
 */
package com.utils;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener{
    AlertDialog dialog;
    UtilityFunctions.TextEntryListener listener;
    @Override
    public void onClick (View v) {
        dialog.dismiss();
        listener.onCancelled();
    }
}
