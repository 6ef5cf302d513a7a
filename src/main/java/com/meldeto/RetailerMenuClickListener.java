/*
 * Handles a tap on a partner card from BpListAdapter, acting on the adapter's mode at tap time.
 * Mode 1 opens the detail screen read-only. Mode 3 hands the partner back to the calling screen as
 * JSON. Any other mode checks for missing fields and then either asks the user to update them or
 * opens the editable partner form.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.model.response.BPList;
import com.utils.AppUtils;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.UtilityFunctions;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

class RetailerMenuClickListener implements View.OnClickListener {
    final BpListAdapter adapter;
    final BPList list;
    final int position;

    RetailerMenuClickListener(BpListAdapter adapter, BPList list, int position) {
        this.adapter = adapter;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.mode == 1) {
            adapter.openViewActivity(list, position, false);
        } else if (adapter.mode == 3) {
            // The partner is serialized with the app's Gson under the dist_extra key and returned
            // with RESULT_OK, and then the activity finishes.
            Intent bpData = new Intent();

            final Gson beatGson = AppUtils.getGson();
            Type type = new TypeToken<BPList>() {
            }.getType();
            final String strBeatData = beatGson.toJson(list, type);
            bpData.putExtra("dist_extra", strBeatData);
            adapter.activity.setResult(Activity.RESULT_OK, bpData);
            adapter.activity.finish();
        } else {
            String missingfields = AppUtils.buildBpMissingFields(list, adapter.activity);
            // Non-breaking spaces keep those words of the prefix together when the dialog text
            // wraps.
            SpannableString formattedMessage = UtilityFunctions.boldPrefixText("Please\u00A0Update\u00A0following information\u00A0to\u00A0proceed:\n", missingfields);


            // An empty missing-field string means nothing is missing, so the editable form opens
            // without the dialog.
            if (!TextUtils.isEmpty(missingfields)) {
                HorizontalTwoButtonDialog.showSpannableTwoButtonDialog(adapter.activity, "Incomplete Info", formattedMessage, "Continue", "Cancel", true, true,
                        new RetailerInfoDialogListener(this));
            } else {
                adapter.openBpForm(list, false);
            }

        }
    }
}
