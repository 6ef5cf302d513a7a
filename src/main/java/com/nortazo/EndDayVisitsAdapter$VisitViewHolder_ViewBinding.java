/*
 * Fills the five view fields of a plain visit row holder from its inflated layout, and clears them
 * again. The constructor looks up and casts each id under the source view; unbind nulls every
 * field and may run only once.
 */
package com.nortazo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class EndDayVisitsAdapter$VisitViewHolder_ViewBinding implements Unbinder {
  private EndDayVisitsAdapter.VisitViewHolder target;

  public EndDayVisitsAdapter$VisitViewHolder_ViewBinding(EndDayVisitsAdapter.VisitViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws through Butterknife if the layout lacks the id or holds a different view
    // type there.
    target.cardCheckInInfo = Utils.findRequiredViewAsType(source, R.id.cardCheckInInfo, "field 'cardCheckInInfo'", CardView.class);
    target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tvVisit, "field 'tvVisit'", TextView.class);
    target.tvDealerCodeName = Utils.findRequiredViewAsType(source, R.id.tvDealerCodeName, "field 'tvDealerCodeName'", TextView.class);
    target.tvCheckInOut = Utils.findRequiredViewAsType(source, R.id.tvCheckInOut, "field 'tvCheckInOut'", TextView.class);
    target.etAnsFirst = Utils.findRequiredViewAsType(source, R.id.etAnsFirst, "field 'etAnsFirst'", EditText.class);
  }

  @Override
  public void unbind() {
    EndDayVisitsAdapter.VisitViewHolder target = this.target;
    // Calling unbind twice throws, since the first call has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardCheckInInfo = null;
    target.tvVisit = null;
    target.tvDealerCodeName = null;
    target.tvCheckInOut = null;
    target.etAnsFirst = null;
  }
}
