/*
 * Connects CustomerCheckoutActivity to the views of an inflated layout with ButterKnife, and later
 * releases them. The constructor looks up each view by its resource id under source and assigns it
 * to a field on the activity. For eight of those views it also installs a debounced click listener
 * that passes the clicked view to target.performAction, so that one method must tell the clicks
 * apart by id. Those eight views are also kept in this object's own fields so that unbind can
 * detach their listeners. unbind may be called once: it clears the activity's view fields and the
 * listeners, and a second call throws.
 */
package com.drarilia;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class CustomerCheckoutActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, and unbind treats a
   * null value as a sign that it was already called.
   */
  private CustomerCheckoutActivity target;

  /**
   * Each of these eight fields holds a view that received a click listener, kept only so unbind
   * can remove that listener. The three cancel views are never stored on the activity, so these
   * fields are the only reference to them here.
   */
  private View viewTvAddFriend;

  private View viewBtnRequestAMC;

  private View viewBtnDemoRequest;

  private View viewBtnCreateService;

  private View viewBtnVisitSubmit;

  private View viewIvCancelFirst;

  private View viewIvCancelSecond;

  private View viewIvCancelThird;

  /**
   * Runs every lookup at once, so the layout behind source must contain each listed id. A missing
   * id, or a view of another class, makes the ButterKnife lookup throw, and quoted text such as
   * "field 'toolbar'" names the member in that exception message. Fields assigned before a failing
   * lookup stay set on the activity.
   */
  public CustomerCheckoutActivity_ViewBinding(final CustomerCheckoutActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once, then cast to
    // the field's type and also wired for clicks.
    View view;
    // Plain field bindings. Each call finds the id under source and checks its class in one step,
    // with no listener attached.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_checkout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_cust_chekout, "field 'viewPager'", ViewPager.class);
    target.cbInspectionVisit = Utils.findRequiredViewAsType(source, R.id.cbInspectionVisit, "field 'cbInspectionVisit'", AppCompatCheckBox.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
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
    // Each radio group is bound next to its own buttons. Binding only looks them up, so which
    // button starts checked is left to the layout and the activity.
    target.rgService = Utils.findRequiredViewAsType(source, R.id.rg_service, "field 'rgService'", RadioGroup.class);
    target.rbServiceAppYes = Utils.findRequiredViewAsType(source, R.id.rb_serviceApp_yes, "field 'rbServiceAppYes'", RadioButton.class);
    target.rbServiceAppNo = Utils.findRequiredViewAsType(source, R.id.rb_serviceApp_no, "field 'rbServiceAppNo'", RadioButton.class);
    target.rgServiceAppPhone = Utils.findRequiredViewAsType(source, R.id.rg_serviceAppPhone, "field 'rgServiceAppPhone'", RadioGroup.class);
    target.rbServicePhoneYes = Utils.findRequiredViewAsType(source, R.id.rb_servicePhone_yes, "field 'rbServicePhoneYes'", RadioButton.class);
    target.rbServicePhoneNo = Utils.findRequiredViewAsType(source, R.id.rb_servicePhone_no, "field 'rbServicePhoneNo'", RadioButton.class);
    target.rgNewSticker = Utils.findRequiredViewAsType(source, R.id.rg_sticker, "field 'rgNewSticker'", RadioGroup.class);
    target.rbNewStickerYes = Utils.findRequiredViewAsType(source, R.id.rb_sticker_yes, "field 'rbNewStickerYes'", RadioButton.class);
    target.rbNewStickerNo = Utils.findRequiredViewAsType(source, R.id.rb_sticker_no, "field 'rbNewStickerNo'", RadioButton.class);
    target.rgWaterQuality = Utils.findRequiredViewAsType(source, R.id.rg_water_quality, "field 'rgWaterQuality'", RadioGroup.class);
    target.rbWaterYes = Utils.findRequiredViewAsType(source, R.id.rbWaterYes, "field 'rbWaterYes'", RadioButton.class);
    target.rbWaterNo = Utils.findRequiredViewAsType(source, R.id.rbWaterNo, "field 'rbWaterNo'", RadioButton.class);
    target.rgHappyService = Utils.findRequiredViewAsType(source, R.id.rg_happy_service, "field 'rgHappyService'", RadioGroup.class);
    target.rbHappy = Utils.findRequiredViewAsType(source, R.id.rbHappy, "field 'rbHappy'", RadioButton.class);
    target.rbHappyOkay = Utils.findRequiredViewAsType(source, R.id.rbHappyOkay, "field 'rbHappyOkay'", RadioButton.class);
    target.rbNotHappy = Utils.findRequiredViewAsType(source, R.id.rbNotHappy, "field 'rbNotHappy'", RadioButton.class);
    target.rgServiceProvider = Utils.findRequiredViewAsType(source, R.id.rg_service_provider, "field 'rgServiceProvider'", RadioGroup.class);
    target.rbSerProviderYes = Utils.findRequiredViewAsType(source, R.id.rbSerProviderYes, "field 'rbSerProviderYes'", RadioButton.class);
    target.rbSerProviderNo = Utils.findRequiredViewAsType(source, R.id.rbSerProviderNo, "field 'rbSerProviderNo'", RadioButton.class);
    target.rgHealth = Utils.findRequiredViewAsType(source, R.id.rg_health, "field 'rgHealth'", RadioGroup.class);
    target.rbHealthYes = Utils.findRequiredViewAsType(source, R.id.rb_health_yes, "field 'rbHealthYes'", RadioButton.class);
    target.rbHealthNo = Utils.findRequiredViewAsType(source, R.id.rb_health_no, "field 'rbHealthNo'", RadioButton.class);
    target.rbHealthLater = Utils.findRequiredViewAsType(source, R.id.rb_health_later, "field 'rbHealthLater'", RadioButton.class);
    target.rgPurifier = Utils.findRequiredViewAsType(source, R.id.rg_purifier, "field 'rgPurifier'", RadioGroup.class);
    target.rbPurifierYes = Utils.findRequiredViewAsType(source, R.id.rb_purifierYes, "field 'rbPurifierYes'", RadioButton.class);
    target.rbPurifierNo = Utils.findRequiredViewAsType(source, R.id.rb_purifierNo, "field 'rbPurifierNo'", RadioButton.class);
    target.rbPurifierLater = Utils.findRequiredViewAsType(source, R.id.rb_purifier_later, "field 'rbPurifierLater'", RadioButton.class);
    target.rgThirdService = Utils.findRequiredViewAsType(source, R.id.rg_third_service, "field 'rgThirdService'", RadioGroup.class);
    target.rbThirdServiceYes = Utils.findRequiredViewAsType(source, R.id.rb_third_service_yes, "field 'rbThirdServiceYes'", RadioButton.class);
    target.rbThirdServiceNo = Utils.findRequiredViewAsType(source, R.id.rb_third_service_no, "field 'rbThirdServiceNo'", RadioButton.class);
    target.rgWsIntroduced = Utils.findRequiredViewAsType(source, R.id.rg_ws_intro, "field 'rgWsIntroduced'", RadioGroup.class);
    target.rbWsIntroYes = Utils.findRequiredViewAsType(source, R.id.rb_ws_intro_yes, "field 'rbWsIntroYes'", RadioButton.class);
    target.rbWsIntroNo = Utils.findRequiredViewAsType(source, R.id.rb_ws_intro_no, "field 'rbWsIntroNo'", RadioButton.class);
    target.rgAskForReplace = Utils.findRequiredViewAsType(source, R.id.rg_ask_replace, "field 'rgAskForReplace'", RadioGroup.class);
    target.rbAskForReplaceYes = Utils.findRequiredViewAsType(source, R.id.rb_askReplaceYes, "field 'rbAskForReplaceYes'", RadioButton.class);
    target.rbAskForReplaceNo = Utils.findRequiredViewAsType(source, R.id.rb_askReplaceNo, "field 'rbAskForReplaceNo'", RadioButton.class);
    target.tiReason = Utils.findRequiredViewAsType(source, R.id.ti_reason, "field 'tiReason'", TextInputLayout.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.tvBtnUpdate = Utils.findRequiredViewAsType(source, R.id.tvBtnUpdate, "field 'tvBtnUpdate'", TextView.class);
    target.llServiceAppPhone = Utils.findRequiredViewAsType(source, R.id.ll_serviceAppPhone, "field 'llServiceAppPhone'", LinearLayout.class);
    target.tilProviderName = Utils.findRequiredViewAsType(source, R.id.tilSerProvName, "field 'tilProviderName'", TextInputLayout.class);
    target.etSerProviderName = Utils.findRequiredViewAsType(source, R.id.etSerProviderName, "field 'etSerProviderName'", EditText.class);
    target.etRawWater = Utils.findRequiredViewAsType(source, R.id.et_raw_water, "field 'etRawWater'", EditText.class);
    target.etRoWater = Utils.findRequiredViewAsType(source, R.id.et_ro_water, "field 'etRoWater'", EditText.class);
    target.spinnerSerProvider = Utils.findRequiredViewAsType(source, R.id.spinner_service_provider, "field 'spinnerSerProvider'", Spinner.class);
    target.referLayout = Utils.findRequiredViewAsType(source, R.id.referLayout, "field 'referLayout'", LinearLayout.class);
    target.cardFirst = Utils.findRequiredViewAsType(source, R.id.cardFirst, "field 'cardFirst'", CardView.class);
    target.cardSecond = Utils.findRequiredViewAsType(source, R.id.cardSecond, "field 'cardSecond'", CardView.class);
    target.cardThird = Utils.findRequiredViewAsType(source, R.id.cardThird, "field 'cardThird'", CardView.class);
    // For a view that is both a field and a click source, the lookup and the type check are split.
    // The same untyped view can then be cast for the tvAddFriend field and also kept in
    // viewTvAddFriend for unbind.
    view = Utils.findRequiredView(source, R.id.tvAddFriend, "field 'tvAddFriend' and method 'performAction'");
    target.tvAddFriend = Utils.castView(view, R.id.tvAddFriend, "field 'tvAddFriend'", TextView.class);
    viewTvAddFriend = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches performAction once. The anonymous class captures the constructor's target parameter,
    // not the target field, which is why unbind has to remove the listener itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor calls the same method with the clicked view, so
        // performAction must branch on the view's id to know which control was tapped.
        target.performAction(clicked);
      }
    });
    target.etNameFirst = Utils.findRequiredViewAsType(source, R.id.etNameFirst, "field 'etNameFirst'", EditText.class);
    target.etNameSecond = Utils.findRequiredViewAsType(source, R.id.etNameSecond, "field 'etNameSecond'", EditText.class);
    target.etNameThird = Utils.findRequiredViewAsType(source, R.id.etNameThird, "field 'etNameThird'", EditText.class);
    target.etMobileFirst = Utils.findRequiredViewAsType(source, R.id.etMobileFirst, "field 'etMobileFirst'", EditText.class);
    target.etMobileSecond = Utils.findRequiredViewAsType(source, R.id.etMobileSecond, "field 'etMobileSecond'", EditText.class);
    target.etMobileThird = Utils.findRequiredViewAsType(source, R.id.etMobileThird, "field 'etMobileThird'", EditText.class);
    // Uses the same split lookup as tvAddFriend: the view is bound to btnCreateService as a Button
    // and kept in viewBtnCreateService for unbind.
    view = Utils.findRequiredView(source, R.id.btn_create_service, "field 'btnCreateService' and method 'performAction'");
    target.btnCreateService = Utils.castView(view, R.id.btn_create_service, "field 'btnCreateService'", Button.class);
    viewBtnCreateService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.performAction(clicked);
      }
    });
    // Same split lookup, stored as btnRequestAMC and viewBtnRequestAMC.
    view = Utils.findRequiredView(source, R.id.btn_request_amc, "field 'btnRequestAMC' and method 'performAction'");
    target.btnRequestAMC = Utils.castView(view, R.id.btn_request_amc, "field 'btnRequestAMC'", Button.class);
    viewBtnRequestAMC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.performAction(clicked);
      }
    });
    // Same split lookup, stored as btnDemoRequest and viewBtnDemoRequest.
    view = Utils.findRequiredView(source, R.id.btn_demo_request, "field 'btnDemoRequest' and method 'performAction'");
    target.btnDemoRequest = Utils.castView(view, R.id.btn_demo_request, "field 'btnDemoRequest'", Button.class);
    viewBtnDemoRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.performAction(clicked);
      }
    });
    // Same split lookup, stored as btnVisitSubmit and viewBtnVisitSubmit.
    view = Utils.findRequiredView(source, R.id.btn_visit_submit, "field 'btnVisitSubmit' and method 'performAction'");
    target.btnVisitSubmit = Utils.castView(view, R.id.btn_visit_submit, "field 'btnVisitSubmit'", Button.class);
    viewBtnVisitSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.performAction(clicked);
      }
    });
    // The cancel views are looked up only for their click listener. No activity field receives
    // them, so the description names only the method, and viewIvCancelFirst is the only reference
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.ivCancelFirst, "method 'performAction'");
    viewIvCancelFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.performAction(clicked);
      }
    });
    // Listener-only binding, the same as for ivCancelFirst.
    view = Utils.findRequiredView(source, R.id.ivCancelSecond, "method 'performAction'");
    viewIvCancelSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.performAction(clicked);
      }
    });
    // Listener-only binding, the same as for ivCancelFirst.
    view = Utils.findRequiredView(source, R.id.ivCancelThird, "method 'performAction'");
    viewIvCancelThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.performAction(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before the field is cleared, so the rest of the method can
    // still reach the activity. A second call finds null and throws IllegalStateException instead
    // of going through the cleared views again.
    CustomerCheckoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before any other step, so the binding counts as released even if a later
    // step throws. Any further call then throws instead of repeating part of the work.
    this.target = null;

    // Drops the activity's reference to every view set in the constructor, so the activity no
    // longer holds views from the released layout. Code on the activity that reads these fields
    // after unbind gets null and must allow for it.
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.cbInspectionVisit = null;
    target.parentLayout = null;
    target.scrollView = null;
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
    target.rgService = null;
    target.rbServiceAppYes = null;
    target.rbServiceAppNo = null;
    target.rgServiceAppPhone = null;
    target.rbServicePhoneYes = null;
    target.rbServicePhoneNo = null;
    target.rgNewSticker = null;
    target.rbNewStickerYes = null;
    target.rbNewStickerNo = null;
    target.rgWaterQuality = null;
    target.rbWaterYes = null;
    target.rbWaterNo = null;
    target.rgHappyService = null;
    target.rbHappy = null;
    target.rbHappyOkay = null;
    target.rbNotHappy = null;
    target.rgServiceProvider = null;
    target.rbSerProviderYes = null;
    target.rbSerProviderNo = null;
    target.rgHealth = null;
    target.rbHealthYes = null;
    target.rbHealthNo = null;
    target.rbHealthLater = null;
    target.rgPurifier = null;
    target.rbPurifierYes = null;
    target.rbPurifierNo = null;
    target.rbPurifierLater = null;
    target.rgThirdService = null;
    target.rbThirdServiceYes = null;
    target.rbThirdServiceNo = null;
    target.rgWsIntroduced = null;
    target.rbWsIntroYes = null;
    target.rbWsIntroNo = null;
    target.rgAskForReplace = null;
    target.rbAskForReplaceYes = null;
    target.rbAskForReplaceNo = null;
    target.tiReason = null;
    target.etReason = null;
    target.tvBtnUpdate = null;
    target.llServiceAppPhone = null;
    target.tilProviderName = null;
    target.etSerProviderName = null;
    target.etRawWater = null;
    target.etRoWater = null;
    target.spinnerSerProvider = null;
    target.referLayout = null;
    target.cardFirst = null;
    target.cardSecond = null;
    target.cardThird = null;
    // tvAddFriend and the four buttons are cleared here as well. The three cancel views never had
    // an activity field, so below only their listeners are removed.
    target.tvAddFriend = null;
    target.etNameFirst = null;
    target.etNameSecond = null;
    target.etNameThird = null;
    target.etMobileFirst = null;
    target.etMobileSecond = null;
    target.etMobileThird = null;
    target.btnCreateService = null;
    target.btnRequestAMC = null;
    target.btnDemoRequest = null;
    target.btnVisitSubmit = null;

    // Each anonymous listener holds the activity through the captured target parameter, so
    // removing the listeners matters. Without it, a view that outlives the binding would keep the
    // activity reachable and could still call performAction. Each setOnClickListener runs before
    // its field is nulled, because that field is the only handle on the view here.
    viewTvAddFriend.setOnClickListener(null);
    viewTvAddFriend = null;
    viewBtnCreateService.setOnClickListener(null);
    viewBtnCreateService = null;
    viewBtnRequestAMC.setOnClickListener(null);
    viewBtnRequestAMC = null;
    viewBtnDemoRequest.setOnClickListener(null);
    viewBtnDemoRequest = null;
    viewBtnVisitSubmit.setOnClickListener(null);
    viewBtnVisitSubmit = null;
    viewIvCancelFirst.setOnClickListener(null);
    viewIvCancelFirst = null;
    viewIvCancelSecond.setOnClickListener(null);
    viewIvCancelSecond = null;
    viewIvCancelThird.setOnClickListener(null);
    viewIvCancelThird = null;
  }
}
