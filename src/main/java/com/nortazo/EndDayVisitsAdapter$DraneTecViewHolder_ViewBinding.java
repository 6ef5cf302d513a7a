/*
 * Fills the six view fields of a trip-visit row holder from its inflated layout, and clears them
 * again. The constructor looks up each id under the source view and casts it to the field's type;
 * unbind nulls every field and works only once.
 */
package com.nortazo;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

/**
 * Holds the target holder until unbind, which uses a null target to tell that the bindings are
 * already gone.
 */
public class EndDayVisitsAdapter$DraneTecViewHolder_ViewBinding implements Unbinder {
  private EndDayVisitsAdapter.DraneTecViewHolder target;

  public EndDayVisitsAdapter$DraneTecViewHolder_ViewBinding(EndDayVisitsAdapter.DraneTecViewHolder target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is absent or the view has another
    // type; the quoted text names the field in that error.
    target.cardTimeGap = Utils.findRequiredViewAsType(source, R.id.cardTimeGap, "field 'cardTimeGap'", CardView.class);
    target.tvTimeFromDraneTec = Utils.findRequiredViewAsType(source, R.id.tvTimeFromDraneTec, "field 'tvTimeFromDraneTec'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etVisitType = Utils.findRequiredViewAsType(source, R.id.etVisitType, "field 'etVisitType'", EditText.class);
    target.etDealerCodeName = Utils.findRequiredViewAsType(source, R.id.etDealerCodeName, "field 'etDealerCodeName'", AutoCompleteTextView.class);
    target.etAnsSecond = Utils.findRequiredViewAsType(source, R.id.etAnsSecond, "field 'etAnsSecond'", EditText.class);
  }

  @Override
  public void unbind() {
    EndDayVisitsAdapter.DraneTecViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding is spent even if later
    // steps fail.
    this.target = null;

    target.cardTimeGap = null;
    target.tvTimeFromDraneTec = null;
    target.tvAddress = null;
    target.etVisitType = null;
    target.etDealerCodeName = null;
    target.etAnsSecond = null;
  }
}
