/*
 * Hosts the create-order flow as two tabbed pages, customer details and then product details, in a
 * ViewPager with custom white tab labels, where the selected tab is bold. Setup resets
 * OrderSession so a new order starts empty. Camera results are handed to every fragment, and a
 * child result of 2 clears OrderSession and CustomerDetailController and closes the screen.
 */
package com.lms.createorder;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.ToolbarBaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.solvelix.rise.R;
import com.eltelin.viewleavestatus.view.LeaveStatusPagerAdapter;
import com.lms.createorder.fragment.EnterCustomerDetailFragment;
import com.lms.createorder.fragment.EnterProductDetailFragment;
import com.lms.createorder.fragment.customerdetail.CustomerDetailController;
import com.lms.createorder.listener.CreateOrderHost;
import com.utils.Constant;

public class CreateOrderActivity extends ToolbarBaseActivity implements CreateOrderHost {

	public ViewPager viewPager;
	TabLayout tabLayout;
	private LeaveStatusPagerAdapter tabAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_view_leave_status;
	}

	@Override
	public String getToolbarTitle() {
		return getString(R.string.create_order);
	}

	@Override
	public void initViews() {
		// Order matters: fragments are added before the adapter is set, tabs exist only after
		// setupWithViewPager, and setupTabs styles those tabs. An offscreen limit of 2 keeps both
		// pages alive while the user switches between them.
		tabLayout = (TabLayout) findViewById(R.id.tabLayout);
		viewPager = (ViewPager) findViewById(R.id.viewPager);

		// Initialize and set up the ViewPager with fragments
		tabAdapter = new LeaveStatusPagerAdapter(getSupportFragmentManager(),
				FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		tabAdapter.addFragment(new EnterCustomerDetailFragment(), getString(R.string.customer_detail));
		tabAdapter.addFragment(new EnterProductDetailFragment(), getString(R.string.product_detail));
		viewPager.setAdapter(tabAdapter);

		// Configure ViewPager to preload up to 2 fragments
		viewPager.setOffscreenPageLimit(2);
		tabLayout.setupWithViewPager(viewPager, true);
		// Set up toolbar tabs
		setupTabs();
		// Resetting here discards products and form data left from an earlier order before the
		// fragments fill it again.
		OrderSession.reset(); //Reset older data
	}

	/**
	 * Each tab gets a TextView label. Layout params are set after setCustomView, because the view
	 * only has params once it is attached. Only tab 0 starts bold, and the listener moves bold to
	 * whichever tab is selected while every label stays white.
	 */
	private void setupTabs() {
		for (int index = 0; index < tabLayout.getTabCount(); index++) {
			TabLayout.Tab tab = tabLayout.getTabAt(index);

			// Replace each tab with a white text view
			if (tab != null) {
				TextView tabView = new TextView(this);
				tabView.setTextColor(ContextCompat.getColor(this, R.color.white));
				tabView.setGravity(Gravity.CENTER);

				tab.setCustomView(tabView);
				tabView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
				tabView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				tabView.setText(tab.getText());

				if (index == 0) {
					tabView.setTypeface(null, Typeface.BOLD);
				}
			}
		}
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				viewPager.setCurrentItem(tab.getPosition());
				TextView tabView = (TextView) tab.getCustomView();
				if (tabView != null) {
					tabView.setTextColor(
							ContextCompat.getColor(CreateOrderActivity.this, R.color.white)
					);
					tabView.setTypeface(null, Typeface.BOLD);
				}
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				TextView textView = (TextView) tab.getCustomView();
				if (textView != null) {
					textView.setTextColor(
							ContextCompat.getColor(CreateOrderActivity.this, R.color.white)
					);
					textView.setTypeface(null, Typeface.NORMAL);
				}
			}
		});
	}

	/**
	 * Page 1 is the product detail fragment, the second one added in initViews.
	 */
	public void showProductTab(Object orderId) {
		viewPager.setCurrentItem(1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handle camera request within the fragments
		if (requestCode == Constant.CAMERA_REQUEST) {
			for (Fragment fragment : getSupportFragmentManager().getFragments()) {
				if (fragment != null) {
					fragment.onActivityResult(Constant.CAMERA_REQUEST, resultCode, data);
				}
			}
		}
		// Close activity with result code 2
		if (resultCode == 2) {
			// Clear saved order data
			OrderSession.clearInstance();
			CustomerDetailController.clearInstance();
			//close activity
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

}
