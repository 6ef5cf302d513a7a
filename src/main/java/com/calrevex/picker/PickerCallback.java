/*
 * Caller hooks: onConfirm from done, onCancel from back, onDismiss from dismiss.
 */
package com.calrevex.picker;

public interface PickerCallback {
    void onConfirm(NumberPickerDialog fragment, String selectedNumber);

    void onDismiss();

    void onCancel();
}
