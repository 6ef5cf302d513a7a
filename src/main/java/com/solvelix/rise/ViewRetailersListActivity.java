/*
 * Retailer list screen built on RetailerListBaseActivity. It reads startFrom and position from the
 * launching intent and pushes them into the adapter each time a load's progress dialog is hidden.
 * Returned results that carry a "visitOf" extra are forwarded to AppUtils.returnResult.
 */
package com.solvelix.rise;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.base.RetailerListBaseActivity;
import com.model.Dealer;
import com.utils.AppUtils;
import com.utils.Constant;

public class ViewRetailersListActivity extends RetailerListBaseActivity {

    /**
     * Defaults used when the intent lacks the "startFrom" or "position" extras: mode 1 and
     * position 0.
     */
    int startFrom = 1;
    int position = 0;


    @Override
    public void handleActivityResult2(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("visitOf"))) {
                AppUtils.returnResult(data.getStringExtra("visitOf"), data.getParcelableExtra(Constant.EXTRA_DATA), ViewRetailersListActivity.this);
            }
        }
    }

    @Override
    public void onRetailerSelected(Dealer dealer, String products) {

    }

    @Override
    public boolean shouldAutoLoad() {
        return true;
    }

    @Override
    public void onSearchOpened() {

    }

    @Override
    public void onSearchClosed() {

    }

    @Override
    public void setupViews() {
        activity = this;
        setTitle(getString(R.string.view_retailers));
        // A "TITLE" extra replaces the default title set on the line before.
        if(getIntent().hasExtra("TITLE"))setTitle(getIntent().getStringExtra("TITLE"));
        showTutorialOnce(getString(R.string.retailer_msg));
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // These values must be read before setupRecycler, since hideProgress applies them
            // after each load.
            startFrom = mIntent.getIntExtra("startFrom",1);
            position = mIntent.getIntExtra("position",0);
        }
        setupRecycler();
    }
    @Override
    public void onLocationReady(AlertDialog dialog) {
        // Loads the page currently in pageIndex with the current searchQuery as an initial load.
        loadRetailers(dialog, searchQuery, pageIndex, true);
    }

    @Override
    public void hideProgress(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Mode and position are applied again after every load, not once, so each newly loaded
        // page uses them.
        adapter.setMode(startFrom);
        adapter.onPositionChanged(position);

    }
}
