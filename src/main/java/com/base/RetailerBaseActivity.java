/*
 * Runs a retailer form: it collects name, contacts, address, GPS position, potential, photos and
 * the product categories dealt in, checks them and submits them as a Dealer. initViews binds the
 * views and loads drop-down data, then setupPotentialAndProducts builds potential radio buttons
 * and product checkboxes and wires the listeners. Submit runs validateForm, takes a location fix,
 * builds the Dealer in saveRetailer and posts it in submitDealer. The reply leads to a local save,
 * a duplicate-number dialog, or finishWithDealer, which can check in and hands the dealer back.
 * The methods share the products list, latitude and longitude, the uploaded image URLs and the
 * retailer read from the intent.
 */
package com.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldeto.ArrayStringAdapter;
import com.meldeto.ProductAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zensatra.CameraActivity;
import com.zensatra.insets.BitmapUtils;
import com.torvenex.DealerSelectionListener;
import com.torvenex.MobileNumberValidator;
import com.torvenex.PhonePrefixWatcher;
import com.database.KentRiseDatabase;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.Edit1RetailerActivity;
import com.solvelix.rise.MapActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.SelectDistributorsActivity;
import com.model.Authentication;
import com.model.CompetitorDealingIn;
import com.model.Dealer;
import com.model.DistributorBase;
import com.model.DropDownService_data;
import com.model.ProductL;
import com.model.ProductsDealingIn;
import com.model.ProductsModel;
import com.model.ProductsTargetList;
import com.model.response.MobileCheckingResponse;
import com.calrevex.picker.NumberPickerDialog;
import com.calrevex.picker.NumberPickerHelper;
import com.calrevex.picker.PickerCallback;
import com.dradaza.retailer.DealerSaveTask;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.ApiCallback;
import com.utils.AwsUpload;
import com.utils.Constant;
import com.utils.ExistingRetailerListDialog;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.ImageBase64;
import com.utils.ImageType;
import com.utils.ScreenUtils;
import com.utils.SingleButtonDialog;
import com.utils.TouchImageView;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;
import com.utils.UtilitySharedPrefrences;
import com.utils.ValidationUtils;

import app.checkin.CheckinFlow;
import app.checkin.RequestHelper;
import app.location2.Address;
import app.location2.AddressListener;
import app.location2.AddressParser;
import app.location2.LocationTracker;
import app.location2.LocationTracker2;
import app.location2.ProgressLocationListener;
import app.location2.SimpleLocationListener;
import app.picker.PickerLauncher;
import app.picker.ValuePickerDialog;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Abstract because getAuthKey and initLocalData have no body here. It is the click listener for
 * btn_fetch and btn_submit, the ProductAdapter listener for field edits and distributor picks, and
 * the DealerSelectionListener that the two MobileNumberValidator instances report duplicates and
 * incomplete numbers to.
 */
public abstract class RetailerBaseActivity extends ToolbarBaseActivity implements View.OnClickListener, ProductAdapter.ProductActionListener, DealerSelectionListener {
    /**
     * Holds one ProductsModel per checked category checkbox, in the order they were checked.
     * updateProductSelection adds entries and removeProduct drops them. onActivityResult treats
     * the "position" extra as an index into this list, and saveRetailer turns every entry into a
     * ProductsDealingIn.
     */
    public ArrayList<ProductsModel> products = new ArrayList<>();
    public ProductAdapter productsAdapter;
    private PopupWindow popupWindow;
    /**
     * saveRetailer builds a fresh Dealer here on every submit. The confirm dialog and submitDealer
     * then add fields to it, and finishWithDealer replaces it with the dealer that is returned to
     * the caller.
     */
    Dealer dealer;
    /**
     * Assigned to this at the start of initViews. Every dialog, toast and request helper in the
     * class uses it as its context, so nothing may run before initViews.
     */
    Activity activity;
    /**
     * Supplies the potentials, the product list and the two email-required flags. validateForm and
     * saveRetailer dereference it without a null check, so it must be loaded before submit is
     * reachable.
     */
    public DropDownService_data dropDownData;
    /**
     * When true, unchecking a category the retailer already deals in first asks for confirmation,
     * and checkRetailerLocation skips the automatic check-in.
     */
    protected boolean editMode = false;
    MobileNumberValidator mobileNumberWatcher;
    /**
     * Set true when a checkbox adds a product and cleared by removeProduct. updateProductSelection
     * reads it before it schedules the scroll after an add.
     */
    public boolean productChanged = false;
    AlertDialog loadingDialog;
    /**
     * Holds the duplicate-number dialog from showAlertDialog. While it is showing, further calls
     * return at once, so replies from the number validators and from submit cannot stack dialogs.
     */
    AlertDialog alertDialog;
    /**
     * Sent as "1" in the dealer's skip-existing field. It is set when the user picks "create new"
     * in the existing-retailer list, and cleared by onNumberIncomplete for the owner number, so a
     * choice made for one number does not carry over to another.
     */
    boolean skipExisting = false;
    /**
     * Only reset to false on a successful submit reply.
     */
    boolean loading;

    @BindView(R.id.btn_fetch)
    public View btn_fetch;
    @BindView(R.id.btn_submit)
    public View btn_submit;


    @BindView(R.id.et_retailer_name)
    public EditText et_retailer_name;
    @BindView(R.id.et_retailer_code)
    public EditText et_retailer_code;
    @BindView(R.id.rl_landline)
    public RelativeLayout rl_landline;
    @BindView(R.id.rl_image)
    public RelativeLayout rl_image;

    @BindView(R.id.txt_product_deals_in)
    public TextView txt_product_deals_in;

    @BindView(R.id.radio_AddSingleRetail)
    public RadioButton radio_AddSingleRetail;
    @BindView(R.id.radio_AddModernRetail)
    public RadioButton radio_AddModernRetail;

    @BindView(R.id.radio_ChainRetail)
    public RadioButton radio_ChainRetail;

    @BindView(R.id.radio_modern_kitchen)
    public RadioButton radio_modern_kitchen;
    @BindView(R.id.radio_sanitary)
    public RadioButton radio_sanitary;

    @BindView(R.id.et_address_1)
    public EditText et_address_1;
    @BindView(R.id.et_address_2)
    public EditText et_address_2;
    @BindView(R.id.et_city)
    public EditText et_city;
    @BindView(R.id.et_state)
    public EditText et_state;
    /**
     * Editable state field. Its text is what saveRetailer and validateForm use as the state.
     * et_state is the read-only twin shown when an address supplies the state.
     */
    @BindView(R.id.et_state_1)
    public EditText et_state_1;
    @BindView(R.id.et_pincode)
    public EditText et_pincode;

    @BindView(R.id.rg_purchase_cat)
    RadioGroup rg_purchase_cat;

    @BindView(R.id.label_potential)
    public TextView label_potential;
    @BindView(R.id.et_potential)
    public EditText et_potential;

    @BindView(R.id.ll_owner)
    public View ll_owner;

    @BindView(R.id.ll_mgr_detail)
    public LinearLayout ll_mgr_detaill;

    @BindView(R.id.rg_retailer_type)
    public RadioGroup rg_retailer_type;
    @BindView(R.id.layout_potential)
    public LinearLayout layout_potential;
    /**
     * Filled at runtime by setupPotentialAndProducts with one button per potential. Each button id
     * is its index in the potentials list.
     */
    @BindView(R.id.rg_potential)
    public RadioGroup rg_potential;

    @BindView(R.id.layout_dummy)
    public LinearLayout layout_dummy;
    @BindView(R.id.layout_signboard)
    public LinearLayout layout_signboard;

    @BindView(R.id.rb_dummy_yes)
    public RadioButton rb_dummy_yes;
    @BindView(R.id.rb_dummy_no)
    public RadioButton rb_dummy_no;
    @BindView(R.id.rg_signboard)
    RadioGroup rg_signboard;
    @BindView(R.id.rg_dummy)
    RadioGroup rg_dummy;

    @BindView(R.id.rb_signboard_yes)
    public RadioButton rb_signboard_yes;
    @BindView(R.id.rb_signboard_no)
    public RadioButton rb_signboard_no;
    @BindView(R.id.rb_stock)
    public RadioButton rb_stock;
    @BindView(R.id.rv_products)
    RecyclerView rv_products;
    @BindView(R.id.ll_purifier_company)
    LinearLayout ll_purifier_company;
    @BindView(R.id.btn_call_to_owner)
    public RelativeLayout btn_call_to_owner;
    @BindView(R.id.btn_call_to_manager)
    public RelativeLayout btn_call_to_manager;
    @BindView(R.id.btn_call_owner_landline)
    public RelativeLayout btn_call_owner_landline;
    @BindView(R.id.btn_owner_email)
    public RelativeLayout btn_owner_email;
    @BindView(R.id.btn_manager_email)
    public RelativeLayout btn_manager_email;
    @BindView(R.id.et_owner_email)
    public EditText et_owner_email;
    @BindView(R.id.v_owner_email)
    public View v_owner_email;
    @BindView(R.id.ti_owner_name)
    public View ti_owner_name;
    @BindView(R.id.et_owner_name)
    public EditText et_owner_name;
    @BindView(R.id.et_owner_number)
    public EditText et_owner_number;
    @BindView(R.id.et_owner_landline)
    public EditText et_owner_landline;
    @BindView(R.id.et_manager_name)
    public EditText et_manager_name;
    @BindView(R.id.et_manager_number)
    public EditText et_manager_number;
    @BindView(R.id.ti_address_2)
    public View ti_address_2;

    @BindView(R.id.rb_display)
    public RadioButton rb_display;

    @BindView(R.id.et_manager_email)
    public EditText et_manager_email;

    @BindView(R.id.scroll)
    public ScrollView scroll;

    @BindView(R.id.btn_capture_shop)
    public Button btn_capture_shop;
    @BindView(R.id.btn_delete_shop)
    public Button btn_delete_shop;
    @BindView(R.id.img_pic_shop)
    public ImageView img_pic_shop;

    @BindView(R.id.btn_delete_card)
    public Button btn_delete_card;
    @BindView(R.id.btn_capture_shop_inside)
    public Button btn_capture_shop_inside;
    @BindView(R.id.img_pic_card)
    public ImageView img_pic_card;

    @BindView(R.id.img_shop_1)
    public TouchImageView img_shop_1;
    @BindView(R.id.img_shop_2)
    public TouchImageView img_shop_2;

    @BindView(R.id.et_lat_long)
    public EditText et_lat_long;
    @BindView(R.id.btn_view_lat_long)
    public RelativeLayout btn_view_lat_long;

    @BindView(R.id.et_retailer_location)
    public EditText et_retailer_location;

    @BindView(R.id.et_isp)
    public EditText et_isp;
    @BindView(R.id.ti_isp)
    public View ti_isp;
    @BindView(R.id.ll_isp_detail)
    public LinearLayout ll_isp_detail;

    @BindView(R.id.switch_focused)
    public Switch switch_focused;

    @BindView(R.id.ll_prod_stock)
    public LinearLayout ll_prod_stock;
    @BindView(R.id.rl_created_on)
    public RelativeLayout rl_created_on;
    @BindView(R.id.txt_created_on)
    public TextView txt_created_on;
    /**
     * Zero means no position yet: validateForm rejects a zero latitude or longitude. The map
     * result, the address lookup and the submit-time location fix all write this pair.
     */
    protected double latitude;

    protected double longitude;
    @BindView(R.id.btn_capture_invoice)
    public Button btn_capture_invoice;
    @BindView(R.id.btn_delete_invoice)
    public Button btn_delete_invoice;
    @BindView(R.id.img_pic_invoice)
    public ImageView img_pic_invoice;
    /**
     * The bitmaps are kept after upload so saveDealerLocally can hand the shop and shop-inside
     * pictures to DealerSaveTask when the dealer is stored offline.
     */
    Bitmap shopInsideBitmap = null;
    Bitmap shopBitmap = null, invoiceBitmap = null;

    @BindView(R.id.et_show_retail_type)
    public EditText et_show_retail_type;

    /**
     * True when the launching intent's action is UPDATE_RETAILER. It selects the filtered
     * four-column category grid, competitor checks in validateProducts and the signboard/dummy
     * wording of the image prompts.
     */
    boolean isDummy = false;

    /**
     * The retailer's stored coordinates used by checkRetailerLocation for the distance test. They
     * stay zero when any precondition for the automatic check-in fails.
     */
    double originLatitude = 0, originLongitude = 0;
    @BindView(R.id.tl_retailer_code)
    public RelativeLayout tl_retailer_code;

    @BindView(R.id.ti_store_loc)
    public TextInputLayout ti_store_loc;

    @BindView(R.id.ll_dealer_address_layout)
    View ll_dealer_address_layout;

    @BindView(R.id.ti_remarks)
    public TextInputLayout ti_remarks;
    @BindView(R.id.et_remarks)
    public EditText et_remarks;

