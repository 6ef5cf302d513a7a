/*
 * Finds the check-in screen's views in an inflated layout, assigns them to the fragment's fields,
 * and later detaches them again. The constructor first lets the base binding fill the fields it
 * handles. It then keeps the fragment reference and looks up each id under the given source view,
 * assigning the result to the matching fragment field. unbind uses that stored reference: it drops
 * it, sets every field the constructor assigned back to null, and hands over to the base class
 * last. The fields are only usable between construction and unbind, and unbind may run once per
 * instance.
 */
package com.zalnevan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.base.CheckInBaseFragment_ViewBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

/**
 * Extends the base check-in binding so that the shared check-in views are bound by the parent
 * constructor. This class handles only the extra fields this fragment declares, so a view used by
 * both screens belongs in the parent binding.
 */
public class ServiceFranchCheckInFragment_ViewBinding extends CheckInBaseFragment_ViewBinding {
  /**
   * Holds the fragment whose fields were filled in by the constructor. unbind reads it to know
   * what to clear and nulls it to mark the binding as finished, so a second unbind can be
   * detected.
   */
  private ServiceFranchCheckInFragment target;

  /**
   * Each lookup searches below source, which must be the root view the fragment inflated. A
   * required id that is absent, or a view of the wrong class, makes the library throw an
   * IllegalStateException. The construction then stops, and the fields after the failing line stay
   * unset.
   */
  public ServiceFranchCheckInFragment_ViewBinding(ServiceFranchCheckInFragment target,
      View source) {
    // Runs first so the inherited fields are populated before any of this fragment's own lookups.
    // A failure in the base lookups stops construction before this class assigns anything.
    super(target, source);

    // Stored only after the parent constructor returns, because unbind relies on it. A binding
    // whose constructor threw never reaches this point and has nothing to clear.
    this.target = target;

    // The quoted text names the field in the library's failure message, so it has to be kept in
    // line with the field on the left. The id may differ from the field name, as several lines
    // below show.
    target.txt_retailer_code = Utils.findRequiredViewAsType(source, R.id.txt_retailer_code, "field 'txt_retailer_code'", TextView.class);
    target.txt_store_name = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
    target.txt_store_dash = Utils.findRequiredViewAsType(source, R.id.txt_store_dash, "field 'txt_store_dash'", TextView.class);
    target.txt_store_location = Utils.findRequiredViewAsType(source, R.id.txt_store_location, "field 'txt_store_location'", TextView.class);
    target.txt_address_1 = Utils.findRequiredViewAsType(source, R.id.txt_address_1, "field 'txt_address_1'", TextView.class);
    target.txt_address_2 = Utils.findRequiredViewAsType(source, R.id.txt_address_2, "field 'txt_address_2'", TextView.class);
    target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
    target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
    target.txt_pincode = Utils.findRequiredViewAsType(source, R.id.txt_pincode, "field 'txt_pincode'", TextView.class);
    target.txt_distance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txt_distance'", TextView.class);
    // The field and the layout id have different names here. Renaming either one means editing
    // this line, or the lookup fails at runtime.
    target.txt_ISP = Utils.findRequiredViewAsType(source, R.id.tv_isp, "field 'txt_ISP'", TextView.class);
    target.txt_my_dealer = Utils.findRequiredViewAsType(source, R.id.txt_my_dealer, "field 'txt_my_dealer'", TextView.class);
    target.txt_retailer_code_1 = Utils.findRequiredViewAsType(source, R.id.txt_retailer_code_1, "field 'txt_retailer_code_1'", TextView.class);
    target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
    target.txt_created_on = Utils.findRequiredViewAsType(source, R.id.txt_created_on, "field 'txt_created_on'", TextView.class);
    target.ll_focused = Utils.findRequiredViewAsType(source, R.id.ll_focused, "field 'll_focused'", LinearLayout.class);
    // Bound through the id lay1, which shares nothing with the field name. A search for the field
    // name in the layout will not find this view.
    target.color_liner_layout = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'color_liner_layout'", LinearLayout.class);
    // Cast to RelativeLayout, so the view carrying ic_menu must be a RelativeLayout or a subclass
    // of it. A plain image there would fail the type check when the screen opens.
    target.ic_menu = Utils.findRequiredViewAsType(source, R.id.ic_menu, "field 'ic_menu'", RelativeLayout.class);
    target.tx_ach_last = Utils.findRequiredViewAsType(source, R.id.tx_ach_last, "field 'tx_ach_last'", TextView.class);
    target.tx_target_last = Utils.findRequiredViewAsType(source, R.id.tx_target_last, "field 'tx_target_last'", TextView.class);
    target.ll_check_out_layout = Utils.findRequiredViewAsType(source, R.id.ll_check_out_layout, "field 'll_check_out_layout'", LinearLayout.class);
    target.ll_check_in_layout = Utils.findRequiredViewAsType(source, R.id.ll_check_in_layout, "field 'll_check_in_layout'", LinearLayout.class);
    // The lookup searches this fragment's source view, so the layout must contain a view carrying
    // that exact id. The result is kept as a plain View with no type check.
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    // The TextInputLayout wrappers and their EditText children are bound separately. Code can then
    // show errors on the wrapper while it reads the text from the child.
    target.ti_target = Utils.findRequiredViewAsType(source, R.id.ti_target, "field 'ti_target'", TextInputLayout.class);
    target.ti_achv_till = Utils.findRequiredViewAsType(source, R.id.ti_achv_till, "field 'ti_achv_till'", TextInputLayout.class);
    target.ti_intallation_mtd = Utils.findRequiredViewAsType(source, R.id.ti_intallation_mtd, "field 'ti_intallation_mtd'", TextInputLayout.class);
    // These lookups are typed as EditText, so a TextView at these ids would be rejected even
    // though EditText itself extends TextView.
    target.et_intallation_mtd_received = Utils.findRequiredViewAsType(source, R.id.et_intallation_mtd_received, "field 'et_intallation_mtd_received'", EditText.class);
    target.txt_ins_calls = Utils.findRequiredViewAsType(source, R.id.txt_ins_calls, "field 'txt_ins_calls'", TextView.class);
    target.txt_service_calls = Utils.findRequiredViewAsType(source, R.id.txt_service_calls, "field 'txt_service_calls'", TextView.class);
    target.ti_service_mtd = Utils.findRequiredViewAsType(source, R.id.ti_service_mtd, "field 'ti_service_mtd'", TextInputLayout.class);
    target.et_service_mtd_received = Utils.findRequiredViewAsType(source, R.id.et_service_mtd_received, "field 'et_service_mtd_received'", EditText.class);
    target.et_achv_mtd = Utils.findRequiredViewAsType(source, R.id.et_achv_mtd, "field 'et_achv_mtd'", EditText.class);
    target.et_spare_target = Utils.findRequiredViewAsType(source, R.id.et_spare_target, "field 'et_spare_target'", EditText.class);
    target.ti_remarks = Utils.findRequiredViewAsType(source, R.id.ti_remarks, "field 'ti_remarks'", TextInputLayout.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.tv_spare_last_month = Utils.findRequiredViewAsType(source, R.id.tv_spare_last_month, "field 'tv_spare_last_month'", TextView.class);
    target.tv_acheive_last_month = Utils.findRequiredViewAsType(source, R.id.tv_acheive_last_month, "field 'tv_acheive_last_month'", TextView.class);
    // Only the RecyclerView instances are bound here; attaching adapters and layout managers is
    // left to the fragment. Until then the lists render nothing.
    target.recycler_fake_parts = Utils.findRequiredViewAsType(source, R.id.recycler_fake_parts, "field 'recycler_fake_parts'", RecyclerView.class);
    target.rv_engineer_list = Utils.findRequiredViewAsType(source, R.id.rv_engineer_list, "field 'rv_engineer_list'", RecyclerView.class);
    target.rv_uninstalled_list = Utils.findRequiredViewAsType(source, R.id.rv_uninstalled_list, "field 'rv_uninstalled_list'", RecyclerView.class);
    // The field and the id use different names, txt_total_inst_cases for the installation total
    // and txt_cancelled_cases on the next line. Both ids must keep those exact names in the
    // layout.
    target.txt_total_installation_cases_value = Utils.findRequiredViewAsType(source, R.id.txt_total_inst_cases, "field 'txt_total_installation_cases_value'", TextView.class);
    target.txt_total_cases_cancelled_value = Utils.findRequiredViewAsType(source, R.id.txt_cancelled_cases, "field 'txt_total_cases_cancelled_value'", TextView.class);
    target.txt_total_service_cases_value = Utils.findRequiredViewAsType(source, R.id.txt_total_service_cases_value, "field 'txt_total_service_cases_value'", TextView.class);
    target.txt_total_service_cancelled_value = Utils.findRequiredViewAsType(source, R.id.txt_total_service_cancelled_value, "field 'txt_total_service_cancelled_value'", TextView.class);
    // The revenue target and achievement fields read from txt_cmonth_target and
    // txt_mtd_achievement. Moving either id to another TextView changes what these fields display
    // without any error being raised.
    target.txt_mtd_revenue_target_value = Utils.findRequiredViewAsType(source, R.id.txt_cmonth_target, "field 'txt_mtd_revenue_target_value'", TextView.class);
    target.txt_mtd_achievement_from_erp_value = Utils.findRequiredViewAsType(source, R.id.txt_mtd_achievement, "field 'txt_mtd_achievement_from_erp_value'", TextView.class);
    // Untyped lookups like this one accept any view class. Changing the layout element here, for
    // example from a LinearLayout to an include root, does not break binding.
    target.include_sf_checkout = Utils.findRequiredView(source, R.id.include_sf_checkout, "field 'include_sf_checkout'");
    target.ll_target_vs_achievement = Utils.findRequiredView(source, R.id.ll_target_vs_achievement, "field 'll_target_vs_achievement'");
    target.ll_last_month_cancellation = Utils.findRequiredView(source, R.id.ll_last_month_cancellation, "field 'll_last_month_cancellation'");
    target.ll_mtd_call = Utils.findRequiredView(source, R.id.ll_mtd_call, "field 'll_mtd_call'");
    target.ll_case_closed = Utils.findRequiredView(source, R.id.ll_case_closed, "field 'll_case_closed'");
    target.ll_new_engineer = Utils.findRequiredView(source, R.id.ll_new_engineer, "field 'll_new_engineer'");
    // The engineer-related views from here on mix camelCase and underscore field names. Each one
    // still needs its own matching id in the layout.
    target.tvClosedCases = Utils.findRequiredViewAsType(source, R.id.tvClosedCases, "field 'tvClosedCases'", TextView.class);
    target.tvAddNewEngineer = Utils.findRequiredViewAsType(source, R.id.tvAddNewEngineer, "field 'tvAddNewEngineer'", TextView.class);
    target.cvAddEngineer = Utils.findRequiredViewAsType(source, R.id.cvAddEngineer, "field 'cvAddEngineer'", CardView.class);
    target.tvAddEngineer = Utils.findRequiredViewAsType(source, R.id.tvAddEngineer, "field 'tvAddEngineer'", TextView.class);
    target.rvNewEngineer = Utils.findRequiredViewAsType(source, R.id.rvNewEngineer, "field 'rvNewEngineer'", RecyclerView.class);
    target.ll_no_of_engineer = Utils.findRequiredView(source, R.id.ll_no_of_engineer, "field 'll_no_of_engineer'");
    // Must be a HorizontalScrollView. A vertical ScrollView at this id would fail the class check,
    // because the two classes are not related by inheritance.
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scrollContainer, "field 'scrollContainer'", HorizontalScrollView.class);
    target.ll_no_of_uninstalled_product = Utils.findRequiredView(source, R.id.ll_no_of_uninstalled_product, "field 'll_no_of_uninstalled_product'");
    target.cv_uninstalled_product_list = Utils.findRequiredViewAsType(source, R.id.cv_uninstalled_product_list, "field 'cv_uninstalled_product_list'", CardView.class);
    target.cv_target_vs_achievement = Utils.findRequiredViewAsType(source, R.id.cv_target_vs_achievement, "field 'cv_target_vs_achievement'", CardView.class);
    target.cv_last_month_cancellation = Utils.findRequiredViewAsType(source, R.id.cv_last_month_cancellation, "field 'cv_last_month_cancellation'", CardView.class);
    target.cv_mtd_calls = Utils.findRequiredViewAsType(source, R.id.cv_mtd_calls, "field 'cv_mtd_calls'", CardView.class);
    target.cv_case_closed_engg = Utils.findRequiredViewAsType(source, R.id.cv_case_closed_engg, "field 'cv_case_closed_engg'", CardView.class);
    target.cv_engineer_list = Utils.findRequiredViewAsType(source, R.id.cv_engineer_list, "field 'cv_engineer_list'", CardView.class);
    target.ll_eng_header = Utils.findRequiredView(source, R.id.ll_eng_header, "field 'll_eng_header'");
    target.ll_fake_parts = Utils.findRequiredView(source, R.id.ll_fake_parts, "field 'll_fake_parts'");
    target.ll_engineer = Utils.findRequiredView(source, R.id.ll_engineer, "field 'll_engineer'");
    target.ll_pending_call = Utils.findRequiredView(source, R.id.ll_pending_call, "field 'll_pending_call'");
    target.ll_tat_details = Utils.findRequiredView(source, R.id.ll_tat_details, "field 'll_tat_details'");
    // The turnaround list and its header card are bound separately, so code can show or hide the
    // header apart from the rows.
    target.rv_tat_detail = Utils.findRequiredViewAsType(source, R.id.rv_tat_detail, "field 'rv_tat_detail'", RecyclerView.class);
    target.cv_tat_header = Utils.findRequiredViewAsType(source, R.id.cv_tat_header, "field 'cv_tat_header'", CardView.class);
    target.tv_pendency_24_hrs = Utils.findRequiredViewAsType(source, R.id.tv_pendency_24_hrs, "field 'tv_pendency_24_hrs'", TextView.class);
    target.tv_no_cases_pending_24 = Utils.findRequiredViewAsType(source, R.id.tv_no_cases_pending_24, "field 'tv_no_cases_pending_24'", TextView.class);
    target.tv_pendency_for_24_48 = Utils.findRequiredViewAsType(source, R.id.tv_pendency_for_24_48, "field 'tv_pendency_for_24_48'", TextView.class);
    target.tv_no_of_cases_pending_24_48 = Utils.findRequiredViewAsType(source, R.id.tv_no_of_cases_pending_24_48, "field 'tv_no_of_cases_pending_24_48'", TextView.class);
    target.tv_no_of_cases_pending_48_g = Utils.findRequiredViewAsType(source, R.id.tv_no_of_cases_pending_48_g, "field 'tv_no_of_cases_pending_48_g'", TextView.class);
    target.tv_pendancy_type = Utils.findRequiredViewAsType(source, R.id.tv_pendancy_type, "field 'tv_pendancy_type'", TextView.class);
    // The five divider lines are bound as plain Views, because only generic View operations such
    // as visibility are available on them through these fields.
    target.view_line_1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'view_line_1'");
    target.view_line_2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'view_line_2'");
    target.view_line_3 = Utils.findRequiredView(source, R.id.view_line_3, "field 'view_line_3'");
    target.view_line_4 = Utils.findRequiredView(source, R.id.view_line_4, "field 'view_line_4'");
    target.view_line_5 = Utils.findRequiredView(source, R.id.view_line_5, "field 'view_line_5'");
    target.ll_fake_parts_main = Utils.findRequiredView(source, R.id.ll_fake_parts_main, "field 'll_fake_parts_main'");
    target.recycler_engineer = Utils.findRequiredViewAsType(source, R.id.recycler_engineer, "field 'recycler_engineer'", RecyclerView.class);
    target.rv_pending_calls = Utils.findRequiredViewAsType(source, R.id.rv_pending_calls, "field 'rv_pending_calls'", RecyclerView.class);
    // A CardView is required at last_month_detail, unlike the untyped ll_ containers around it.
    target.last_month_detail = Utils.findRequiredViewAsType(source, R.id.last_month_detail, "field 'last_month_detail'", CardView.class);
    // Bound untyped, so the add-fake-parts element can be any view class in the layout.
    target.fl_add_fake_parts = Utils.findRequiredView(source, R.id.fl_add_fake_parts, "field 'fl_add_fake_parts'");
    target.ll_sf_image = Utils.findRequiredViewAsType(source, R.id.ll_sf_image, "field 'll_sf_image'", LinearLayout.class);
    target.img_sf = Utils.findRequiredViewAsType(source, R.id.img_sf, "field 'img_sf'", ImageView.class);
    // The field is named checkConfirmation but is bound to tv_confirm. The layout id, not the
    // field name, decides which view is found.
    target.checkConfirmation = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'checkConfirmation'", TextView.class);
    target.btn_sf = Utils.findRequiredViewAsType(source, R.id.btn_sf, "field 'btn_sf'", Button.class);
    // Both concern containers are found through ll_ ids but stored under check-prefixed fields.
    // Each must be a LinearLayout.
    target.checkSellingConcern = Utils.findRequiredViewAsType(source, R.id.ll_selling_concern, "field 'checkSellingConcern'", LinearLayout.class);
    target.checkServiceConcern = Utils.findRequiredViewAsType(source, R.id.ll_service_concern, "field 'checkServiceConcern'", LinearLayout.class);
    // Each RadioGroup and its two RadioButtons are bound one by one, so code can either read the
    // group's checked id or set a button directly. The buttons must be nested in their group for
    // the group to keep only one of them checked.
    target.rg_audit_form_selling_concern = Utils.findRequiredViewAsType(source, R.id.rg_audit_form_selling_concern, "field 'rg_audit_form_selling_concern'", RadioGroup.class);
    target.rb_selling_concern_yes = Utils.findRequiredViewAsType(source, R.id.rb_selling_concern_yes, "field 'rb_selling_concern_yes'", RadioButton.class);
    target.rb_selling_concern_no = Utils.findRequiredViewAsType(source, R.id.rb_selling_concern_no, "field 'rb_selling_concern_no'", RadioButton.class);
    target.rg_audit_form_servicing_concern = Utils.findRequiredViewAsType(source, R.id.rg_audit_form_servicing_concern, "field 'rg_audit_form_servicing_concern'", RadioGroup.class);
    target.rb_servicing_concern_yes = Utils.findRequiredViewAsType(source, R.id.rb_servicing_concern_yes, "field 'rb_servicing_concern_yes'", RadioButton.class);
    target.rb_servicing_concern_no = Utils.findRequiredViewAsType(source, R.id.rb_servicing_concern_no, "field 'rb_servicing_concern_no'", RadioButton.class);
    target.ll_sf_visit_image = Utils.findRequiredViewAsType(source, R.id.ll_sf_visit_image, "field 'll_sf_visit_image'", LinearLayout.class);
    target.sf_visit_img = Utils.findRequiredViewAsType(source, R.id.sf_visit_img, "field 'sf_visit_img'", ImageView.class);
    target.btn_sf_visit = Utils.findRequiredViewAsType(source, R.id.btn_sf_visit, "field 'btn_sf_visit'", Button.class);
    // The check-in button is bound in this subclass, separately from the check-out container bound
    // above.
    target.btn_check_in = Utils.findRequiredViewAsType(source, R.id.btn_check_in, "field 'btn_check_in'", Button.class);
    target.et_contact_person_name = Utils.findRequiredViewAsType(source, R.id.et_contact_person_name, "field 'et_contact_person_name'", EditText.class);
    target.et_contact_person_mobile = Utils.findRequiredViewAsType(source, R.id.et_contact_person_mobile, "field 'et_contact_person_mobile'", EditText.class);
    target.ti_relationship = Utils.findRequiredViewAsType(source, R.id.ti_relationship, "field 'ti_relationship'", TextInputLayout.class);
    // The relationship input closes the list, and the last field assigned here is also the last
    // one cleared in unbind.
    target.et_relationship = Utils.findRequiredViewAsType(source, R.id.et_relationship, "field 'et_relationship'", EditText.class);
  }

