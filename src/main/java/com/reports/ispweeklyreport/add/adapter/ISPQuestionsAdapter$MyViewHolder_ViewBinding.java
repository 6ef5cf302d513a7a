/*
 * Connects each view field of an ISPQuestionsAdapter.MyViewHolder to its child view in one
 * inflated row, and later detaches them again. The constructor looks up every id in the given
 * source view and stores the typed result on the holder. unbind then nulls the same sixteen fields
 * and may succeed only once per binding object.
 */
package com.reports.ispweeklyreport.add.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class ISPQuestionsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets this to null, which marks the binding as spent.
   */
  private ISPQuestionsAdapter.MyViewHolder target;

  /**
   * Must run with the row's root view as source, since every id below is searched inside it.
   */
  public ISPQuestionsAdapter$MyViewHolder_ViewBinding(ISPQuestionsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id present in source with the stated class, otherwise it throws, and
    // the quoted field name appears in the error message.
    target.tvQuestion1 = Utils.findRequiredViewAsType(source, R.id.tv_question1, "field 'tvQuestion1'", TextView.class);
    target.tvQuestion2 = Utils.findRequiredViewAsType(source, R.id.tv_question2, "field 'tvQuestion2'", TextView.class);
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.rg_1, "field 'radioGroup1'", RadioGroup.class);
    target.radioGroup2 = Utils.findRequiredViewAsType(source, R.id.rg_2, "field 'radioGroup2'", RadioGroup.class);
    target.radioButtonYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'radioButtonYes'", RadioButton.class);
    target.radioButtonYes1 = Utils.findRequiredViewAsType(source, R.id.rb_yes1, "field 'radioButtonYes1'", RadioButton.class);
    target.radioButtonNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'radioButtonNo'", RadioButton.class);
    target.radioButtonNo1 = Utils.findRequiredViewAsType(source, R.id.rb_no1, "field 'radioButtonNo1'", RadioButton.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_isp_weekly, "field 'imageView'", ImageView.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.ll_buttonview = Utils.findRequiredViewAsType(source, R.id.ll_buttonview, "field 'll_buttonview'", LinearLayout.class);
    target.buttonCapture = Utils.findRequiredViewAsType(source, R.id.btn_capture, "field 'buttonCapture'", Button.class);
    target.buttonUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'buttonUpdate'", Button.class);
    target.etUnits = Utils.findRequiredViewAsType(source, R.id.et_units, "field 'etUnits'", EditText.class);
    target.tiUnits = Utils.findRequiredViewAsType(source, R.id.ti_units, "field 'tiUnits'", TextInputLayout.class);
    target.llUnits = Utils.findRequiredViewAsType(source, R.id.ll_units, "field 'llUnits'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the holder's views are released.
    ISPQuestionsAdapter.MyViewHolder target = this.target;
    // A second unbind call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder no longer keeps the row views referenced through these fields, so it
    // must not be used to touch views again.
    target.tvQuestion1 = null;
    target.tvQuestion2 = null;
    target.radioGroup1 = null;
    target.radioGroup2 = null;
    target.radioButtonYes = null;
    target.radioButtonYes1 = null;
    target.radioButtonNo = null;
    target.radioButtonNo1 = null;
    target.imageView = null;
    target.llImg = null;
    target.ll_buttonview = null;
    target.buttonCapture = null;
    target.buttonUpdate = null;
    target.etUnits = null;
    target.tiUnits = null;
    target.llUnits = null;
  }
}
