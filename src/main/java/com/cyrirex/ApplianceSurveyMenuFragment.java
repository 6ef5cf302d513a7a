/*
 * Shows the appliance survey menu on a two-button base fragment, and onViewsReady labels the two
 * buttons. onAddClicked opens AddSurveyActivity to record a new survey. onViewClicked opens
 * FragmentBaseActivity on its VIEW_SCA_SURVEY action to list surveys, but only when a network
 * connection is reported.
 */
package com.cyrirex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cyrirex.factory.AddSurveyActivity;
import com.base.FragmentBaseActivity;
import com.base.TwoBtnBaseFragment;
import com.solvelix.rise.R;
import com.utils.Constant;
import com.utils.UtilityFunctions;

public class ApplianceSurveyMenuFragment extends TwoBtnBaseFragment implements View.OnClickListener
{

    @Override
    public void onViewsReady()
    {
        firstBtn.setText(activity.getString(R.string.add_appliance_survey));
        secondBtn.setText(activity.getString(R.string.view_appliance_survey));
    }

    @Override
    public void onAddClicked()
    {
        // The add and view launches share the request code ADD_APPLIANCE_SURVEY, so a result
        // handler cannot tell them apart by code alone.
        startActivityForResult(new Intent(getActivity(), AddSurveyActivity.class), Constant.ADD_APPLIANCE_SURVEY);
    }

    @Override
    public void onViewClicked()
    {
        // Listing surveys needs the server, so without a connection only a short toast is shown
        // and nothing is launched.
        if (UtilityFunctions.isInternetConnected(getActivity()))
        {
            Intent intent = new Intent(activity, FragmentBaseActivity.class);
            intent.setAction(FragmentBaseActivity.VIEW_SCA_SURVEY);
            intent.putExtra("visitOf", "");
            startActivityForResult(intent, Constant.ADD_APPLIANCE_SURVEY);
        }
        else
        {
            Toast.makeText(getContext(), getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getActivityTitle() {
        return getResources().getString(R.string.appliance_survey);
    }

    public static ApplianceSurveyMenuFragment newInstance()
    {
        ApplianceSurveyMenuFragment fragment = new ApplianceSurveyMenuFragment();
        // The arguments bundle is empty, but attaching it means getArguments() returns a bundle
        // instead of null.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
