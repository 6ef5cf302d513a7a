/*
 * Connects NortaZoFragment's annotated fields to views inside an inflated layout and wires the
 * submit card's click to performAction. The constructor looks up each view by id, and unbind
 * clears the fields and the click listener so the fragment holds no views after its layout is
 * gone.
 */
package com.nortazo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class NortaZoFragment_ViewBinding implements Unbinder {
  private NortaZoFragment target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View submitView;

  /**
   * Each lookup is a required one, so a layout without one of these ids fails here instead of
   * leaving a null field.
   */
  public NortaZoFragment_ViewBinding(final NortaZoFragment target, View source) {
    this.target = target;

    View view;
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.llFooter, "field 'llFooter'", LinearLayout.class);
    target.tvHeaderQues = Utils.findRequiredViewAsType(source, R.id.tvHeaderQues, "field 'tvHeaderQues'", TextView.class);
    target.etHeaderAns = Utils.findRequiredViewAsType(source, R.id.etHeaderAns, "field 'etHeaderAns'", EditText.class);
    target.tvVisitCount = Utils.findRequiredViewAsType(source, R.id.tvVisitCount, "field 'tvVisitCount'", TextView.class);
    target.tvFooterQues = Utils.findRequiredViewAsType(source, R.id.tvFooterQues, "field 'tvFooterQues'", TextView.class);
    target.etFooterAns = Utils.findRequiredViewAsType(source, R.id.etFooterAns, "field 'etFooterAns'", EditText.class);
    target.rvVisits = Utils.findRequiredViewAsType(source, R.id.rvVisits, "field 'rvVisits'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cvSubmit, "field 'cvSubmit' and method 'performAction'");
    target.cvSubmit = Utils.castView(view, R.id.cvSubmit, "field 'cvSubmit'", CardView.class);
    submitView = view;
    // The debouncing listener drops rapid repeat taps, so a fast double tap produces a single
    // performAction call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performAction();
      }
    });
  }

  @Override
  public void unbind() {
    NortaZoFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHeader = null;
    target.llFooter = null;
    target.tvHeaderQues = null;
    target.etHeaderAns = null;
    target.tvVisitCount = null;
    target.tvFooterQues = null;
    target.etFooterAns = null;
    target.rvVisits = null;
    target.cvSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
