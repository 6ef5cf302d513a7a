/*
 * Binds FocDetailFragment's @BindView fields to their views in the inflated layout and releases
 * them again. ButterKnife.bind(this, view) in the fragment finds this binder by its class name and
 * calls the constructor, which looks up each id and assigns the view to its field. unbind then
 * sets each of those fields back to null.
 */
package com.quametec.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class FocDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; a null here marks the bindings as already
   * cleared.
   */
  private FocDetailFragment target;

  public FocDetailFragment_ViewBinding(FocDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type, so the layout must hold all fourteen views.
    target.tvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tvInvoiceNo, "field 'tvInvoiceNo'", TextView.class);
    target.tvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tvInvoiceAmount, "field 'tvInvoiceAmount'", TextView.class);
    target.tvInvoiceDate = Utils.findRequiredViewAsType(source, R.id.tvInvoiceDate, "field 'tvInvoiceDate'", TextView.class);
    target.tvProductQty = Utils.findRequiredViewAsType(source, R.id.tvProductQty, "field 'tvProductQty'", TextView.class);
    target.tvDistributor = Utils.findRequiredViewAsType(source, R.id.tvDistributor, "field 'tvDistributor'", TextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rlCheck, "field 'rlCheck'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.cbInvoiceCheck = Utils.findRequiredViewAsType(source, R.id.cbInvoiceCheck, "field 'cbInvoiceCheck'", AppCompatCheckBox.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
    target.rvProdSerialList = Utils.findRequiredViewAsType(source, R.id.rvProdSerialList, "field 'rvProdSerialList'", RecyclerView.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    target.btn_reject = Utils.findRequiredViewAsType(source, R.id.btn_reject, "field 'btn_reject'", Button.class);
    target.btn_receive = Utils.findRequiredViewAsType(source, R.id.btn_receive, "field 'btn_receive'", Button.class);
  }

  @Override
  public void unbind() {
    FocDetailFragment target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping views of a layout it no longer shows.
    target.tvInvoiceNo = null;
    target.tvInvoiceAmount = null;
    target.tvInvoiceDate = null;
    target.tvProductQty = null;
    target.tvDistributor = null;
    target.llData = null;
    target.rlCheck = null;
    target.rlMain = null;
    target.cbInvoiceCheck = null;
    target.tvNoDataFound = null;
    target.rvProdSerialList = null;
    target.ll_btn = null;
    target.btn_reject = null;
    target.btn_receive = null;
  }
}
