/*
 * Receives the value picker's result and writes the confirmed value into the fragment's
 * spare-target field, then dismisses the dialog; close and back do nothing.
 */
package com.zalnevan;

import androidx.fragment.app.DialogFragment;

import app.picker.ValuePickerDialog;

class SpareTargetListener implements ValuePickerDialog.Listener {
    /**
     * Must be set before onConfirm runs.
     */
    ServiceFranchCheckInFragment fragment;

    @Override
    public void onConfirm(DialogFragment dialog, String value) {
        fragment.et_spare_target.setText(value);
        dialog.dismiss();
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onBack() {

    }
}
