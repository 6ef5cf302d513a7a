/*
 * Wires the add-retail-sales screen's views into the activity's fields and routes taps on the save
 * and add-product views to the activity's methods, then undoes all of it in unbind. The
 * constructor looks up each view by id inside the given source view, casts it to the field's type
 * and assigns it. The two clickable views are also kept in this object so unbind can detach their
 * listeners. unbind may run only once; after it the activity holds none of these views.
 */
package com.lanbetor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class AddISPRetailSalesActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private AddISPRetailSalesActivity target;

  /**
   * Kept only so unbind can remove the click listener from the save view.
   */
  private View viewSave;

  private View viewAddProduct;

  /**
   * Every lookup is required: if an id is absent from source or the view has another type, the
   * ButterKnife helper throws, naming the field or method from the quoted description.
   */
  public AddISPRetailSalesActivity_ViewBinding(final AddISPRetailSalesActivity target, View source) {
    this.target = target;

    View view;
    target.nested_scroll = Utils.findRequiredViewAsType(source, R.id.nsv_layout, "field 'nested_scroll'", NestedScrollView.class);
    target.rv_retailer_sales = Utils.findRequiredViewAsType(source, R.id.rv_retailer_sales, "field 'rv_retailer_sales'", RecyclerView.class);
    target.cbAcceptTerms = Utils.findRequiredViewAsType(source, R.id.cbAcceptTerms, "field 'cbAcceptTerms'", AppCompatCheckBox.class);
    target.invoiceImageLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout_invoice, "field 'invoiceImageLayout'", LinearLayout.class);
    target.imageCaptureLayout = Utils.findRequiredViewAsType(source, R.id.ll_invoice_capture, "field 'imageCaptureLayout'", LinearLayout.class);
    target.invoiceImage = Utils.findRequiredViewAsType(source, R.id.img_pic_invoice, "field 'invoiceImage'", ImageView.class);
    target.invoiceCaptureButton = Utils.findRequiredViewAsType(source, R.id.btn_capture_invoice, "field 'invoiceCaptureButton'", Button.class);
    target.btn_delete_invoice = Utils.findRequiredViewAsType(source, R.id.btn_delete_invoice, "field 'btn_delete_invoice'", Button.class);
    target.inputCustomerMobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'inputCustomerMobile'", EditText.class);
    target.inputCustomerName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputCustomerName'", EditText.class);
    target.inputInvoiceNo = Utils.findRequiredViewAsType(source, R.id.input_invoice_no, "field 'inputInvoiceNo'", EditText.class);
    target.inputInvoicDate = Utils.findRequiredViewAsType(source, R.id.input_invoice_date, "field 'inputInvoicDate'", EditText.class);
    target.tiInputCustomerName = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'tiInputCustomerName'", TextInputLayout.class);
    target.tiInputCustomerMobile = Utils.findRequiredViewAsType(source, R.id.input_layout_mobile, "field 'tiInputCustomerMobile'", TextInputLayout.class);
    target.tiInputInvoiceNo = Utils.findRequiredViewAsType(source, R.id.input_layout_invoice_no, "field 'tiInputInvoiceNo'", TextInputLayout.class);
    target.tiInvoiceDate = Utils.findRequiredViewAsType(source, R.id.input_layout_invoice_date, "field 'tiInvoiceDate'", TextInputLayout.class);
    // The click views only need the View type for setOnClickListener, so they are looked up
    // without a cast and stored before their listeners are set.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'OnClickSave'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabAddProduct, "method 'onAddProduct'");
    viewAddProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddProduct();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before anything else, so a second
    // call sees null and throws instead of touching the views again.
    AddISPRetailSalesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from referencing views of a layout that may no
    // longer be shown.
    target.nested_scroll = null;
    target.rv_retailer_sales = null;
    target.cbAcceptTerms = null;
    target.invoiceImageLayout = null;
    target.imageCaptureLayout = null;
    target.invoiceImage = null;
    target.invoiceCaptureButton = null;
    target.btn_delete_invoice = null;
    target.inputCustomerMobile = null;
    target.inputCustomerName = null;
    target.inputInvoiceNo = null;
    target.inputInvoicDate = null;
    target.tiInputCustomerName = null;
    target.tiInputCustomerMobile = null;
    target.tiInputInvoiceNo = null;
    target.tiInvoiceDate = null;

    // Removing the listeners drops each view's reference to the anonymous listener, and through it
    // to the target activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewAddProduct.setOnClickListener(null);
    viewAddProduct = null;
  }
}
