/*
 * ButterKnife binding for ViewLeaveStatusActivity: it finds the tab layout and view pager by id,
 * throwing if either is missing or of another type, and unbind clears both and rejects a second
 * call.
 */
package com.eltelin.viewleavestatus.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solvelix.rise.R;

public class ViewLeaveStatusActivity_ViewBinding implements Unbinder {
  private ViewLeaveStatusActivity target;

  public ViewLeaveStatusActivity_ViewBinding(ViewLeaveStatusActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ViewLeaveStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected after unbinding.
    target.tabLayout = null;
    target.viewPager = null;
  }
}
