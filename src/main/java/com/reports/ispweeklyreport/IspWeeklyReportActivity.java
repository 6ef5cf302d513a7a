/*
 * Weekly-report screen with two buttons: one opens FragmentBaseActivity to add a report, and the
 * other swaps a report-list fragment into this screen. Showing a fragment hides the button bar and
 * pushes it onto the back stack. Back presses pop that stack, and once it is empty they restore
 * the title and the buttons. Only a back press with an empty stack leaves the activity.
 */
package com.reports.ispweeklyreport;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.FragmentBaseActivity;
import com.base.ToolbarBaseActivity;
import com.solvelix.rise.R;
import com.reports.ispweeklyreport.view.view.ViewWeeklyReportFragment;
import com.utils.AppUtils;

public class IspWeeklyReportActivity extends ToolbarBaseActivity {

    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;


    @Override
    public int getLayoutId() {
        return R.layout.activity_isp_weekly_report;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void initViews() {

        // The navigation icon goes through onBackPressed, so it unwinds shown fragments the same
        // way as the device back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // ll_btn and both click handlers are only wired after this call.
        ButterKnife.bind(this);
        setTitle(Html.fromHtml("<small><b>Weekly Report</b></small>"));
    }

    @OnClick(R.id.btn_add_report)
    void addWeeklyReport() {
        Intent detailed = new Intent(IspWeeklyReportActivity.this, FragmentBaseActivity.class);
        // The action string tells FragmentBaseActivity which screen to show.
        detailed.setAction(FragmentBaseActivity.VIEW_ISP_WEEKLY_DETAILS);
        startActivity(detailed);
    }

    @OnClick(R.id.btn_view_report)
    void viewWeeklyReport() {
        this.showFragment(this, new ViewWeeklyReportFragment(), null);
    }

    /**
     * bundle may be null, which leaves the fragment without arguments. The fragment is tagged with
     * its simple class name.
     */
    public void showFragment(androidx.fragment.app.FragmentActivity activity, Fragment fragment, Bundle bundle) {
        ll_btn.setVisibility(View.GONE);
        FragmentManager fm;
        fm = activity.getSupportFragmentManager();
        fragment.setArguments(bundle);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.weekly_report_container, fragment, fragment.getClass().getSimpleName());
        ft.addToBackStack(fragment.getTag());
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // popBackStackImmediate runs synchronously, so the count checked below already reflects
        // the pop.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // When the activity is no longer alive the pop is skipped, so the count stays above
            // zero and the buttons stay hidden.
            if (AppUtils.isContextAlive(this)) {
                getSupportFragmentManager().popBackStackImmediate();
            }
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                setTitle(Html.fromHtml("<small><b>Weekly Report</b></small>"));
                ll_btn.setVisibility(View.VISIBLE);
            }
        } else {
            super.onBackPressed();
        }
    }
}
