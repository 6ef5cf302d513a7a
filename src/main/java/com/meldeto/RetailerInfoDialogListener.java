/*
 * Handles the incomplete-info dialog for a tapped partner: Continue opens that partner's detail
 * screen in edit mode, and Cancel does nothing.
 */
package com.meldeto;

import com.utils.HorizontalTwoButtonDialog;

class RetailerInfoDialogListener implements HorizontalTwoButtonDialog.TwoButtonListener {
    final RetailerMenuClickListener clickListener;

    RetailerInfoDialogListener(RetailerMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPositiveClick() {
        clickListener.adapter.openViewActivity(clickListener.list, clickListener.position, true);
    }

    @Override
    public void onNegativeClick() {

    }
}
