/*
 * A two-button dashboard screen for prospects: the first button opens ProspectFragmentsActivity in
 * add mode, and the second opens the prospect list, but only when the device is online. Both
 * launches use the same result request code, ADD_PROSPECT_DLR. Every time the fragment resumes, it
 * refreshes a badge from the unseen count stored in user preferences. newInstance keeps the most
 * recently created fragment in a static field.
 */
package com.zalnevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.base.ProspectFragmentsActivity;
import com.base.TwoBtnBaseFragment;
import com.solvelix.rise.R;
import com.solvelix.rise.ViewProspectListActivity;
import com.utils.Constant;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

public class ProspectBtnFragment extends TwoBtnBaseFragment implements View.OnClickListener {

    /**
     * Replaced on every newInstance call, so it points at the most recently created fragment, not
     * necessarily the one on screen.
     */
    public static ProspectBtnFragment instance;

    public static ProspectBtnFragment newInstance() {
        Bundle args = new Bundle();

        ProspectBtnFragment fragment = new ProspectBtnFragment();
        fragment.setArguments(args);
        instance = fragment;

        return fragment;
    }


    /**
     * Only makes the badge visible. A count of zero or less leaves the badge in whatever state it
     * was already in.
     */
    private void updateNotificationBadge() {
        int totalLmsCount = UserPreference.getInstance(activity).getUnseenLmsCount();
        if (totalLmsCount > 0) {
            tVNotification.setVisibility(View.VISIBLE);
            tVNotification.setText(String.valueOf(totalLmsCount));
            ViewCompat.setElevation(tVNotification, 0);
        }
    }


    @Override
    public void onViewsReady() {
        firstBtn.setText("Add " + getString(R.string.prospect));
        secondBtn.setText("View " + getString(R.string.prospects));
    }

    @Override
    public void onAddClicked() {
        final Intent intent = new Intent(activity, ProspectFragmentsActivity.class);
        intent.setAction(ProspectFragmentsActivity.ACTION_ADD_PROSPECT);
        startActivityForResult(intent, Constant.ADD_PROSPECT_DLR);
    }

    @Override
    public void onViewClicked() {
        // Checked before building the intent, so when offline the list screen is never started and
        // only an error toast is shown.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
            return;
        }

        final Intent intent = new Intent(activity, ViewProspectListActivity.class);
        intent.putExtra("dist_extra", Constant.FROM_DASHBOARD);
        // Uses the same request code as onAddClicked, so a result handler cannot tell from the
        // code alone which button launched the screen.
        startActivityForResult(intent, Constant.ADD_PROSPECT_DLR);
    }


    @Override
    public String getActivityTitle() {
        return getResources().getString(R.string.prospects);
    }

    /**
     * Runs on every return to the fragment, so the badge picks up counts changed while another
     * screen was open.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateNotificationBadge();
    }
}
