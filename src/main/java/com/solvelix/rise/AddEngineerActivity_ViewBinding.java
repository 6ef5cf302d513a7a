/*
 * Fills AddEngineerActivity's four view fields from a root view by id, and clears them on unbind.
 * Each lookup uses ButterKnife's required form, which throws, naming the field, when the id is
 * missing or the view has another type.
 */
package com.solvelix.rise;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddEngineerActivity_ViewBinding implements Unbinder {
  private AddEngineerActivity target;

  public AddEngineerActivity_ViewBinding(AddEngineerActivity target, View source) {
    this.target = target;

    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.img_pic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
    target.sp_knowledge = Utils.findRequiredViewAsType(source, R.id.sp_knowledge, "field 'sp_knowledge'", Spinner.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
  }

  @Override
  public void unbind() {
    AddEngineerActivity target = this.target;
    // Unbind works once; the next line nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated unbind fails at the check above
    // instead of touching the activity.
    this.target = null;

    target.et_remarks = null;
    target.img_pic = null;
    target.sp_knowledge = null;
    target.btn_add = null;
  }
}
