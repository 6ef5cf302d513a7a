/*
 * Looks up every widget of the customer detail screen by resource id in a root view and stores
 * each one in a matching field of a CustomerDetailActivity. The constructor does all the lookups
 * at once, and unbind later sets those same fields back to null. The only shared state is the
 * target reference, which is set while bound and null afterwards. The binding is one-shot:
 * construct it once, call unbind at most once, and do not touch the activity's view fields after
 * unbind.
 */
package com.solvelix.rise;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements the Butter Knife Unbinder contract: the constructor fills the activity's view fields,
 * and unbind empties them again. Every field filled in the constructor is nulled in unbind, so the
 * two lists must be changed together when a view is added or removed.
 */
public class CustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bindings are live and is set to null by unbind, so it also records
   * whether unbind has already run.
   */
  private CustomerDetailActivity target;

  /**
   * The source is the view hierarchy that is searched, usually the activity's content root.
   * Lookups run one after another, and each one must succeed. If an id is missing from the
   * inflated layout, Butter Knife's Utils throws an IllegalStateException, and any fields not yet
   * assigned stay unset.
   */
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target, View source) {
    this.target = target;

    // The quoted text like "field 'custId'" is only used in the error message when the lookup
    // fails, so it should name the real field for useful crash reports. The class argument makes
    // the helper cast the found view, so a layout widget of an incompatible type fails here rather
    // than later.
    target.custId = Utils.findRequiredViewAsType(source, R.id.tvCustomerId, "field 'custId'", TextView.class);
    target.custName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'custName'", TextView.class);
    target.custContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'custContact'", TextView.class);
    target.custEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'custEmail'", TextView.class);
    target.custAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'custAddress'", TextView.class);
    target.custProdCode = Utils.findRequiredViewAsType(source, R.id.tvProdNameCode, "field 'custProdCode'", TextView.class);
    // These two update targets are looked up as ImageView, so the layout elements for
    // img_update_mobile and img_update_email must be ImageView or a subclass of it.
    target.custUpdateNo = Utils.findRequiredViewAsType(source, R.id.img_update_mobile, "field 'custUpdateNo'", ImageView.class);
    target.custUpdateEmail = Utils.findRequiredViewAsType(source, R.id.img_update_email, "field 'custUpdateEmail'", ImageView.class);
    target.tvCaseDate = Utils.findRequiredViewAsType(source, R.id.tvCaseDate, "field 'tvCaseDate'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvSerialNo = Utils.findRequiredViewAsType(source, R.id.tvSerialNo, "field 'tvSerialNo'", TextView.class);
    target.tvInstallDate = Utils.findRequiredViewAsType(source, R.id.tvInstallDate, "field 'tvInstallDate'", TextView.class);
    target.tvProductCat = Utils.findRequiredViewAsType(source, R.id.tvProductCat, "field 'tvProductCat'", TextView.class);
    target.tvCaseType = Utils.findRequiredViewAsType(source, R.id.tvCaseType, "field 'tvCaseType'", TextView.class);
    // Container layouts are bound as their concrete types, LinearLayout and RelativeLayout.
    // Changing the root element of these ids in the XML to another layout class breaks the cast.
    target.ll_product_sticker = Utils.findRequiredViewAsType(source, R.id.ll_product_sticker, "field 'll_product_sticker'", LinearLayout.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    // The three status checkboxes bind as plain CheckBox, unlike cbInspectionVisit at the end,
    // which requires AppCompatCheckBox.
    target.serviceRequested = Utils.findRequiredViewAsType(source, R.id.cb_service_requested, "field 'serviceRequested'", CheckBox.class);
    target.amcRequested = Utils.findRequiredViewAsType(source, R.id.cb_amc_requested, "field 'amcRequested'", CheckBox.class);
    target.roLeadCreated = Utils.findRequiredViewAsType(source, R.id.cb_ro_lead, "field 'roLeadCreated'", CheckBox.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // Each RadioGroup is bound next to its own RadioButtons. The group and its buttons are
    // separate fields, so code can read the checked id from the group or test a single button
    // directly.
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
    // This group and the purifier group each bind three buttons (yes, no, later), while most other
    // groups bind two. Code that handles answers must cover the third option for these two.
    target.rgHealth = Utils.findRequiredViewAsType(source, R.id.rg_health, "field 'rgHealth'", RadioGroup.class);
    target.rbHealthYes = Utils.findRequiredViewAsType(source, R.id.rb_health_yes, "field 'rbHealthYes'", RadioButton.class);
    target.rbHealthNo = Utils.findRequiredViewAsType(source, R.id.rb_health_no, "field 'rbHealthNo'", RadioButton.class);
    target.rbHealthLater = Utils.findRequiredViewAsType(source, R.id.rb_health_later, "field 'rbHealthLater'", RadioButton.class);
    target.rgPurifier = Utils.findRequiredViewAsType(source, R.id.rg_purifier, "field 'rgPurifier'", RadioGroup.class);
    target.rbPurifierYes = Utils.findRequiredViewAsType(source, R.id.rb_purifierYes, "field 'rbPurifierYes'", RadioButton.class);
    target.rbPurifierNo = Utils.findRequiredViewAsType(source, R.id.rb_purifierNo, "field 'rbPurifierNo'", RadioButton.class);
    target.rbPurifierLater = Utils.findRequiredViewAsType(source, R.id.rb_purifier_later, "field 'rbPurifierLater'", RadioButton.class);
    target.rgAskForReplace = Utils.findRequiredViewAsType(source, R.id.rg_ask_replace, "field 'rgAskForReplace'", RadioGroup.class);
    target.rbAskForReplaceYes = Utils.findRequiredViewAsType(source, R.id.rb_askReplaceYes, "field 'rbAskForReplaceYes'", RadioButton.class);
    target.rbAskForReplaceNo = Utils.findRequiredViewAsType(source, R.id.rb_askReplaceNo, "field 'rbAskForReplaceNo'", RadioButton.class);
    target.rgThirdService = Utils.findRequiredViewAsType(source, R.id.rg_third_service, "field 'rgThirdService'", RadioGroup.class);
    target.rbThirdServiceYes = Utils.findRequiredViewAsType(source, R.id.rb_third_service_yes, "field 'rbThirdServiceYes'", RadioButton.class);
    target.rbThirdServiceNo = Utils.findRequiredViewAsType(source, R.id.rb_third_service_no, "field 'rbThirdServiceNo'", RadioButton.class);
    target.rgWsIntroduced = Utils.findRequiredViewAsType(source, R.id.rg_ws_intro, "field 'rgWsIntroduced'", RadioGroup.class);
    target.rbWsIntroYes = Utils.findRequiredViewAsType(source, R.id.rb_ws_intro_yes, "field 'rbWsIntroYes'", RadioButton.class);
    target.rbWsIntroNo = Utils.findRequiredViewAsType(source, R.id.rb_ws_intro_no, "field 'rbWsIntroNo'", RadioButton.class);
    // TextInputLayout and EditText are bound as separate fields for the reason and provider-name
    // inputs. The layout is what nests each EditText inside its TextInputLayout, and that is why
    // the two ids must both exist.
    target.tiReason = Utils.findRequiredViewAsType(source, R.id.ti_reason, "field 'tiReason'", TextInputLayout.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.tvBtnUpdate = Utils.findRequiredViewAsType(source, R.id.tvBtnUpdate, "field 'tvBtnUpdate'", TextView.class);
    target.llServiceAppPhone = Utils.findRequiredViewAsType(source, R.id.ll_serviceAppPhone, "field 'llServiceAppPhone'", LinearLayout.class);
    target.tilProviderName = Utils.findRequiredViewAsType(source, R.id.tilSerProvName, "field 'tilProviderName'", TextInputLayout.class);
    target.etSerProviderName = Utils.findRequiredViewAsType(source, R.id.etSerProviderName, "field 'etSerProviderName'", EditText.class);
    // The raw-water and RO-water inputs have no TextInputLayout field bound, only the EditText.
    target.etRawWater = Utils.findRequiredViewAsType(source, R.id.et_raw_water, "field 'etRawWater'", EditText.class);
    target.etRoWater = Utils.findRequiredViewAsType(source, R.id.et_ro_water, "field 'etRoWater'", EditText.class);
    target.llReferMaster = Utils.findRequiredViewAsType(source, R.id.llReferMaster, "field 'llReferMaster'", LinearLayout.class);
    // The three cards line up by position with the name, mobile and cancel fields below: First,
    // Second and Third each form one slot. Adding a fourth slot would need a new card, name,
    // mobile and cancel lookup here plus four nulling lines in unbind.
    target.cardFirst = Utils.findRequiredViewAsType(source, R.id.cardFirst, "field 'cardFirst'", CardView.class);
    target.cardSecond = Utils.findRequiredViewAsType(source, R.id.cardSecond, "field 'cardSecond'", CardView.class);
    target.cardThird = Utils.findRequiredViewAsType(source, R.id.cardThird, "field 'cardThird'", CardView.class);
    target.tvAddFriend = Utils.findRequiredViewAsType(source, R.id.tvAddFriend, "field 'tvAddFriend'", TextView.class);
    target.etNameFirst = Utils.findRequiredViewAsType(source, R.id.etNameFirst, "field 'etNameFirst'", EditText.class);
    target.etNameSecond = Utils.findRequiredViewAsType(source, R.id.etNameSecond, "field 'etNameSecond'", EditText.class);
    target.etNameThird = Utils.findRequiredViewAsType(source, R.id.etNameThird, "field 'etNameThird'", EditText.class);
    target.etMobileFirst = Utils.findRequiredViewAsType(source, R.id.etMobileFirst, "field 'etMobileFirst'", EditText.class);
    target.etMobileSecond = Utils.findRequiredViewAsType(source, R.id.etMobileSecond, "field 'etMobileSecond'", EditText.class);
    target.etMobileThird = Utils.findRequiredViewAsType(source, R.id.etMobileThird, "field 'etMobileThird'", EditText.class);
    target.ivCancelFirst = Utils.findRequiredViewAsType(source, R.id.ivCancelFirst, "field 'ivCancelFirst'", ImageView.class);
    target.ivCancelSecond = Utils.findRequiredViewAsType(source, R.id.ivCancelSecond, "field 'ivCancelSecond'", ImageView.class);
    target.ivCancelThird = Utils.findRequiredViewAsType(source, R.id.ivCancelThird, "field 'ivCancelThird'", ImageView.class);
    // The lookup casts to the AndroidX AppCompatCheckBox class, so the inflated view for this id
    // must be that class or a subclass of it, or the bind throws.
    target.cbInspectionVisit = Utils.findRequiredViewAsType(source, R.id.cbInspectionVisit, "field 'cbInspectionVisit'", AppCompatCheckBox.class);
  }

  /**
   * Releases the view references so the activity no longer holds the widgets after its views are
   * destroyed. It must be called at most once per binding.
   */
  @Override
  public void unbind() {
    // The target is copied into a local so the field can be cleared first, while the copy is still
    // used for the nulling below.
    CustomerDetailActivity target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    // That makes double unbinding visible.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field resets means the binding is finished even if a later
    // step were to fail.
    this.target = null;

    // From here on, every view field of the activity becomes null. Any activity code that runs
    // after unbind and touches these fields, such as a late callback, gets a NullPointerException.
    target.custId = null;
    target.custName = null;
    target.custContact = null;
    target.custEmail = null;
    target.custAddress = null;
    target.custProdCode = null;
    target.custUpdateNo = null;
    target.custUpdateEmail = null;
    target.tvCaseDate = null;
    target.tvProductName = null;
    target.tvSerialNo = null;
    target.tvInstallDate = null;
    target.tvProductCat = null;
    target.tvCaseType = null;
    target.ll_product_sticker = null;
    target.ll_status = null;
    target.serviceRequested = null;
    target.amcRequested = null;
    target.roLeadCreated = null;
    target.rl_top = null;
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
    target.rgAskForReplace = null;
    target.rbAskForReplaceYes = null;
    target.rbAskForReplaceNo = null;
    target.rgThirdService = null;
    target.rbThirdServiceYes = null;
    target.rbThirdServiceNo = null;
    target.rgWsIntroduced = null;
    target.rbWsIntroYes = null;
    target.rbWsIntroNo = null;
    // Both parts of each text input pair are cleared, matching the order of the constructor, so
    // the two lists can be compared line by line.
    target.tiReason = null;
    target.etReason = null;
    target.tvBtnUpdate = null;
    target.llServiceAppPhone = null;
    target.tilProviderName = null;
    target.etSerProviderName = null;
    target.etRawWater = null;
    target.etRoWater = null;
    target.llReferMaster = null;
    target.cardFirst = null;
    target.cardSecond = null;
    target.cardThird = null;
    target.tvAddFriend = null;
    target.etNameFirst = null;
    target.etNameSecond = null;
    target.etNameThird = null;
    target.etMobileFirst = null;
    target.etMobileSecond = null;
    target.etMobileThird = null;
    target.ivCancelFirst = null;
    target.ivCancelSecond = null;
    target.ivCancelThird = null;
    // This is the last field assigned in the constructor. A new binding added there needs its own
    // nulling line here too, or the activity keeps that view alive.
    target.cbInspectionVisit = null;
  }
}
