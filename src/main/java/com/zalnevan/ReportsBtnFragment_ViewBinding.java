/*
 * Connects ReportsBtnFragment to its layout. The constructor finds the retailer layout and the two
 * report TextViews in the source view and stores them in the fragment's fields, throwing if a view
 * is absent or of another type. unbind nulls those fields and drops the target.
 */
package com.zalnevan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class ReportsBtnFragment_ViewBinding implements Unbinder {
  private ReportsBtnFragment target;

  public ReportsBtnFragment_ViewBinding(ReportsBtnFragment target, View source) {
    this.target = target;

    target.ll_retailer_layout = Utils.findRequiredViewAsType(source, R.id.ll_retailer_layout, "field 'll_retailer_layout'", LinearLayout.class);
    target.tv_report_msg = Utils.findRequiredViewAsType(source, R.id.tv_report_msg, "field 'tv_report_msg'", TextView.class);
    target.tv_report_link = Utils.findRequiredViewAsType(source, R.id.tv_report_link, "field 'tv_report_link'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportsBtnFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_retailer_layout = null;
    target.tv_report_msg = null;
    target.tv_report_link = null;
  }
}
