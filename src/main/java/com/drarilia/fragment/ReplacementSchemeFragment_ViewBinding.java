/*
 * Looks up every view the replacement layout must contain, stores each in its
 * ReplacementSchemeFragment field, and routes clicks on the product code, the follow-up date and
 * the checkout button to performAction. unbind reverses this: it nulls the fragment's view fields
 * and removes the three click listeners. Each binding can be unbound only once, and the target
 * must not use those fields afterwards.
 */
package com.drarilia.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class ReplacementSchemeFragment_ViewBinding implements Unbinder {
    private ReplacementSchemeFragment target;
    /**
     * The three clickable views are also kept here, so unbind can remove their listeners after the
     * fragment's own fields are nulled.
     */
    private View viewProductCode;
    private View viewFollowupDate;
    private View viewCheckout;

    @UiThread
    public ReplacementSchemeFragment_ViewBinding(final ReplacementSchemeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the string names the field in that error.
        target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
        target.rl_img_drop_down_icon = Utils.findRequiredViewAsType(source, R.id.rl_img_drop_down_icon, "field 'rl_img_drop_down_icon'", RelativeLayout.class);
        target.rlReplaceData = Utils.findRequiredViewAsType(source, R.id.rlReplaceData, "field 'rlReplaceData'", RelativeLayout.class);
        target.inputQuantity = Utils.findRequiredViewAsType(source, R.id.input_quantity, "field 'inputQuantity'", EditText.class);
        target.cvProduct = Utils.findRequiredViewAsType(source, R.id.cvProduct, "field 'cvProduct'", CardView.class);
        // A view that is both a field and a click target is looked up once and then cast, so the
        // fragment's field and the stored listener view are the same object.
        view = Utils.findRequiredView(source, R.id.tvProductCode, "field 'tvProductCode' and method 'performAction'");
        target.tvProductCode = Utils.castView(view, R.id.tvProductCode, "field 'tvProductCode'", TextView.class);
        viewProductCode = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap calls performAction only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performAction(p0);
            }
        });
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.rgPurchase = Utils.findRequiredViewAsType(source, R.id.rg_purchase, "field 'rgPurchase'", RadioGroup.class);
        target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.et_followup_date, "field 'etFollowUpData' and method 'performAction'");
        target.etFollowUpData = Utils.castView(view, R.id.et_followup_date, "field 'etFollowUpData'", EditText.class);
        viewFollowupDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performAction(p0);
            }
        });
        target.rbSeven = Utils.findRequiredViewAsType(source, R.id.rb_seven_day, "field 'rbSeven'", RadioButton.class);
        target.rbFifteen = Utils.findRequiredViewAsType(source, R.id.rb_fifteen_day, "field 'rbFifteen'", RadioButton.class);
        target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
        target.rbMonthMore = Utils.findRequiredViewAsType(source, R.id.rb_more_month, "field 'rbMonthMore'", RadioButton.class);
        target.rbHot = Utils.findRequiredViewAsType(source, R.id.rb_type_hot, "field 'rbHot'", RadioButton.class);
        target.rbCold = Utils.findRequiredViewAsType(source, R.id.rb_type_cold, "field 'rbCold'", RadioButton.class);
        target.rbWarm = Utils.findRequiredViewAsType(source, R.id.rb_type_warm, "field 'rbWarm'", RadioButton.class);
        // The checkout button has no field in the fragment, so it is looked up without a cast and
        // only its listener is kept.
        view = Utils.findRequiredView(source, R.id.btn_checkout, "method 'performAction'");
        viewCheckout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.performAction(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local so the field can be nulled first. A second call then finds
        // null and throws.
        ReplacementSchemeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound view field in the fragment is null, so code such as
        // validateInputs must not run after unbind.
        target.autoCompleteTextView = null;
        target.rl_img_drop_down_icon = null;
        target.rlReplaceData = null;
        target.inputQuantity = null;
        target.cvProduct = null;
        target.tvProductCode = null;
        target.tvProductName = null;
        target.rgPurchase = null;
        target.rgType = null;
        target.etFollowUpData = null;
        target.rbSeven = null;
        target.rbFifteen = null;
        target.rbMonth = null;
        target.rbMonthMore = null;
        target.rbHot = null;
        target.rbCold = null;
        target.rbWarm = null;

        // Removing the listeners stops later clicks on these views from reaching performAction on
        // a fragment whose fields are already null.
        viewProductCode.setOnClickListener(null);
        viewProductCode = null;
        viewFollowupDate.setOnClickListener(null);
        viewFollowupDate = null;
        viewCheckout.setOnClickListener(null);
        viewCheckout = null;
    }
}
