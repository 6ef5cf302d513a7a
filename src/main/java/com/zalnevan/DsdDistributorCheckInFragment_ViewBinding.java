/*
 * Connects the views in a DsdDistributorCheckInFragment layout to the fragment's fields and wires
 * one click handler, using ButterKnife's lookup helpers. The constructor lets the base binding run
 * first. It then finds each view by resource id under the source view and writes it into the
 * matching fragment field, stopping with an exception at the first view that is missing or has the
 * wrong type. unbind undoes this: it nulls each field it set, removes the shop picture's listener,
 * and then lets the base binding clear its own fields.
 */
package com.zalnevan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.DsdDistCheckInBaseFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.utils.TouchImageView;

/**
 * Extends the base check-in binding. The parent binds and clears the fields declared in the shared
 * base fragment, and this class handles only this fragment's own fields.
 */
public class DsdDistributorCheckInFragment_ViewBinding extends DsdDistCheckInBaseFragment_ViewBinding {
  /**
   * Holds the fragment only while the bindings are live. unbind sets it to null and treats that
   * null as proof that clearing has already happened.
   */
  private DsdDistributorCheckInFragment target;

  /**
   * Kept so unbind can remove the click listener from the shop picture. The anonymous listener
   * captures the fragment, so without this handle the view would keep the fragment reachable after
   * unbinding.
   */
  private View imgPicShopView;

