/*
 * Fills NewInvoiceDetailFragment2's view fields from the inflated layout and sends the reject and
 * receive button clicks to its methods. The constructor looks up every view by ID and type, and
 * ButterKnife's helpers throw if a required view is missing or has the wrong type. Both button
 * views are kept so that unbind can remove their click listeners. unbind clears every field and
 * listener and may run only once.
 */
package com.selmebex;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;

public class NewInvoiceDetailFragment2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null value is also the guard against a second unbind.
   */
  private NewInvoiceDetailFragment2 target;

  private View rejectView;

  private View receiveView;

  public NewInvoiceDetailFragment2_ViewBinding(final NewInvoiceDetailFragment2 target, View source) {
    this.target = target;

    View view;
    target.tvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tvInvoiceNo, "field 'tvInvoiceNo'", TextView.class);
    target.tvIspTitle = Utils.findRequiredViewAsType(source, R.id.tvIspTitle, "field 'tvIspTitle'", TextView.class);
    target.tvInvoiceDate = Utils.findRequiredViewAsType(source, R.id.tvInvoiceDate, "field 'tvInvoiceDate'", TextView.class);
    target.tvDlrTitle = Utils.findRequiredViewAsType(source, R.id.tvDlrTitle, "field 'tvDlrTitle'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerNo = Utils.findRequiredViewAsType(source, R.id.tvCustomerNo, "field 'tvCustomerNo'", TextView.class);
    target.rlInvoiceAttachment = Utils.findRequiredViewAsType(source, R.id.rl_leave_attachment, "field 'rlInvoiceAttachment'", RelativeLayout.class);
    target.tiInvoiceRemarks = Utils.findRequiredViewAsType(source, R.id.tiInvoiceRemarks, "field 'tiInvoiceRemarks'", TextInputLayout.class);
    target.etInvoiceRemarks = Utils.findRequiredViewAsType(source, R.id.etInvoiceRemarks, "field 'etInvoiceRemarks'", EditText.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
    target.rvProdList = Utils.findRequiredViewAsType(source, R.id.rvProdList, "field 'rvProdList'", RecyclerView.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    // The same view backs both the btn_reject field and the rejectInvoice click, which is why the
    // error description names both.
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btn_reject' and method 'rejectInvoice'");
    target.btn_reject = Utils.castView(view, R.id.btn_reject, "field 'btn_reject'", Button.class);
    rejectView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled. This keeps a double tap from sending two status requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rejectInvoice();
      }
    });
    // The receive button is wired in the same way as the reject button, calling receiveInvoice.
    view = Utils.findRequiredView(source, R.id.btn_receive, "field 'btn_receive' and method 'receiveInvoice'");
    target.btn_receive = Utils.castView(view, R.id.btn_receive, "field 'btn_receive'", Button.class);
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.receiveInvoice();
      }
    });
  }

  @Override
  public void unbind() {
    NewInvoiceDetailFragment2 target = this.target;
    // A second call to unbind fails here, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvoiceNo = null;
    target.tvIspTitle = null;
    target.tvInvoiceDate = null;
    target.tvDlrTitle = null;
    target.tvCustomerName = null;
    target.tvCustomerNo = null;
    target.rlInvoiceAttachment = null;
    target.tiInvoiceRemarks = null;
    target.etInvoiceRemarks = null;
    target.tvNoDataFound = null;
    target.rvProdList = null;
    target.ll_btn = null;
    target.btn_reject = null;
    target.btn_receive = null;

    // Removing the listeners drops the views' references to these anonymous classes and, through
    // them, to the fragment.
    rejectView.setOnClickListener(null);
    rejectView = null;
    receiveView.setOnClickListener(null);
    receiveView = null;
  }
}
