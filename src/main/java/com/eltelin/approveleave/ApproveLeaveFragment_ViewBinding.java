/*
 * Links the fragment's annotated view fields and click handlers to the views in its inflated
 * layout, and undoes that link. The constructor looks up each required view by id, casts it to the
 * field's type, and attaches debouncing click listeners that call rejectLeave and authorizeLeave.
 * unbind nulls the fields and detaches those listeners. It can run only once, because the first
 * call clears target.
 */
package com.eltelin.approveleave;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class ApproveLeaveFragment_ViewBinding implements Unbinder {
  private ApproveLeaveFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View viewReject;

  private View viewAuthorize;

  public ApproveLeaveFragment_ViewBinding(final ApproveLeaveFragment target, View source) {
    this.target = target;

    View view;
    target.rl_approve_list_main = Utils.findRequiredViewAsType(source, R.id.rl_approve_list_main
        , "field 'rl_approve_list_main'", RelativeLayout.class);
    target.rv_approve_leave = Utils.findRequiredViewAsType(source, R.id.rv_approve_leave, "field 'rv_approve_leave'", RecyclerView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.no_found_text = Utils.findRequiredViewAsType(source, R.id.no_found_text, "field 'no_found_text'", TextView.class);
    // btn_reject is both a field and a click target, so it is looked up once as a View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btn_reject' and method 'rejectLeave'");
    target.btn_reject = Utils.castView(view, R.id.btn_reject, "field 'btn_reject'", Button.class);
    viewReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rejectLeave();
      }
    });
    // The authorize button has no field and is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.btn_authorize, "method 'authorizeLeave'");
    viewAuthorize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authorizeLeave();
      }
    });
  }

  @Override
  public void unbind() {
    ApproveLeaveFragment target = this.target;
    // A second unbind throws because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_approve_list_main = null;
    target.rv_approve_leave = null;
    target.rl_main = null;
    target.no_found_text = null;
    target.btn_reject = null;

    viewReject.setOnClickListener(null);
    viewReject = null;
    viewAuthorize.setOnClickListener(null);
    viewAuthorize = null;
  }
}
