/*
 * Connects AddDealerInvoiceFragment's view fields to the views of its layout and wires one click
 * handler. The constructor looks up each view by id in source, checks it against the field's
 * expected widget type and assigns it straight to the fragment. The rl_btn_add2 view is kept in
 * addProductButton so that its listener can be removed later. unbind reverses this: it nulls every
 * bound field, detaches the click listener and drops the target, and a second call throws. Because
 * lookups go by id, some fields get views whose ids differ from their names, such as txt_ISP from
 * tv_isp and img_pic_shop from img_pic_invoice.
 */
package com.lanbetor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class AddDealerInvoiceFragment_ViewBinding implements Unbinder {
    private AddDealerInvoiceFragment target;
    /**
     * Held only so that unbind can remove the click listener set on it; this view is not stored in
     * any fragment field.
     */
    private View addProductButton;

    /**
     * target is captured by the anonymous click listener below, so it must stay unchanged.
     */
    public AddDealerInvoiceFragment_ViewBinding(final AddDealerInvoiceFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from source or the view has a different type, so
        // binding fails at once instead of leaving a null field; the error message names the
        // field.
        target.ic_menu = Utils.findRequiredViewAsType(source, R.id.ic_menu, "field 'ic_menu'", RelativeLayout.class);
        target.et_distributor = Utils.findRequiredViewAsType(source, R.id.et_distributor, "field 'et_distributor'", EditText.class);
        target.et_invoice_date = Utils.findRequiredViewAsType(source, R.id.et_invoice_date, "field 'et_invoice_date'", EditText.class);
        target.et_invoice = Utils.findRequiredViewAsType(source, R.id.et_invoice, "field 'et_invoice'", EditText.class);
        target.txt_my_dealer = Utils.findRequiredViewAsType(source, R.id.txt_my_dealer, "field 'txt_my_dealer'", TextView.class);
        target.txt_retailer_code = Utils.findRequiredViewAsType(source, R.id.txt_retailer_code, "field 'txt_retailer_code'", TextView.class);
        target.txt_store_name = Utils.findRequiredViewAsType(source, R.id.txt_store_name, "field 'txt_store_name'", TextView.class);
        target.txt_store_dash = Utils.findRequiredViewAsType(source, R.id.txt_store_dash, "field 'txt_store_dash'", TextView.class);
        target.txt_comma = Utils.findRequiredViewAsType(source, R.id.txt_comma, "field 'txt_comma'", TextView.class);
        target.txt_store_location = Utils.findRequiredViewAsType(source, R.id.txt_store_location, "field 'txt_store_location'", TextView.class);
        target.txt_address_1 = Utils.findRequiredViewAsType(source, R.id.txt_address_1, "field 'txt_address_1'", TextView.class);
        target.txt_address_2 = Utils.findRequiredViewAsType(source, R.id.txt_address_2, "field 'txt_address_2'", TextView.class);
        target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
        target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
        target.txt_state = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txt_state'", TextView.class);
        target.txt_pincode = Utils.findRequiredViewAsType(source, R.id.txt_pincode, "field 'txt_pincode'", TextView.class);
        target.txt_distance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txt_distance'", TextView.class);
        target.txt_ISP = Utils.findRequiredViewAsType(source, R.id.tv_isp, "field 'txt_ISP'", TextView.class);
        target.txt_created_on = Utils.findRequiredViewAsType(source, R.id.txt_created_on, "field 'txt_created_on'", TextView.class);
        target.tv_lead_status = Utils.findRequiredViewAsType(source, R.id.tv_lead_status, "field 'tv_lead_status'", TextView.class);
        target.txt_followup_date = Utils.findRequiredViewAsType(source, R.id.txt_followup_date, "field 'txt_followup_date'", TextView.class);
        target.ll_focused = Utils.findRequiredViewAsType(source, R.id.ll_focused, "field 'll_focused'", LinearLayout.class);
        target.txt_retailer_code_1 = Utils.findRequiredViewAsType(source, R.id.txt_retailer_code_1, "field 'txt_retailer_code_1'", TextView.class);
        // Name and id differ here: color_liner_layout gets the view with id lay1.
        target.color_liner_layout = Utils.findRequiredViewAsType(source, R.id.lay1, "field 'color_liner_layout'", LinearLayout.class);
        target.ll_img_btn = Utils.findRequiredViewAsType(source, R.id.ll_img_btn, "field 'll_img_btn'", LinearLayout.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        target.capture_activity_image = Utils.findRequiredViewAsType(source, R.id.capture_activity_image, "field 'capture_activity_image'", Button.class);
        target.img_pic_shop = Utils.findRequiredViewAsType(source, R.id.img_pic_invoice, "field 'img_pic_shop'", ImageView.class);
        target.invoice_submission_btn = Utils.findRequiredViewAsType(source, R.id.invoice_submission_btn, "field 'invoice_submission_btn'", Button.class);
        target.productListLayout = Utils.findRequiredViewAsType(source, R.id.linear_listview, "field 'productListLayout'", LinearLayout.class);
        // The description names the handler, so a missing rl_btn_add2 view reports which method
        // could not be bound.
        View view = Utils.findRequiredView(source, R.id.rl_btn_add2, "method 'onAddProduct'");
        this.addProductButton = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap does not run onAddProduct twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onAddProduct();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AddDealerInvoiceFragment target = this.target;
        // target is cleared below, so a second unbind ends here with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fields removes the fragment's references to these views after unbind.
        target.ic_menu = null;
        target.et_distributor = null;
        target.et_invoice_date = null;
        target.et_invoice = null;
        target.txt_my_dealer = null;
        target.txt_retailer_code = null;
        target.txt_store_name = null;
        target.txt_store_dash = null;
        target.txt_comma = null;
        target.txt_store_location = null;
        target.txt_address_1 = null;
        target.txt_address_2 = null;
        target.txt_category = null;
        target.txt_city = null;
        target.txt_state = null;
        target.txt_pincode = null;
        target.txt_distance = null;
        target.txt_ISP = null;
        target.txt_created_on = null;
        target.tv_lead_status = null;
        target.txt_followup_date = null;
        target.ll_focused = null;
        target.txt_retailer_code_1 = null;
        target.color_liner_layout = null;
        target.ll_img_btn = null;
        target.scroll_view = null;
        target.capture_activity_image = null;
        target.img_pic_shop = null;
        target.invoice_submission_btn = null;
        target.productListLayout = null;
        // Detaching the listener releases the anonymous listener, which holds the fragment, from
        // the view.
        this.addProductButton.setOnClickListener(null);
        this.addProductButton = null;
    }
}
