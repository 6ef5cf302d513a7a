/*
 * Confirm handler for a text-entry dialog. The field's text is trimmed; if nothing is left,
 * message becomes the field error and the dialog stays open; otherwise the dialog is dismissed and
 * onTextEntered receives the trimmed text.
 */
package com.utils;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class EditTextConfirmClickListener implements View.OnClickListener {
    EditText editText;
    AlertDialog dialog;
    UtilityFunctions.TextEntryListener listener;
    String message;
    @Override
    public void onClick (View v) {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            editText.setError(message);
            editText.requestFocus();
        } else {
            dialog.dismiss();
            listener.onTextEntered(text);
        }
    }

}
