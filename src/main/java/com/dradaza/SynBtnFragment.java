/*
 * Shows one button per offline store (retailers, prospects, checkouts) and hides each button whose
 * pending count is zero. The counts come from OfflineCountsTask. Every button opens its list
 * screen for a result under one shared request code, and a RESULT_OK return triggers a recount.
 * When all three counts are zero, the fragment pops itself off the host's back stack.
 */
package com.dradaza;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.BasePermissionFragment;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.dradaza.checkouts.view.CheckOutOfflineListActivity;
import com.dradaza.prospectaddedit.view.ProspectsOfflineListActivity;
import com.dradaza.retailer.view.RetailersOfflineListActivity;
import com.utils.AppUtils;

public class SynBtnFragment extends BasePermissionFragment implements View.OnClickListener {

	@BindView(R.id.btn_retailer)
	View btn_retailer;

	@BindView(R.id.btn_prospect)
	View btn_prospect;

	@BindView(R.id.btn_check_out)
	View btn_check_out;

	HomeActivity homeActivity;

	/**
	 * One code serves all three list screens, so onActivityResult cannot tell which one returned;
	 * any RESULT_OK simply recounts all three.
	 */
	int requestCode = 22;

	public static SynBtnFragment newInstance() {
		SynBtnFragment fragment = new SynBtnFragment();
		return fragment;
	}


	/**
	 * Runs asynchronously, and the lambda fires only if the activity is still alive when the
	 * counts arrive. Example: counts of 2, 0 and 1 show the retailer and checkout buttons and hide
	 * the prospect one.
	 */
	public void refreshButtonVisibility() {
		new OfflineCountsTask(homeActivity, (retailerCount, prospectCount, checkoutCount) -> {
			if (retailerCount > 0) {
				btn_retailer.setVisibility(View.VISIBLE);
			} else {
				btn_retailer.setVisibility(View.GONE);
			}

			if (prospectCount > 0) {
				btn_prospect.setVisibility(View.VISIBLE);
			} else {
				btn_prospect.setVisibility(View.GONE);
			}

			if (checkoutCount > 0) {
				btn_check_out.setVisibility(View.VISIBLE);
			} else {
				btn_check_out.setVisibility(View.GONE);
			}

			// nothing left to sync: leave this screen
			if (retailerCount == 0 && prospectCount == 0 && checkoutCount == 0 && AppUtils.isContextAlive(homeActivity)) {
				homeActivity.getSupportFragmentManager().popBackStackImmediate();
			}
		}
		).execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == AppCompatActivity.RESULT_OK && requestCode == this.requestCode) {
			refreshButtonVisibility();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Each branch checks homeActivity, which onCreateView sets, before launching.
		switch (id) {
			case R.id.btn_retailer:
				if (homeActivity != null) {
					startActivityForResult(new Intent(homeActivity, RetailersOfflineListActivity.class), requestCode);
				}
				break;
			case R.id.btn_prospect:
				if (homeActivity != null) {
					startActivityForResult(new Intent(homeActivity, ProspectsOfflineListActivity.class), requestCode);
				}
				break;
			case R.id.btn_check_out:
				if (homeActivity != null) {
					startActivityForResult(new Intent(homeActivity, CheckOutOfflineListActivity.class), requestCode);
				}
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sync_btn_frag, container, false);
		// Assumes the host is HomeActivity; any other host fails this cast.
		homeActivity = ((HomeActivity) getActivity());
		homeActivity.setToolbarTitle(getResources().getString(R.string.sync));
		ButterKnife.bind(this, view);
		// Listeners are attached only after binding has filled the button fields. An exception
		// here is printed and the view is still returned.
		try {
			btn_retailer.setOnClickListener(this);
			btn_prospect.setOnClickListener(this);
			btn_check_out.setOnClickListener(this);
			refreshButtonVisibility();
		} catch (Exception e) {
			e.printStackTrace();
		}
		setHasOptionsMenu(true);
		return view;
	}

}
