/*
 * Connects ValdaTorFragment's annotated fields and its check-in click handler to the inflated
 * layout. The constructor looks up each view by id and assigns it to the fragment, and unbind
 * undoes that. ButterKnife.bind in the fragment's onCreateView creates this binding, and unbind
 * may be called only once.
 */
package com.valdator;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class ValdaTorFragment_ViewBinding implements Unbinder {
  private ValdaTorFragment target;

  /**
   * Kept so unbind can detach the listener set on cvCheckIn.
   */
  private View checkInView;

  public ValdaTorFragment_ViewBinding(final ValdaTorFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so layout changes must keep these ids and types.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.layoutCategory = Utils.findRequiredViewAsType(source, R.id.layout_category, "field 'layoutCategory'", LinearLayout.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'txtCode'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAddress1 = Utils.findRequiredViewAsType(source, R.id.txt_address_1, "field 'txtAddress1'", TextView.class);
    target.txtAddress2 = Utils.findRequiredViewAsType(source, R.id.txt_address_2, "field 'txtAddress2'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", TextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
    target.txtPinCode = Utils.findRequiredViewAsType(source, R.id.txt_pincode, "field 'txtPinCode'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", TextView.class);
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'", LinearLayout.class);
    target.txtMyDealer = Utils.findRequiredViewAsType(source, R.id.txt_my_dealer, "field 'txtMyDealer'", TextView.class);
    target.tvIsp = Utils.findRequiredViewAsType(source, R.id.tv_isp, "field 'tvIsp'", TextView.class);
    target.tvLeadStatus = Utils.findRequiredViewAsType(source, R.id.tv_lead_status, "field 'tvLeadStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cvCheckIn, "method 'performCheckIn'");
    checkInView = view;
    // The debouncing listener drops taps that arrive while one is still being handled, so a double
    // tap does not start performCheckIn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.performCheckIn();
      }
    });
  }

  @Override
  public void unbind() {
    ValdaTorFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected once the fragment's view is gone.
    target.cardView = null;
    target.layoutCategory = null;
    target.txtCategory = null;
    target.txtCode = null;
    target.txtName = null;
    target.txtAddress1 = null;
    target.txtAddress2 = null;
    target.txtCity = null;
    target.txtState = null;
    target.txtPinCode = null;
    target.txtDistance = null;
    target.layoutDetail = null;
    target.txtMyDealer = null;
    target.tvIsp = null;
    target.tvLeadStatus = null;

    checkInView.setOnClickListener(null);
    checkInView = null;
  }
}
