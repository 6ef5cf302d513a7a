/*
 * Connects ViewProspectListActivity's add_prospect field to the R.id.add_prospect button on
 * construction and clears it on unbind, leaving the inherited views to
 * BaseListActivity_ViewBinding.
 */
package com.solvelix.rise;

import android.view.View;

import butterknife.internal.Utils;

import com.base.BaseListActivity_ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ViewProspectListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private ViewProspectListActivity activity;

  public ViewProspectListActivity_ViewBinding(ViewProspectListActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.add_prospect = Utils.findRequiredViewAsType(source, R.id.add_prospect, "field 'add_prospect'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ViewProspectListActivity activity = this.activity;
    // Because the stored reference is nulled first, a second unbind call throws
    // IllegalStateException instead of clearing twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.add_prospect = null;

    super.unbind();
  }
}
