/*
 * Connects UpsalesProductFragment's fields to the views of its inflated layout and routes their
 * clicks back to it; ButterKnife.bind in the fragment creates this object. The constructor looks
 * up each required view by id and assigns the matching field. For the product code, the follow-up
 * date and the Next button it also keeps the view and attaches a DebouncingOnClickListener that
 * forwards to performAction. unbind reverses this by nulling every field and removing the three
 * listeners, and it throws if called a second time.
 */
package com.drarilia.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class UpsalesProductFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which checks it and clears it so that a repeated call can
   * be detected.
   */
  private UpsalesProductFragment target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewProductCode;

  private View viewFollowUpDate;

  private View viewBtnNext;

  public UpsalesProductFragment_ViewBinding(final UpsalesProductFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is missing from the
    // layout or the view has another type, so the layout must contain every one of these ids.
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    target.rl_img_drop_down_icon = Utils.findRequiredViewAsType(source, R.id.rl_img_drop_down_icon, "field 'rl_img_drop_down_icon'", RelativeLayout.class);
    target.rlSaleData = Utils.findRequiredViewAsType(source, R.id.rlSaleData, "field 'rlSaleData'", RelativeLayout.class);
    target.inputQuantity = Utils.findRequiredViewAsType(source, R.id.input_quantity, "field 'inputQuantity'", EditText.class);
    target.cvProduct = Utils.findRequiredViewAsType(source, R.id.cvProduct, "field 'cvProduct'", CardView.class);
    // The view is looked up once and then used both for the field and as the click source; the
    // description names the field and the method so that a failed lookup reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.tvProductCode, "field 'tvProductCode' and method 'performAction'");
    target.tvProductCode = Utils.castView(view, R.id.tvProductCode, "field 'tvProductCode'", TextView.class);
    viewProductCode = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a fast
    // double tap runs performAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performAction(v);
      }
    });
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.rgPurchase = Utils.findRequiredViewAsType(source, R.id.rg_purchase, "field 'rgPurchase'", RadioGroup.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.et_followup_date, "field 'etFollowUpData' and method 'performAction'");
    target.etFollowUpData = Utils.castView(view, R.id.et_followup_date, "field 'etFollowUpData'", EditText.class);
    viewFollowUpDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performAction(v);
      }
    });
    target.rbSeven = Utils.findRequiredViewAsType(source, R.id.rb_seven_day, "field 'rbSeven'", RadioButton.class);
    target.rbFifteen = Utils.findRequiredViewAsType(source, R.id.rb_fifteen_day, "field 'rbFifteen'", RadioButton.class);
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
    target.rbMonthMore = Utils.findRequiredViewAsType(source, R.id.rb_more_month, "field 'rbMonthMore'", RadioButton.class);
    target.rbHot = Utils.findRequiredViewAsType(source, R.id.rb_type_hot, "field 'rbHot'", RadioButton.class);
    target.rbCold = Utils.findRequiredViewAsType(source, R.id.rb_type_cold, "field 'rbCold'", RadioButton.class);
    target.rbWarm = Utils.findRequiredViewAsType(source, R.id.rb_type_warm, "field 'rbWarm'", RadioButton.class);
    // Next is bound only for its click; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'performAction'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.performAction(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpsalesProductFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields stay null until a new binding is created.
    target.autoCompleteTextView = null;
    target.rl_img_drop_down_icon = null;
    target.rlSaleData = null;
    target.inputQuantity = null;
    target.cvProduct = null;
    target.tvProductCode = null;
    target.tvProductName = null;
    target.rgPurchase = null;
    target.rgType = null;
    target.etFollowUpData = null;
    target.rbSeven = null;
    target.rbFifteen = null;
    target.rbMonth = null;
    target.rbMonthMore = null;
    target.rbHot = null;
    target.rbCold = null;
    target.rbWarm = null;

    viewProductCode.setOnClickListener(null);
    viewProductCode = null;
    viewFollowUpDate.setOnClickListener(null);
    viewFollowUpDate = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
