/*
 * Shows one retailer record handed over in the launching intent and lets the user switch between a
 * read-only view and an editable form. initLocalData reads the extras into state shared with
 * RetailerBaseActivity and calls showEditMode or showViewMode. Each mode method sets visibilities
 * and calls setEditable, which rebuilds the product checkboxes through bindProductCheckboxes. It
 * then calls bindRetailerData, which fills the fields and starts the Glide image loads that end in
 * setShopImage, setCardImage and setInvoiceImage. The options-menu item's title, "Edit" or
 * "Cancel", is the mode switch read by onOptionsItemSelected and handleBackNavigation, and an
 * intent action equal to Constant.UPDATE_RETAILER changes the auth key, button captions and
 * product set and hides that item.
 */
package com.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torvenex.PhonePrefixWatcher;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.model.CompetitorDealingIn;
import com.model.ProductL;
import com.model.ProductsDealingIn;
import com.model.ProductsModel;
import com.model.response.CategorySales;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UtilityFunctions;
import com.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields used here without a declaration, such as retailer, editMode, products, dropDownData,
 * productsAdapter, latitude, longitude and most et_ and btn_ views, belong to
 * RetailerBaseActivity; the mode methods below read and write them directly.
 */
public class ViewEditRetailerActivity extends RetailerBaseActivity {


    /**
     * Holds the single toggle item found in onCreateOptionsMenu and stays null until the menu is
     * created, which is why the mode methods test it for null. Its title doubles as the current
     * mode: "Edit" while viewing, "Cancel" while editing. The image-click handlers and
     * handleBackNavigation use it without that test, so they expect the menu to exist before the
     * user taps.
     */
    MenuItem editMenuItem;

    /**
     * Set to this in initLocalData and used as the Context for toasts, the dial and email helpers,
     * Glide requests and the views created in bindProductCheckboxes; any of those running before
     * initLocalData would receive null.
     */
    Activity activity;
    /**
     * The ISP text views are filled by bindRetailerData only when the retailer's ispDeployed value
     * is "1"; each one is hidden on its own when its value is null or empty.
     */
    @BindView(R.id.txt_isp_code)
    public TextView txt_isp_code;
    @BindView(R.id.txt_isp_name)
    public TextView txt_isp_name;
    @BindView(R.id.txt_isp_phone)
    public TextView txt_isp_phone;
    @BindView(R.id.txt_isp_deplyed_since)
    public TextView txt_isp_deplyed_since;
    @BindView(R.id.txt_isp_sale)
    public TextView txt_isp_sale;
    /**
     * Container for the ISP text views; showViewMode shows it, showEditMode hides it, and
     * bindRetailerData hides it again when no ISP is deployed.
     */
    @BindView(R.id.ll_isp_detail)
    public LinearLayout ll_isp_detail;
    /**
     * Invoice capture area, made visible only by showEditMode and hidden by showViewMode.
     */
    @BindView(R.id.ll_invoice_capture)
    public LinearLayout ll_invoice_capture;
    /**
     * Holds one inflated row_bp_sale cell per sales entry, cleared and refilled by addSalesRows.
     */
    @BindView(R.id.ll_sales)
    public LinearLayout ll_sales;
    /**
     * Category sales block: visible in view mode, hidden in edit mode and whenever the retailer
     * has no sales entries.
     */
    @BindView(R.id.v_category_sales)
    public View v_category_sales;
    /**
     * The three manager rows are hidden one by one by bindManagerDetails when their value is
     * empty, and forced visible in edit mode so they can be filled in.
     */
    @BindView(R.id.ti_mgr_name)
    public TextInputLayout ti_mgr_name;

    @BindView(R.id.rl_mgr_mobile)
    public RelativeLayout rl_mgr_mobile;

    @BindView(R.id.rl_mgr_email)
    public RelativeLayout rl_mgr_email;
    /**
     * Receives the last-month label from CategorySales in addSalesRows.
     */
    @BindView(R.id.txt_last_month)
    public TextView txt_last_month;


    /**
     * The key follows the intent action: the UPDATE_RETAILER action selects the update key, any
     * other or missing action the add key. isNotEmpty is evaluated first, so a null action never
     * reaches equals.
     */
    @Override
    protected String getAuthKey() {
        if (AppUtils.isNotEmpty(getIntent().getAction()) && getIntent().getAction().equals(Constant.UPDATE_RETAILER)) {
            return "UpdateDealerDetails";
        } else {
            return "AddDealerKent";
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.view_retailer);
    }

