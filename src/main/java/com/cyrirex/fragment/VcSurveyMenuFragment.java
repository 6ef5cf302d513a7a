/*
 * Shows a two-button menu whose buttons open the add or the view VC survey screen through
 * FragmentBaseActivity. The inherited firstBtn and secondBtn get their labels in onViewsReady.
 * Each click handler checks the network first and then starts the host activity, with an Intent
 * action that selects the screen.
 */
package com.cyrirex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.base.FragmentBaseActivity;
import com.base.TwoBtnBaseFragment;
import com.solvelix.rise.R;
import com.utils.Constant;
import com.utils.UtilityFunctions;

public class VcSurveyMenuFragment extends TwoBtnBaseFragment implements View.OnClickListener {

    /**
     * Factory that gives the fragment an empty argument Bundle, so getArguments() is never null
     * for it.
     */
    public static VcSurveyMenuFragment newInstance() {
        VcSurveyMenuFragment f = new VcSurveyMenuFragment();
        f.setArguments(new Bundle());
        return f;
    }

    @Override
    public void onViewsReady() {
        // The button order is fixed: the first is add and the second is view, as handled by
        // onAddClicked and onViewClicked.
        firstBtn.setText(getString(R.string.add_vc_survey));
        secondBtn.setText(getString(R.string.view_vc_survey));
    }

    @Override
    public void onAddClicked() {
        // Without connectivity the user only sees a short toast and no activity starts.
        if (!UtilityFunctions.isInternetConnected(getActivity())) {
            Toast.makeText(getContext(), getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, FragmentBaseActivity.class);
        intent.setAction(FragmentBaseActivity.ADD_VC_SURVEY);
        // visitOf is always an empty string when the screen is opened from this menu.
        intent.putExtra("visitOf", "");
        startActivityForResult(intent, Constant.ADD_VC_SURVEY);
    }

    @Override
    public void onViewClicked() {
        if (!UtilityFunctions.isInternetConnected(getActivity())) {
            Toast.makeText(getContext(), getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();

            return;
        }
        Intent intent = new Intent(activity, FragmentBaseActivity.class);
        intent.setAction(FragmentBaseActivity.VIEW_VC_SURVEY);
        intent.putExtra("visitOf", "");
        startActivityForResult(intent, Constant.ADD_VC_SURVEY);
    }

    @Override
    public String getActivityTitle() {
        // Title text shown for this menu screen, read from resources on each call.
        return getResources().getString(R.string.vc_survey);
    }
}
