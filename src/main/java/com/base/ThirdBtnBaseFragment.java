/*
 * Base fragment for a dashboard with three buttons. Subclasses supply the title, the three click
 * actions and extra setup through abstract methods. onCreateView inflates the layout, binds the
 * views, wires the clicks and then calls init. Each click runs its action only when
 * requestRequiredPermissions returns false, meaning no permission request was needed.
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

public abstract class ThirdBtnBaseFragment extends BasePermissionFragment {


    @BindView(R.id.btn_add_dmd)
    public TextView firstBtn;
    @BindView(R.id.btn_view_dmd)
    public TextView secondBtn;
    @BindView(R.id.btn_update_dealer)
    public TextView thirdBtn;
    @BindView(R.id.tVNotification)
    public TextView tVNotification;
    @BindView(R.id.ll_retailer_layout)
    public LinearLayout ll_retailer_layout;

    public HomeActivity activity;

    public abstract String getTitleText();

    public abstract void onFirstClick();

    public abstract void onSecondClick();

    public abstract void onThirdClick();

    public abstract void init();

    /**
     * Shows the third button with the given title, or removes it from the layout when enable is
     * false.
     */
    public void setThirdButton(boolean enable, String title) {
        if (enable) {
            thirdBtn.setText(title);
            thirdBtn.setVisibility(View.VISIBLE);
        } else {
            thirdBtn.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_dmd:
                // When a permission request is started, the action is skipped, and the user has to
                // tap again after granting.
                if (!requestRequiredPermissions())
                    onFirstClick();
                break;
            case R.id.btn_view_dmd:
                if (!requestRequiredPermissions())
                    onSecondClick();
                break;
            case R.id.btn_update_dealer:
                if (!requestRequiredPermissions())
                    onThirdClick();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dmd_btn_dashboard, container, false);
        // The host must be a HomeActivity, or the cast throws.
        activity = (HomeActivity) getActivity();
        activity.setToolbarTitle(getTitleText());
        // Views are bound before the listeners are set, and init runs after that, so subclasses
        // may use the bound views inside init.
        ButterKnife.bind(this, root);
        firstBtn.setOnClickListener(this);
        secondBtn.setOnClickListener(this);
        thirdBtn.setOnClickListener(this);
        init();
        setHasOptionsMenu(true);

        return root;
    }
}
