/*
 * Connects OfficeCheckInFragment's public view fields to views found by id in the inflated layout,
 * and routes clicks on the check-out button to checkOut. The constructor has to run before the
 * fragment touches any of those fields. unbind undoes every assignment and may run only once: a
 * second call throws IllegalStateException.
 */
package com.zalnevan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class OfficeCheckInFragment_ViewBinding implements Unbinder {
  private OfficeCheckInFragment target;

  private View btnCheckOutView;

  @UiThread
  public OfficeCheckInFragment_ViewBinding(final OfficeCheckInFragment target, View source) {
    this.target = target;

    View view;
      // findRequiredView and findRequiredViewAsType throw if the id is absent from the layout or
      // has the wrong type, so the layout must contain every bound view.
      target.btn_check_in=Utils.findRequiredView(source,R.id.btn_check_in,"field 'btn_check_in'");
    view = Utils.findRequiredView(source, R.id.btn_check_out, "field 'btn_check_out' and method 'checkOut'");
      target.btn_check_out=view;
    // Kept separately so unbind can detach the click listener after the fragment's fields are
    // cleared.
    btnCheckOutView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one double tap does not
    // start checkOut twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.checkOut();
      }
    });
      target.btn_skip=Utils.findRequiredView(source,R.id.btn_skip,"field 'btn_skip'");
      target.et_remarks=Utils.findRequiredViewAsType(source,R.id.et_remarks,"field 'et_remarks'",EditText.class);
      target.ll_office_visit_image=Utils.findRequiredViewAsType(source,R.id.ll_office_visit_image,"field 'll_office_visit_image'",LinearLayout.class);
      target.office_visit_img=Utils.findRequiredViewAsType(source,R.id.office_visit_img,"field 'office_visit_img'",ImageView.class);
      target.btn_office_visit=Utils.findRequiredViewAsType(source,R.id.btn_office_visit,"field 'btn_office_visit'", Button.class);
      target.txt_city=Utils.findRequiredViewAsType(source,R.id.txt_city,"field 'txt_city'",TextView.class);
      target.txt_state=Utils.findRequiredViewAsType(source,R.id.txt_state,"field 'txt_state'",TextView.class);
      target.txt_pincode=Utils.findRequiredViewAsType(source,R.id.txt_pincode,"field 'txt_pincode'",TextView.class);
      target.txt_address=Utils.findRequiredViewAsType(source,R.id.txt_address,"field 'txt_address'",TextView.class);
      target.txt_name=Utils.findRequiredViewAsType(source,R.id.txt_name,"field 'txt_name'",TextView.class);
      target.v_checkout=Utils.findRequiredView(source,R.id.v_checkout,"field 'v_checkout'");
      target.txt_distance=Utils.findRequiredViewAsType(source,R.id.txt_distance,"field 'txt_distance'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeCheckInFragment target = this.target;
    // Clearing target first marks the binding as used, which is what makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.btn_check_in=null;
      target.btn_check_out=null;
      target.btn_skip=null;
      target.et_remarks=null;
      target.ll_office_visit_image=null;
      target.office_visit_img=null;
      target.btn_office_visit=null;
      target.txt_city=null;
      target.txt_state=null;
      target.txt_pincode=null;
      target.txt_address=null;
      target.txt_name=null;
      target.v_checkout=null;
      target.txt_distance=null;
    // Removes the listener so the view no longer holds a reference to the unbound fragment.
    btnCheckOutView.setOnClickListener(null);
    btnCheckOutView = null;
  }
}
