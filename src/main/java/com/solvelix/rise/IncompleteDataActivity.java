/*
 * Shows one VisitParcel taken from the launching intent under Constant.VISITS_DATA; the three
 * overrides only hand ToolbarBaseActivity a title, a layout and the view setup.
 */
package com.solvelix.rise;

import android.widget.TextView;

import com.base.ToolbarBaseActivity;
import com.model.VisitParcel;
import com.utils.Constant;

/**
 * A visit of the daily visit report that was left incomplete: where, when and its status, read-only.
 */
public class IncompleteDataActivity extends ToolbarBaseActivity {

    @Override
    public String getToolbarTitle() {
        return getString(R.string.incomplete_visit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_incomplete_data;
    }

    @Override
    public void initViews() {
        // The visit is read once, and its check-in and check-out times are joined with " - " into
        // a single text view.
        VisitParcel visit = getIntent().getParcelableExtra(Constant.VISITS_DATA);
        ((TextView) findViewById(R.id.tv_outlet_name)).setText(visit.getOutletName());
        ((TextView) findViewById(R.id.tv_check_in_out)).setText(visit.getCheckInTime() + " - " + visit.getCheckOutTime());
        ((TextView) findViewById(R.id.tv_visit_status)).setText(visit.getStatus());
    }
}