    /**
     * Precondition: the intent must carry extras with an "extra_retailer" parcelable, since
     * getExtras is dereferenced directly. Missing int extras fall back to -1 and a missing
     * edit_mode to false, so by default the screen opens in view mode.
     */
    @Override
    public void initLocalData() {

        activity = this;

        final Bundle bundle = getIntent().getExtras();
        retailer = bundle.getParcelable("extra_retailer");
        position = bundle.getInt("position", -1);
        checkStatus = bundle.getInt("start_from", -1);
        dealerRowId = bundle.getInt("slNo", -1);

        editMode = bundle.getBoolean("edit_mode", false);

        // If the menu has not been created yet, editMenuItem is null here and the chosen mode
        // method skips retitling it; onCreateOptionsMenu then derives the title from editMode
        // instead.
        if (editMode) {
            showEditMode();
        } else {
            showViewMode();
        }

        // The state is always shown through the text field, never the spinner, whichever mode was
        // chosen.
        ti_state.setVisibility(View.VISIBLE);
        ti_sp_state_1.setVisibility(View.GONE);

        // The thumbnails are re-enabled after the mode method ran, so a tap can open the full-size
        // overlay even if setChildrenEnabled disabled them with the rest of the form.
        img_pic_shop.setEnabled(true);
        img_pic_card.setEnabled(true);

        // Only the capture button captions depend on the action: the update flow shows the
        // signboard, card and dummy captions, every other flow the update-shop, update-card and
        // update-invoice strings.
        if (AppUtils.isNotEmpty(getIntent().getAction()) && getIntent().getAction().equals(Constant.UPDATE_RETAILER)) {

            btn_capture_shop.setText("Capture Signboard Image");
            btn_capture_shop_inside.setText(getString(R.string.label_capture_card));
            btn_capture_invoice.setText("Capture Dummy Image");

        } else {
            btn_capture_shop.setText(getString(R.string.label_update_shop));
            btn_capture_shop_inside.setText(getString(R.string.label_update_card));
            btn_capture_invoice.setText(getString(R.string.label_update_invoice));
        }


        // Routes the toolbar's up arrow through the same handling as the back key, so an open
        // image overlay is closed before the activity finishes.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackNavigation();
            }
        });


    }


    /**
     * Uses the coordinates stored on retailer, not the text in et_lat_long, so unsaved edits do
     * not move the map pin. Double.parseDouble throws on null, empty or non-numeric strings, so
     * both stored values must hold numbers.
     */
    @OnClick(R.id.btn_view_lat_long)
    public void viewLatLongOnMap() {
        double latitude = Double.parseDouble(retailer.getLatitude());
        double longitude = Double.parseDouble(retailer.getLongitude());

        UtilityFunctions.openMapLocation(activity, latitude, longitude, retailer.getFullAddress());
    }


    /**
     * Reads the number currently in the field, trims it, then removes the country-code prefix when
     * present; trimming first keeps leading spaces from hiding the prefix. For a field holding the
     * prefix followed by ten digits, only those ten digits are passed to AppUtils.callNumber.
     */
    @OnClick(R.id.btn_call_to_owner)
    public void callToOwner() {
        String ownerNumber = et_owner_number.getText().toString().trim();

        if (ownerNumber.startsWith(PhonePrefixWatcher.countryCodePrefix)) {
            ownerNumber = ownerNumber.substring(PhonePrefixWatcher.countryCodePrefix.length(), ownerNumber.length());
        }

        AppUtils.callNumber(activity, findViewById(R.id.btn_call_to_owner), ownerNumber);
    }

    /**
     * Same steps as callToOwner applied to the manager field; the local variable keeps the name
     * ownerNumber but holds the manager's number.
     */
    @OnClick(R.id.btn_call_to_manager)
    public void callToManager() {
        String ownerNumber = et_manager_number.getText().toString().trim();

        if (ownerNumber.startsWith(PhonePrefixWatcher.countryCodePrefix)) {
            ownerNumber = ownerNumber.substring(PhonePrefixWatcher.countryCodePrefix.length(), ownerNumber.length());
        }

        AppUtils.callNumber(activity, findViewById(R.id.btn_call_to_manager), ownerNumber);
    }

    /**
     * A blank landline shows a throttled toast and stops. Otherwise the dialer opens only when
     * requestDialPermissions returns false, meaning no permission request was issued; when a
     * request is issued, the dial is not repeated after the user answers, so the user has to tap
     * again. ACTION_DIAL only prefills the dialer and does not place the call.
     */
    @OnClick(R.id.btn_call_owner_landline)
    public void callToOwnerLandline() {
        String ownerLandlineNumber = et_owner_landline.getText().toString().trim();

        if (TextUtils.isEmpty(ownerLandlineNumber)) {
            UtilityFunctions.showShortThrottledToast(activity, "Owner Landline Number is blank");
            return;
        }

        if (!requestDialPermissions(AppUtils.getMissingPermissions(activity))) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + ownerLandlineNumber));

            startActivity(callIntent);
        }
    }

    /**
     * A blank address stops with a toast; a non-blank one goes to UtilityFunctions.sendEmail with
     * two empty strings and the literal "Email" as its remaining arguments.
     */
    @OnClick(R.id.btn_owner_email)
    public void ownerEmail() {
        String ownerEmail = et_owner_email.getText().toString().trim();

        if (TextUtils.isEmpty(ownerEmail)) {
            UtilityFunctions.showShortThrottledToast(activity, "Owner Email Address is blank");
            return;
        }

        UtilityFunctions.sendEmail(activity, ownerEmail, "", "", "Email");
    }

    /**
     * Mirrors ownerEmail for the manager's address.
     */
    @OnClick(R.id.btn_manager_email)
    public void managerEmail() {
        String managerEmail = et_manager_email.getText().toString().trim();

        if (TextUtils.isEmpty(managerEmail)) {
            UtilityFunctions.showShortThrottledToast(activity, "Manager Email Address is blank");
            return;
        }

        UtilityFunctions.sendEmail(activity, managerEmail, "", "", "Email");
    }

    /**
     * Opens the full-screen overlay with the card image. The current drawable of img_pic_card is
     * copied into img_shop_2 because img_shop_2 is shared with the invoice image and may be
     * showing that instead. The menu item is hidden while the overlay is open, and
     * handleBackNavigation restores it.
     */
    @OnClick(R.id.img_pic_card)
    public void imageTwoClick() {
        editMenuItem.setVisible(false);
        rl_image.setVisibility(View.VISIBLE);
        img_shop_2.setImageDrawable(img_pic_card.getDrawable());
        img_shop_2.setVisibility(View.VISIBLE);
        img_shop_1.setVisibility(View.GONE);
        setTitle("Store Inside Image");
    }

    /**
     * No drawable copy is needed here because setShopImage writes the same bitmap to img_pic_shop
     * and img_shop_1, and img_shop_1 is used only for the shop image.
     */
    @OnClick(R.id.img_pic_shop)
    public void imageOneClick() {
        editMenuItem.setVisible(false);
        rl_image.setVisibility(View.VISIBLE);
        img_shop_1.setVisibility(View.VISIBLE);
        img_shop_2.setVisibility(View.GONE);
        setTitle("Store Outside Image");
    }

    /**
     * Reuses img_shop_2, replacing the card image it may hold; imageTwoClick copies the card
     * drawable back on its next tap, so each tap shows the image it belongs to.
     */
    @OnClick(R.id.img_pic_invoice)
    public void imageInvoiceClick() {
        editMenuItem.setVisible(false);
        rl_image.setVisibility(View.VISIBLE);
        img_shop_2.setImageDrawable(img_pic_invoice.getDrawable());
        img_shop_2.setVisibility(View.VISIBLE);
        img_shop_1.setVisibility(View.GONE);
        setTitle("Invoice Image");
    }

    /**
     * Returns true only when a permission request was actually issued, that is on API 23 or later
     * with a non-empty list; callers treat false as permission to go ahead. An empty list, an
     * older API level or an exception from the request all return false. The request code 11 must
     * match the one checked in onRequestPermissionsResult.
     */
    public boolean requestDialPermissions(ArrayList<String> arrayList) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            try {
                if (arrayList.size() > 0) {
                    // toArray fills this pre-sized array, producing the String[] that
                    // requestPermissions needs.
                    String[] array = new String[arrayList.size()];
                    ActivityCompat.requestPermissions(
                            activity,
                            arrayList.toArray(array),
                            11);

                    AppLogger.debug("retail_app", " MarshMallow->1.0");
                    return true;
                } else {
                    AppLogger.debug("retail_app", "MarshMallowNotMarshMallow_open");
                    return false;
                }
            } catch (Exception e) {
                AppLogger.debug("retail_app", " MarshMallow->1.1");
                return false;
            }


        } else {
            AppLogger.debug("retail_app", " MarshMallow->NotMarshMallow");
            return false;
        }
    }

    /**
     * Sends the hardware back key through handleBackNavigation so it first closes the image
     * overlay.
     */
    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    /**
     * Picks up the toggle item and sets its title from editMode, which is what
     * onOptionsItemSelected later reads. When checkStatus is 22 the item is hidden instead, and an
     * UPDATE_RETAILER action hides it in every case, so in those flows the user cannot switch
     * modes from the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_edit_retailer, menu);

        editMenuItem = menu.findItem(R.id.home);

        if (checkStatus == 22) {
            if (editMenuItem != null)
                editMenuItem.setVisible(false);
        } else {
            if (editMode) {
                editMenuItem.setTitle("Cancel");
            } else {
                editMenuItem.setTitle("Edit");
            }
        }
        if (AppUtils.isNotEmpty(getIntent().getAction()) && getIntent().getAction().equals(Constant.UPDATE_RETAILER)) {
            editMenuItem.setVisible(false);
        }
        return true;
    }

    /**
     * The title decides the direction: "Edit" means the screen is viewing, so it switches to edit
     * mode, which retitles the item "Cancel"; any other title returns to view mode, which retitles
     * it "Edit". Going back runs showViewMode, which rebinds the field text from the stored
     * retailer record.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.home) {
            if (item.getTitle().toString().equalsIgnoreCase("Edit")) {
                showEditMode();
            } else {
                showViewMode();
            }

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Small helper used by bindProductCheckboxes to show or hide the stock and display radio
     * buttons.
     */
    public void setViewVisibility(View v, int visibility) {
        v.setVisibility(visibility);
    }

    /**
     * Handles only request code 11 from requestDialPermissions. On the first denied entry a single
     * long toast appears and the loop ends; when everything is granted nothing further happens, so
     * the dial that triggered the request is not started automatically. An empty result array,
     * which the framework delivers when a request is interrupted, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int rcallback, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(rcallback, permissions, grantResults);
        if (rcallback == 11) {
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(ViewEditRetailerActivity.this, "User has denied permissions. Hence, it cannot function properly. Please consider granting it required permission", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
        }
    }

    /**
     * The invoice thumbnail becomes visible only once a bitmap arrives. invoiceImageUrl is copied
     * from retailer only for server downloads, so bitmaps from other sources leave it unchanged.
     */
    void setInvoiceImage(Bitmap bitmap, boolean isDownloadedFromServer) {
        img_pic_invoice.setVisibility(View.VISIBLE);
        img_pic_invoice.setImageBitmap(bitmap);

        if (isDownloadedFromServer)
            invoiceImageUrl = retailer.getInvoiceImageUrl();
    }

    /**
     * Writes the bitmap to both the thumbnail and the shared overlay view img_shop_2.
     * shopInsideImageUrl is updated only when the bitmap came from the server; bytes passed
     * through the intent leave it as it was.
     */
    void setCardImage(Bitmap bitmap, boolean isDownloadedFromServer) {
        img_pic_card.setImageBitmap(bitmap);
        img_shop_2.setImageBitmap(bitmap);

        if (isDownloadedFromServer) {
            shopInsideImageUrl = retailer.getShopInsideImageUrl();
        }
    }

    /**
     * Shop image counterpart of setCardImage: it sets the thumbnail plus img_shop_1, and records
     * shopImageUrl only for server loads.
     */
    void setShopImage(final Bitmap bitmap, boolean isDownloadedFromServer) {
        img_pic_shop.setImageBitmap(bitmap);
        img_shop_1.setImageBitmap(bitmap);
        if (isDownloadedFromServer)
            shopImageUrl = retailer.getShopImageUrl();
    }

    /**
     * Bound to the code's TextInputLayout; copies the current text of et_retailer_code to the
     * clipboard, or shows a toast when it is empty. The text is not trimmed, so a value made only
     * of spaces is copied as it is.
     */
    @OnClick(R.id.ti_retailer_code)
    public void retailerCodeClick() {
        String retailerCode = et_retailer_code.getText().toString();

        if (TextUtils.isEmpty(retailerCode)) {
            UtilityFunctions.showShortThrottledToast(activity, "Retailer Code is blank.");
            return;
        }

        UtilityFunctions.copyToClipboard(activity, retailerCode);
        UtilityFunctions.showShortThrottledToast(activity, "Retailer Code Copied");
    }

    /**
     * Back first closes the image overlay: it hides rl_image, shows the menu item again and
     * replaces the overlay's title with one chosen from the menu title. Only when no overlay is
     * open does the activity's normal back behaviour run.
     */
    void handleBackNavigation() {
        if (rl_image.getVisibility() == View.VISIBLE) {
            rl_image.setVisibility(View.GONE);
            editMenuItem.setVisible(true);
            if (editMenuItem.getTitle().toString().equalsIgnoreCase("Edit")) {
                setTitle("Edit Retailer");
            } else {
                setTitle("View Retailer");
            }
        } else
            super.onBackPressed();
    }

    /**
     * Returns true for non-empty text after making the view visible, and false after hiding it for
     * null or empty text; callers set the field's text only on true. An exception from the view
     * call, such as on a null view, is logged and reported as false.
     */
    public boolean showFieldIfNotEmpty(String pText, View v) {
        try {
            if (TextUtils.isEmpty(pText)) {
                v.setVisibility(View.GONE);
                return false;
            } else {
                v.setVisibility(View.VISIBLE);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Applies the same visibility rule and return value as showFieldIfNotEmpty; the two are used
     * at different call sites.
     */
    public boolean hideFieldIfEmpty(String pText, View v) {
        try {
            if (TextUtils.isEmpty(pText)) {
                v.setVisibility(View.GONE);
                return false;
            } else {
                v.setVisibility(View.VISIBLE);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Walks the tree depth-first and changes only leaf views; ViewGroups themselves keep their
     * enabled state. Every leaf loses any touch listener set on it, whether enabling or disabling,
     * and its alpha is reset to 1 so disabled fields are not dimmed. For a ScrollView holding a
     * LinearLayout that holds a button, only the button is changed.
     */
    public void setChildrenEnabled(final ViewGroup root, boolean enable) {
        for (int i = 0; i < root.getChildCount(); i++) {

            if (root.getChildAt(i) instanceof ViewGroup) {
                setChildrenEnabled((ViewGroup) root.getChildAt(i), enable);
            } else {
                View viewChild = root.getChildAt(i);

                viewChild.setOnTouchListener(null);
                viewChild.setEnabled(enable);
                viewChild.setAlpha(1);
            }
        }
    }

    /**
     * setChildrenEnabled runs first, so bindProductCheckboxes can then remove and recreate the
     * checkbox rows with their own enabled state. Edit mode shows the capture, submit and fetch
     * buttons and hides the call, email and summary views; view mode does the reverse.
     */
    public void setEditable(boolean enable) {
        setChildrenEnabled(scroll, enable);

        if (enable) {
            bindProductCheckboxes(View.VISIBLE, enable);

            setDetailViewsVisibility(View.GONE);
        } else {
            bindProductCheckboxes(View.GONE, enable);
            setDetailViewsVisibility(View.VISIBLE);
        }

        // The focused switch is re-enabled after the tree walk so it is not left disabled by it,
        // while clickability alone decides whether the user can toggle it.
        switch_focused.setEnabled(true);
        switch_focused.setClickable(enable);

    }

    /**
     * Requires a non-null owner mobile, since startsWith is called on it directly. The
     * country-code prefix is removed before display, matching what callToOwner removes before
     * dialing. In view mode the landline row shows only when a landline exists; edit mode forces
     * that row and all owner fields visible so empty values can be entered.
     */
    void bindOwnerDetails(boolean isEditMode) {
        et_owner_name.setText(retailer.getOwnerName());

        String ownerNumber = retailer.getOwnerMobile();

        if (ownerNumber.startsWith(PhonePrefixWatcher.countryCodePrefix)) {
            ownerNumber = ownerNumber.substring(PhonePrefixWatcher.countryCodePrefix.length(), ownerNumber.length());
        }

        et_owner_number.setText(ownerNumber);
        et_owner_email.setText(retailer.getOwnerEmail());

        if (TextUtils.isEmpty(retailer.getOwnerLandline())) {
            rl_landline.setVisibility(View.GONE);
        } else {
            rl_landline.setVisibility(View.VISIBLE);
            et_owner_landline.setText(retailer.getOwnerLandline());
        }

        if (isEditMode) {
            rl_landline.setVisibility(View.VISIBLE);
            et_owner_name.setVisibility(View.VISIBLE);
            et_owner_email.setVisibility(View.VISIBLE);
            et_owner_number.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each manager row is hidden when its own value is empty, and the whole manager block when all
     * three are empty. The block test uses the raw mobile, so a mobile made only of the prefix
     * hides its row but keeps the block. Edit mode then forces every row and the block visible.
     * The mobile must be non-null for startsWith.
     */
    void bindManagerDetails(boolean isEditMode) {
        if (TextUtils.isEmpty(retailer.getManagerName()))
            ti_mgr_name.setVisibility(View.GONE);
        else {
            et_manager_name.setText(retailer.getManagerName());
            ti_mgr_name.setVisibility(View.VISIBLE);
        }


        String mgrMobile = retailer.getManagerMobile();

        if (mgrMobile.startsWith(PhonePrefixWatcher.countryCodePrefix)) {
            mgrMobile = mgrMobile.substring(PhonePrefixWatcher.countryCodePrefix.length(), mgrMobile.length());
        }

        if (TextUtils.isEmpty(mgrMobile))
            rl_mgr_mobile.setVisibility(View.GONE);
        else {
            et_manager_number.setText(mgrMobile);
            rl_mgr_mobile.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(retailer.getManagerEmail()))
            rl_mgr_email.setVisibility(View.GONE);
        else {
            et_manager_email.setText(retailer.getManagerEmail());
            rl_mgr_email.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(retailer.getManagerEmail()) && TextUtils.isEmpty(retailer.getManagerName()) && TextUtils.isEmpty(retailer.getManagerMobile())) {
            ll_mgr_detaill.setVisibility(View.GONE);
        }

        if (isEditMode) {
            rl_mgr_email.setVisibility(View.VISIBLE);
            rl_mgr_mobile.setVisibility(View.VISIBLE);
            ll_mgr_detaill.setVisibility(View.VISIBLE);
            ti_mgr_name.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the product checkboxes from dropDownData and rebuilds products from the retailer's
     * saved dealings; setEditable calls it on every mode switch, so the selection list is built
     * again from the record each time.
     */
    public void bindProductCheckboxes(int pViewVisible, boolean pIsEditable) {// pViewVisible: visibility for the views shown only in edit mode (save, capture and fetch buttons)

        btn_capture_shop_inside.setVisibility(pViewVisible);
        btn_capture_shop.setVisibility(pViewVisible);

        // In the update flow the signboard and dummy image layouts are shown; in every other flow
        // the two thumbnails are. Neither branch hides the other pair.
        if (AppUtils.isNotEmpty(getIntent().getAction()) && getIntent().getAction().equals(Constant.UPDATE_RETAILER)) {
            layout_dummy.setVisibility(View.VISIBLE);
            layout_signboard.setVisibility(View.VISIBLE);
        } else {
            img_pic_card.setVisibility(View.VISIBLE);
            img_pic_shop.setVisibility(View.VISIBLE);
        }


        btn_submit.setVisibility(pViewVisible);
        btn_fetch.setVisibility(pViewVisible);

        // A verified retailer ("1") has the fetch button hidden even in edit mode; this must
        // follow the line above, which would otherwise show it. getIsVerified must be non-null.
        if (retailer.getIsVerified().equalsIgnoreCase("1"))
            btn_fetch.setVisibility(View.GONE);



        rg_retailer_type.setVisibility(pViewVisible);
        rg_potential.setVisibility(pViewVisible);

        // products starts empty on each rebuild, so that below the entry just appended by
        // updateProductSelection is always the last one.
        products.clear();

        // All old rows are removed before new ones are built, so repeated mode switches do not
        // stack duplicate rows.
        final LinearLayout parentProductDealtIn = findViewById(R.id.ll_purifier_company);
        parentProductDealtIn.setOrientation(LinearLayout.VERTICAL);
        parentProductDealtIn.removeAllViews();

        // In view mode only the checked one of stock and display stays visible; in edit mode both
        // are shown so the user can change it. If neither is checked, their visibility is left as
        // it was. Both mode methods call setEditable before bindRetailerData, so on the first
        // entry this reads the radio state from before the record was bound.
        if (rb_display.isChecked()) {
            if (!pIsEditable) {
                setViewVisibility(rb_display, View.VISIBLE);
                setViewVisibility(rb_stock, View.GONE);
            } else {
                setViewVisibility(rb_display, View.VISIBLE);
                setViewVisibility(rb_stock, View.VISIBLE);
            }
        } else if (rb_stock.isChecked()) {
            if (!pIsEditable) {
                setViewVisibility(rb_stock, View.VISIBLE);
                setViewVisibility(rb_display, View.GONE);
            } else {
                setViewVisibility(rb_display, View.VISIBLE);
                setViewVisibility(rb_stock, View.VISIBLE);
            }
        }


        if (AppUtils.isNotEmpty(getIntent().getAction()) && getIntent().getAction().equals(Constant.UPDATE_RETAILER)) {


            // The update flow lists only products whose id is "0", "1", "4" or "5", compared
            // ignoring case. With no dropdown data the list stays empty and only one empty row is
            // attached at the end.
            List<ProductL> list = new ArrayList<ProductL>();
            list.clear();
            if (dropDownData != null && dropDownData.getProducts() != null && dropDownData.getProducts().size() > 0) {
                for (ProductL productL : dropDownData.getProducts()) {
                    if (productL.getId().equalsIgnoreCase("0") || productL.getId().equalsIgnoreCase("1") || productL.getId().equalsIgnoreCase("4") || productL.getId().equalsIgnoreCase("5"))
                        list.add(productL);
                }
            }


            // One more row than full groups of four is allocated, so currentAddlayout stays in
            // range: for 6 products rows = 6/4 + 1 = 2, and six checked boxes fill row 0 with four
            // and row 1 with two. For exactly 4 products rows is also 2, and the second row stays
            // unused.
            int weightSum = 4;
            int rows = (list.size() / weightSum) + 1;
            final LinearLayout linearLayout[] = new LinearLayout[rows];

            for (int j = 0; j < rows; j++) { // one horizontal row per group of checkboxes
                linearLayout[j] = new LinearLayout(activity);
                linearLayout[j].setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout.LayoutParams params_LL = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout[j].setWeightSum(weightSum);
                linearLayout[j].setLayoutParams(params_LL);
            }

            int currentAddlayout = 0;
            for (int i = 0; i < list.size(); i++) {
                final ProductL productL = list.get(i);
                CheckBox checkBox = new CheckBox(this);
                // The product id becomes the checkbox id, so it must parse as an int; the same id
                // is later handed to updateProductSelection and ProductsModel to identify the
                // product.
                checkBox.setId(Integer.parseInt(productL.getId()));
                checkBox.setTextSize(10.0f);
                checkBox.setText(productL.getName());
                // Width 0 with weight 1 inside a row of weightSum 4 gives each checkbox a quarter
                // of the row, even when the last row holds fewer boxes.
                LinearLayout.LayoutParams params_layout = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                checkBox.setLayoutParams(params_layout);

                // Applies the enabled state to whatever parentProductDealtIn holds at this moment;
                // it runs once per product, before the new checkbox is placed.
                setChildrenEnabled(parentProductDealtIn, pIsEditable);

                // Starting from pIsEditable means edit mode shows a checkbox for every listed
                // product, while view mode shows only the products found in the retailer's
                // dealings.
                boolean isChecked = pIsEditable;
                ProductsModel productsModel = null;
                // Each saved dealing whose product id matches, ignoring case, builds a fresh
                // ProductsModel from the product's labels and the dealing's values; if several
                // dealings match, the last one wins. getProductsDealingIn must be non-null.
                for (ProductsDealingIn productsDealingIn : retailer.getProductsDealingIn()) {
                    if (productsDealingIn.getProductId() != null && productsDealingIn.getProductId().equalsIgnoreCase(productL.getId())) {
                        isChecked = true;
                        productsModel = new ProductsModel(activity, productL.getProductCode(), checkBox.getId(),
                                productL.getSalesUnitLabel(), productL.getCompetitorList(), productL.getInstallUnitLabel(),
                                productsDealingIn.getDealerProductId(), productL.getName(), productL.getId());

                        // Values for product "4" pass through AppUtils.formatNumber, including the
                        // install unit when present; other products keep the raw strings.
                        if (productsDealingIn.getProductId().equalsIgnoreCase("4")) {
                            String salesValue = AppUtils.formatNumber(productsDealingIn.getSalesValue());
                            String salesUnit = AppUtils.formatNumber(productsDealingIn.getSalesUnit());

                            if (!TextUtils.isEmpty(productsDealingIn.getInstallUnit())) {
                                String instalUnit = AppUtils.formatNumber(productsDealingIn.getInstallUnit());
                                productsModel.setInstallUnit(instalUnit);
                            }

                            productsModel.setSalesValue(salesValue);
                            productsModel.setSalesUnit(salesUnit);

                        } else {
                            productsModel.setSalesValue(productsDealingIn.getSalesValue());
                            productsModel.setSalesUnit(productsDealingIn.getSalesUnit());

                            if (!TextUtils.isEmpty(productsDealingIn.getInstallUnit())) {
                                productsModel.setInstallUnit(productsDealingIn.getInstallUnit());
                            }
                        }

                        productsModel.setDescription(productsDealingIn.getDescription());

                        // Marks the product's competitors that also appear in the saved dealing,
                        // matching names ignoring case. For a competitor list A, B, C and a
                        // dealing listing "b", only B is selected. A null or empty dealing list
                        // breaks out at the first step, leaving none selected.
                        List<CompetitorDealingIn> competitorDealingIns = productsModel.getCompetitors();
                        for (int j = 0; j < competitorDealingIns.size(); j++) {
                            CompetitorDealingIn ci = competitorDealingIns.get(j);

                            if (productsDealingIn.getCompetitors() == null || productsDealingIn.getCompetitors().isEmpty())
                                break;

                            for (CompetitorDealingIn ici : productsDealingIn.getCompetitors()) {
                                if (ici.getCompetitor().equalsIgnoreCase(ci.getCompetitor())) {
                                    ci.setSelected(true);
                                    break;
                                }
                            }
                            competitorDealingIns.set(j, ci);
                        }

                        productsModel.setCompetitors(competitorDealingIns);
                    }
                    // This runs for every dealing entry, matched or not, so the color is applied
                    // whenever the retailer has at least one dealing.
                    checkBox.setTextColor(getResources().getColorStateList(R.color.edit_text_selector));
                }

                if (isChecked) {
                    // A filled row is attached and the next one is started only when the current
                    // row already holds a multiple of weightSum children. The non-empty test keeps
                    // an empty row from being attached before it gets its first checkbox.
                    // Because rows are only attached here and after the loop, each row is added to
                    // the layout exactly once.
                    if (linearLayout[currentAddlayout].getChildCount() % weightSum == 0 && linearLayout[currentAddlayout].getChildCount() != 0) {
                        ll_purifier_company.addView(linearLayout[currentAddlayout]);
                        currentAddlayout++;
                    }
                    linearLayout[currentAddlayout].addView(checkBox);

                    // Only checkboxes actually placed in a row receive the shared click listener.
                    checkBox.setOnClickListener(checkBoxClickListener);

                    // An unmatched product in edit mode stays unchecked and enabled, ready to be
                    // selected.
                    if (productsModel != null) {
                        checkBox.setChecked(true);
                        updateProductSelection(true, productL.getName(), checkBox.getId());
                        checkBox.setEnabled(pIsEditable);
                        // This overwrites the entry that updateProductSelection just added at the
                        // end of products with the model carrying the saved sales, units and
                        // competitors. It relies on updateProductSelection appending exactly one
                        // entry for a checked product, so the two calls must stay in this order.
                        products.set(products.size() - 1, productsModel);
                    }
                }
            }

            // The last row is attached after the loop, even when it is empty.
            ll_purifier_company.addView(linearLayout[currentAddlayout]);
        } else {
            // The regular flow lists every dropdown product, six per row; unlike the update flow
            // it has no null check, so dropDownData and its product list must be present here.
            List<ProductL> list = new ArrayList<ProductL>();
            list = dropDownData.getProducts();
            int weightSum = 6;
            // For 13 products rows = 13/6 + 1 = 3, enough for rows of 6, 6 and 1 when all are
            // checked.
            int rows = (list.size() / weightSum) + 1;
            final LinearLayout linearLayout[] = new LinearLayout[rows];

            for (int j = 0; j < rows; j++) { // one horizontal row per group of checkboxes
                linearLayout[j] = new LinearLayout(activity);
                linearLayout[j].setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout.LayoutParams params_LL = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout[j].setWeightSum(weightSum);
                linearLayout[j].setLayoutParams(params_LL);
            }

            int currentAddlayout = 0;
            for (int i = 0; i < list.size(); i++) {
                final ProductL productL = list.get(i);
                CheckBox checkBox = new CheckBox(this);
                checkBox.setId(Integer.parseInt(productL.getId()));
                checkBox.setTextSize(10.0f);
                checkBox.setText(productL.getName());
                LinearLayout.LayoutParams params_layout = new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                checkBox.setLayoutParams(params_layout);

                setChildrenEnabled(parentProductDealtIn, pIsEditable);

                boolean isChecked = pIsEditable;
                ProductsModel productsModel = null;
                for (ProductsDealingIn productsDealingIn : retailer.getProductsDealingIn()) {
                    if (productsDealingIn.getProductId() != null && productsDealingIn.getProductId().equalsIgnoreCase(productL.getId())) {
                        isChecked = true;
                        productsModel = new ProductsModel(activity, productL.getProductCode(), checkBox.getId(),
                                productL.getSalesUnitLabel(), productL.getCompetitorList(), productL.getInstallUnitLabel(),
                                productsDealingIn.getDealerProductId(), productL.getName(), productL.getId());

                        if (productsDealingIn.getProductId().equalsIgnoreCase("4")) {
                            String salesValue = AppUtils.formatNumber(productsDealingIn.getSalesValue());
                            String salesUnit = AppUtils.formatNumber(productsDealingIn.getSalesUnit());

                            if (!TextUtils.isEmpty(productsDealingIn.getInstallUnit())) {
                                String instalUnit = AppUtils.formatNumber(productsDealingIn.getInstallUnit());
                                productsModel.setInstallUnit(instalUnit);
                            }

                            productsModel.setSalesValue(salesValue);
                            productsModel.setSalesUnit(salesUnit);

                        } else {
                            productsModel.setSalesValue(productsDealingIn.getSalesValue());
                            productsModel.setSalesUnit(productsDealingIn.getSalesUnit());

                            if (!TextUtils.isEmpty(productsDealingIn.getInstallUnit())) {
                                productsModel.setInstallUnit(productsDealingIn.getInstallUnit());
                            }
                        }

                        productsModel.setDescription(productsDealingIn.getDescription());

                        List<CompetitorDealingIn> competitorDealingIns = productsModel.getCompetitors();
                        for (int j = 0; j < competitorDealingIns.size(); j++) {
                            CompetitorDealingIn ci = competitorDealingIns.get(j);

                            if (productsDealingIn.getCompetitors() == null || productsDealingIn.getCompetitors().isEmpty())
                                break;

                            for (CompetitorDealingIn ici : productsDealingIn.getCompetitors()) {
                                if (ici.getCompetitor().equalsIgnoreCase(ci.getCompetitor())) {
                                    ci.setSelected(true);
                                    break;
                                }
                            }
                            competitorDealingIns.set(j, ci);
                        }

                        productsModel.setCompetitors(competitorDealingIns);
                    }
                    checkBox.setTextColor(getResources().getColorStateList(R.color.edit_text_selector));
                }

                if (isChecked) {
                    // Same row rule with six per row: the seventh checked product finds six
                    // children in row 0, attaches that row and moves on to row 1.
                    if (linearLayout[currentAddlayout].getChildCount() % weightSum == 0 && linearLayout[currentAddlayout].getChildCount() != 0) {
                        ll_purifier_company.addView(linearLayout[currentAddlayout]);
                        currentAddlayout++;
                    }
                    linearLayout[currentAddlayout].addView(checkBox);

                    checkBox.setOnClickListener(checkBoxClickListener);

                    // Same overwrite of the last products entry as in the update branch, with the
                    // same required call order.
                    if (productsModel != null) {
                        checkBox.setChecked(true);
                        updateProductSelection(true, productL.getName(), checkBox.getId());
                        checkBox.setEnabled(pIsEditable);
                        products.set(products.size() - 1, productsModel);
                    }
                }
            }

            // Final row attached, as in the update branch.
            ll_purifier_company.addView(linearLayout[currentAddlayout]);
        }

        // The adapter's editable flag and data are refreshed only after products has been rebuilt.
        productsAdapter.setEditable(pIsEditable);
        productsAdapter.notifyDataSetChanged();
    }

    /**
     * In edit mode the order of steps matters. setEditable(true) re-enables every leaf under
     * scroll, so fields that must stay locked (city, pincode, state and, for unverified records,
     * the address lines) are disabled afterwards. applyStatusLocks runs last so its locks override
     * the owner number enabled just before it.
     */
    public void showEditMode() {
        editMode = true;
        rl_created_on.setVisibility(View.GONE);
        ll_isp_detail.setVisibility(View.GONE);
        ll_invoice_capture.setVisibility(View.VISIBLE);
        ti_mgr_name.setVisibility(View.VISIBLE);
        rl_mgr_email.setVisibility(View.VISIBLE);
        rl_mgr_mobile.setVisibility(View.VISIBLE);

        ti_isp.setVisibility(View.GONE);


        ti_remarks.setVisibility(View.VISIBLE);
        v_category_sales.setVisibility(View.GONE);

        setEditable(true);
        v_owner_email.setVisibility(View.VISIBLE);
        ti_owner_name.setVisibility(View.VISIBLE);

        if (editMenuItem != null)
            editMenuItem.setTitle("Cancel");

        // These three stay read-only in edit mode and must be disabled after setEditable, which
        // would otherwise enable them.
        et_city.setEnabled(false);
        et_pincode.setEnabled(false);
        et_state.setEnabled(false);
        productChanged = true;

        if (AppUtils.isNotEmpty(getIntent().getAction()) && getIntent().getAction().equals(Constant.UPDATE_RETAILER)) {
            setTitle("Verify Retailer");
        } else {
            setTitle("Edit Retailer");
        }


        // The radio group is hidden in favour of the read-only type text; bindProductCheckboxes
        // had just shown it through setEditable.
        rg_retailer_type.setVisibility(View.GONE);

        et_show_retail_type.setVisibility(View.VISIBLE);

        txt_product_deals_in.setVisibility(View.VISIBLE);

        ti_store_loc.setVisibility(View.VISIBLE);
        rl_landline.setVisibility(View.VISIBLE);
        ti_remarks.setVisibility(View.VISIBLE);
        ti_mgr_name.setVisibility(View.VISIBLE);

        setFieldEditable(et_show_retail_type, false, null);

        setFieldEditable(et_lat_long, false, null);

        v_owner_email.setVisibility(View.VISIBLE);

        ti_address_2.setVisibility(View.VISIBLE);


        rl_mgr_mobile.setVisibility(View.VISIBLE);
        rl_mgr_email.setVisibility(View.VISIBLE);

        // Binding with true lets bindOwnerDetails and bindManagerDetails force all contact rows
        // visible so empty ones can be filled in.
        bindRetailerData(true);


        et_owner_number.setEnabled(true);

        // Both branches hide the map button; unverified records also lock the two address lines,
        // while verified ones hide the fetch button.
        if (!retailer.getIsVerified().equalsIgnoreCase("1")) {

            btn_view_lat_long.setVisibility(View.GONE);

            et_address_1.setEnabled(false);
            et_address_2.setEnabled(false);

        } else {
            btn_view_lat_long.setVisibility(View.GONE);
            btn_fetch.setVisibility(View.GONE);
        }


        applyStatusLocks();
    }

    /**
     * Only records whose status is "6" are locked: coordinates, fetch button, address lines, city,
     * state and pincode. The owner number stays editable only while it is empty or whitespace; for
     * "  " trim yields empty and the field stays enabled, while any digits disable it. Both mode
     * methods call this last, so no later step re-enables these fields.
     */
    void applyStatusLocks() {
        if (!TextUtils.isEmpty(retailer.getStatus()) && retailer.getStatus().equalsIgnoreCase("6")) {

            String ownerMobileNumber = et_owner_number.getText().toString();

            if (TextUtils.isEmpty(ownerMobileNumber)) {
                et_owner_number.setEnabled(true);
            } else {
                if (TextUtils.isEmpty(ownerMobileNumber.trim())) {
                    et_owner_number.setEnabled(true);
                } else {
                    et_owner_number.setEnabled(false);
                }
            }

            et_lat_long.setEnabled(false);

            btn_fetch.setVisibility(View.GONE);

            et_address_1.setEnabled(false);
            et_address_2.setEnabled(false);
            et_city.setEnabled(false);

            et_state.setEnabled(false);
            et_pincode.setEnabled(false);
        }
    }

    /**
     * setEditable passes VISIBLE in view mode and GONE in edit mode, toggling the call and email
     * buttons, the read-only type and potential texts and the retailer code field together.
     */
    public void setDetailViewsVisibility(int pStatus) {
        et_show_retail_type.setVisibility(pStatus);

        et_potential.setVisibility(pStatus);

        btn_owner_email.setVisibility(pStatus);
        btn_manager_email.setVisibility(pStatus);

        btn_call_owner_landline.setVisibility(pStatus);
        btn_call_to_manager.setVisibility(pStatus);
        btn_call_to_owner.setVisibility(pStatus);


        tl_retailer_code.setVisibility(pStatus);
    }

    /**
     * View mode disables the form, then decides per field what to show. The owner block is hidden
     * when both owner name and email are empty; bindRetailerData, which runs afterwards, hides it
     * again for modern and chain stores.
     */
    private void showViewMode() {
        editMode = false;
        productChanged = false;
        setEditable(false);
        UtilityFunctions.makeEditTextReadOnly(et_state_1);

        ll_isp_detail.setVisibility(View.VISIBLE);
        rl_created_on.setVisibility(View.VISIBLE);

        ti_isp.setVisibility(View.GONE);
        ll_invoice_capture.setVisibility(View.GONE);
        v_category_sales.setVisibility(View.VISIBLE);
        if (editMenuItem != null)
            editMenuItem.setTitle("Edit");

        setTitle(getString(R.string.view_retailer));

        img_pic_shop.setEnabled(true);
        img_pic_card.setEnabled(true);
        img_pic_invoice.setEnabled(true);

        if (TextUtils.isEmpty(retailer.getOwnerName()) && TextUtils.isEmpty(retailer.getOwnerEmail())) {
            ll_owner.setVisibility(View.GONE);
        } else {
            ll_owner.setVisibility(View.VISIBLE);

            if (showFieldIfNotEmpty(retailer.getOwnerName(), ti_owner_name)) {
                et_owner_name.setText(retailer.getOwnerName());
            }

            if (showFieldIfNotEmpty(retailer.getOwnerEmail(), v_owner_email)) {
                et_owner_email.setText(retailer.getOwnerEmail());
            }

        }

        // hideFieldIfEmpty hides the view when the text is empty and shows it otherwise, returning
        // true only when the text is non-empty, so the manager name and second address line are
        // shown in view mode when present.
        if (hideFieldIfEmpty(retailer.getManagerName(), ti_mgr_name)) {
            et_manager_name.setText(retailer.getManagerName());
        }

        if (hideFieldIfEmpty(retailer.getAddress2(), ti_address_2)) {
            et_address_2.setText(retailer.getAddress2());
        }

        bindRetailerData(false);

        // The scroll to the top is posted 50 ms later on the main thread, so it runs after the
        // visibility changes above have been applied rather than against the old layout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scroll.smoothScrollTo(0, 0);
            }
        }, 50);

        // The map button is shown only in view mode; showEditMode hides it.
        btn_view_lat_long.setVisibility(View.VISIBLE);
        applyStatusLocks();
    }

    /**
     * Fills every field from retailer. Only the ISP and sales block sits inside the null check;
     * the later steps dereference retailer and several of its getters (retail type, stock or
     * display, latitude, longitude) directly, so those must be non-null.
     */
    private void bindRetailerData(boolean isEditMode) {

        if (retailer != null) {
            if (!TextUtils.isEmpty(retailer.getIsp())) {
                et_isp.setText(retailer.getIsp());
            }

            // A non-null CategorySales must carry a non-null sales list for this size check.
            if (retailer.getCategorySales() != null && retailer.getCategorySales().getSalesList().size() > 0) {
                addSalesRows(retailer.getCategorySales());
            } else {
                v_category_sales.setVisibility(View.GONE);
            }
        }

        if (retailer.getState() != null) {
            et_state.setText(retailer.getState());
        }

        // Only "Yes", ignoring case, turns the switch on; null or any other value turns it off.
        if (retailer.getFocused() != null) {
            if (retailer.getFocused().equalsIgnoreCase("Yes")) {
                switch_focused.setChecked(true);
            } else {
                switch_focused.setChecked(false);
            }
        } else {
            switch_focused.setChecked(false);
        }

        // The code is shown but always disabled, so it can be copied through retailerCodeClick but
        // not edited.
        et_retailer_code.setText(retailer.getRetailerCode());
        et_retailer_code.setEnabled(false);

        et_retailer_name.setText(retailer.getRetailerName());

        if (TextUtils.isEmpty(retailer.getStoreLocation())) {
            ti_store_loc.setVisibility(View.GONE);
        } else {
            ti_store_loc.setVisibility(View.VISIBLE);
            et_retailer_location.setText(retailer.getStoreLocation());
        }

        // The retail type is matched against string resources, ignoring case: single retail,
        // modular kitchen and any unmatched value use the owner fields, while modern and chain
        // stores use the manager fields. An unmatched value checks radio_sanitary.
        if (retailer.getRetailType().equalsIgnoreCase(getString(R.string.single_retail))) {
            radio_AddSingleRetail.setChecked(true);
            showOwnerFields();
            bindOwnerDetails(isEditMode);
        } else if (retailer.getRetailType().equalsIgnoreCase(getString(R.string.modern_store))) {
            radio_AddModernRetail.setChecked(true);
            ll_owner.setVisibility(View.GONE);
            ll_mgr_detaill.setVisibility(View.VISIBLE);
            bindManagerDetails(isEditMode);
        } else if (retailer.getRetailType().equalsIgnoreCase(getString(R.string.chain_store))) {
            radio_ChainRetail.setChecked(true);
            ll_owner.setVisibility(View.GONE);
            ll_mgr_detaill.setVisibility(View.VISIBLE);
            bindManagerDetails(isEditMode);
        } else if (retailer.getRetailType().equalsIgnoreCase(getString(R.string.modular_kitchen))) {
            radio_modern_kitchen.setChecked(true);
            showOwnerFields();
            bindOwnerDetails(isEditMode);
        } else {
            radio_sanitary.setChecked(true);
            showOwnerFields();
            bindOwnerDetails(isEditMode);
        }

        // The placeholder "Select Retail Outlet" matches none of the types above, so it first
        // lands in the sanitary branch with owner fields and is then switched here to single
        // retail, both for the radio and for the shown text.
        if (retailer.getRetailType().equalsIgnoreCase("Select Retail Outlet")) {
            radio_AddSingleRetail.setChecked(true);
            et_show_retail_type.setText(getString(R.string.single_retail));
        } else {
            et_show_retail_type.setText(retailer.getRetailType());
        }


        // In the update flow the potential label and selector are hidden; the values below are
        // still set.
        if (AppUtils.isNotEmpty(getIntent().getAction()) && getIntent().getAction().equals(Constant.UPDATE_RETAILER)) {
            label_potential.setVisibility(View.GONE);
            layout_potential.setVisibility(View.GONE);
        }

        // Null and empty both mean C with the third radio. Otherwise the first of A, B, C found in
        // the text wins, so "AB" counts as A. A value with none of the three letters leaves the
        // text and the radios unchanged. getChildAt returns null for a missing child, hence the
        // checks.
        String potential = retailer.getPotential();
        if (potential == null) {
            et_potential.setText("C " + getString(R.string.sales_less_than_5));
            RadioButton radioButton = (RadioButton) rg_potential.getChildAt(2);
            if (radioButton != null) {
                radioButton.setChecked(true);
            }
        } else if (TextUtils.isEmpty(potential)) {
            et_potential.setText("C " + getString(R.string.sales_less_than_5));
            RadioButton radioButton = (RadioButton) rg_potential.getChildAt(2);
            if (radioButton != null) {
                radioButton.setChecked(true);
            }
        } else if (potential.contains("A")) {
            et_potential.setText(potential + " " + getString(R.string.sales_more_than_10));
            RadioButton radioButton = (RadioButton) rg_potential.getChildAt(0);
            if (radioButton != null) {
                radioButton.setChecked(true);
            }
        } else if (potential.contains("B")) {
            et_potential.setText(potential + " " + getString(R.string.sales_between_5_10));
            RadioButton radioButton = (RadioButton) rg_potential.getChildAt(1);
            if (radioButton != null) {
                radioButton.setChecked(true);
            }
        } else if (potential.contains("C")) {
            et_potential.setText(potential + " " + getString(R.string.sales_less_than_5));
            RadioButton radioButton = (RadioButton) rg_potential.getChildAt(2);
            if (radioButton != null) {
                radioButton.setChecked(true);
            }
        }


        // Stock wins when the stored value equals the stock radio's label or "Yes", ignoring case;
        // every other value selects display.
        if (retailer.getStockOrDisplay().equalsIgnoreCase(rb_stock.getText().toString()) || retailer.getStockOrDisplay().equalsIgnoreCase("Yes")) {
            rb_stock.setChecked(true);
            rb_display.setChecked(false);
        } else {
            rb_display.setChecked(true);
            rb_stock.setChecked(false);
        }


        // Both strings are trimmed and parsed, and a non-numeric value throws
        // NumberFormatException. These fields feed getLatLongText.
        latitude = Double.valueOf(retailer.getLatitude().trim());
        longitude = Double.valueOf(retailer.getLongitude().trim());
        et_lat_long.setText(getLatLongText());
        et_address_1.setText(retailer.getAddress1());
        et_address_2.setText(retailer.getAddress2());
        et_city.setText(retailer.getCity());
        et_state_1.setText(retailer.getState());
        et_pincode.setText(retailer.getPincode());

        // The remarks row is hidden when empty, while the text is always reset, so an earlier
        // binding leaves nothing behind.
        if (TextUtils.isEmpty(retailer.getRemarks())) {
            ti_remarks.setVisibility(View.GONE);
        } else
            ti_remarks.setVisibility(View.VISIBLE);

        String remarks = retailer.getRemarks();
        if (remarks != null) {
            if (TextUtils.isEmpty(remarks)) {
                et_remarks.setText("");
            } else
                et_remarks.setText(remarks);
        } else {
            et_remarks.setText("");
        }


        // ISP details appear only when ispDeployed is "1", ignoring case; null, empty or any other
        // value hides the whole block. In the "1" case getIspDetails must be non-null, and each
        // sub-field is hidden when its value is null or empty.
        if (retailer.getIspDeployed() == null) {
            ll_isp_detail.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(retailer.getIspDeployed())) {
                ll_isp_detail.setVisibility(View.GONE);
            } else {
                if (retailer.getIspDeployed().equalsIgnoreCase("1")) {
                    if (retailer.getIspDetails().getCode() == null) {
                        txt_isp_code.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(retailer.getIspDetails().getCode())) {
                            txt_isp_code.setVisibility(View.GONE);
                        } else {
                            txt_isp_code.setText(retailer.getIspDetails().getCode());
                        }
                    }

                    if (retailer.getIspDetails().getName() == null) {
                        txt_isp_name.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(retailer.getIspDetails().getName())) {
                            txt_isp_name.setVisibility(View.GONE);
                        } else {
                            txt_isp_name.setText(retailer.getIspDetails().getName());
                        }
                    }


                    if (retailer.getIspDetails().getPhone() == null) {
                        txt_isp_phone.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(retailer.getIspDetails().getPhone())) {
                            txt_isp_phone.setVisibility(View.GONE);
                        } else {
                            txt_isp_phone.setText(retailer.getIspDetails().getPhone());
                        }
                    }

                    if (retailer.getIspDetails().getDeployedSince() == null) {
                        txt_isp_deplyed_since.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(retailer.getIspDetails().getDeployedSince())) {
                            txt_isp_deplyed_since.setVisibility(View.GONE);
                        } else {
                            // The deployed-since value is converted from "yyyy-MM-dd HH:mm:ss" to
                            // "dd/MM/yyyy" before it is shown with its prefix.
                            String deployedSince = UtilityFunctions.reformatDate("yyyy-MM-dd HH:mm:ss",
                                    "dd/MM/yyyy", retailer.getIspDetails().getDeployedSince());

                            txt_isp_deplyed_since.setText("Deployed Since- " + deployedSince);
                        }
                    }


                    // TextUtils.isEmpty treats null as empty, so this single test covers both
                    // cases that the fields above check separately.
                    if (TextUtils.isEmpty(retailer.getIspDetails().getSale())) {
                        txt_isp_sale.setVisibility(View.GONE);
                    } else {
                        txt_isp_sale.setVisibility(View.VISIBLE);
                        txt_isp_sale.setText(retailer.getIspDetails().getSale());
                    }


                } else
                    ll_isp_detail.setVisibility(View.GONE);
            }
        }


        txt_created_on.setText(getString(R.string.created_on) + " " + retailer.getCreatedOn());

        // With checkStatus 22 and no image URLs on the record, the images come as byte arrays in
        // the intent and are set with false, so no URL is recorded; otherwise they load from the
        // URLs. In every other flow the URLs are loaded only while a network is available, else a
        // toast is shown and no load starts.
        if (checkStatus == 22) {
            if (TextUtils.isEmpty(retailer.getShopImageUrl()) && TextUtils.isEmpty(retailer.getShopInsideImageUrl())) {
                // image_outside is the shop image and image_inside the card (inside) image; each
                // is decoded only when its own array is present.
                byte[] byteArray = getIntent().getByteArrayExtra("image_inside");
                byte[] byteArray1 = getIntent().getByteArrayExtra("image_outside");

                if (byteArray1 != null) {
                    setShopImage(UtilityFunctions.bytesToBitmap(byteArray1), false);
                }

                if (byteArray != null) {
                    setCardImage(UtilityFunctions.bytesToBitmap(byteArray), false);
                }

            } else {

                loadRetailerImages();
            }
        } else {
            if (!UtilityFunctions.isNetworkAvailable(activity)) {
                Toast.makeText(activity, getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();
            } else {
                loadRetailerImages();
            }
        }
    }

    /**
     * Starts up to three independent Glide requests and hands each bitmap to its setter with true,
     * so the matching URL field is recorded. The shop and inside requests always start; the
     * invoice one only when its URL is non-empty. The failure and clear callbacks add nothing, so
     * a failed load leaves the thumbnail as it was, and results may arrive in any order.
     */
    void loadRetailerImages() {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();

        requestBuilder.load(retailer.getShopImageUrl());

        // Only the shop request sets a placeholder; dontAnimate skips the transition animation on
        // all three.
        requestBuilder
                .dontAnimate()
                .placeholder(R.drawable.place_holder)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable placeholder) {
                        super.onLoadFailed(placeholder);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        setShopImage(bitmap, true);
                    }
                });

        RequestBuilder<Bitmap> requestBuilder1 = Glide.with(activity).asBitmap();

        requestBuilder1.load(retailer.getShopInsideImageUrl());

        requestBuilder1
                .dontAnimate()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable placeholder) {
                        super.onLoadFailed(placeholder);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        setCardImage(bitmap, true);
                    }
                });

        if (!TextUtils.isEmpty(retailer.getInvoiceImageUrl())) {
            RequestBuilder<Bitmap> requestBuilder2 = Glide.with(activity).asBitmap();

            requestBuilder2.load(retailer.getInvoiceImageUrl());

            requestBuilder2
                    .dontAnimate()
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Drawable placeholder) {
                            super.onLoadFailed(placeholder);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            setInvoiceImage(bitmap, true);
                        }
                    });
        }
    }

    /**
     * Builds one cell per sales entry inside ll_sales. With more than one entry, each cell gets
     * 87% of the screen width divided by the count; a single entry gets half of 90%. If
     * percentOfScreenWidth returned 939.6 for 87 and there are 3 entries, each cell is (int)(939.6
     * / 3) = 313 wide.
     */
    private void addSalesRows(CategorySales categorySales) {
        txt_last_month.setText(categorySales.getLastMonth());
        ll_sales.removeAllViews();

        ArrayList<CategorySales.SalesModel> salesModels = categorySales.getSalesList();

        int width = salesModels.size() > 1 ? (int) (ScreenUtils.percentOfScreenWidth(activity, 87f) / salesModels.size()) :
                (int) (ScreenUtils.percentOfScreenWidth(activity, 90f) / 2);
        for (int i = 0; i < salesModels.size(); i++) {
            CategorySales.SalesModel model = salesModels.get(i);

            try {
                // Inflated without a parent, so the cell gets its layout params from addView;
                // LinearLayout supplies LinearLayout.LayoutParams, which is why the params are
                // read and cast only after addView.
                View view = getLayoutInflater().inflate(R.layout.row_bp_sale, null);

                TextView txtTitle = view.findViewById(R.id.txt_title);
                TextView textValue = view.findViewById(R.id.txt_value);

                String title = model.getTitle();
                String value = model.getValue();

                // An empty value shows "-". Titles containing "SCA" get their value through
                // AppUtils.formatNumber and a "(Value)" caption, while all others keep the raw
                // value and a "(Unit)" caption; the title must be non-null.
                if (TextUtils.isEmpty(value)) {
                    textValue.setText("-");
                } else {
                    if (title.contains("SCA"))
                        value = AppUtils.formatNumber(value);
                    textValue.setText(value);
                }

                if (title.contains("SCA")) {
                    txtTitle.setText(title + "\n" + "(Value)");
                } else
                    txtTitle.setText(title + "\n" + "(Unit)");
                ll_sales.addView(view);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.width = width;
                view.setLayoutParams(params);

                // The divider is hidden on the last cell only.
                if (i == salesModels.size() - 1) {
                    view.findViewById(R.id.view_line).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // A failing cell is logged and skipped; the remaining entries are still added.
                e.printStackTrace();
            }
        }
    }

}