  /**
   * target is the fragment that receives the views, and source is the root view that must contain
   * every listed id. Lookups run top to bottom. If R.id.tv_gl_code were absent, the fields
   * assigned before it would stay set, that field and all later ones would stay unassigned, and
   * the exception would leave the constructor.
   */
  public DsdDistributorCheckInFragment_ViewBinding(final DsdDistributorCheckInFragment target,
      View source) {
    // Java requires the parent constructor to run first. It binds the base fragment's fields from
    // the same source before this class adds its own.
    super(target, source);

    this.target = target;

    // Each call finds the view by id and casts it to the given class. The quoted string is used
    // only in the error message when the view is missing or the cast fails, so a bad layout raises
    // an exception instead of leaving a silent null.
    target.ll_purifier_company = Utils.findRequiredViewAsType(source, R.id.ll_purifier_company, "field 'll_purifier_company'", LinearLayout.class);
    target.txt_product_deals_in = Utils.findRequiredViewAsType(source, R.id.txt_product_deals_in, "field 'txt_product_deals_in'", TextView.class);
    target.ll_product_category = Utils.findRequiredViewAsType(source, R.id.ll_product_category, "field 'll_product_category'", LinearLayout.class);
    target.recycler_activity = Utils.findRequiredViewAsType(source, R.id.recycler_activity, "field 'recycler_activity'", RecyclerView.class);
    View view;
    // Looked up without a cast because the same view serves twice, as the typed field and as the
    // click source. The description names both the field and the method, so an error points at
    // either use.
    view = Utils.findRequiredView(source, R.id.img_pic_shop, "field 'img_pic_shop' and method 'imageZoomInOut'");
    target.img_pic_shop = Utils.castView(view, R.id.img_pic_shop, "field 'img_pic_shop'", ImageView.class);
    // Stored so that unbind detaches the listener from this exact view, even if the fragment later
    // reassigns img_pic_shop.
    imgPicShopView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // fast double tap calls imageZoomInOut once. Inside the listener, target is the constructor
    // parameter, not the field, so nulling this.target does not cut the listener's link to the
    // fragment. That link is only broken by the listener removal in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imageZoomInOut();
      }
    });
    target.ll_dsd_visit_image = Utils.findRequiredViewAsType(source, R.id.ll_dsd_visit_image, "field 'll_dsd_visit_image'", LinearLayout.class);
    target.dsd_visit_img = Utils.findRequiredViewAsType(source, R.id.dsd_visit_img, "field 'dsd_visit_img'", ImageView.class);
    target.btn_dsd_visit = Utils.findRequiredViewAsType(source, R.id.btn_dsd_visit, "field 'btn_dsd_visit'", Button.class);
    target.et_contact_person_name = Utils.findRequiredViewAsType(source, R.id.et_contact_person_name, "field 'et_contact_person_name'", EditText.class);
    target.et_contact_person_mobile = Utils.findRequiredViewAsType(source, R.id.et_contact_person_mobile, "field 'et_contact_person_mobile'", EditText.class);
    target.ti_relationship = Utils.findRequiredViewAsType(source, R.id.ti_relationship, "field 'ti_relationship'", TextInputLayout.class);
    target.et_relationship = Utils.findRequiredViewAsType(source, R.id.et_relationship, "field 'et_relationship'", EditText.class);
    target.radio_yes = Utils.findRequiredViewAsType(source, R.id.radio_yes, "field 'radio_yes'", RadioButton.class);
    target.radio_no = Utils.findRequiredViewAsType(source, R.id.radio_no, "field 'radio_no'", RadioButton.class);
    target.rg_activity_done = Utils.findRequiredViewAsType(source, R.id.rg_activity_done, "field 'rg_activity_done'", RadioGroup.class);
    // Bound as a plain View with no cast, so any view type at R.id.header is accepted.
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    // The field name and the resource id differ here (scrollView and scroll_view). A rename on
    // either side must be reflected in this call and in unbind.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // Cast to TextView, so an EditText in the layout also passes, because EditText is a subclass
    // of TextView.
    target.et_plan_month_name = Utils.findRequiredViewAsType(source, R.id.et_plan_month_name, "field 'et_plan_month_name'", TextView.class);
    target.txt_retailer_code = Utils.findRequiredViewAsType(source, R.id.txt_retailer_code, "field 'txt_retailer_code'", TextView.class);
    target.txt_store_name = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
    target.txt_address_1 = Utils.findRequiredViewAsType(source, R.id.txt_address_1, "field 'txt_address_1'", TextView.class);
    target.txt_address_2 = Utils.findRequiredViewAsType(source, R.id.txt_address_2, "field 'txt_address_2'", TextView.class);
    target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
    target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
    target.txt_pincode = Utils.findRequiredViewAsType(source, R.id.txt_pincode, "field 'txt_pincode'", TextView.class);
    target.txt_distance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txt_distance'", TextView.class);
    target.txt_my_dealer = Utils.findRequiredViewAsType(source, R.id.txt_my_dealer, "field 'txt_my_dealer'", TextView.class);
    target.txt_retailer_code_1 = Utils.findRequiredViewAsType(source, R.id.txt_retailer_code_1, "field 'txt_retailer_code_1'", TextView.class);
    target.ll_focused = Utils.findRequiredViewAsType(source, R.id.ll_focused, "field 'll_focused'", LinearLayout.class);
    target.txt_store_location = Utils.findRequiredViewAsType(source, R.id.txt_store_location, "field 'txt_store_location'", TextView.class);
    target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
    target.txt_created_on = Utils.findRequiredViewAsType(source, R.id.txt_created_on, "field 'txt_created_on'", TextView.class);
    target.txt_store_dash = Utils.findRequiredViewAsType(source, R.id.txt_store_dash, "field 'txt_store_dash'", TextView.class);
    target.tv_isp = Utils.findRequiredViewAsType(source, R.id.tv_isp, "field 'tv_isp'", TextView.class);
    // Bound to R.id.lay1, an id that does not match the field name. Changing that id in the layout
    // requires changing this line.
    target.color_liner_layout = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'color_liner_layout'", LinearLayout.class);
    target.ic_menu = Utils.findRequiredViewAsType(source, R.id.ic_menu, "field 'ic_menu'", RelativeLayout.class);
    target.ll_check_out_layout = Utils.findRequiredViewAsType(source, R.id.ll_check_out_layout, "field 'll_check_out_layout'", LinearLayout.class);
    target.ll_check_in_layout = Utils.findRequiredViewAsType(source, R.id.ll_check_in_layout, "field 'll_check_in_layout'", LinearLayout.class);
    target.ll_gl_details = Utils.findRequiredViewAsType(source, R.id.ll_gl_details, "field 'll_gl_details'", LinearLayout.class);
    target.tv_gl_name = Utils.findRequiredViewAsType(source, R.id.tv_gl_name, "field 'tv_gl_name'", TextView.class);
    target.tv_gl_code = Utils.findRequiredViewAsType(source, R.id.tv_gl_code, "field 'tv_gl_code'", TextView.class);
    target.tv_gl_mobile = Utils.findRequiredViewAsType(source, R.id.tv_gl_mobile, "field 'tv_gl_mobile'", TextView.class);
    target.rl_main_layout = Utils.findRequiredViewAsType(source, R.id.rl_main_layout, "field 'rl_main_layout'", RelativeLayout.class);
    target.et_no_sale_executive = Utils.findRequiredViewAsType(source, R.id.et_no_sale_executive, "field 'et_no_sale_executive'", EditText.class);
    target.et_executive_trained = Utils.findRequiredViewAsType(source, R.id.et_executive_trained, "field 'et_executive_trained'", EditText.class);
    target.et_topics_covered = Utils.findRequiredViewAsType(source, R.id.et_topics_covered, "field 'et_topics_covered'", EditText.class);
    target.enquiries_generated = Utils.findRequiredViewAsType(source, R.id.enquiries_generated, "field 'enquiries_generated'", EditText.class);
    // The field and id names differ here as well: etQuantitySold reads R.id.quantity_sold.
    target.etQuantitySold = Utils.findRequiredViewAsType(source, R.id.quantity_sold, "field 'etQuantitySold'", EditText.class);
    target.rb_train_yes = Utils.findRequiredViewAsType(source, R.id.rb_train_yes, "field 'rb_train_yes'", RadioButton.class);
    target.rb_train_no = Utils.findRequiredViewAsType(source, R.id.rb_train_no, "field 'rb_train_no'", RadioButton.class);
    target.rg_train = Utils.findRequiredViewAsType(source, R.id.rg_train, "field 'rg_train'", RadioGroup.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.txt_update_on = Utils.findRequiredViewAsType(source, R.id.txt_update_on, "field 'txt_update_on'", TextView.class);
    target.rvSalesData = Utils.findRequiredViewAsType(source, R.id.rvSalesData, "field 'rvSalesData'", RecyclerView.class);
    target.recycler_current_month = Utils.findRequiredViewAsType(source, R.id.recycler_current_month, "field 'recycler_current_month'", RecyclerView.class);
    target.ll_plan_table = Utils.findRequiredViewAsType(source, R.id.ll_plan_table, "field 'll_plan_table'", LinearLayout.class);
    target.ti_no_sale_executive = Utils.findRequiredViewAsType(source, R.id.ti_no_sale_executive, "field 'ti_no_sale_executive'", TextInputLayout.class);
    target.ll_training = Utils.findRequiredViewAsType(source, R.id.ll_training, "field 'll_training'", LinearLayout.class);
    target.ll_trainee = Utils.findRequiredViewAsType(source, R.id.ll_trainee, "field 'll_trainee'", LinearLayout.class);
    target.capture_activity_image = Utils.findRequiredViewAsType(source, R.id.capture_activity_image, "field 'capture_activity_image'", Button.class);
    target.btn_delete_shop = Utils.findRequiredViewAsType(source, R.id.btn_delete_shop, "field 'btn_delete_shop'", Button.class);
    target.tx_plan_month = Utils.findRequiredViewAsType(source, R.id.tx_plan_month, "field 'tx_plan_month'", TextView.class);
    target.tv_header_4 = Utils.findRequiredViewAsType(source, R.id.tv_header_4, "field 'tv_header_4'", TextView.class);
    target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
    // The element at R.id.img must be a TouchImageView or a subclass of it. A plain ImageView
    // there makes the cast, and so the constructor, throw.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", TouchImageView.class);
    target.btn_check_in = Utils.findRequiredViewAsType(source, R.id.btn_check_in, "field 'btn_check_in'", Button.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.cv_performance = Utils.findRequiredViewAsType(source, R.id.cv_performance, "field 'cv_performance'", CardView.class);
    target.cv_header = Utils.findRequiredViewAsType(source, R.id.cv_header, "field 'cv_header'", CardView.class);
    target.cv_target_progress = Utils.findRequiredViewAsType(source, R.id.cv_target_progress, "field 'cv_target_progress'", CardView.class);
    target.llPerformance = Utils.findRequiredViewAsType(source, R.id.llPerformance, "field 'llPerformance'", LinearLayout.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tvPrevFirstMonth = Utils.findRequiredViewAsType(source, R.id.tvPrevFirstMonth, "field 'tvPrevFirstMonth'", TextView.class);
    target.tvPrevSecondMonth = Utils.findRequiredViewAsType(source, R.id.tvPrevSecondMonth, "field 'tvPrevSecondMonth'", TextView.class);
    target.tvPrevThirdMonth = Utils.findRequiredViewAsType(source, R.id.tvPrevThirdMonth, "field 'tvPrevThirdMonth'", TextView.class);
    target.rvPerformance = Utils.findRequiredViewAsType(source, R.id.rvPerformance, "field 'rvPerformance'", RecyclerView.class);
    target.llTargetProgress = Utils.findRequiredViewAsType(source, R.id.llTargetProgress, "field 'llTargetProgress'", LinearLayout.class);
    target.tvTargetProgress = Utils.findRequiredViewAsType(source, R.id.tvTargetProgress, "field 'tvTargetProgress'", TextView.class);
    target.rvTargetProgress = Utils.findRequiredViewAsType(source, R.id.rvTargetProgress, "field 'rvTargetProgress'", RecyclerView.class);
  }

  /**
   * Must be called at most once per binding. A second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    // A local copy is needed because this.target is cleared just below, before the fragment's
    // fields are reset through it.
    DsdDistributorCheckInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later unbind call sees null and fails at the guard
    // above.
    this.target = null;

    // Dropping each reference lets the views be collected while the fragment object lives on.
    // Fragment code that touches these fields after unbinding will see null.
    target.ll_purifier_company = null;
    target.txt_product_deals_in = null;
    target.ll_product_category = null;
    target.recycler_activity = null;
    target.img_pic_shop = null;
    target.ll_dsd_visit_image = null;
    target.dsd_visit_img = null;
    target.btn_dsd_visit = null;
    target.et_contact_person_name = null;
    target.et_contact_person_mobile = null;
    target.ti_relationship = null;
    target.et_relationship = null;
    target.radio_yes = null;
    target.radio_no = null;
    target.rg_activity_done = null;
    target.header = null;
    target.scrollView = null;
    target.et_plan_month_name = null;
    target.txt_retailer_code = null;
    target.txt_store_name = null;
    target.txt_address_1 = null;
    target.txt_address_2 = null;
    target.txt_city = null;
    target.txt_state = null;
    target.txt_pincode = null;
    target.txt_distance = null;
    target.txt_my_dealer = null;
    target.txt_retailer_code_1 = null;
    target.ll_focused = null;
    target.txt_store_location = null;
    target.txt_category = null;
    target.txt_created_on = null;
    target.txt_store_dash = null;
    target.tv_isp = null;
    target.color_liner_layout = null;
    target.ic_menu = null;
    target.ll_check_out_layout = null;
    target.ll_check_in_layout = null;
    target.ll_gl_details = null;
    target.tv_gl_name = null;
    target.tv_gl_code = null;
    target.tv_gl_mobile = null;
    target.rl_main_layout = null;
    target.et_no_sale_executive = null;
    target.et_executive_trained = null;
    target.et_topics_covered = null;
    target.enquiries_generated = null;
    target.etQuantitySold = null;
    target.rb_train_yes = null;
    target.rb_train_no = null;
    target.rg_train = null;
    target.et_remarks = null;
    target.txt_update_on = null;
    target.rvSalesData = null;
    target.recycler_current_month = null;
    target.ll_plan_table = null;
    target.ti_no_sale_executive = null;
    target.ll_training = null;
    target.ll_trainee = null;
    target.capture_activity_image = null;
    target.btn_delete_shop = null;
    target.tx_plan_month = null;
    target.tv_header_4 = null;
    target.rl_image = null;
    target.img = null;
    target.btn_check_in = null;
    target.mainLayout = null;
    target.cv_performance = null;
    target.cv_header = null;
    target.cv_target_progress = null;
    target.llPerformance = null;
    target.tv_category = null;
    target.tvPrevFirstMonth = null;
    target.tvPrevSecondMonth = null;
    target.tvPrevThirdMonth = null;
    target.rvPerformance = null;
    target.llTargetProgress = null;
    target.tvTargetProgress = null;
    target.rvTargetProgress = null;

    // Removes the debounced listener so the shop picture no longer holds the captured fragment.
    // The next line then drops the binding's own handle to the view.
    imgPicShopView.setOnClickListener(null);
    imgPicShopView = null;

    // Runs last, after this class's fields and listener are cleared, so the base binding releases
    // the shared fields only after the subclass state is gone.
    super.unbind();
  }
}
