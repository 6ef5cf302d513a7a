/*
 * Looks up the fragment's 22 view fields and attaches one debounced listener to each of 14
 * clickable views. On unbind it nulls the fields and detaches the listeners. Every listener shares
 * one switch keyed by the view id it was created for, and several ids lead to the same fragment
 * method.
 */
package com.eltelin.applyleave.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.utils.TouchImageView;

/**
 * Binds ApplyLeaveFragment's fields and click handlers, as ButterKnife generates for its @BindView
 * and @OnClick annotations.
 */
public class ApplyLeaveFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null target marks the bindings as already released.
   */
  private ApplyLeaveFragment target;

  /**
   * Holds the clickable views in the same order as the ids array below, so both must have 14
   * entries. A shorter array overflows while binding; a longer one leaves nulls that unbind would
   * dereference.
   */
  private final View[] clickViews = new View[14];

  public ApplyLeaveFragment_ViewBinding(final ApplyLeaveFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when an id is absent or holds another view type, so the layout
    // must contain every one of these views.
    target.etLeaveType = Utils.findRequiredViewAsType(source, R.id.et_leave_type, "field 'etLeaveType'", EditText.class);
    target.etStartDate = Utils.findRequiredViewAsType(source, R.id.et_start_date, "field 'etStartDate'", EditText.class);
    target.etEndDate = Utils.findRequiredViewAsType(source, R.id.et_end_date, "field 'etEndDate'", EditText.class);
    target.etSessionFrom = Utils.findRequiredViewAsType(source, R.id.et_session_from, "field 'etSessionFrom'", EditText.class);
    target.etSessionTo = Utils.findRequiredViewAsType(source, R.id.et_session_to, "field 'etSessionTo'", EditText.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.tvRemaining = Utils.findRequiredViewAsType(source, R.id.tv_remaining, "field 'tvRemaining'", TextView.class);
    target.imgLeaveDoc = Utils.findRequiredViewAsType(source, R.id.img_pic_shop, "field 'imgLeaveDoc'", ImageView.class);
    target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tv_doc_path, "field 'tvDoc'", TextView.class);
    target.img_shop_1 = Utils.findRequiredViewAsType(source, R.id.img_shop_1, "field 'img_shop_1'", TouchImageView.class);
    target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    target.etAdditionalReason = Utils.findRequiredViewAsType(source, R.id.et_additional_reason, "field 'etAdditionalReason'", EditText.class);
    target.ti_session_from = Utils.findRequiredViewAsType(source, R.id.ti_session_from, "field 'ti_session_from'", TextInputLayout.class);
    target.ti_session_to = Utils.findRequiredViewAsType(source, R.id.ti_session_to, "field 'ti_session_to'", TextInputLayout.class);
    target.rl_start_date = Utils.findRequiredViewAsType(source, R.id.rl_start_date, "field 'rl_start_date'", RelativeLayout.class);
    target.rl_end_date = Utils.findRequiredViewAsType(source, R.id.rl_end_date, "field 'rl_end_date'", RelativeLayout.class);
    target.rl_session_from = Utils.findRequiredViewAsType(source, R.id.rl_session_from, "field 'rl_session_from'", RelativeLayout.class);
    target.rl_session_to = Utils.findRequiredViewAsType(source, R.id.rl_session_to, "field 'rl_session_to'", RelativeLayout.class);
    target.ll_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_sheet, "field 'll_bottom_sheet'", LinearLayout.class);
    target.llLeaveSelection = Utils.findRequiredViewAsType(source, R.id.llLeaveSelection, "field 'llLeaveSelection'", LinearLayout.class);
    // Each entry is either a named resource id or a raw numeric id. The raw ones are bound the
    // same way and matched by value in the switch.
    int[] ids = {R.id.et_leave_type, R.id.et_start_date, R.id.rl_start_date, 2131296593, R.id.et_end_date, R.id.rl_end_date, 2131296527, R.id.et_session_from, R.id.et_session_to, R.id.et_reason, R.id.img_pic_shop, R.id.tv_doc_path, R.id.submit, 2131296521};
    for (int i = 0; i < ids.length; i++) {
      // Each listener captures its own id, which the shared switch uses to pick the fragment
      // method.
      final int id = ids[i];
      // A missing view throws with the bare label "method" rather than a handler name.
      clickViews[i] = Utils.findRequiredView(source, id, "method");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          switch (id) {
            case R.id.et_leave_type:
              target.setEtLeaveType();
              break;
            case R.id.et_start_date:
            // Three views lead to startDateClick: the field, its row, and raw id 2131296593. The
            // end date mirrors this with raw id 2131296527 for endDateClick.
            case R.id.rl_start_date:
            case 2131296593:
              target.startDateClick();
              break;
            case R.id.et_end_date:
            case R.id.rl_end_date:
            case 2131296527:
              target.endDateClick();
              break;
            case R.id.et_session_from:
              target.setEtSessionFrom();
              break;
            case R.id.et_session_to:
              target.setEtSessionTo();
              break;
            case R.id.et_reason:
              target.setEtReason();
              break;
            // The image view and the document path text go to different handlers, imageOneClick
            // and pdfViewerClick.
            case R.id.img_pic_shop:
              target.imageOneClick();
              break;
            case R.id.tv_doc_path:
              target.pdfViewerClick();
              break;
            // submit is reached only from the view bound to R.id.submit. Raw id 2131296521 goes to
            // picDocumentDailog instead.
            case R.id.submit:
              target.submit();
              break;
            case 2131296521:
              target.picDocumentDailog();
              break;
          }
        }
      });
    }
  }

  @Override
  public void unbind() {
    ApplyLeaveFragment target = this.target;
    // A second unbind throws here. The target is cleared before its fields, so any later call
    // fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLeaveType = null;
    target.etStartDate = null;
    target.etEndDate = null;
    target.etSessionFrom = null;
    target.etSessionTo = null;
    target.etReason = null;
    target.tvRemaining = null;
    target.imgLeaveDoc = null;
    target.tvDoc = null;
    target.img_shop_1 = null;
    target.rl_image = null;
    target.submit = null;
    target.llBalance = null;
    target.etAdditionalReason = null;
    target.ti_session_from = null;
    target.ti_session_to = null;
    target.rl_start_date = null;
    target.rl_end_date = null;
    target.rl_session_from = null;
    target.rl_session_to = null;
    target.ll_bottom_sheet = null;
    target.llLeaveSelection = null;
    // Listeners are removed from all 14 views so the fragment is no longer reachable through them.
    // The array entries themselves stay set.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
  }
}
