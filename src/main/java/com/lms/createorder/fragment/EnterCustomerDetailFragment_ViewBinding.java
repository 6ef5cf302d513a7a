/*
 * Binds the fragment's prospect link. The constructor finds txt_frm_pst in the given view and
 * sends debounced clicks to startProspect. unbind removes the listener and drops both references,
 * and calling it a second time throws IllegalStateException.
 */
package com.lms.createorder.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class EnterCustomerDetailFragment_ViewBinding implements Unbinder {
  private EnterCustomerDetailFragment target;

  private View prospectView;

  public EnterCustomerDetailFragment_ViewBinding(final EnterCustomerDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.txt_frm_pst, "method 'startProspect'");
    prospectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startProspect();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    prospectView.setOnClickListener(null);
    prospectView = null;
  }
}
