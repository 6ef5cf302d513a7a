/*
 * Fills the three-button retailer screen provided by ThirdBtnBaseFragment. init sets the button
 * texts, colors the third button red and reveals the signage and in-shop buttons. The three
 * on*Click overrides open the add, view-verified and update retailer screens for a result. The
 * view and update paths require a network connection, while adding a retailer does not check for
 * one.
 */
package com.zalnevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.base.ThirdBtnBaseFragment;
import com.solvelix.rise.AddRetailerActivity;
import com.solvelix.rise.AddVisitViewDealerActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.ViewRetailersListActivity;
import com.utils.AppLogger;
import com.utils.Constant;
import com.utils.UtilityFunctions;

public class RetailerBtnFragment extends ThirdBtnBaseFragment implements View.OnClickListener {

    public static RetailerBtnFragment instance;

    /**
     * Builds the fragment with an empty argument Bundle and records it in the static instance
     * field, replacing any earlier value.
     */
    public static RetailerBtnFragment newInstance() {
        RetailerBtnFragment fragment = new RetailerBtnFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        instance = fragment;
        return fragment;
    }

    @Override
    public void init() {
        firstBtn.setText(getString(R.string.add_retailer));
        thirdBtn.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
        setThirdButton(true, getResources().getString(R.string.update_retailer));
        secondBtn.setText(getString(R.string.view_verified_retailers));
        // Signage and in-shop requests: the visit's retailer list, started under the action, opens
        // SignageActivity for the retailer picked.
        for (int id : new int[]{R.id.btn_signage, R.id.btn_inshop}) {
            ll_retailer_layout.findViewById(id).setVisibility(View.VISIBLE);
            ll_retailer_layout.findViewById(id).setOnClickListener(v -> startActivity(new Intent(getActivity(), AddVisitViewDealerActivity.class)
                    .setAction(v.getId() == R.id.btn_signage ? Constant.POP_SIGNAGE : Constant.POP_INSHOP)));
        }
    }

    @Override
    public void onFirstClick() {
        AppLogger.debug("field_app", "called");
        // Returns under ADD_PROSPECT_DLR, without the connectivity check that the other two
        // buttons make.
        startActivityForResult(new Intent(getActivity(), AddRetailerActivity.class), Constant.ADD_PROSPECT_DLR);

    }

    @Override
    public void onSecondClick() {
        if (!UtilityFunctions.isInternetConnected(getActivity())){
            Toast.makeText(getContext(), getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(getActivity(), ViewRetailersListActivity.class);
        // Uses the same list activity as onThirdClick, with the action and the TITLE extra
        // selecting view-and-edit mode. The request code ADD_PROSPECT_DLR is shared with
        // onFirstClick, so a result from either screen arrives under the same code.
        i.setAction(Constant.VIEW_EDIT_RETAILER);
        i.putExtra("TITLE", getString(R.string.view_verified_retailers));
        startActivityForResult(i, Constant.ADD_PROSPECT_DLR);
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.retailer);
    }

    @Override
    public void onThirdClick() {
        if (!UtilityFunctions.isInternetConnected(getActivity())){
            Toast.makeText(getContext(), getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(getActivity(), ViewRetailersListActivity.class);
        i.setAction(Constant.UPDATE_RETAILER);
        i.putExtra("TITLE", getString(R.string.update_retailer));
        // Update mode returns under UPDATE_DLR, which keeps its result apart from the add and view
        // paths.
        startActivityForResult(i, Constant.UPDATE_DLR);
    }
}
