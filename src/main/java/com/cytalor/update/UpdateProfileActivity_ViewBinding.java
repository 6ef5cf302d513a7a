/*
 * Connects the activity's annotated view fields to the views of an inflated layout and clears them
 * again. The constructor fills every field from source by id, and unbind nulls them all and drops
 * the target. The two must run in that order, and unbind only once.
 */
package com.cytalor.update;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class UpdateProfileActivity_ViewBinding implements Unbinder {
  private UpdateProfileActivity target;

  public UpdateProfileActivity_ViewBinding(UpdateProfileActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is
    // not of the given type.
    target.edit_gst = Utils.findRequiredViewAsType(source, R.id.edit_gst, "field 'edit_gst'", EditText.class);
    target.edit_pan = Utils.findRequiredViewAsType(source, R.id.edit_pan, "field 'edit_pan'", EditText.class);
    target.btnGstCapImage = Utils.findRequiredViewAsType(source, R.id.btn_gst_capture_img, "field 'btnGstCapImage'", Button.class);
    target.imgGstPic = Utils.findRequiredViewAsType(source, R.id.img_gst_pic, "field 'imgGstPic'", ImageView.class);
    target.btnPanCapImage = Utils.findRequiredViewAsType(source, R.id.btn_pan_capture_img, "field 'btnPanCapImage'", Button.class);
    target.imgPanPic = Utils.findRequiredViewAsType(source, R.id.imgPanPic, "field 'imgPanPic'", ImageView.class);
    target.ll_hideShowGSTN = Utils.findRequiredViewAsType(source, R.id.ll_hideShowGSTN, "field 'll_hideShowGSTN'", LinearLayout.class);
    target.ll_hideShowPAN = Utils.findRequiredViewAsType(source, R.id.ll_hideShowPAN, "field 'll_hideShowPAN'", LinearLayout.class);
    target.btnDetailsSubmit = Utils.findRequiredViewAsType(source, R.id.btnDetailsSubmit, "field 'btnDetailsSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    UpdateProfileActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_gst = null;
    target.edit_pan = null;
    target.btnGstCapImage = null;
    target.imgGstPic = null;
    target.btnPanCapImage = null;
    target.imgPanPic = null;
    target.ll_hideShowGSTN = null;
    target.ll_hideShowPAN = null;
    target.btnDetailsSubmit = null;
  }
}
