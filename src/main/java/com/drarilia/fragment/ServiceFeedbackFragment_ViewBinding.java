/*
 * Binds ServiceFeedbackFragment's annotated view fields and its click handler to the views inside
 * a given root view, and undoes that in unbind. The constructor looks up each required view by id
 * and casts it to the field's type. Four views get debounced click listeners that all call
 * performAction, and these views are kept in fields so unbind can detach their listeners. unbind
 * clears every bound field and listener and may run only once.
 */
package com.drarilia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;
import com.utils.CustomRatingBar;

public class ServiceFeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ServiceFeedbackFragment target;

  /**
   * The four view fields keep the clickable views so unbind can remove their listeners later.
   */
  private View view2131297301;

  private View view2131297296;

  private View view2131296586;

  private View view2131296585;

  /**
   * Runs on the UI thread. Each lookup fails if its id is missing from the layout or has the wrong
   * type, and the quoted text names the field or method in that error.
   */
  @UiThread
  public ServiceFeedbackFragment_ViewBinding(final ServiceFeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.tvCustomerId = Utils.findRequiredViewAsType(source, R.id.tvCustomerId, "field 'tvCustomerId'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvCaseDate = Utils.findRequiredViewAsType(source, R.id.tvCaseDate, "field 'tvCaseDate'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tvSerialNo, "field 'tvSerialNo'", TextView.class);
    target.tvInstallDate = Utils.findRequiredViewAsType(source, R.id.tvInstallDate, "field 'tvInstallDate'", TextView.class);
    target.tvProductCat = Utils.findRequiredViewAsType(source, R.id.tvProductCat, "field 'tvProductCat'", TextView.class);
    target.tvCaseType = Utils.findRequiredViewAsType(source, R.id.tvCaseType, "field 'tvCaseType'", TextView.class);
    target.rbStickerYes = Utils.findRequiredViewAsType(source, R.id.rb_sticker_yes, "field 'rbStickerYes'", RadioButton.class);
    target.rbStickerNo = Utils.findRequiredViewAsType(source, R.id.rb_sticker_no, "field 'rbStickerNo'", RadioButton.class);
    target.rbRepStickerYes = Utils.findRequiredViewAsType(source, R.id.rbRepStickerYes, "field 'rbRepStickerYes'", RadioButton.class);
    target.rbRepStickerNo = Utils.findRequiredViewAsType(source, R.id.rbRepStickerNo, "field 'rbRepStickerNo'", RadioButton.class);
    target.rbSerContYes = Utils.findRequiredViewAsType(source, R.id.rbSerContYes, "field 'rbSerContYes'", RadioButton.class);
    target.rbSerContNo = Utils.findRequiredViewAsType(source, R.id.rbSerContNo, "field 'rbSerContNo'", RadioButton.class);
    target.llRepSticker = Utils.findRequiredViewAsType(source, R.id.llRepSticker, "field 'llRepSticker'", LinearLayout.class);
    target.rgSticker = Utils.findRequiredViewAsType(source, R.id.rg_sticker, "field 'rgSticker'", RadioGroup.class);
    target.rgReplacedSticker = Utils.findRequiredViewAsType(source, R.id.rg_rep_sticker, "field 'rgReplacedSticker'", RadioGroup.class);
    target.rgServiceNumber = Utils.findRequiredViewAsType(source, R.id.rg_service_number, "field 'rgServiceNumber'", RadioGroup.class);
    target.serviceRating = Utils.findRequiredViewAsType(source, R.id.service_rating, "field 'serviceRating'", CustomRatingBar.class);
    target.product_img = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'product_img'", ImageView.class);
    target.btn_product = Utils.findRequiredViewAsType(source, R.id.btn_product, "field 'btn_product'", Button.class);
    // The single local view variable is reused for each clickable view before it is stored in its
    // own field.
    view = Utils.findRequiredView(source, R.id.img_update_mobile, "method 'performAction'");
    view2131297301 = view;
    // The debouncing listener filters out repeated clicks that come too close together, then
    // routes the tap to performAction, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_update_email, "method 'performAction'");
    view2131297296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service_next, "method 'performAction'");
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service, "method 'performAction'");
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performAction(p0);
      }
    });
  }

  /**
   * Call at most once; a second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServiceFeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so any later unbind sees the cleared state even though the fields
    // below are still being reset.
    this.target = null;

    target.tvCustomerId = null;
    target.tvCustomerName = null;
    target.tvContact = null;
    target.tvEmail = null;
    target.tvAddress = null;
    target.tvCaseDate = null;
    target.tvProductName = null;
    target.tvSerialNo = null;
    target.tvInstallDate = null;
    target.tvProductCat = null;
    target.tvCaseType = null;
    target.rbStickerYes = null;
    target.rbStickerNo = null;
    target.rbRepStickerYes = null;
    target.rbRepStickerNo = null;
    target.rbSerContYes = null;
    target.rbSerContNo = null;
    target.llRepSticker = null;
    target.rgSticker = null;
    target.rgReplacedSticker = null;
    target.rgServiceNumber = null;
    target.serviceRating = null;
    target.product_img = null;
    target.btn_product = null;

    // The anonymous listeners hold a reference to the fragment, so each one is removed before its
    // view field is dropped.
    view2131297301.setOnClickListener(null);
    view2131297301 = null;
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
  }
}
