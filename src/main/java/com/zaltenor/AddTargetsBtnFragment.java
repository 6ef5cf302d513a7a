/*
 * Shows the target menu screen inside HomeActivity. Once a network check passes, its five buttons
 * either open the primary or secondary target view and add screens, or push the new retailer
 * opening fragment onto HomeActivity's back stack. onCreateView binds the buttons, sets the
 * toolbar title and registers this fragment as their single click listener, and onClick dispatches
 * on the view id.
 */
package com.zaltenor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.BasePermissionFragment;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.zaltenor.addprimarytarget.AddPrimaryTargetActivity;
import com.zaltenor.addsecondarytarget.AddSecondaryTargetActivity;
import com.zaltenor.retailertarget.NewRetailerOpeningFragment;
import com.zaltenor.viewtarget.views.TargetViewActivity;
import com.utils.Constant;
import com.utils.UtilityFunctions;

public class AddTargetsBtnFragment extends BasePermissionFragment implements View.OnClickListener {


    @BindView(R.id.btn_view_primary)
    public Button btn_view_primary;

    @BindView(R.id.btn_add_primary)
    public Button btn_add_primary;

    @BindView(R.id.btn_new_retailer_target)
    public  Button btn_new_retailer_target;

    /**
     * Cast from getActivity in onCreateView, so the fragment must be hosted by HomeActivity; it is
     * used to set the toolbar title and to push the retailer fragment.
     */
    HomeActivity homeActivity;



    public AddTargetsBtnFragment() {
        // Required empty public constructor
    }

    @BindView(R.id.btn_view_secondary)
    public Button btn_view_secondary;


    @BindView(R.id.btn_add_secondary)
    public Button btn_add_secondary;



    public static AddTargetsBtnFragment newInstance(String storeTypeId, Parcelable orderDetail) {

        return new AddTargetsBtnFragment();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK carrying the Constant.IntentConstant request code closes this screen
        // through the activity's back press; every result still reaches super.
        if(resultCode == Activity.RESULT_OK && requestCode == Constant.IntentConstant){
            getActivity().onBackPressed();

        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        // The network check runs before the switch, so with no connection every button only shows
        // a toast and nothing opens.
        if (!UtilityFunctions.isInternetConnected(getActivity())){
            Toast.makeText(getContext(),getString(R.string.network_error_1),Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()){

            case R.id.btn_view_primary:
                Intent intent = new Intent(getActivity(), TargetViewActivity.class);
                // Both view buttons open TargetViewActivity and differ only in this extra, PRIMARY
                // here and SECONDARY below.
                intent.putExtra("view_view_target","PRIMARY");
                startActivity(intent);
                break;
            case R.id.btn_add_primary:

                intent = new Intent(getActivity(), AddPrimaryTargetActivity.class);
                // The select type is passed as the Intent action, alongside the dist_extra and
                // TITLE extras.
                String selectType = "LB0002";
                String screenTitle = getString(R.string.select_distributors);
                intent.putExtra("dist_extra", Constant.FROM_ADD_TARGET);
                intent.setAction(selectType);
                intent.putExtra("TITLE",screenTitle);
                startActivity(intent);
                break;
            case R.id.btn_add_secondary:

                startActivity(new Intent(getActivity(), AddSecondaryTargetActivity.class));

                break;
            case R.id.btn_view_secondary:

                intent = new Intent(getActivity(), TargetViewActivity.class);
                intent.putExtra("view_view_target","SECONDARY");
                startActivity(intent);

                break;
            case R.id.btn_new_retailer_target:
                // Stays inside HomeActivity: the fragment is added to its back stack, tagged with
                // its class name, instead of an activity being started.
                homeActivity.addFragmentToBackStack(NewRetailerOpeningFragment.getInstance(), NewRetailerOpeningFragment.class.getName());
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.add_targets_btn_frag, container, false);
        // homeActivity is set and ButterKnife.bind runs before the listeners are registered,
        // because the button fields are null until binding fills them.
        homeActivity = (HomeActivity) getActivity();
        ButterKnife.bind(this, view);
        homeActivity.setToolbarTitle(homeActivity.getString(R.string.add_target));
        btn_new_retailer_target.setOnClickListener(this);
        btn_add_primary.setOnClickListener(this);
        btn_view_primary.setOnClickListener(this);
        btn_add_secondary.setOnClickListener(this);
        btn_view_secondary.setOnClickListener(this);
        setHasOptionsMenu(true);
        return view;
    }
}
