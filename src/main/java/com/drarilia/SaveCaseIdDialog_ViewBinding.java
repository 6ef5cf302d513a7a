/*
 * Binds SaveCaseIdDialog's two text fields and sends clicks on the close area and submit button to
 * performAction. Both clickable views are kept so unbind can detach their listeners. unbind clears
 * the fields and listeners, and throws if called twice.
 */
package com.drarilia;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class SaveCaseIdDialog_ViewBinding implements Unbinder {
  private SaveCaseIdDialog target;

  private View rlCloseView;

  private View btnSubmitView;

  public SaveCaseIdDialog_ViewBinding(SaveCaseIdDialog target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etCaseId = Utils.findRequiredViewAsType(source, R.id.etCaseId, "field 'etCaseId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'performAction'");
    rlCloseView = view;
    // The debouncing listener drops repeated clicks until the main thread's next pass, so one fast
    // double tap can't submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.performAction(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'performAction'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.performAction(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SaveCaseIdDialog target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etCaseId = null;

    // Listeners are detached before the views are dropped, so the views stop calling back into the
    // dialog.
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
