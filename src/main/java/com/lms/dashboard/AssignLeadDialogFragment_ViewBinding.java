/*
 * Connects the dialog's views to its field and click methods. The constructor looks up three
 * required views in the inflated layout, assigns the autocomplete field, and sends clicks to
 * setupDropdown, submitBtn and closeBtn through debouncing listeners. unbind undoes all of this
 * and may run only once, because a second call throws.
 */
package com.lms.dashboard;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class AssignLeadDialogFragment_ViewBinding implements Unbinder {
  private AssignLeadDialogFragment target;

  private View autoCompleteView;

  private View submitView;

  private View closeView;

  @UiThread
  public AssignLeadDialogFragment_ViewBinding(final AssignLeadDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is not in source, so the
    // layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.auto_complete_textview_executive, "field 'autoCompleteTextView' and method 'setupDropdown'");
    target.autoCompleteTextView = Utils.castView(view, R.id.auto_complete_textview_executive, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    autoCompleteView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one has just
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupDropdown();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitBtn'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'closeBtn'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignLeadDialogFragment target = this.target;
    // target is cleared right after this check, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoCompleteTextView = null;

    // Removing the listeners keeps the released views from calling back into the fragment.
    autoCompleteView.setOnClickListener(null);
    autoCompleteView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
