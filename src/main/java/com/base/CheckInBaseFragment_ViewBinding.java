package com.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

/**
 * Binds the check-out and skip buttons of CheckInBaseFragment to checkOut and checkOutDirectly.
 */
public class CheckInBaseFragment_ViewBinding implements Unbinder {
  private CheckInBaseFragment target;

  private View checkOutView;

  private View skipView;

  @UiThread
  public CheckInBaseFragment_ViewBinding(final CheckInBaseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_check_out, "field 'btn_check_out' and method 'checkOut'");
    target.btn_check_out = view;
    checkOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btn_skip' and method 'checkOutDirectly'");
    target.btn_skip = view;
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkOutDirectly();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_check_out = null;
    target.btn_skip = null;

    checkOutView.setOnClickListener(null);
    checkOutView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
