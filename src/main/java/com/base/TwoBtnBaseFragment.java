/*
 * Base dashboard fragment with two buttons. onCreateView inflates dmd_btn_dashboard, sets the
 * HomeActivity title, binds views with ButterKnife, routes both buttons to onClick and then calls
 * onViewsReady. Each click first runs requestRequiredPermissions, and onAddClicked or
 * onViewClicked is called only when no permission dialog was launched.
 */
package com.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

public abstract class TwoBtnBaseFragment extends BasePermissionFragment {

    public HomeActivity activity;
    @BindView(R.id.btn_add_dmd)
    public TextView firstBtn;

    @BindView(R.id.btn_view_dmd)
    public TextView secondBtn;

    @BindView(R.id.ll_retailer_layout)
    public LinearLayout ll_retailer_layout;

    @BindView(R.id.tVNotification)
    public TextView tVNotification;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dmd_btn_dashboard, container, false);

        // Requires the host to be HomeActivity; any other host fails this cast with a
        // ClassCastException.
        activity = (HomeActivity) getActivity();

        activity.setToolbarTitle(getActivityTitle());

        // Binding must come before the listeners and onViewsReady, because both use the bound
        // fields.
        ButterKnife.bind(this, view);

        firstBtn.setOnClickListener(this);
        secondBtn.setOnClickListener(this);

        onViewsReady();
        setHasOptionsMenu(true);


        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_dmd:
                // When a permission request was just shown, the action is skipped and the user has
                // to tap again after answering the dialog.
                if (!requestRequiredPermissions()) {
                    onAddClicked();
                }

                break;

            case R.id.btn_view_dmd:
                if (!requestRequiredPermissions()) {
                    onViewClicked();
                }
                break;
        }

    }

    public abstract void onViewsReady();

    public abstract void onAddClicked();

    public abstract void onViewClicked();

    public abstract String getActivityTitle();




}