  /**
   * Releases the view references so the fragment does not hold on to a view tree it no longer
   * shows. The fragment must stop touching these fields after this call, or it will get a
   * NullPointerException.
   */
  @Override
  public void unbind() {
    // Copied into a local so the instance field can be cleared first while the fields are still
    // reached through the local.
    ServiceFranchCheckInFragment target = this.target;
    // A second call finds the reference already null and throws instead of silently repeating the
    // work. A failed construction never stored a target, so unbind on it throws here as well.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop so that this object is marked finished from this point on,
    // even while the loop below runs.
    this.target = null;

    // Each assignment mirrors one lookup in the constructor, and the two lists hold the same
    // fields in the same order. A field added there without a matching line here would keep its
    // view reachable after unbind.
    target.txt_retailer_code = null;
    target.txt_store_name = null;
    target.txt_store_dash = null;
    target.txt_store_location = null;
    target.txt_address_1 = null;
    target.txt_address_2 = null;
    target.txt_city = null;
    target.txt_state = null;
    target.txt_pincode = null;
    target.txt_distance = null;
    target.txt_ISP = null;
    target.txt_my_dealer = null;
    target.txt_retailer_code_1 = null;
    target.txt_category = null;
    target.txt_created_on = null;
    target.ll_focused = null;
    target.color_liner_layout = null;
    target.ic_menu = null;
    target.tx_ach_last = null;
    target.tx_target_last = null;
    target.ll_check_out_layout = null;
    target.ll_check_in_layout = null;
    // The untyped top view, bound without a class check, is cleared the same way as the typed
    // fields.
    target.top = null;
    target.ti_target = null;
    target.ti_achv_till = null;
    target.ti_intallation_mtd = null;
    target.et_intallation_mtd_received = null;
    target.txt_ins_calls = null;
    target.txt_service_calls = null;
    target.ti_service_mtd = null;
    target.et_service_mtd_received = null;
    target.et_achv_mtd = null;
    target.et_spare_target = null;
    target.ti_remarks = null;
    target.et_remarks = null;
    target.tv_spare_last_month = null;
    target.tv_acheive_last_month = null;
    target.recycler_fake_parts = null;
    target.rv_engineer_list = null;
    target.rv_uninstalled_list = null;
    target.txt_total_installation_cases_value = null;
    target.txt_total_cases_cancelled_value = null;
    target.txt_total_service_cases_value = null;
    target.txt_total_service_cancelled_value = null;
    target.txt_mtd_revenue_target_value = null;
    target.txt_mtd_achievement_from_erp_value = null;
    // The untyped container and include fields are cleared here too, so nothing from the detached
    // layout stays reachable through this fragment's fields.
    target.include_sf_checkout = null;
    target.ll_target_vs_achievement = null;
    target.ll_last_month_cancellation = null;
    target.ll_mtd_call = null;
    target.ll_case_closed = null;
    target.ll_new_engineer = null;
    target.tvClosedCases = null;
    target.tvAddNewEngineer = null;
    target.cvAddEngineer = null;
    target.tvAddEngineer = null;
    target.rvNewEngineer = null;
    target.ll_no_of_engineer = null;
    target.scrollContainer = null;
    target.ll_no_of_uninstalled_product = null;
    target.cv_uninstalled_product_list = null;
    target.cv_target_vs_achievement = null;
    target.cv_last_month_cancellation = null;
    target.cv_mtd_calls = null;
    target.cv_case_closed_engg = null;
    target.cv_engineer_list = null;
    target.ll_eng_header = null;
    target.ll_fake_parts = null;
    target.ll_engineer = null;
    target.ll_pending_call = null;
    target.ll_tat_details = null;
    target.rv_tat_detail = null;
    target.cv_tat_header = null;
    target.tv_pendency_24_hrs = null;
    target.tv_no_cases_pending_24 = null;
    target.tv_pendency_for_24_48 = null;
    target.tv_no_of_cases_pending_24_48 = null;
    target.tv_no_of_cases_pending_48_g = null;
    target.tv_pendancy_type = null;
    target.view_line_1 = null;
    target.view_line_2 = null;
    target.view_line_3 = null;
    target.view_line_4 = null;
    target.view_line_5 = null;
    target.ll_fake_parts_main = null;
    target.recycler_engineer = null;
    target.rv_pending_calls = null;
    target.last_month_detail = null;
    target.fl_add_fake_parts = null;
    target.ll_sf_image = null;
    target.img_sf = null;
    target.checkConfirmation = null;
    target.btn_sf = null;
    target.checkSellingConcern = null;
    target.checkServiceConcern = null;
    target.rg_audit_form_selling_concern = null;
    target.rb_selling_concern_yes = null;
    target.rb_selling_concern_no = null;
    target.rg_audit_form_servicing_concern = null;
    target.rb_servicing_concern_yes = null;
    target.rb_servicing_concern_no = null;
    target.ll_sf_visit_image = null;
    target.sf_visit_img = null;
    target.btn_sf_visit = null;
    target.btn_check_in = null;
    target.et_contact_person_name = null;
    target.et_contact_person_mobile = null;
    target.ti_relationship = null;
    target.et_relationship = null;

    // Called last, after this class has cleared its own fields, so the base binding clears the
    // inherited fields only once the subclass is done with them.
    super.unbind();
  }
}
