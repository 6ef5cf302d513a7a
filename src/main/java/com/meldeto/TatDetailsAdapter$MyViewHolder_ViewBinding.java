/*
 * Connects a TatDetailsAdapter.MyViewHolder to its row: the constructor looks up six text views
 * and the header LinearLayout by id and stores them in the holder's fields, and unbind nulls those
 * same fields and drops the holder.
 */
package com.meldeto;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class TatDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TatDetailsAdapter.MyViewHolder target;

  public TatDetailsAdapter$MyViewHolder_ViewBinding(TatDetailsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails, with the quoted field name in its message, when the id is absent from the
    // row or the view is not of the given class, so a mismatched layout shows up as soon as the
    // holder is built.
    target.tv_pendency_24_hrs = Utils.findRequiredViewAsType(source, R.id.tv_pendency_24_hrs, "field 'tv_pendency_24_hrs'", TextView.class);
    target.tv_no_cases_pending_24 = Utils.findRequiredViewAsType(source, R.id.tv_no_cases_pending_24, "field 'tv_no_cases_pending_24'", TextView.class);
    target.tv_pendency_for_24_48 = Utils.findRequiredViewAsType(source, R.id.tv_pendency_for_24_48, "field 'tv_pendency_for_24_48'", TextView.class);
    target.tv_no_of_cases_pending_24_48 = Utils.findRequiredViewAsType(source, R.id.tv_no_of_cases_pending_24_48, "field 'tv_no_of_cases_pending_24_48'", TextView.class);
    target.tv_no_of_cases_pending_48_g = Utils.findRequiredViewAsType(source, R.id.tv_no_of_cases_pending_48_g, "field 'tv_no_of_cases_pending_48_g'", TextView.class);
    target.tv_pendancy_type = Utils.findRequiredViewAsType(source, R.id.tv_pendancy_type, "field 'tv_pendancy_type'", TextView.class);
    target.ll_header_tat = Utils.findRequiredViewAsType(source, R.id.ll_header_tat, "field 'll_header_tat'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TatDetailsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a second unbind throws rather than running twice.
    this.target = null;

    target.tv_pendency_24_hrs = null;
    target.tv_no_cases_pending_24 = null;
    target.tv_pendency_for_24_48 = null;
    target.tv_no_of_cases_pending_24_48 = null;
    target.tv_no_of_cases_pending_48_g = null;
    target.tv_pendancy_type = null;
    target.ll_header_tat = null;
  }
}