    /**
     * The original key listeners of the city, state and pincode fields, captured before any field
     * is locked. setFieldEditable passes a null listener to lock a field and one of these to
     * unlock it again.
     */
    public KeyListener textKeyListener, stateKeyListener, pincodeKeyListener;

    @BindView(R.id.ti_state)
    public View ti_state;

    /**
     * Overlay shown while a quantity picker is open. The picker's cancel, back, dismiss and close
     * callbacks hide it again.
     */
    @BindView(R.id.rl_transparent)
    RelativeLayout rl_transparent;
    @BindView(R.id.ti_sp_state_1)
    public TextInputLayout ti_sp_state_1;

    /**
     * Handles every category checkbox. The checkbox id is its index in the grid built by
     * initCompanyList or initFilteredCompanyList, and its label is the product name that
     * updateProductSelection looks up.
     */
    public View.OnClickListener checkBoxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            CheckBox cb = (CheckBox) view;
            String name = cb.getText().toString().trim();
            boolean checked = ((CheckBox) view).isChecked();
            // Checking a box, a new retailer, or add mode goes straight through. Only unchecking
            // in edit mode for an existing retailer needs the ownership test below.
            if (!editMode || checked || retailer == null) {
                updateProductSelection(checked, name, view.getId());
                return;
            }
            // Compares the checkbox id, as text, with each productId the retailer already deals
            // in. For example, checkbox id 2 matches an entry whose productId is "2".
            List<ProductsDealingIn> dealingIn = retailer.getProductsDealingIn();
            boolean present = false;
            for (ProductsDealingIn dealingIn1 : dealingIn) {
                if (dealingIn1.getProductId().equalsIgnoreCase(view.getId() + "")) {
                    present = true;
                    break;
                }
            }

