/*
 * Connects NewInvoiceStatusFragment to its layout. The constructor finds each view by id, requires
 * it to be present and of the expected type, stores it in the fragment's fields, and makes the
 * reject and receive buttons call rejectInvoice and receiveInvoice. unbind undoes this by nulling
 * the fields and listeners; it may run once, and a second call throws IllegalStateException.
 */
package com.quametec.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class NewInvoiceStatusFragment_ViewBinding implements Unbinder {
  private NewInvoiceStatusFragment target;

  /**
   * The button views are kept here so unbind can remove their click listeners.
   */
  private View rejectButtonView;

  private View receiveButtonView;

  public NewInvoiceStatusFragment_ViewBinding(final NewInvoiceStatusFragment target, View source) {
    this.target = target;

    View view;
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvInvoiceList, "field 'recyclerView'", RecyclerView.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btn_reject' and method 'rejectInvoice'");
    target.btn_reject = Utils.castView(view, R.id.btn_reject, "field 'btn_reject'", Button.class);
    rejectButtonView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls rejectInvoice only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rejectInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_receive, "field 'btn_receive' and method 'receiveInvoice'");
    target.btn_receive = Utils.castView(view, R.id.btn_receive, "field 'btn_receive'", Button.class);
    receiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.receiveInvoice();
      }
    });
  }

  @Override
  public void unbind() {
    NewInvoiceStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeContainer = null;
    target.recyclerView = null;
    target.tvNoDataFound = null;
    target.ll_btn = null;
    target.btn_reject = null;
    target.btn_receive = null;

    // Removing the listeners stops a later tap from calling into the fragment after its views are
    // released.
    rejectButtonView.setOnClickListener(null);
    rejectButtonView = null;
    receiveButtonView.setOnClickListener(null);
    receiveButtonView = null;
  }
}
