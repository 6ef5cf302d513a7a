/*
 * Screen for entering the customer details of an order. It inflates its layout, keeps the soft
 * keyboard hidden, and hands the created view to a CustomerDetailController that manages the
 * fields. Tapping the prospect link opens the prospect list and waits for a result. A returned
 * prospect fills the form through the controller's shared instance, and a camera result goes to
 * the controller this fragment created.
 */
package com.lms.createorder.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvelix.rise.R;
import com.solvelix.rise.ViewProspectListActivity;
import com.lms.createorder.fragment.customerdetail.CustomerDetailController;
import com.model.request.ProspectRetailerRequest;
import com.utils.Constant;

public class EnterCustomerDetailFragment extends Fragment {

    private View rootView;

    private CustomerDetailController customerDetailHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Both request codes are handled only when the result is
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.IntentConstant) {
                ProspectRetailerRequest prospectRequest = (ProspectRetailerRequest) data.getParcelableExtra(Constant.EXTRA_DATA);
                // The prospect goes to the shared instance from getInstance(), while camera
                // results below go to the customerDetailHelper made in onViewCreated.
                CustomerDetailController.getInstance().populateFromProspect(prospectRequest);
            }
            if (requestCode == Constant.CAMERA_REQUEST) {
                customerDetailHelper.onCameraResult(data);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_enter_customer_detail, container, false);
        // Stops the soft keyboard from opening by itself when this screen appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Binding after inflation wires the click on txt_frm_pst to startProspect.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller needs the finished view, so it is created here rather than in
        // onCreateView.
        customerDetailHelper = new CustomerDetailController();
        customerDetailHelper.initialize(view, getContext(), getActivity(), this);
    }

    @OnClick(R.id.txt_frm_pst)
    public void startProspect(){
        Intent intent = new Intent(getActivity(), ViewProspectListActivity.class);
        // Tells the prospect list that it was opened from order creation. The request code is
        // matched again in onActivityResult.
        intent.putExtra("dist_extra", Constant.FROM_CREATE_ORDER);
        startActivityForResult(intent,Constant.IntentConstant);
    }
}
