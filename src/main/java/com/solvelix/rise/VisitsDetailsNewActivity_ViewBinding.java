/*
 * Looks up each of VisitsDetailsNewActivity's 40 view fields by id in the given root view and
 * assigns it on construction; unbind clears the same 40 fields. It implements Unbinder directly,
 * so no base binding is involved.
 */
package com.solvelix.rise;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.utils.TouchImageView;

public class VisitsDetailsNewActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields. It is set to null on unbind, which marks the binding
   * as used up.
   */
  private VisitsDetailsNewActivity activity;

  /**
   * A missing id or a view of the wrong class throws at the first failing lookup. Fields assigned
   * before it stay set and the later ones stay unassigned.
   */
  public VisitsDetailsNewActivity_ViewBinding(VisitsDetailsNewActivity activity, View source) {
    this.activity = activity;

    // The quoted "field '...'" text is used only in the exception message, so a missing view names
    // the field it was meant for.
    activity.rg_pop = Utils.findRequiredViewAsType(source, R.id.rg_pop, "field 'rg_pop'", RadioGroup.class);
    activity.ll_dealer_visit_image = Utils.findRequiredViewAsType(source, R.id.ll_dealer_visit_image, "field 'll_dealer_visit_image'", LinearLayout.class);
    activity.dealer_visit_img = Utils.findRequiredViewAsType(source, R.id.dealer_visit_img, "field 'dealer_visit_img'", ImageView.class);
    activity.btn_dealer_visit = Utils.findRequiredViewAsType(source, R.id.btn_dealer_visit, "field 'btn_dealer_visit'", Button.class);
    activity.et_contact_person_name = Utils.findRequiredViewAsType(source, R.id.et_contact_person_name, "field 'et_contact_person_name'", EditText.class);
    activity.et_contact_person_mobile = Utils.findRequiredViewAsType(source, R.id.et_contact_person_mobile, "field 'et_contact_person_mobile'", EditText.class);
    activity.ti_relationship = Utils.findRequiredViewAsType(source, R.id.ti_relationship, "field 'ti_relationship'", TextInputLayout.class);
    activity.et_relationship = Utils.findRequiredViewAsType(source, R.id.et_relationship, "field 'et_relationship'", EditText.class);
    activity.et_pop_details = Utils.findRequiredViewAsType(source, R.id.et_pop_details, "field 'et_pop_details'", EditText.class);
    // l_pop uses untyped findRequiredView, so any View class in the layout is accepted, with no
    // cast check.
    activity.l_pop = Utils.findRequiredView(source, R.id.l_pop, "field 'l_pop'");
    activity.radio_pop_yes = Utils.findRequiredViewAsType(source, R.id.radio_pop_yes, "field 'radio_pop_yes'", RadioButton.class);
    activity.radio_pop_no = Utils.findRequiredViewAsType(source, R.id.radio_pop_no, "field 'radio_pop_no'", RadioButton.class);
    activity.txt_distance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txt_distance'", TextView.class);
    activity.ic_menu = Utils.findRequiredViewAsType(source, R.id.ic_menu, "field 'ic_menu'", RelativeLayout.class);
    activity.btn_check_in = Utils.findRequiredViewAsType(source, R.id.btn_check_in, "field 'btn_check_in'", Button.class);
    activity.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    // Bound as EditText, so the layout must use an EditText or a subclass under this id, or the
    // cast check fails.
    activity.sp_quality_of_diplay = Utils.findRequiredViewAsType(source, R.id.sp_quality_of_diplay, "field 'sp_quality_of_diplay'", EditText.class);
    activity.knowleadge_of_retailer_sales_person = Utils.findRequiredViewAsType(source, R.id.knowleadge_of_retailer_sales_person, "field 'knowleadge_of_retailer_sales_person'", EditText.class);
    activity.knowledge_of_ISP = Utils.findRequiredViewAsType(source, R.id.knowledge_of_ISP, "field 'knowledge_of_ISP'", EditText.class);
    // et_month and et_month_name are bound as TextView, so an EditText in the layout would also
    // pass the type check.
    activity.et_month = Utils.findRequiredViewAsType(source, R.id.et_month, "field 'et_month'", TextView.class);
    activity.et_month_name = Utils.findRequiredViewAsType(source, R.id.et_month_name, "field 'et_month_name'", TextView.class);
    // rl_image and view_details_table are untyped like l_pop, so only presence under the id is
    // checked.
    activity.rl_image = Utils.findRequiredView(source, R.id.rl_image, "field 'rl_image'");
    // The layout must hold a TouchImageView (or a subclass) under R.id.img, or the cast check
    // throws.
    activity.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", TouchImageView.class);
    activity.txt_update_on = Utils.findRequiredViewAsType(source, R.id.txt_update_on, "field 'txt_update_on'", TextView.class);
    activity.txt_visit_entered_on = Utils.findRequiredViewAsType(source, R.id.txt_visit_entered_on, "field 'txt_visit_entered_on'", TextView.class);
    activity.txt_created_on = Utils.findRequiredViewAsType(source, R.id.txt_created_on, "field 'txt_created_on'", TextView.class);
    activity.llTargetAchievement = Utils.findRequiredViewAsType(source, R.id.llTargetAchievement, "field 'llTargetAchievement'", LinearLayout.class);
    activity.tvRevenueTitle = Utils.findRequiredViewAsType(source, R.id.tvRevenueTitle, "field 'tvRevenueTitle'", TextView.class);
    activity.txtMonthTarget = Utils.findRequiredViewAsType(source, R.id.txtMonthTarget, "field 'txtMonthTarget'", TextView.class);
    activity.txtMtdAchievement = Utils.findRequiredViewAsType(source, R.id.txtMtdAchievement, "field 'txtMtdAchievement'", TextView.class);
    activity.ll_purifier_company = Utils.findRequiredViewAsType(source, R.id.ll_purifier_company, "field 'll_purifier_company'", LinearLayout.class);
    activity.ll_product_category = Utils.findRequiredViewAsType(source, R.id.ll_product_category, "field 'll_product_category'", LinearLayout.class);
    // The RecyclerView and NestedScrollView lookups need the layout to use the androidx classes,
    // since the check is against those exact types.
    activity.recycler_activity = Utils.findRequiredViewAsType(source, R.id.recycler_activity, "field 'recycler_activity'", RecyclerView.class);
    activity.img_pic_shop = Utils.findRequiredViewAsType(source, R.id.img_pic_shop, "field 'img_pic_shop'", ImageView.class);
    activity.capture_activity_image = Utils.findRequiredViewAsType(source, R.id.capture_activity_image, "field 'capture_activity_image'", Button.class);
    activity.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    activity.radio_yes = Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'radio_yes'", RadioButton.class);
    activity.radio_no = Utils.findRequiredViewAsType(source, R.id.radio_no, "field 'radio_no'", RadioButton.class);
    activity.rg_activity_done = Utils.findRequiredViewAsType(source, R.id.rg_activity_done, "field 'rg_activity_done'", RadioGroup.class);
    activity.view_details_table = Utils.findRequiredView(source, R.id.view_details_table, "field 'view_details_table'");
  }

  /**
   * Clears every field bound above so the activity holds no view references after unbinding. A
   * second call throws because the activity reference is already null.
   */
  @Override
  public void unbind() {
    VisitsDetailsNewActivity activity = this.activity;
    // The check runs before any field is touched, so a repeated unbind leaves the activity's
    // fields as they are.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // The fields are nulled in the same order they were bound, one for each lookup in the
    // constructor.
    activity.rg_pop = null;
    activity.ll_dealer_visit_image = null;
    activity.dealer_visit_img = null;
    activity.btn_dealer_visit = null;
    activity.et_contact_person_name = null;
    activity.et_contact_person_mobile = null;
    activity.ti_relationship = null;
    activity.et_relationship = null;
    activity.et_pop_details = null;
    activity.l_pop = null;
    activity.radio_pop_yes = null;
    activity.radio_pop_no = null;
    activity.txt_distance = null;
    activity.ic_menu = null;
    activity.btn_check_in = null;
    activity.et_remarks = null;
    activity.sp_quality_of_diplay = null;
    activity.knowleadge_of_retailer_sales_person = null;
    activity.knowledge_of_ISP = null;
    activity.et_month = null;
    activity.et_month_name = null;
    activity.rl_image = null;
    activity.img = null;
    activity.txt_update_on = null;
    activity.txt_visit_entered_on = null;
    activity.txt_created_on = null;
    activity.llTargetAchievement = null;
    activity.tvRevenueTitle = null;
    activity.txtMonthTarget = null;
    activity.txtMtdAchievement = null;
    activity.ll_purifier_company = null;
    activity.ll_product_category = null;
    activity.recycler_activity = null;
    activity.img_pic_shop = null;
    activity.capture_activity_image = null;
    activity.scroll_view = null;
    activity.radio_yes = null;
    activity.radio_no = null;
    activity.rg_activity_done = null;
    // There is no super.unbind call, because this binding has no base binding to release.
    activity.view_details_table = null;
  }
}