            if (present) {
                // The click has already unchecked the box. It is re-checked so it stays selected
                // until the user confirms.
                cb.setChecked(true);
                HorizontalTwoButtonDialog.show(activity, "Warning", "Are you sure, you want to disable " + name + " category for this retailer?", "Confirm", "Cancel", false,
                        true, new HorizontalTwoButtonDialog.TwoButtonListener() {
                            @Override
                            public void onPositiveClick() {
                                // On confirm the box is unchecked, and checked is false here, so
                                // updateProductSelection takes its removal path.
                                cb.setChecked(false);
                                updateProductSelection(checked, name, view.getId());
                            }

                            @Override
                            public void onNegativeClick() {
                                cb.setChecked(true);
                            }
                        });
            } else updateProductSelection(checked, name, view.getId());

        }

    };

    /**
     * Keeps the five retailer-type buttons mutually exclusive and switches between the owner and
     * manager sections. Modern and chain retail show the manager section; the other three show the
     * owner section.
     */
    CompoundButton.OnCheckedChangeListener radioCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton basicRadioButton, boolean isChecked) {
            // selectRadio unchecks the other buttons, which calls this listener again with
            // isChecked false. This guard ignores those calls, so there is no recursion.
            if (isChecked) {
                switch (basicRadioButton.getId()) {
                    case R.id.radio_AddSingleRetail:
                        showOwnerFields();
                        selectRadio(radio_AddSingleRetail);
                        break;
                    case R.id.radio_AddModernRetail:
                        // saveRetailer reads both the owner and the manager numbers whatever the
                        // type, so the number in the hidden section is cleared here rather than
                        // left to be submitted.
                        et_owner_number.setText("");
                        et_owner_number.clearFocus();
                        selectRadio(radio_AddModernRetail);
                        ll_owner.setVisibility(View.GONE);
                        ll_mgr_detaill.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_ChainRetail:
                        et_owner_number.setText("");
                        et_owner_number.clearFocus();
                        selectRadio(radio_ChainRetail);
                        ll_owner.setVisibility(View.GONE);
                        ll_mgr_detaill.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_modern_kitchen:
                        showOwnerFields();
                        selectRadio(radio_modern_kitchen);
                        break;
                    case R.id.radio_sanitary:
                        showOwnerFields();
                        selectRadio(radio_sanitary);

                        break;
                }
            }
        }
    };

    /**
     * Shows the reply for a duplicate or invalid number. For codes other than 5 a single OK dialog
     * appears, and OK focuses the owner number for code 3 or the manager number for codes 1 and 4.
     * For code 5 the existing-retailer list appears, but only when dealers is non-empty.
     */
    void showAlertDialog(ArrayList<Dealer> dealers, SpannableString message, String codeText) {

        if (alertDialog != null && alertDialog.isShowing())
            return;
        // codeText must be numeric text, because Integer.parseInt throws on anything else,
        // including an empty status.
        int code = Integer.parseInt(codeText);
        if (code != 5)
            alertDialog = SingleButtonDialog.showSpannableButtonDialog(activity, "Alert", message, "OK", false, true, new SingleButtonDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick() {
                    if (code == 3) {
                        et_owner_number.requestFocus();
                    } else if (code == 1 || code == 4) {
                        et_manager_number.requestFocus();
                    }
                }
            });
        else {
            // With code 5 and an empty dealers list nothing is shown and alertDialog keeps its
            // previous value.
            if (dealers.size() > 0)
                alertDialog = ExistingRetailerListDialog.showExistingRetailerDialog(activity, message, dealers, new ExistingRetailerListDialog.RetailerDialogListener() {
                    @Override
                    public void onExistingRetailerSelected() {
                        // Closes the list dialog and sends the user back to the owner number, so
                        // they can change it.
                        AppUtils.showDialog(activity, alertDialog, false);
                        et_owner_number.requestFocus();
                    }

                    @Override
                    public void onCreateNewRetailer() {
                        // Within this branch code is 5, so choosing to create a new retailer sets
                        // skipExisting, and the next submit tells the server to skip the duplicate
                        // check.
                        if (code != 1)
                            skipExisting = true;
                    }

                    @Override
                    public void onBackClicked() {
                        et_owner_number.requestFocus();
                    }
                });

        }
    }

    /**
     * Clears the manager number so only the owner's number is submitted, then shows the owner
     * section.
     */
    void showOwnerFields() {
        et_manager_number.setText("");
        et_manager_number.clearFocus();
        // Showing the owner section changes the content height. The scroll offset is saved first
        // and put back, so the form does not jump.
        int y = scroll.getScrollY();
        ll_owner.setVisibility(View.VISIBLE);
        scroll.setScrollY(y);
        ll_mgr_detaill.setVisibility(View.GONE);
        View v = getCurrentFocus();
        if (v != null) v.clearFocus();
    }

    /**
     * Called from the submit click after validateForm passed and a location was set. It copies
     * every field into a new Dealer and converts each selected product into a ProductsDealingIn.
     * Then validateImages decides whether to ask the new-retailer confirmation or submit at once.
     */
    void saveRetailer() {
        String name = et_retailer_name.getText().toString().trim();
        String storeLocation = et_retailer_location.getText().toString();
        if (!TextUtils.isEmpty(storeLocation))
            storeLocation = storeLocation.trim();
        String owner = et_owner_name.getText().toString().trim();
        String ownerEmail = et_owner_email.getText().toString().trim();
        String ownerNumber = et_owner_number.getText().toString().trim();
        String ownerLandlineNumber = et_owner_landline.getText().toString().trim();
        String managerName = et_manager_name.getText().toString().trim();
        String mgrNumber = et_manager_number.getText().toString().trim();
        String managerEmail = et_manager_email.getText().toString().trim();
        String address1 = et_address_1.getText().toString().trim();
        String address2 = et_address_2.getText().toString().trim();
        UserPreference referenceManager = UserPreference.getInstance(activity);
        // Needs a checked button in rg_purchase_cat. validateForm insists on stock or display
        // being checked whenever that group is visible.
        String purchaseCatDisplay = (String) ((RadioButton) findViewById(rg_purchase_cat.getCheckedRadioButtonId())).getText();
        // The first checked of the five type buttons gives the type text. It stays "" when none is
        // checked.
        String retailerType = "";
        if (radio_AddSingleRetail.isChecked())
            retailerType = radio_AddSingleRetail.getText().toString().trim();
        else if (radio_AddModernRetail.isChecked()) {
            retailerType = radio_AddModernRetail.getText().toString().trim();
        } else if (radio_ChainRetail.isChecked()) {
            retailerType = radio_ChainRetail.getText().toString().trim();
        } else if (radio_modern_kitchen.isChecked()) {
            retailerType = radio_modern_kitchen.getText().toString().trim();
        } else if (radio_sanitary.isChecked()) {
            retailerType = radio_sanitary.getText().toString().trim();
        }
        String city = et_city.getText().toString().trim();
        String state = et_state_1.getText().toString().trim();
        String pincode = et_pincode.getText().toString().trim();
        String remarks = et_remarks.getText().toString().trim();
        dealer = new Dealer();
        dealer.setRetailerName(name);
        dealer.setRetailerLocation(storeLocation);
        dealer.setOwnerName(owner);
        dealer.setOwnerEmail(ownerEmail);
        // The phone fields may carry PhonePrefixWatcher's country prefix. Only the digits after it
        // are stored, so a prefix followed by ten digits is saved as those ten digits.
        if (ownerNumber.startsWith(PhonePrefixWatcher.countryCodePrefix)) {
            ownerNumber = ownerNumber.substring(PhonePrefixWatcher.countryCodePrefix.length(), ownerNumber.length());
        }
        dealer.setOwnerNumber(ownerNumber);
        dealer.setOwnerLandline(ownerLandlineNumber);
        dealer.setManagerName(managerName);
        if (mgrNumber.startsWith(PhonePrefixWatcher.countryCodePrefix)) {
            mgrNumber = mgrNumber.substring(PhonePrefixWatcher.countryCodePrefix.length(), mgrNumber.length());
        }
        dealer.setManagerNumber(mgrNumber);
        dealer.setManagerEmail(managerEmail);
        dealer.setAddressLine1(address1);
        dealer.setAddressLine2(address2);
        if (switch_focused.isChecked()) {
            dealer.setSwitchFocused("Yes");
        } else {
            dealer.setSwitchFocused("No");
        }
        dealer.setPurchaseCategory(purchaseCatDisplay);
        dealer.setRetailerType(retailerType);
        dealer.setCity(city);
        dealer.setState(state);
        dealer.setPincode(pincode);
        // The double is turned into text by string concatenation; for example 12.5 becomes "12.5".
        dealer.setLatitude(latitude + "");
        dealer.setLongitude(longitude + "");
        dealer.setUserId(referenceManager.getUserDetails().getUserId());
        // This local isDummy is recomputed from the intent action. The dummy and signboard flags
        // are set only for UPDATE_RETAILER; otherwise the Dealer keeps whatever defaults it has.
        boolean isDummy = com.utils.AppUtils.isNotEmpty(activity.getIntent().getAction());
        if (isDummy && this.getIntent().getAction().equals(Constant.UPDATE_RETAILER)) {
            if (rb_dummy_yes.isChecked()) {
                dealer.setDummyFlag(1);
            } else dealer.setDummyFlag(0);
            if (rb_signboard_yes.isChecked()) {
                dealer.setSignboardFlag(1);
            } else dealer.setSignboardFlag(0);
        }
        // The URLs are the ones stored by the three upload callbacks. They are "" for any photo
        // that has not been uploaded, which validateImages rejects below.
        dealer.setShopImage(shopImageUrl);
        dealer.setShopInsideImage(shopInsideImageUrl);
        dealer.setInvoiceImage(invoiceImageUrl);
        dealer.setShopImage(shopImageUrl);
        dealer.setShopInsideImage(shopInsideImageUrl);
        dealer.setInvoiceImage(invoiceImageUrl);
        // The checked id is an index into getPotentials(), because setupPotentialAndProducts used
        // each index as the button id. For example, the third button has id 2 and reads
        // getPotentials().get(2). validateForm makes sure a button is checked when the group is
        // visible.
        int selectedPotential = rg_potential.getCheckedRadioButtonId();
        String potential = dropDownData.getPotentials().get(selectedPotential).getPotiantial().trim();
        dealer.setPotential(potential);
        if (!TextUtils.isEmpty(remarks))
            dealer.setRemarks(remarks);
        else dealer.setRemarks("");
        dealer.setSyncStatus("");
        dealer.setStatusReason("");
        // One ProductsDealingIn per selected product, in list order. The view id used to match
        // checkboxes is not sent; the product's own id is.
        ArrayList<ProductsDealingIn> target = new ArrayList<>();

        for (int i = 0; i < products.size(); i++) {
            ProductsModel product = products.get(i);
            int id = product.getId();
            ProductsDealingIn productsDealingIn = new ProductsDealingIn();
            // min, max and targets go through AppUtils.toInt and back to text, so the strings sent
            // are the integers it yields, not the raw field text.
            int min = AppUtils.toInt(product.getMinValue());
            int max = AppUtils.toInt(product.getMaxValue());
            int targets = AppUtils.toInt(product.getTargets());
            productsDealingIn.setMaxValue(max + "");
            productsDealingIn.setMinValue(min + "");
            productsDealingIn.setTargets(targets + "");
            productsDealingIn.setFirstOrderUnits(product.getFirstOrderUnits() + "");
            productsDealingIn.setProductId(id + "");

            productsDealingIn.setDistributors(product.getDistributors());
            // Only competitors marked selected are sent, and only their names. The first-choice
            // list below is filtered the same way.
            ArrayList<CompetitorDealingIn> competitorNames = new ArrayList<>();
            for (int j = 0; j < product.getCompetitors().size(); j++) {
                if (product.getCompetitors().get(j).isSelected()) {
                    String comp = product.getCompetitors().get(j).getCompetitor();
                    CompetitorDealingIn competitorDealingIn = new CompetitorDealingIn();
                    competitorDealingIn.setCompetitor(comp);
                    competitorNames.add(competitorDealingIn);
                }
            }
            productsDealingIn.setCompetitors(competitorNames);

            ArrayList<CompetitorDealingIn> firstChoiceBrand = new ArrayList<>();
            for (int j = 0; j < product.getFirstChoiceBrands().size(); j++) {
                if (product.getFirstChoiceBrands().get(j).isSelected()) {
                    String comp = product.getFirstChoiceBrands().get(j).getCompetitor();
                    CompetitorDealingIn competitorDealingIn = new CompetitorDealingIn();
                    competitorDealingIn.setCompetitor(comp);
                    firstChoiceBrand.add(competitorDealingIn);
                }
            }
            productsDealingIn.setFirstChoice(firstChoiceBrand);
            target.add(productsDealingIn);
        }

        dealer.setProductsDealingIn(target);
        ArrayList<ProductsTargetList> targetLists = new ArrayList<>();
        for (int i = 0; i < targetLists.size(); i++) {
            ProductsTargetList productsDealingIn = new ProductsTargetList();
            productsDealingIn.setProductCode(targetLists.get(i).getProductCode());
            productsDealingIn.setEstimatedTarget(targetLists.get(i).getEstimatedTarget());
            productsDealingIn.setEstimatedTargetBy(targetLists.get(i).getEstimatedTargetBy());
            targetLists.add(productsDealingIn);
        }

        // skipExisting is "1" when the user chose to create a new retailer despite a duplicate.
        // Modern retail sends "1" whatever the earlier choice was.
        if (skipExisting) {
            dealer.setSkipExisting("1");
        } else dealer.setSkipExisting("");
        if (radio_AddModernRetail.isChecked())
            dealer.setSkipExisting("1");

        // If an image is missing, validateImages shows a toast and nothing is submitted. A new
        // retailer (retailer null) goes through the confirmation dialog, which sets the verified
        // flag; an existing one is submitted without it.
        if (validateImages(shopInsideImageUrl, shopImageUrl, invoiceImageUrl)) {
            if (retailer == null) {
                showConfirmDialog();
            } else
                submitDealer();
        }

    }

    /**
     * Asks the user to confirm a new retailer. btn_new submits with verified flag "1" and btn_old
     * with "0", and both then close the dialog. It cannot be cancelled, so one of the two buttons
     * must be pressed.
     */
    private void showConfirmDialog() {
        final ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        //inflate the custom alert dialog layout
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.confirm_logout, viewGroup, false);
        //Now we need an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //setting the view of the builder to our custom view that we already inflated
        builder.setCancelable(false);
        builder.setView(dialogView);
        //creating the alert dialog
        final AlertDialog alertDialog = builder.create();
        try {
            // requestWindowFeature can throw once the window already has content. The exception is
            // only logged and the dialog is still shown.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog and its two buttons come from the confirm_logout layout, so the buttons are
        // found in dialogView rather than in the activity.
        View btn_yes = dialogView.findViewById(R.id.btn_new);
        View btn_no = dialogView.findViewById(R.id.btn_old);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealer.setVerifiedFlag("1");
                submitDealer();
                alertDialog.dismiss();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealer.setVerifiedFlag("0");
                submitDealer();
                alertDialog.dismiss();
            }
        });
        // The local alertDialog hides the field of the same name, so showAlertDialog's
        // already-showing guard does not see this dialog.
        AppUtils.showDialog(activity, alertDialog, true);
        alertDialog.show();
    }

    /**
     * Adds authentication, employee code and ISP name to the dealer and posts it as JSON. The
     * reply's status then chooses the path. Empty or "0" means a local save in offline mode, or
     * else an error toast. "2" means success: finishWithDealer, after deleteAndSaveDealer in
     * offline mode. Any other status is passed to showAlertDialog as a numeric code.
     */
    public void submitDealer() {
        String city_1, state_1, retailerName, retailerUserID;
        state_1 = et_state_1.getText().toString();
        city_1 = et_city.getText().toString();
        retailerName = et_retailer_name.getText().toString();
        retailerUserID = et_retailer_code.getText().toString();
        String authKey = getAuthKey();
        Authentication authentication = com.utils.AppUtils.getAuthentication(activity, authKey);
        dealer.setAuthentication(authentication);
        // An existing retailer's dealer code goes in the employee-code field; a new retailer sends
        // "NA".
        if (retailer != null) {
            dealer.setEmployeeCode(retailer.getDealerCode());

        } else {
            dealer.setEmployeeCode("NA");
        }
        dealer.setIspName(et_isp.getText().toString().trim());
        // With checkStatus 22 a connection is required. The toast is shown even when offline mode
        // would otherwise save the dealer locally.
        if (checkStatus == 22 && !UtilityFunctions.isNetworkAvailable(this)) {
            UtilityFunctions.showErrorToast(this, getString(R.string.network_error_1));
            return;
        }
        // Gson serialises the whole Dealer, including any fields saveRetailer left unset. The
        // progress dialog stays up until the callback closes it.
        if (UtilityFunctions.isNetworkAvailable(this)) {
            String json = AppUtils.getGson().toJson(dealer, new com.google.gson.reflect.TypeToken<Dealer>() {
            }.getType());

            loadingDialog = AppUtils.createProgressDialog(activity);
            loadingDialog.setCancelable(false);
            AppUtils.showDialog(activity, loadingDialog, true);
            RequestHelper.requestWithDialog(activity, json, false, new RequestHelper.ResponseCallback() {
                @Override
                public void onSuccess(String response, AlertDialog alertDialog) {
                    try {
                        loading = false;
                        AppUtils.showDialog(activity, loadingDialog, false);
                        Type type = new com.google.gson.reflect.TypeToken<MobileCheckingResponse>() {
                        }.getType();
                        MobileCheckingResponse mobileCheckingResponse = new com.google.gson.Gson().fromJson(response, type);
                        if (mobileCheckingResponse != null && mobileCheckingResponse.getRes() != null) {
                            // When AppUtils.isSessionValid rejects the status, handling stops
                            // here. The progress dialog has already been closed above.
                            if (!AppUtils.isSessionValid(mobileCheckingResponse.getRes().getStatus(), activity))
                                return;
                            if (AppUtils.shouldRefreshSession(activity)) {
                                AppUtils.refreshSession(activity);
                            }
                            // Status empty or "0" counts as a failed save. In offline mode the
                            // dealer is stored locally instead; otherwise the server message, or a
                            // generic network string when the message is empty, is shown.
                            if (TextUtils.isEmpty(mobileCheckingResponse.getRes().getStatus()) || mobileCheckingResponse.getRes().getStatus().equalsIgnoreCase("0")) {
                                if (AppUtils.isOfflineModeEnabled(activity))
                                    saveDealerLocally();
                                else {
                                    if (mobileCheckingResponse != null && mobileCheckingResponse.getRes() != null
                                            && !TextUtils.isEmpty(mobileCheckingResponse.getRes().getMessage()))
                                        UtilityFunctions.showErrorToast(activity, mobileCheckingResponse.getRes().getMessage());
                                    else
                                        UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_2));
                                }

                            } else if (mobileCheckingResponse.getRes().getStatus().equalsIgnoreCase("2")) {
                                // Status "2" is the saved case. In offline mode
                                // deleteAndSaveDealer first clears any pending local row, then
                                // both branches hand the server's dealer and message to
                                // finishWithDealer.
                                if (AppUtils.isOfflineModeEnabled(activity)) {
                                    deleteAndSaveDealer(mobileCheckingResponse);
                                } else
                                    finishWithDealer(mobileCheckingResponse.getDealer(), mobileCheckingResponse.getRes().getMessage());

                            } else {
                                // Any other status is shown through showAlertDialog with the
                                // status as its code. For example, status "3" shows an OK dialog
                                // that focuses the owner number. A null message becomes the text
                                // "null" because of the concatenation.
                                String msg = "" + mobileCheckingResponse.getRes().getMessage();
                                final SpannableString failureMessage = new SpannableString(Html.fromHtml(msg));
                                showAlertDialog(mobileCheckingResponse.getDealerList(), failureMessage, mobileCheckingResponse.getRes().getStatus());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    AppUtils.showDialog(activity, loadingDialog, false);
                    if (AppUtils.isOfflineModeEnabled(activity))
                        saveDealerLocally();
                    else
                        UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_2));
                }
            });

        } else {
            // No connection at all: the same offline-mode choice as a failed request, with the
            // no-network message.
            if (com.utils.AppUtils.isOfflineModeEnabled(activity))
                saveDealerLocally();
            else
                UtilityFunctions.showErrorToast(activity, getString(R.string.network_error_1));
        }
    }

    /**
     * Stamps the creation time and passes the dealer with the shop and shop-inside bitmaps to
     * DealerSaveTask. When it reports the saved dealer, finishWithDealer shows the retailer and
     * saved-locally strings joined by a space.
     */
    private void saveDealerLocally() {
        dealer.setCreatedDate(AppUtils.getCurrentDateTime());
        new DealerSaveTask(activity, dealer, shopInsideBitmap, shopBitmap, new DealerSaveTask.DealerSaveListener() {
            @Override
            public void onDealerSaved(Dealer savedDealer) {
                finishWithDealer(savedDealer, activity.getString(R.string.retailer) + " " + activity.getString(R.string.save_locally));
            }
        }).execute();
    }

    /**
     * Each subclass supplies the key passed to AppUtils.getAuthentication when the dealer is
     * submitted.
     */
    protected abstract String getAuthKey();

    /**
     * Fetches drop-down data and then builds the category grid from it. If the preference or its
     * products are still missing, it shows a toast and closes the activity. Potential buttons are
     * not rebuilt here; they come only from setupPotentialAndProducts.
     */
    private void loadDataThenSetup() {
        CheckinFlow.fetchDropDowns(activity, true, true, new CheckinFlow.DropDownListener() {
            @Override
            public void getResponse() {
                if (UserPreference.getInstance(activity) == null || UserPreference.getInstance(activity).getDropDownData() == null
                        || UserPreference.getInstance(activity).getDropDownData().getProducts() == null) {
                    UtilityFunctions.showToast(activity, getString(R.string.data_not_available));
                    finish();
                } else {
                    dropDownData = UserPreference.getInstance(activity).getDropDownData();
                    // In dummy mode only some categories are offered, four per row; otherwise
                    // every product, six per row.
                    if (isDummy)
                        initFilteredCompanyList();
                    else initCompanyList();
                }

            }
        });
    }

    /**
     * Builds the potential radio buttons, then either the category grid or, when products are not
     * loaded yet, a fetch that builds the grid later.
     */
    void setupPotentialAndProducts() {
        if (dropDownData != null && dropDownData.getPotentials() != null) {
            for (int i = 0; i < dropDownData.getPotentials().size(); i++) {
                RadioButton radioButton = new RadioButton(this);
                // The button id is the index into getPotentials(). saveRetailer reads the selected
                // potential back with get(checkedId), so the two must stay aligned. Every potential
                // gets a button.
                radioButton.setId(i);
                String potential_1 = dropDownData.getPotentials().get(i).getPotiantial();

                // The label suffix is chosen by the first of "A", "B" or "C" found in the
                // potential text. For example, "A" gets the sales-more-than-10 string. A potential
                // containing none of the three letters gets a button with no text.
                if (potential_1.contains("A")) {
                    radioButton.setText(potential_1 + " " + getString(R.string.sales_more_than_10));
                } else if (potential_1.contains("B")) {
                    radioButton.setText(potential_1 + " " + getString(R.string.sales_between_5_10));
                } else if (potential_1.contains("C")) {
                    radioButton.setText(potential_1 + " " + getString(R.string.sales_less_than_5));
                }
                radioButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                rg_potential.addView(radioButton);
            }
        }
        // The grid rows added below are stacked vertically inside this container.
        ll_purifier_company.setOrientation(LinearLayout.VERTICAL);
        if (dropDownData == null)
            loadDataThenSetup();
        else if (dropDownData.getProducts() == null)
            loadDataThenSetup();
        else if (isDummy)
            initFilteredCompanyList();
        else initCompanyList();

    }

    /**
     * Lays every product out as checkboxes in rows of six and then wires the adapter, the submit
     * and fetch buttons, the retailer-type listeners and the number validators. It ends with the
     * automatic check-in attempt. The checkbox id is the product's index, which the checkbox
     * listener passes on as the view id.
     */
    private void initCompanyList() {
        LinearLayout[] ll = new LinearLayout[dropDownData.getProducts().size() / 6 + 1];
        if (dropDownData != null && dropDownData.getProducts() != null) {
            // size / 6 + 1 rows are made. With 13 products that is 3 rows, and with 12 products
            // also 3, the last of which stays empty and is never added.
            for (int j = 0; j < (dropDownData.getProducts().size() / 6) + 1; j++) {
                ll[j] = new LinearLayout(activity);
                ll[j].setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll[j].setWeightSum(6);
                ll[j].setLayoutParams(lp);
            }
        }

        int currentLayout = 0;
        for (int i = 0; i < dropDownData.getProducts().size(); ++i) {
            CheckBox chk = new CheckBox(this);
            chk.setId(i);
            chk.setTextSize(10);
            chk.setText(dropDownData.getProducts().get(i).getName());
            chk.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            // A row is added to the container when it already holds six boxes, before the next box
            // starts a new row. The i != 0 test stops the empty first row being added at i = 0,
            // since 0 % 6 is 0. With 13 products, boxes 0–5 fill row 0, 6–11 row 1 and box 12 row
            // 2.
            if (ll[currentLayout].getChildCount() % 6 == 0 && i != 0) {
                ll_purifier_company.addView(ll[currentLayout]);
                currentLayout++;
            }
            ll[currentLayout].addView(chk);
            chk.setOnClickListener(checkBoxClickListener);

        }
        // The last, possibly partly filled row is added after the loop. With no products this adds
        // one empty row.
        ll_purifier_company.addView(ll[currentLayout]);
        // productsAdapter is created here, so updateProductSelection, applyProductQuantity and
        // onActivityResult can only use it after this method has run.
        productsAdapter = new ProductAdapter(activity, products);
        productsAdapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_products.setLayoutManager(layoutManager);
        rv_products.setNestedScrollingEnabled(false);
        rv_products.setAdapter(productsAdapter);
        btn_submit.setOnClickListener(this);
        findViewById(R.id.btn_fetch).setOnClickListener(this);

        radio_AddSingleRetail.setOnCheckedChangeListener(radioCheckListener);
        radio_AddModernRetail.setOnCheckedChangeListener(radioCheckListener);
        radio_ChainRetail.setOnCheckedChangeListener(radioCheckListener);
        radio_modern_kitchen.setOnCheckedChangeListener(radioCheckListener);
        radio_sanitary.setOnCheckedChangeListener(radioCheckListener);
        // The key listeners are captured before any location result can lock the fields, so
        // initAddressFields and fillAddressFields can restore typing later.
        textKeyListener = et_city.getKeyListener();
        stateKeyListener = et_state_1.getKeyListener();
        pincodeKeyListener = et_pincode.getKeyListener();
        // The subclass hook runs after the views and listeners are ready but before the number
        // validators are attached, so text it fills in does not set off a number check.
        initLocalData();
        // The owner number validator is created with type 1 and the manager's with type 0.
        // onNumberIncomplete resets skipExisting only for type 1. For an existing retailer both
        // get its dealer code as source.
        mobileNumberWatcher = new MobileNumberValidator(activity, et_owner_number, 1);
        if (retailer != null)
            mobileNumberWatcher.setSource(retailer.getDealerCode());
        mobileNumberWatcher.setListener(this);
        et_owner_number.addTextChangedListener(mobileNumberWatcher);
        MobileNumberValidator managerNumberValidator = new MobileNumberValidator(activity, et_manager_number, 0);
        if (retailer != null)
            managerNumberValidator.setSource(retailer.getDealerCode());
        managerNumberValidator.setListener(this);
        et_manager_number.addTextChangedListener(managerNumberValidator);
        checkRetailerLocation();
    }

    /**
     * Same setup as initCompanyList, but only products whose category is "0", "1", "4" or "5" are
     * offered, four per row. Checkbox ids are indices in this filtered list, so
     * updateProductSelection matches the product by its label, not by id.
     */
    private void initFilteredCompanyList() {
        ArrayList<ProductL> allArrayList = new ArrayList<>();
        allArrayList.clear();
        for (ProductL productL : dropDownData.getProducts()) {
            if (productL.getCategory().equalsIgnoreCase("0") || productL.getCategory().equalsIgnoreCase("1") ||
                    productL.getCategory().equalsIgnoreCase("4") || productL.getCategory().equalsIgnoreCase("5"))
                allArrayList.add(productL);
        }
        // size / 4 + 1 rows are made. With 9 filtered products, boxes 0–3 go to row 0, 4–7 to row
        // 1 and box 8 to row 2.
        LinearLayout[] ll = new LinearLayout[allArrayList.size() / 4 + 1];
        if (dropDownData != null && dropDownData.getProducts() != null) {
            for (int j = 0; j < (allArrayList.size() / 4) + 1; j++) {
                ll[j] = new LinearLayout(activity);
                ll[j].setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll[j].setWeightSum(4);
                ll[j].setLayoutParams(lp);
            }
        }
        int currentLayout = 0;
        for (int i = 0; i < allArrayList.size(); ++i) {
            CheckBox chk = new CheckBox(this);
            chk.setId(i);
            chk.setTextSize(10);
            chk.setText(allArrayList.get(i).getName());
            chk.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            if (ll[currentLayout].getChildCount() % 4 == 0 && i != 0) {
                ll_purifier_company.addView(ll[currentLayout]);
                currentLayout++;
            }
            ll[currentLayout].addView(chk);
            chk.setOnClickListener(checkBoxClickListener);

        }
        ll_purifier_company.addView(ll[currentLayout]);
        productsAdapter = new ProductAdapter(activity, products);
        productsAdapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rv_products.setLayoutManager(layoutManager);
        rv_products.setNestedScrollingEnabled(false);
        rv_products.setAdapter(productsAdapter);
        btn_submit.setOnClickListener(this);
        findViewById(R.id.btn_fetch).setOnClickListener(this);

        radio_AddSingleRetail.setOnCheckedChangeListener(radioCheckListener);
        radio_AddModernRetail.setOnCheckedChangeListener(radioCheckListener);
        radio_ChainRetail.setOnCheckedChangeListener(radioCheckListener);
        radio_modern_kitchen.setOnCheckedChangeListener(radioCheckListener);
        radio_sanitary.setOnCheckedChangeListener(radioCheckListener);
        textKeyListener = et_city.getKeyListener();
        stateKeyListener = et_state_1.getKeyListener();
        pincodeKeyListener = et_pincode.getKeyListener();
        initLocalData();
        mobileNumberWatcher = new MobileNumberValidator(activity, et_owner_number, 1);
        if (retailer != null)
            mobileNumberWatcher.setSource(retailer.getDealerCode());
        mobileNumberWatcher.setListener(this);
        et_owner_number.addTextChangedListener(mobileNumberWatcher);
        MobileNumberValidator managerNumberValidator = new MobileNumberValidator(activity, et_manager_number, 0);
        if (retailer != null)
            managerNumberValidator.setSource(retailer.getDealerCode());
        managerNumberValidator.setListener(this);
        et_manager_number.addTextChangedListener(managerNumberValidator);
        checkRetailerLocation();
    }

    /**
     * Checks in automatically when the user is close to an existing retailer. Every condition must
     * hold: a connection, a retailer, not edit mode, check-in enabled for the user, no check-in
     * recorded today, and stored coordinates that parse and are non-zero. Only then is a location
     * fix requested and compared with the retailer's position.
     */
    private void checkRetailerLocation() {
        // The origin is reset first, so any early return leaves it at zero.
        originLatitude = 0;
        originLongitude = 0;
        if (!UtilityFunctions.isNetworkAvailable(this))
            return;
        if (retailer == null)
            return;

        if (editMode) return;

        if (!UtilityFunctions.isCheckinEnabled(UserPreference.getInstance(activity).getUserDetails()))
            return;

        if (!TextUtils.isEmpty(AppUtils.getTodayCheckinStatus(retailer, activity)))
            return;

        if (TextUtils.isEmpty(retailer.getLatitude()) || TextUtils.isEmpty(retailer.getLongitude()))
            return;
        try {
            originLatitude = Double.parseDouble(retailer.getLatitude());
            originLongitude = Double.parseDouble(retailer.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A zero latitude or longitude counts as a missing position, so no fix is requested.
        if (originLatitude == 0 || originLongitude == 0)
            return;
        //Fetch current location and check in when it is near the retailer
        new LocationTracker2().requestLocation(this, new ProgressLocationListener() {
            @Override
            public void onLocationUnavailable(AlertDialog dialog) {
                AppUtils.showDialog(activity, dialog, false);
            }

            @Override
            public void onLocationReady() {

            }

            @Override
            public void onLocationFound(double lati, double lng, int accuracy, AlertDialog dialog) {
                // A fix with a zero coordinate counts as no fix: the progress dialog is closed and
                // nothing else happens.
                if (lati == 0 || lng == 0) {
                    AppUtils.showDialog(RetailerBaseActivity.this, dialog, false);
                    return;
                }
                Location location1 = new Location("");
                location1.setLatitude(originLatitude);
                location1.setLongitude(originLongitude);
                Location location2 = new Location("");
                location2.setLatitude(lati);
                location2.setLongitude(lng);
                // Location.distanceTo gives metres. With a radius limit of 100, a distance of 60 m
                // sends the check-in and 150 m only closes the dialog.
                float distance = location1.distanceTo(location2);
                if (distance < AppUtils.getRadiusLimit(activity)) {
                    String checkInJson = AppUtils.getCheckinJson(retailer.getDealerCode(), activity);
                    RequestHelper.requestOnce(activity, checkInJson, new RequestHelper.ResponseCallback() {
                        @Override
                        public void onSuccess(String response, AlertDialog dialog1) {
                            AppUtils.showDialog(activity, dialog, false);
                            if (AppUtils.handleCheckInToday(response, activity)) {
                                String head = getString(R.string.head_checkin_retailer_loc);
                                String message = getString(R.string.msg_checkin_retailer_loc);
                                Intent intent = new Intent();
                                AppUtils.showCheckinDialog(head, message, "1", intent, null, retailer, activity, false);
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {
                            AppUtils.showDialog(activity, dialog, false);
                        }
                    });
                } else {
                    //dismiss dialog
                    AppUtils.showDialog(activity, dialog, false);
                }
            }
        });
    }

    /**
     * Applies a value confirmed in a picker. When the product has neither min nor max, any value
     * is stored. Otherwise, editing min with a stored min refuses a lower value (stored 10, picked
     * 8: refused; picked 12: stored). Editing max with a stored max refuses any value below it
     * (stored 10, picked 8: refused). A refusal shows a toast and leaves the dialog open.
     */
    void applyProductQuantity(ProductsModel product, int minType, int maxType, int targetType, int pieceType, String value, int position, int type, DialogFragment dialog) {
        String minValue = product.getMinValue().trim();
        String maxValue = product.getMaxValue().trim();
        // Both fields are empty on a fresh product, so its first edit always takes this path.
        if (TextUtils.isEmpty(minValue) && TextUtils.isEmpty(maxValue)) {
            selectedValue = value;
            productsAdapter.updateProductField(value, position, type, minType, maxType, targetType, pieceType);
            dialog.dismiss();
            return;
        }

        if (type == minType) {
            if (TextUtils.isEmpty(minValue)) {
                //No Min so ok.
            } else {
                int min = AppUtils.toInt(minValue);
                int current = AppUtils.toInt(value);
                if (current < min) {
                    UtilityFunctions.showToast(activity, product.getMinLabel() + " must be greater than " + product.getMaxLabel());
                    return;
                }
            }
        }
        if (type == maxType) {
            if (TextUtils.isEmpty(maxValue)) {
                //No Max so ok
            } else {
                int max = AppUtils.toInt(maxValue);
                int current = AppUtils.toInt(value);
                if (max > current) {
                    UtilityFunctions.showToast(activity, product.getMinLabel() + " must be greater than " + product.getMaxLabel());
                    return;
                }
            }
        }

        // The value is kept in selectedValue for onFieldEdited and written into the product by the
        // adapter, which also redraws the row.
        selectedValue = value;
        productsAdapter.updateProductField(value, position, type, minType, maxType, targetType, pieceType);
        dialog.dismiss();
    }

    /**
     * Opens the numeric picker for one product field. Most fields range from 0 to 101. Targets
     * range from 1 to 100, and a current target of "0" opens at "1", since 0 is outside that
     * range.
     */
    void showNumberPicker(ProductsModel product, int position, String heading, int type, String value, int minType, int maxType, int targetType, int pieceType) {
        int min = 0, max = 101;
        String actualValue = value;
        if (type == targetType) {
            min = 1;
            max = 100;
            if (value.equalsIgnoreCase("0")) {
                actualValue = "1";
            }
        }
        NumberPickerHelper.show(activity, heading, actualValue, min, max, 28, 4, new PickerCallback() {
            @Override
            public void onConfirm(NumberPickerDialog dialog, String value) {
                applyProductQuantity(product, minType, maxType, targetType, pieceType, value, position, type, dialog);
            }

            @Override
            public void onCancel() {
                rl_transparent.setVisibility(View.GONE);
            }

            @Override
            public void onDismiss() {
                // The dismiss animation is given 280 ms before the scroll position saved in
                // onFieldEdited is restored and the overlay hidden.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scroll.setScrollY(scrollPosition);
                        rl_transparent.setVisibility(View.GONE);
                    }
                }, 280);

            }
        });
    }

    /**
     * The adapter calls this when a product field is tapped. It shows the overlay and saves the
     * scroll offset, then opens one of two pickers. The value returned is whatever selectedValue
     * holds when this returns; the pickers report through callbacks that set it on confirm.
     */
    @Override
    public String onFieldEdited(ProductsModel product, int position, String heading, int type, String currentValue, int minType, int maxType, int targetType, int pieceType) {
        rl_transparent.setVisibility(View.VISIBLE);
        // pickerOpen makes onResume put the scroll back and clear the flag.
        pickerOpen = true;
        scrollPosition = scroll.getScrollY();
        // The product with id 4 uses the value_1 string-array picker for every field except
        // targets; targets, and all fields of other products, use the numeric picker.
        if (product.getId() == 4) {
            if (type != targetType) {
                String[] array = activity.getResources().getStringArray(R.array.value_1);
                PickerLauncher.show(activity, heading, 3, 15, array, currentValue, new ValuePickerDialog.Listener() {
                    @Override
                    public void onConfirm(DialogFragment dialog, String value) {
                        applyProductQuantity(product, minType, maxType, targetType, pieceType, value, position, type, dialog);
                    }

                    @Override
                    public void onBack() {
                        rl_transparent.setVisibility(View.GONE);
                    }

                    @Override
                    public void onClose() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scroll.setScrollY(scrollPosition);
                                rl_transparent.setVisibility(View.GONE);
                            }
                        }, 280);

                    }
                });
            } else showNumberPicker(product, position, heading, type, currentValue, minType, maxType, targetType, pieceType);
        } else {
            showNumberPicker(product, position, heading, type, currentValue, minType, maxType, targetType, pieceType);
        }
        return selectedValue;
    }

    /**
     * Checks the selected products in list order and stops at the first problem with a toast. At
     * least one product is required. Each needs min and max, and min may not be below max (min 5
     * with max 10 fails, min 10 with max 5 passes). Outside dummy mode targets are required. Every
     * product needs at least one distributor.
     */
    private boolean validateProducts(Context context) {
        if (products.size() == 0) {
            UtilityFunctions.showToast(context, "Please select at least one " + context.getString(R.string.products_dealing_in));
            return false;
        }
        for (ProductsModel productsModel : products) {
            if (productsModel.getMinValue().isEmpty()) {
                Toast.makeText(context, "Please enter " + productsModel.getMinLabel(), Toast.LENGTH_SHORT).show();
                return false;
            } else if (productsModel.getMaxValue().isEmpty()) {
                Toast.makeText(context, "Please enter " + productsModel.getMaxLabel(), Toast.LENGTH_SHORT).show();
                return false;
            } else {
                int min = AppUtils.toInt(productsModel.getMinValue());
                int max = AppUtils.toInt(productsModel.getMaxValue());
                if (min < max) {
                    Toast.makeText(context, productsModel.getMinLabel() + " must be greater than " + productsModel.getMaxLabel(), Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    // Outside dummy mode targets are required, and first-order units are required
                    // only for a new retailer when an invoice is mandatory.
                    if (!isDummy) {
                        if (productsModel.getTargets().isEmpty()) {
                            Toast.makeText(context, "Please enter " + productsModel.getProductName() + " targets", Toast.LENGTH_SHORT).show();
                            return false;
                        } else if (AppUtils.isInvoiceMandatory(activity) && retailer == null && productsModel.getFirstOrderUnits().isEmpty()) {
                            Toast.makeText(context, "Please enter " + productsModel.getProductName() + " units in first order", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                }
            }
            // In dummy mode a product offering competitors or first-choice brands needs at least
            // one of each selected. Empty or null lists are not checked.
            if (isDummy) {
                if (productsModel.getCompetitors() != null && productsModel.getCompetitors().size() > 0) {
                    boolean isSelected = false;
                    for (CompetitorDealingIn competitorDealingIn : productsModel.getCompetitors()) {
                        if (competitorDealingIn.isSelected()) {
                            isSelected = competitorDealingIn.isSelected();
                        }
                    }
                    if (!isSelected) {
                        Toast.makeText(context, "Please select atleast one competitive brands", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                if (productsModel.getFirstChoiceBrands() != null && productsModel.getFirstChoiceBrands().size() > 0) {
                    boolean isSelected = false;
                    for (CompetitorDealingIn competitorDealingIn : productsModel.getFirstChoiceBrands()) {
                        if (competitorDealingIn.isSelected()) {
                            isSelected = competitorDealingIn.isSelected();
                        }
                    }
                    if (!isSelected) {
                        Toast.makeText(context, "Please select atleast one first choice brands", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }
            // This check runs in every mode; distributors come back from
            // SelectDistributorsActivity through onActivityResult.
            if (productsModel.getDistributors() == null || productsModel.getDistributors().size() == 0) {
                Toast.makeText(context, "Please enter linked distributor for " + productsModel.getProductName(), Toast.LENGTH_SHORT).show();
                return false;
            }

        }
        return true;
    }


    /**
     * Adds or removes the product behind a checkbox. position is the checkbox id and becomes the
     * ProductsModel's view id, which removeProduct later matches. An add scrolls down after 200
     * ms. A removal, or a name missing from the product list, restores the earlier scroll offset
     * after 290 ms.
     */
    protected void updateProductSelection(boolean checked, String name, int position) {
        int y = scroll.getScrollY();
        ProductsModel product = null;
        if (checked) {
            // The product is found by its name, ignoring case, in the full drop-down list, so the
            // filtered grid's index ids do not matter for this lookup.
            for (ProductL productL : dropDownData.getProducts()) {
                if (name.equalsIgnoreCase(productL.getName())) {
                    product = new ProductsModel(this, productL.getId(), position, productL.getUnit(), productL.getCompetitors(),
                            productL.getDistributors(), "", "", name, productL.getCategory());
                    productChanged = true;
                    break;
                }
            }
        } else {
            // Focus is cleared before the row is removed, so a focused field inside the removed
            // product row does not keep the scroll anchored.
            View view = getCurrentFocus();
            if (view != null)
                view.clearFocus();
            removeProduct(position);
            scroll.setScrollY(y);
        }
        if (product != null) {
            products.add(product);
            productsAdapter.notifyDataSetChanged();
            if (!productChanged)
                return;
            // The 200 ms delay lets the list lay out the new row before the heights are measured.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int b1 = btn_capture_shop.getHeight();
                    int b2 = btn_delete_shop.getHeight();
                    int b3 = btn_delete_card.getHeight();
                    int b4 = btn_capture_shop_inside.getHeight();
                    int b5 = btn_delete_card.getHeight();
                    int b6 = btn_capture_shop_inside.getHeight();

                    int b7 = img_pic_shop.getHeight();
                    int b8 = img_pic_card.getHeight();
                    int b9 = img_pic_invoice.getHeight();

                    // The target is the content height minus the heights of the photo buttons and
                    // images and the viewport. For example, a content height of 3000 with 600 of
                    // listed heights and a 1000 viewport scrolls to 1400.
                    int h = scroll.getChildAt(0).getHeight() - (b1 + b2 + b3 + b4 + b5 + b6 + b7 + b8 + b9 + b9 + scroll.getHeight());
                    scroll.smoothScrollTo(0, h);
                }

            }, 200);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scroll.setScrollY(y);
                }
            }, 290);

        }
    }

    /**
     * Removes the last product whose view id matches the checkbox id; a missing id does nothing.
     */
    private void removeProduct(int position) {
        // Clearing productChanged here marks the last change as a removal.
        productChanged = false;
        int deleteIndex = -1;
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getViewId() == position) {
                deleteIndex = i;
            }
        }
        if (deleteIndex != -1) {
            products.remove(deleteIndex);
            productsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the results of the camera, the map, the distributor picker and the location flows,
     * matched by request code. Camera, 30001, map (1234) and distributor (2345) results are
     * handled only with RESULT_OK; 1112 and 111 are handled whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == Constant.CAMERA_REQUEST) {
                // The camera result must carry EXTRA_DATA. An empty path leaves the bitmap null,
                // so nothing is uploaded or changed.
                String path = data.getStringExtra(Constant.EXTRA_DATA);
                Bitmap bitmap = null;
                if (!path.isEmpty()) {
                    bitmap = BitmapUtils.utils.loadBitmap(activity, path);
                }
                // The action matches the value the capture button put in the intent: 1 shop, 3
                // shop inside, 2 invoice. The bitmap is kept and its upload started.
                cameraAction = data.getIntExtra(Constant.CAMERA_ACTION, -1);
                if (bitmap != null) {
                    if (cameraAction == 1) {
                        shopBitmap = bitmap;
                        uploadShopImage(bitmap);
                    } else if (cameraAction == 3) {
                        shopInsideBitmap = bitmap;
                        uploadShopInsideImage(bitmap);
                    } else if (cameraAction == 2) {
                        invoiceBitmap = bitmap;
                        uploadInvoiceImage(bitmap);
                    }
                    View view = getCurrentFocus();
                    if (view != null) view.clearFocus();
                    // After 100 ms, once the new image area is laid out, the form scrolls to the
                    // bottom of its content.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int h = scroll.getChildAt(0).getHeight();
                            scroll.smoothScrollTo(0, h);
                        }
                    }, 100);
                }
            }
            // If the activity is still running, this closes the duplicate dialog and, when the
            // owner number is ten characters and valid, checks it with the server again.
            if (requestCode == 30001) {
                AppLogger.debug("field_app", "Hello");
                if (!AppUtils.isActivityRunning(activity))
                    return;
                AppUtils.showDialog(activity, alertDialog, false);
                String ownerNumber = et_owner_number.getText().toString().trim();
                // The length test counts characters, so a number still carrying a prefix is not
                // re-checked here.
                if (ownerNumber.length() == 10 && ValidationUtils.isValidPhoneWithPrefix(ownerNumber)) {
                    mobileNumberWatcher.checkRegisteredNumber(ownerNumber);
                }
            }
            // The map screen started by btn_fetch returns coordinates and an address string. The
            // coordinates are stored and shown first. An empty address unlocks the fields for
            // typing; otherwise the parsed parts fill and lock them.
            if (requestCode == 1234 && data != null) {
                String addressData = data.getStringExtra("ADDRESS_DATA");
                latitude = data.getDoubleExtra("EXTRA_LAT", 0.0);
                longitude = data.getDoubleExtra("EXTRA_LONG", 0.0);

                et_lat_long.setText(getLatLongText());

                if (TextUtils.isEmpty(addressData)) {
                    initAddressFields();
                } else {
                    AddressParser.parseAddress(addressData, new AddressParser.AddressCallback() {
                        @Override
                        public void onAddressParsed(String area1, String area2, String state, String city, String pincode, String zone, String region, String zipcode) {
                            fillAddressFields(state, city, pincode, area1, area2);
                        }
                    });
                }
            }
            // Distributors picked for the product at "position", the index that
            // onDistributorsClicked sent. An index past the end of products, or a null list, is
            // ignored. The scroll offset saved before the picker opened is restored after 130 ms.
            if (requestCode == 2345 && data != null) {
                ArrayList<DistributorBase> distributors = data.getParcelableArrayListExtra("DISTRIBUTOR_ON_RESULT");
                int distributorUpdatePosition = data.getIntExtra("position", 0);
                if (distributors != null && distributorUpdatePosition < products.size()) {
                    products.get(distributorUpdatePosition).setDistributors(distributors);
                    productsAdapter.notifyDataSetChanged();
                    View view = getCurrentFocus();
                    if (view != null) view.clearFocus();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!AppUtils.isActivityRunning(activity))
                                return;
                            scroll.setScrollY(scrollPosition);
                        }
                    }, 130);
                }
            }
        }
        // Takes a fresh fix for latitude and longitude. With no fix, the last position stored in
        // shared preferences is used; those strings must parse as doubles, or parseDouble throws.
        if (requestCode == 1112) {
            new LocationTracker2().requestLocation(activity, new SimpleLocationListener() {
                @Override
                public void onLocationFound(double lat, double lng, int accuracy) {
                    latitude = lat;
                    longitude = lng;
                }

                @Override
                public void onLocationUnavailable() {
                    // This fallback only sets the fields, so et_lat_long keeps its old text.
                    latitude = Double.parseDouble(UtilitySharedPrefrences.getLatitude(activity));
                    longitude = Double.parseDouble(UtilitySharedPrefrences.getLongitude(activity));
                }

                @Override
                public void onLocationReady() {

                }
            });
        }
        // Matches the request code onClick passes to checkLocationPermission. An address lookup
        // fills the address and locks each part that it supplies. When no address is found, only
        // the coordinates are taken and the fields are unlocked.
        if (requestCode == 111) {
            new LocationTracker().fetchLocation(this, this, true,
                    new AddressListener() {
                        @Override
                        public void onAddressResolved(Address address) {
                            if (address != null) {
                                latitude = address.getLatitude();
                                longitude = address.getLongitude();
                                et_lat_long.setText(getLatLongText());
                                if (AppUtils.isNotEmpty(address.getStreet())) {
                                    et_address_1.setText(address.getStreet());
                                    setFieldEditable(et_address_1, false, null);
                                } else {
                                    et_address_1.setText("");
                                    setFieldEditable(et_address_1, true,
                                            textKeyListener);
                                }
                                if (AppUtils.isNotEmpty(address.getArea())) {
                                    et_address_2.setText(address.getArea());
                                    setFieldEditable(et_address_2, false, null);
                                } else {
                                    et_address_2.setText("");
                                    setFieldEditable(et_address_2, true,
                                            textKeyListener);
                                }
                                // Street and area can be the same text; the second line is then
                                // cleared, so the address is not stored twice.
                                if (AppUtils.isNotEmpty(et_address_1.getText().toString()) && et_address_1.getText().toString().equals(et_address_2.getText().toString())) {
                                    et_address_2.setText("");
                                }
                                // State and pincode are taken as given and locked even when empty,
                                // unlike the street, area and city fields.
                                et_state_1.setText(address.getState());
                                et_pincode.setText(address.getPostalCode());
                                setFieldEditable(et_lat_long, false, null);
                                if (AppUtils.isNotEmpty(address.getCity())) {
                                    et_city.setText(address.getCity());
                                    setFieldEditable(et_city, false, null);
                                } else {
                                    et_city.setText("");
                                    setFieldEditable(et_city, true,
                                            textKeyListener);
                                }
                                setFieldEditable(et_state_1, false, null);
                                setFieldEditable(et_pincode, false, null);
                                ti_state.setVisibility(View.VISIBLE);
                                ti_sp_state_1.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAddressNotFound(Address address) {
                            if (address != null) {
                                latitude = address.getLatitude();
                                longitude = address.getLongitude();
                                initAddressFields();
                            }
                        }
                    }, new SimpleLocationListener() {
                        @Override
                        public void onLocationFound(double latitude, double longitude, int accuracy) {

                        }

                        @Override
                        public void onLocationUnavailable() {

                        }

                        // When the second listener reports the location ready, the activity
                        // closes.
                        @Override
                        public void onLocationReady() {
                            finish();
                        }
                    });
        }
    }

    /**
     * Six decimals for each coordinate, for example 12.9716 and 77.5946 give "12.971600,
     * 77.594600". DecimalFormat uses the default locale's symbols, so the separator can differ.
     */
    public String getLatLongText() {
        return new DecimalFormat("##.000000").format(latitude) + ", " + new DecimalFormat("##.000000").format(longitude);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_retailer;
    }

    /**
     * Sets up the screen: binds views, chooses dummy mode from the intent action, and wires the
     * three capture buttons and the state popup. It reads the retailer extra and then builds the
     * form from drop-down data. If there is no data and no connection, nothing beyond these steps
     * is set up.
     */
    @Override
    public void initViews() {
        activity = this;
        ButterKnife.bind(this);

        // UPDATE_RETAILER switches to dummy mode and hides the product stock layout.
        if (com.utils.AppUtils.isNotEmpty(activity.getIntent().getAction()) && this.getIntent().getAction().equals(Constant.UPDATE_RETAILER)) {
            String shop_singboard = getString(R.string.label_update_signboard);
            String capture_singboard = getString(R.string.label_capture_signboard);
            String capture_dummy = getString(R.string.label_capture_dummy_img);
            String update_dummy = getString(R.string.label_update_dummy_img);
            isDummy = true;
            ll_prod_stock.setVisibility(View.GONE);
        } else {
            String update_invoice = getString(R.string.label_update_shop);
            String capture_invoice = getString(R.string.label_capture_shop);
            String capture_dummy = getString(R.string.label_capture_invoice);
            String update_dummy = getString(R.string.label_update_invoice);
            isDummy = false;
        }

        // Every capture button needs a connection, because the picture is uploaded right after it
        // is taken. The extra tells onActivityResult which slot the picture fills.
        btn_capture_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UtilityFunctions.isNetworkAvailable(activity)) {
                    UtilityFunctions.showToast(activity, activity.getString(R.string.network_error_1));
                    return;
                }
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra(Constant.CAMERA_ACTION, 1);
                startActivityForResult(intent, Constant.CAMERA_REQUEST);
            }
        });
        btn_capture_shop_inside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UtilityFunctions.isNetworkAvailable(activity)) {
                    UtilityFunctions.showToast(activity, activity.getString(R.string.network_error_1));
                    return;
                }
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra(Constant.CAMERA_ACTION, 3);
                startActivityForResult(intent, Constant.CAMERA_REQUEST);
            }
        });
        btn_capture_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UtilityFunctions.isNetworkAvailable(activity)) {
                    UtilityFunctions.showToast(activity, activity.getString(R.string.network_error_1));
                    return;
                }
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra(Constant.CAMERA_ACTION, 2);
                startActivityForResult(intent, Constant.CAMERA_REQUEST);
            }
        });
        ll_mgr_detaill.setVisibility(View.GONE);
        // States come from the raw state_file resource. The keyboard is turned off for the state
        // field, so a tap opens the popup list instead.
        final ArrayList<String> items = UtilityFunctions.readRawResourceLines(activity, R.raw.state_file);
        UtilityFunctions.disableKeyboard(et_state_1);
        final ArrayStringAdapter adapter = new ArrayStringAdapter(activity, R.layout.spinner_rows, items);
        et_state_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindow popupWindow = showStateDropdown(activity, adapter);
                popupWindow.showAsDropDown(view, 0, 0);
            }
        });
        // The coordinates field is read-only; only location results write to it.
        setFieldEditable(et_lat_long, false, null);

        rg_potential.setOrientation(RadioGroup.VERTICAL);
        final UserPreference preference = UserPreference.getInstance(activity);
        dropDownData = preference.getDropDownData();
        // A non-null retailer changes many later branches: the confirmation dialog is skipped, its
        // dealer code is sent, the alternate-number rule differs, and the automatic check-in may
        // run.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            retailer = bundle.getParcelable("extra_retailer");
        }
        // Cached drop-down data sets up the form at once; otherwise it is fetched, and the
        // activity closes if the fetch still yields nothing.
        if (dropDownData != null) {
            setupPotentialAndProducts();
        } else if (UtilityFunctions.isNetworkAvailable(activity)) {
            //Get drop down data
            CheckinFlow.fetchDropDowns(activity, false, true, new CheckinFlow.DropDownListener() {
                @Override
                public void getResponse() {
                    dropDownData = preference.getDropDownData();
                    if (dropDownData != null) {
                        setupPotentialAndProducts();
                    } else {
                        UtilityFunctions.showToast(activity, getString(R.string.data_not_available));
                        finish();
                        return;

                    }
                }
            });
        }
    }

    /**
     * Returns the saved dealer to the caller in the "mDealer" extra together with position. For an
     * existing retailer it first records the creator and the distance from the dealer's
     * coordinates to the current position. Only a new retailer, online, outside
     * Edit1RetailerActivity and with check-in enabled is checked in first; every other case shows
     * the message, sets RESULT_OK and finishes.
     */
    void finishWithDealer(Dealer dealer, String message) {
        if (retailer != null) {
            dealer.setCreatedBy(retailer.getUserId());
            String lat = dealer.getLatitude();
            String lng = dealer.getLongitude();
            // Both coordinates must be numeric text when present, because Double.parseDouble
            // throws otherwise.
            if (lat != null && lng != null) {
                double _lat = Double.parseDouble(lat);
                double _lng = Double.parseDouble(lng);
                dealer.setDistance("" + UtilityFunctions.distanceBetween(new LatLng(_lat, _lng),
                        new LatLng(latitude, longitude)));
            }
            this.dealer.setDealerId(retailer.getDealerId());
        }

        // From here on the field refers to the returned dealer, which the check-in request and
        // dialog below use.
        this.dealer = dealer;
        Intent resultIntent = new Intent();
        resultIntent.putExtra("mDealer", this.dealer);
        resultIntent.putExtra("position", position);
        // Without a connection the result is returned at once, before the check-in paths.
        if (!UtilityFunctions.isNetworkAvailable(activity)) {
            AppUtils.showDialog(activity, loadingDialog, false);
            UtilityFunctions.showErrorToast(activity, message);
            setResult(RESULT_OK, resultIntent);
            finish();
            return;
        }
        if (activity instanceof Edit1RetailerActivity) {
            AppUtils.showDialog(activity, loadingDialog, false);
            UtilityFunctions.showErrorToast(activity, message);
            setResult(RESULT_OK, resultIntent);
            finish();
            return;
        }
        if (retailer == null) {
            if (!UtilityFunctions.isCheckinEnabled(UserPreference.getInstance(activity).getUserDetails())) {
                AppUtils.showDialog(activity, loadingDialog, false);
                UtilityFunctions.showErrorToast(activity, message);
                setResult(RESULT_OK, resultIntent);
                finish();
                return;
            }
            AppUtils.showDialog(activity, loadingDialog, true);
            // If no submit has created loadingDialog yet, it is created and shown here.
            if (loadingDialog == null) {
                loadingDialog = AppUtils.createProgressDialog(activity);
                loadingDialog.setCancelable(false);
                AppUtils.showDialog(activity, loadingDialog, true);
            }
            String requestString = AppUtils.getCheckinJson(this.dealer.getDealerCode(), activity);
            AppLogger.debug("requestString", requestString);
            RequestHelper.requestWithDialog(activity, requestString, false,
                    new RequestHelper.ResponseCallback() {
                        @Override
                        public void onSuccess(String result, AlertDialog alertDialog) {
                            AppUtils.showDialog(activity, loadingDialog, false);
                            // If AppUtils.handleCheckInToday accepts the reply, the check-in
                            // dialog receives the result intent. Otherwise the activity finishes
                            // with the message, exactly as on a request error.
                            if (AppUtils.handleCheckInToday(result, activity)) {
                                String head = getString(R.string.head_checkin_from_add_retailer);
                                String message1 = getString(R.string.msg_checkin_from_add_retailer);
                                AppUtils.showCheckinDialog(head, message1, "1", resultIntent, null, RetailerBaseActivity.this.dealer, activity, true);
                            } else {
                                UtilityFunctions.showErrorToast(activity, message);
                                setResult(RESULT_OK, resultIntent);
                                activity.finish();
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {
                            AppUtils.showDialog(activity, loadingDialog, false);
                            UtilityFunctions.showErrorToast(activity, message);
                            setResult(RESULT_OK, resultIntent);
                            activity.finish();
                        }
                    });
        } else {
            AppUtils.showDialog(activity, loadingDialog, false);
            UtilityFunctions.showErrorToast(activity, message);
            setResult(RESULT_OK, resultIntent);
            activity.finish();
        }
    }

    /**
     * btn_fetch opens the map after the location permission check, with request code 111.
     * btn_submit validates the form, needs a connection, takes a location fix, and only then saves
     * the retailer.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_fetch:
                // When the permission is not yet granted, nothing opens; request code 111 is
                // passed to the permission check.
                if (!UtilityFunctions.checkLocationPermission(this, null, 111))
                    return;
                Intent intent = new Intent(this, MapActivity.class);
                startActivityForResult(intent, 1234);
                break;
            case R.id.btn_submit:
                if (!validateForm())
                    return;
                if (!UtilityFunctions.isNetworkAvailable(this)) {
                    UtilityFunctions.showErrorToast(this, getString(R.string.network_error_1));
                    return;
                }
                // The save happens inside the callback, so latitude and longitude are the
                // submit-time position, not the one shown on the form.
                new LocationTracker2().requestLocation(activity,
                        new SimpleLocationListener() {
                            @Override
                            public void onLocationFound(double lat,
                                                        double lng,
                                                        int accuracy) {
                                latitude = lat;
                                longitude = lng;
                                saveRetailer();

                            }

                            @Override
                            public void onLocationUnavailable() {
                                // Without a fix the last stored position from shared preferences
                                // is used; those values must parse as doubles.
                                latitude = Double.parseDouble(UtilitySharedPrefrences.getLatitude(activity));
                                longitude = Double.parseDouble(UtilitySharedPrefrences.getLongitude(activity));
                                saveRetailer();
                            }

                            @Override
                            public void onLocationReady() {

                            }
                        });

                break;
        }

    }

    /**
     * Uploads the shop photo as Base64 with a description naming the user and image kind. On
     * status "1" the returned URL becomes shopImageUrl, the photo is loaded with Glide and the
     * button shows the update label. Any other status shows the server message, hides the image
     * and restores the capture label; the previous URL is kept.
     */
    public void uploadShopImage(Bitmap bitmap) {
        String encodedImage = ImageBase64.encodeToBase64(bitmap);
        AwsUpload.getInstance().uploadImage(activity, encodedImage,
                "UserID:" + UserPreference.getInstance(activity).getUserDetails().getUserId() +
                        " ImageType: " + ImageType.Dealer + " " +
                        "DealerImage: ShopImage", false, true, new ApiCallback() {

                    @Override
                    public void onFailure(Object value) {
                        UtilityFunctions.showErrorToast(activity, "Unable to upload image");
                    }

                    @Override
                    public void onSuccess(Object value) {
                        AppLogger.debug("image", value.toString());
                        try {
                            JSONObject jsonObj = new JSONObject(value.toString());
                            String updateText = "";
                            String captureText = "";
                            // For UPDATE_RETAILER the shop photo is the signboard picture, so the
                            // signboard labels are used.
                            if (com.utils.AppUtils.isNotEmpty(activity.getIntent().getAction()) && getIntent().getAction().equals(
                                    Constant.UPDATE_RETAILER)) {
                                updateText = getString(R.string.label_update_signboard);
                                captureText = getString(R.string.label_capture_signboard);
                            } else {
                                updateText = getString(R.string.label_update_shop);
                                captureText = getString(R.string.label_capture_shop);
                            }

                            // The reply must be JSON with a Status field. A parse failure is only
                            // logged, so the URL and the view stay as they were.
                            if (jsonObj.getString("Status").equals("1")) {
                                String url = jsonObj.getString("Url");
                                AppLogger.debug("field_app", url);
                                shopImageUrl = url;

                                img_pic_shop.setVisibility(View.VISIBLE);
                                btn_capture_shop.setText(updateText);
                                RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
                                requestBuilder.load(url);
                                requestBuilder.into(img_pic_shop);
                            } else {
                                UtilityFunctions.showToast(activity, jsonObj.getString("Message").toString());
                                img_pic_shop.setVisibility(View.GONE);
                                btn_capture_shop.setText(captureText);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow as uploadShopImage for the shop-inside photo, which fills shopInsideImageUrl and
     * img_pic_card. It always uses the card labels.
     */
    public void uploadShopInsideImage(Bitmap bitmap) {
        String encodedImage = ImageBase64.encodeToBase64(bitmap);
        AwsUpload.getInstance().uploadImage(activity, encodedImage,
                "UserID:" + UserPreference.getInstance(activity).getUserDetails().getUserId() +
                        " ImageType: " + ImageType.Dealer + " " +
                        "DealerInsideImage: ShopInsideImage", false, true, new ApiCallback() {

                    @Override
                    public void onFailure(Object value) {
                        UtilityFunctions.showErrorToast(activity, "Unable to upload image");
                    }

                    @Override
                    public void onSuccess(Object value) {
                        AppLogger.debug("image", value.toString());
                        try {
                            JSONObject jsonObj = new JSONObject(value.toString());
                            if (jsonObj.getString("Status").equals("1")) {
                                String url = jsonObj.getString("Url");
                                AppLogger.debug("field_app", url);
                                shopInsideImageUrl = url;
                                img_pic_card.setVisibility(View.VISIBLE);
                                btn_capture_shop_inside.setText(activity.getString(R.string.label_update_card));

                                RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
                                requestBuilder.load(url);
                                requestBuilder.into(img_pic_card);
                            } else {
                                UtilityFunctions.showToast(activity, jsonObj.getString("Message").toString());
                                img_pic_card.setVisibility(View.GONE);
                                btn_capture_shop_inside.setText(activity.getString(R.string.label_capture_card));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow for the invoice photo, which fills invoiceImageUrl. For UPDATE_RETAILER the
     * dummy-image labels are shown instead of the invoice ones.
     */
    public void uploadInvoiceImage(Bitmap bitmap) {
        String encodedImage = ImageBase64.encodeToBase64(bitmap);
        AwsUpload.getInstance().uploadImage(activity, encodedImage,
                "UserID:" + UserPreference.getInstance(activity).getUserDetails().getUserId() +
                        " ImageType: " + ImageType.Dealer + " " +
                        "DealerInvoiceImage: InvoiceImage", false, true, new ApiCallback() {

                    @Override
                    public void onFailure(Object value) {
                        UtilityFunctions.showErrorToast(activity, "Unable to upload image");
                    }

                    @Override
                    public void onSuccess(Object value) {
                        AppLogger.debug("image", value.toString());
                        try {
                            JSONObject jsonObj = new JSONObject(value.toString());
                            String captureText = "";
                            String updateText = "";
                            if (com.utils.AppUtils.isNotEmpty(activity.getIntent().getAction()) && getIntent().getAction().equals(
                                    Constant.UPDATE_RETAILER)) {
                                captureText = getString(R.string.label_capture_dummy_img);
                                updateText = getString(R.string.label_update_dummy_img);
                            } else {
                                captureText = getString(R.string.label_capture_invoice);
                                updateText = getString(R.string.label_update_invoice);
                            }
                            if (jsonObj.getString("Status").equals("1")) {
                                String url = jsonObj.getString("Url");
                                AppLogger.debug("field_app", url);
                                invoiceImageUrl = url;
                                img_pic_invoice.setVisibility(View.VISIBLE);
                                btn_capture_invoice.setText(updateText);

                                RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
                                requestBuilder.load(url);
                                requestBuilder.into(img_pic_invoice);

                            } else {
                                UtilityFunctions.showToast(activity, jsonObj.getString("Message").toString());
                                img_pic_invoice.setVisibility(View.GONE);
                                btn_capture_invoice.setText(captureText);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The camera action from the last camera result, or -1 before any.
     */
    public int cameraAction = -1;

    /**
     * The image URLs stay "" until an upload reports status "1". validateImages and saveRetailer
     * read them.
     */
    public String shopImageUrl = "";
    public String invoiceImageUrl = "";
    public String shopInsideImageUrl = "";
    /**
     * Returned to the caller with the dealer in the "position" extra.
     */
    public int position = -1;
    /**
     * A value of 22 means a connection is required to submit, and a successful save in offline
     * mode deletes the local row dealerRowId.
     */
    public int checkStatus = -1;
    /**
     * The local row that deleteAndSaveDealer removes when checkStatus is 22.
     */
    public int dealerRowId = -1;

    /**
     * A null key listener with the field disabled makes it read-only. Passing one of the captured
     * listeners with editable true lets the user type again.
     */
    protected void setFieldEditable(EditText editText, boolean editable, KeyListener keyListener) {
        editText.setKeyListener(keyListener);
        editText.setEnabled(editable);
    }

    /**
     * Checks the form in a fixed order and stops at the first problem with a toast. Visible choice
     * groups come first, then name, coordinates, address, city, state and a pincode of at least
     * six characters. The contact rules depend on the retailer type, and validateProducts comes
     * last.
     */
    boolean validateForm() {
        String name = et_retailer_name.getText().toString().trim();
        String location = et_retailer_location.getText().toString().trim();
        String headOwner = et_owner_name.getText().toString().trim();
        String ownerEmail = et_owner_email.getText().toString().trim();
        String ownerNumber = et_owner_number.getText().toString().trim();
        String ownerLandline = et_owner_landline.getText().toString().trim();
        String managerName = et_manager_name.getText().toString().trim();
        String mgrNumber = et_manager_number.getText().toString().trim();
        String managerEmail = et_manager_email.getText().toString().trim();
        String address1 = et_address_1.getText().toString().trim();
        // Each choice group is required only while it is visible. Stocking requires one of the
        // stock or display buttons.
        if (rg_potential.getVisibility() == View.VISIBLE && rg_potential.getCheckedRadioButtonId() == -1) {
            UtilityFunctions.showToast(activity, activity.getString(R.string.error_dlr_potential));
            return false;
        } else if (layout_dummy.getVisibility() == View.VISIBLE && rg_dummy.getCheckedRadioButtonId() == -1) {
            UtilityFunctions.showToast(activity, activity.getString(R.string.error_dlr_dummy));
            return false;
        } else if (layout_signboard.getVisibility() == View.VISIBLE && rg_signboard.getCheckedRadioButtonId() == -1) {
            UtilityFunctions.showToast(activity, activity.getString(R.string.error_dlr_signboard));
            return false;
        } else if (rg_purchase_cat.getVisibility() == View.VISIBLE && !rb_stock.isChecked() && !rb_display.isChecked()) {
            UtilityFunctions.showToast(activity, activity.getString(R.string.error_dlr_stocking));
            return false;
        }
        RadioButton purchaseRadioButton = (RadioButton) findViewById(rg_purchase_cat.getCheckedRadioButtonId());
        String retailerType = "";
        if (radio_AddSingleRetail.isChecked())
            retailerType = radio_AddSingleRetail.getText().toString().trim();
        else if (radio_AddModernRetail.isChecked()) {
            retailerType = radio_AddModernRetail.getText().toString().trim();
        } else if (radio_ChainRetail.isChecked()) {
            retailerType = radio_ChainRetail.getText().toString().trim();
        } else if (radio_modern_kitchen.isChecked()) {
            retailerType = radio_modern_kitchen.getText().toString().trim();
        } else if (radio_sanitary.isChecked()) {
            retailerType = radio_sanitary.getText().toString().trim();
        }
        String city = et_city.getText().toString().trim();
        String state = et_state_1.getText().toString().trim();
        String pincode = et_pincode.getText().toString().trim();
        // dropDownData must be loaded here; a flag of 1 makes the matching email address required.
        int managerEmailFlag = dropDownData.getManagerEmailFlag();
        int ownerEmailFlag = dropDownData.getOwnerEmailFlag();

        if (showErrorIfEmpty(activity, name, "Please enter retailer name")) {
            return false;
        }

        // Coordinates must already be set, by the map or address result or by the subclass. The
        // fix taken after submit does not count for this check.
        if (latitude == 0) {
            UtilityFunctions.showToast(activity, "Please get GPS coordinates");
            return false;
        }
        if (longitude == 0) {
            UtilityFunctions.showToast(activity, "Please get GPS coordinates");
            return false;
        }
        if (showErrorIfEmpty(activity, address1, "Please enter address line 1"))
            return false;
        if (showErrorIfEmpty(activity, city, "Please enter city"))
            return false;
        if (showErrorIfEmpty(activity, state, "Please enter state"))
            return false;
        if (showErrorIfEmpty(activity, pincode, "Please enter pincode"))
            return false;
        // The pincode length is counted in characters, so "12345" fails and "123456" passes.
        if (pincode.length() < 6) {
            UtilityFunctions.showToast(activity, "Please enter a valid pincode");
            return false;
        }
        // The type is compared with the modern-store and chain-store strings; those types need
        // manager details, every other type needs owner details.
        if (retailerType.equalsIgnoreCase(getString(R.string.modern_store)) || retailerType.equalsIgnoreCase(getString(R.string.chain_store))) {
            if (showErrorIfEmpty(activity, managerName, "Please enter manager name"))
                return false;
            if (showErrorIfEmpty(activity, mgrNumber, "Please enter valid manager number"))
                return false;
            if (managerEmailFlag == 1 && showErrorIfEmpty(activity, managerEmail, "Please enter manager email address"))
                return false;
            // editPosition -1 means only the format of the manager email is checked, not whether
            // it differs from the owner's.
            if (!TextUtils.isEmpty(managerEmail) &&
                    !validateManagerEmail(activity, -1, managerEmail, ownerEmail))
                return false;

        } else {
            if (showErrorIfEmpty(activity, headOwner, "Please enter owner name")) {
                return false;
            } else if (showErrorIfEmpty(activity, ownerNumber, "Please enter a valid owner mobile number"))
                return false;
            else if (!ValidationUtils.isValidPhoneWithPrefix(ownerNumber)) {
                Toast.makeText(activity, "Please enter a valid owner number", Toast.LENGTH_SHORT).show();
                return false;
            }
            else if (ownerEmailFlag == 1 && showErrorIfEmpty(activity, ownerEmail, "Please enter owner email address"))
                return false;
            else if (!TextUtils.isEmpty(ownerEmail) &&
                    !ValidationUtils.isValidEmail(ownerEmail)) {
                Toast.makeText(activity, "Please enter a valid owner email", Toast.LENGTH_SHORT).show();
                return false;
            }
            // An alternate number is optional. For an existing retailer it must be exactly ten
            // characters; for a new one it must pass isValidPhoneWithPrefix.
            if (!TextUtils.isEmpty(ownerLandline)) {
                if (retailer != null) {
                    if (!(ownerLandline.length() == 10)) {
                        Toast.makeText(activity, "Please enter a valid alternate number", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else if (!ValidationUtils.isValidPhoneWithPrefix(ownerLandline)) {
                    Toast.makeText(activity, "Please enter a valid alternate number", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

        }
        if (pincode.length() < 6) {
            Toast.makeText(activity, "Please enter a valid pincode", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Products are checked only after every contact and address field passed.
        return validateProducts(activity);
    }

    /**
     * An empty email passes. A malformed one is refused. With editPosition 1 it must also differ
     * from the owner email, ignoring case.
     */
    boolean validateManagerEmail(Context context, int editPosition, String email, String ownerEmail) {
        if (!TextUtils.isEmpty(email)) {
            if (!ValidationUtils.isValidEmail(email)) {
                Toast.makeText(context, "Please enter a valid manager email", Toast.LENGTH_SHORT).show();
                return false;
            } else if (editPosition == 1 && email.equalsIgnoreCase(ownerEmail)) {
                UtilityFunctions.showToast(context, "Manager Email must be different from Owner Email");
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the shop photo first, then the shop-inside photo. The invoice photo is checked only
     * when an invoice is mandatory, and only for a new retailer. A toast names the first missing
     * photo, with dummy-mode wording for the shop and invoice prompts.
     */
    private boolean validateImages(String card, String shop, String invoice) {
        if (hasShopImage(shop)) {
            if (hasInsideImage(card)) {
                // With an invoice mandatory: a new retailer with an invoice passes, any existing
                // retailer passes, and a new retailer without one gets the toast.
                if (AppUtils.isInvoiceMandatory(activity)) {
                    if (hasInvoiceImage(invoice) && retailer == null) {
                        return true;
                    } else if (retailer != null)
                        return true;
                    else
                        Toast.makeText(this, isDummy ? String.format("Please %s", getString(R.string.label_capture_dummy_img)) :
                                String.format("Please %s", getString(R.string.label_capture_invoice)), Toast.LENGTH_SHORT).show();
                } else {
                    return true;
                }
            } else {
                Toast.makeText(this, String.format("Please %s", getString(R.string.label_capture_shop_inside)), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, isDummy ? String.format("Please %s", getString(R.string.label_capture_signboard)) :
                    String.format("Please %s", getString(R.string.label_capture_shop)), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * AppUtils.isNotEmpty decides after the null check, so an unset URL counts as missing.
     */
    private boolean hasShopImage(String shop) {
        return shop != null && com.utils.AppUtils.isNotEmpty(shop);
    }

    private boolean hasInsideImage(String inside) {
        return inside != null && com.utils.AppUtils.isNotEmpty(inside);
    }

    private boolean hasInvoiceImage(String invoice) {
        return invoice != null && com.utils.AppUtils.isNotEmpty(invoice);
    }

    /**
     * The retailer passed in the "extra_retailer" intent extra. It stays null when a new retailer
     * is being added.
     */
    protected Dealer retailer;

    /**
     * Reached only for status "2" replies in offline mode.
     */
    void deleteAndSaveDealer(final MobileCheckingResponse mobileCheckingResponse) {
        // Only status 22 records have a pending offline row, keyed by dealerRowId. It is deleted
        // on a background thread, and finishing happens on completion or on error.
        if (checkStatus == 22) {
            final io.reactivex.Observable<Boolean> observable = io.reactivex.Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    KentRiseDatabase.getInstance(activity).getRetailerOfflineDao().deleteBySlNo(dealerRowId);
                    return true;
                }
            });
            // The delete runs on the IO scheduler and the result is observed on the main thread,
            // because finishWithDealer touches views and finishes the activity.
            observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<Boolean>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            finishWithDealer(mobileCheckingResponse.getDealer(), mobileCheckingResponse.getRes().getMessage());
                        }

                        @Override
                        public void onComplete() {
                            finishWithDealer(mobileCheckingResponse.getDealer(), mobileCheckingResponse.getRes().getMessage());
                        }
                    });
        } else {
            finishWithDealer(mobileCheckingResponse.getDealer(), mobileCheckingResponse.getRes().getMessage());
        }
    }

    /**
     * The owner validator (type 1) reports an incomplete number here. Clearing skipExisting makes
     * the next full number go through the duplicate check again.
     */
    @Override
    public void onNumberIncomplete(int numberType) {
        if (numberType == 1)
            skipExisting = false;
    }

    /**
     * Returning from a picker puts the scroll offset saved in onFieldEdited back and clears the
     * flag, so later resumes do not scroll.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pickerOpen) {
            scroll.setScrollY(scrollPosition);
            pickerOpen = false;
        }
    }

    /**
     * Subclass hook run from initCompanyList or initFilteredCompanyList after the widgets are
     * wired and before the number validators are attached.
     */
    public abstract void initLocalData();

    /**
     * Clears all five type buttons and then checks the given one. The clears call
     * radioCheckListener with isChecked false, which it ignores.
     */
    public void selectRadio(RadioButton radio) {
        radio_AddSingleRetail.setChecked(false);
        radio_AddModernRetail.setChecked(false);
        radio_ChainRetail.setChecked(false);
        radio_modern_kitchen.setChecked(false);
        radio_sanitary.setChecked(false);
        radio.setChecked(true);
    }

    /**
     * The last value confirmed in a picker, returned by onFieldEdited.
     */
    String selectedValue = "";
    /**
     * Scroll offset saved when a picker or the distributor screen opens and restored when it
     * closes.
     */
    int scrollPosition = 0;
    boolean pickerOpen = false;

    /**
     * Unlocks the address fields with their captured listeners when no address text is available.
     * It shows the popup-driven editable state field in place of the read-only one.
     */
    public void initAddressFields() {
        et_lat_long.setText(getLatLongText());
        setFieldEditable(et_lat_long, false, null);
        setFieldEditable(et_address_1, true, textKeyListener);
        setFieldEditable(et_address_2, true, textKeyListener);
        setFieldEditable(et_city, true, textKeyListener);
        setFieldEditable(et_state_1, true, stateKeyListener);
        setFieldEditable(et_pincode, true, pincodeKeyListener);
        // The state list is reloaded and a new popup listener is set each time, replacing the one
        // set in initViews.
        final ArrayList<String> items = UtilityFunctions.readRawResourceLines(activity, R.raw.state_file);
        UtilityFunctions.disableKeyboard(et_state_1);
        final ArrayStringAdapter adapter = new ArrayStringAdapter(activity, R.layout.spinner_rows, items);
        et_state_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindow popupWindow = showStateDropdown(activity, adapter);
                popupWindow.showAsDropDown(view, 0, 0);
            }
        });
        ti_state.setVisibility(View.GONE);
        ti_sp_state_1.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the address from parsed map data. Each non-empty part is written and locked, each
     * empty part is cleared and unlocked. A state switches to the read-only state field; an empty
     * pincode leaves the pincode field as it was.
     */
    public void fillAddressFields(String state, String city, String pincode, String address1, String address2) {
        if (AppUtils.isNotEmpty(address1)) {
            et_address_1.setText(address1);
            et_address_1.setKeyListener(null);
            et_address_1.setEnabled(false);
        } else {
            et_address_1.setText("");
            et_address_1.setKeyListener(textKeyListener);
            et_address_1.setEnabled(true);
        }
        if (AppUtils.isNotEmpty(address2)) {
            et_address_2.setText(address2);
            et_address_2.setKeyListener(null);
            et_address_2.setEnabled(false);
        } else {
            et_address_2.setText("");
            et_address_2.setKeyListener(textKeyListener);
            et_address_2.setEnabled(true);
        }
        // If both lines came back with the same text, the second is cleared so the address is not
        // stored twice.
        if (AppUtils.isNotEmpty(et_address_1.getText().toString()) && et_address_1.getText().toString().equals(et_address_2.getText().toString())) {
            et_address_2.setText("");
        }
        // Both state fields get the value, because et_state_1 is what validateForm and
        // saveRetailer read while et_state is the one shown.
        if (AppUtils.isNotEmpty(state)) {
            ti_sp_state_1.setVisibility(View.GONE);
            ti_state.setVisibility(View.VISIBLE);
            et_state.setText(state);
            et_state_1.setText(state);
            setFieldEditable(et_state, false, null);
            setFieldEditable(et_state_1, false, null);
        } else {
            ti_sp_state_1.setVisibility(View.VISIBLE);
            et_state_1.setVisibility(View.VISIBLE);
            ti_state.setVisibility(View.GONE);
            setFieldEditable(et_state_1, true, stateKeyListener);
        }
        if (AppUtils.isNotEmpty(city)) {
            et_city.setText(city);
            setFieldEditable(et_city, false, null);
        } else {
            et_city.setText("");
            setFieldEditable(et_city, true, textKeyListener);
        }
        // A parsed pincode also shows the dealer address layout; it is not shown otherwise.
        if (!TextUtils.isEmpty(pincode)) {
            et_pincode.setText(pincode);
            et_pincode.setKeyListener(null);
            et_pincode.setEnabled(false);
            ll_dealer_address_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the state list popup, reusing one PopupWindow across calls. It is 90% of the screen
     * wide and 40% high. Picking a row writes the state into both state fields and closes the
     * popup.
     */
    private PopupWindow showStateDropdown(Activity activity1, ArrayStringAdapter adapter) {
        View popUpView = LayoutInflater.from(activity1).inflate(R.layout.popup, null);
        Display display = activity1.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ListView popupList = (ListView) popUpView.findViewById(R.id.popuplist);
        // The popup object is created once; later calls only swap its content and adapter.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(activity1);
        }
        popupWindow.setFocusable(true);
        int width = (int) ScreenUtils.percentOfScreenWidth(activity1, 90);
        popupList.setAdapter(adapter);
        // Elevation is set only above Lollipop; the width is set on both branches.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {


            popupWindow.setElevation(19.0f);

            popupWindow.setWidth(width);
        } else {
            popupWindow.setWidth(width);

        }

        int height = (int) ScreenUtils.percentOfScreenHeight(activity1, 40);
        popupWindow.setHeight(height);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The clicked row is read from the adapter's items, so the list position maps straight to
        // a state name.
        popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                et_state_1.setText(adapter.getItems().get(position));
                et_state.setText(adapter.getItems().get(position));
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(popUpView);
        return popupWindow;
    }

    /**
     * The number validators report duplicates here, and the same dialog logic as a submit reply is
     * used.
     */
    @Override
    public void onDealersFound(ArrayList<Dealer> dealers, final SpannableString dialogMessage, String codeText) {
        showAlertDialog(dealers, dialogMessage, codeText);
    }

    /**
     * Returns true when input is empty, after showing the message, so callers can return false at
     * once.
     */
    public boolean showErrorIfEmpty(Context context, String input, String message) {
        if (TextUtils.isEmpty(input)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;

    }

    /**
     * Opens SelectDistributorsActivity for one product row, with the product id, row position,
     * pincode and current choices. The reply arrives with request code 2345. A category id of "0"
     * turns on multi-select. A pincode of at least six characters is required.
     */
    @Override
    public void onDistributorsClicked(String productId, ArrayList<DistributorBase> distributorBases, int position, String catId) {
        boolean cat1 = false;
        if (!TextUtils.isEmpty(catId) && catId.trim().equalsIgnoreCase("0")) {
            cat1 = true;
        }
        String pincode = et_pincode.getText().toString().trim();
        if (TextUtils.isEmpty(pincode)) {
            UtilityFunctions.showToast(activity, "Please enter pincode");
            return;
        } else if (pincode.length() < 6) {
            UtilityFunctions.showToast(activity, "Please enter a valid pincode");
            return;
        }
        // The scroll offset is saved so onActivityResult can put the form back where the user left
        // it.
        scrollPosition = scroll.getScrollY();
        // Without a connection the picker opens only in offline mode; otherwise a toast is shown
        // and nothing opens.
        if (!UtilityFunctions.isNetworkAvailable(activity)) {
            if (AppUtils.isOfflineModeEnabled(activity)) {
                Intent intent = new Intent(activity, SelectDistributorsActivity.class);
                intent.putExtra("EXTRA_DIST", productId);
                intent.putExtra("position", position);
                intent.putExtra("pincode", et_pincode.getText().toString().trim());
                intent.putParcelableArrayListExtra("DISTRIBUTOR_CODES", distributorBases);
                intent.putExtra(SelectDistributorsActivity.multiSelectKey, cat1);
                activity.startActivityForResult(intent, 2345);
            } else {
                UtilityFunctions.showToast(activity, getString(R.string.network_error_1));
                return;
            }
        } else {
            Intent intent = new Intent(activity, SelectDistributorsActivity.class);
            intent.putExtra("EXTRA_DIST", productId);
            intent.putExtra("position", position);
            intent.putExtra("pincode", et_pincode.getText().toString().trim());
            intent.putParcelableArrayListExtra("DISTRIBUTOR_CODES", distributorBases);
            intent.putExtra(SelectDistributorsActivity.multiSelectKey, cat1);
            activity.startActivityForResult(intent, 2345);
        }

    }

}
