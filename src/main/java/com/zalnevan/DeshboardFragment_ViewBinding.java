/*
 * Binds the text, list and scroll fields of DeshboardFragment and routes taps on the support
 * number button to supportBtnClick; unbind clears the fields and detaches the listener.
 */
package com.zalnevan;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class DeshboardFragment_ViewBinding implements Unbinder {
  private DeshboardFragment target;

  /**
   * Keeps the support button so that unbind can remove its click listener.
   */
  private View view7f090159;

  public DeshboardFragment_ViewBinding(final DeshboardFragment target, View source) {
    this.target = target;

    View view;
    target.text_view = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text_view'", TextView.class);
    target.rv_tabs = Utils.findRequiredViewAsType(source, R.id.rv_tabs, "field 'rv_tabs'", RecyclerView.class);
    target.ns_scroll = Utils.findRequiredViewAsType(source, R.id.ns_scroll, "field 'ns_scroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_support_number, "method 'supportBtnClick'");
    view7f090159 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so quick double taps call supportBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.supportBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    DeshboardFragment target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of acting on
    // a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_view = null;
    target.rv_tabs = null;
    target.ns_scroll = null;

    // Detaching the listener stops the button from calling into the fragment after unbind.
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
  }
}
