/*
 * Connects an UpdateCustProfileActivity to its layout. The constructor looks up each view by id in
 * source, casts it and stores it in the activity's fields. Clicks on the verify-mobile, verify-pin
 * and save buttons all go to the single performBtnAction method. The binder keeps the three
 * clickable views so that unbind can detach their listeners and null every field it set; unbind
 * may run only once.
 */
package com.drarilia;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class UpdateCustProfileActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private UpdateCustProfileActivity target;

    /**
     * Kept only so that unbind can remove the click listener.
     */
    private View viewVerifyMobile;

    private View viewVerifyPin;

    private View viewSave;

    /**
     * Each lookup fails with an error if the id is missing or has the wrong type, and the quoted
     * text names the field or method in that error.
     */
    public UpdateCustProfileActivity_ViewBinding(final UpdateCustProfileActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etCustName = Utils.findRequiredViewAsType(source, R.id.et_cust_name, "field 'etCustName'", EditText.class);
        target.etCustMobile = Utils.findRequiredViewAsType(source, R.id.et_cust_mobile, "field 'etCustMobile'", EditText.class);
        target.etCustAddress1 = Utils.findRequiredViewAsType(source, R.id.et_cust_address1, "field 'etCustAddress1'", EditText.class);
        target.etCustAddress2 = Utils.findRequiredViewAsType(source, R.id.et_cust_address2, "field 'etCustAddress2'", EditText.class);
        target.etCustPin = Utils.findRequiredViewAsType(source, R.id.et_pin_code, "field 'etCustPin'", EditText.class);
        target.etCustCity = Utils.findRequiredViewAsType(source, R.id.et_cust_city, "field 'etCustCity'", EditText.class);
        target.etCustState = Utils.findRequiredViewAsType(source, R.id.et_cust_state, "field 'etCustState'", EditText.class);
        target.tilCustMobile = Utils.findRequiredViewAsType(source, R.id.til_cust_mobile, "field 'tilCustMobile'", TextInputLayout.class);
        target.tilCustCity = Utils.findRequiredViewAsType(source, R.id.til_cust_city, "field 'tilCustCity'", TextInputLayout.class);
        target.tilCustState = Utils.findRequiredViewAsType(source, R.id.til_cust_state, "field 'tilCustState'", TextInputLayout.class);
        // One plain lookup serves both the field assignment, through the cast, and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_verify_mobile, "field 'btnVerifyMobile' and method 'performBtnAction'");
        target.btnVerifyMobile = Utils.castView(view, R.id.btn_verify_mobile, "field 'btnVerifyMobile'", Button.class);
        viewVerifyMobile = view;
        // Debounced so that a rapid second tap is dropped; performBtnAction receives the clicked
        // view and has to tell the three buttons apart by it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performBtnAction(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_verify_pinCode, "field 'btnVerifyPin' and method 'performBtnAction'");
        target.btnVerifyPin = Utils.castView(view, R.id.btn_verify_pinCode, "field 'btnVerifyPin'", Button.class);
        viewVerifyPin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performBtnAction(p0);
            }
        });
        // The save button has no field in the activity and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'performBtnAction'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performBtnAction(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateCustProfileActivity target = this.target;
        // Calling unbind a second time throws here before anything is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etCustName = null;
        target.etCustMobile = null;
        target.etCustAddress1 = null;
        target.etCustAddress2 = null;
        target.etCustPin = null;
        target.etCustCity = null;
        target.etCustState = null;
        target.tilCustMobile = null;
        target.tilCustCity = null;
        target.tilCustState = null;
        target.btnVerifyMobile = null;
        target.btnVerifyPin = null;

        // Listeners are removed so the views no longer reach the activity through this binder.
        viewVerifyMobile.setOnClickListener(null);
        viewVerifyMobile = null;
        viewVerifyPin.setOnClickListener(null);
        viewVerifyPin = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
