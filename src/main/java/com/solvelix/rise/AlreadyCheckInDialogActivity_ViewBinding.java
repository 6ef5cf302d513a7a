/*
 * Wires AlreadyCheckInDialogActivity's message view and its OK and cancel areas to the activity.
 * The constructor looks up each view and installs debouncing listeners that call okClick and
 * cancelClick, and unbind undoes all of it. The two clickable views are kept in fields so unbind
 * can detach their listeners.
 */
package com.solvelix.rise;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlreadyCheckInDialogActivity_ViewBinding implements Unbinder {
  private AlreadyCheckInDialogActivity target;

  private View cancelOptionView;

  private View okOptionView;

  public AlreadyCheckInDialogActivity_ViewBinding(final AlreadyCheckInDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field or method, if the id is not in the layout.
    target.txt_msg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txt_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ok_option, "method 'okClick'");
    okOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel_option, "method 'cancelClick'");
    cancelOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlreadyCheckInDialogActivity target = this.target;
    // A second unbind fails fast because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_msg = null;

    okOptionView.setOnClickListener(null);
    okOptionView = null;
    cancelOptionView.setOnClickListener(null);
    cancelOptionView = null;
  }
}
