/*
 * Connects InvoiceDetailFragment's view fields and button clicks to an inflated layout, and later
 * releases them. The constructor looks up each view by ID in source, assigns it to the matching
 * fragment field, and wires the reject and receive buttons to rejectInvoice and receiveInvoice.
 * unbind reverses this by clearing the fields and the listeners, and it may be called only once
 * per binding.
 */
package com.quametec;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.rise.R;

public class InvoiceDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets this to null, and that null is how a second unbind is
     * detected.
     */
    private InvoiceDetailFragment target;

    /**
     * The button views are kept so that unbind can remove their click listeners.
     */
    private View btnRejectView;
    private View btnReceiveView;

    public InvoiceDetailFragment_ViewBinding(final InvoiceDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the ID is missing from source or the view has another type; the
        // quoted text names the field in that error.
        target.tvInvoiceNo = Utils.findRequiredViewAsType(source, R.id.tvInvoiceNo, "field 'tvInvoiceNo'", TextView.class);
        target.tvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tvInvoiceAmount, "field 'tvInvoiceAmount'", TextView.class);
        target.tvInvoiceDate = Utils.findRequiredViewAsType(source, R.id.tvInvoiceDate, "field 'tvInvoiceDate'", TextView.class);
        target.tvProductQty = Utils.findRequiredViewAsType(source, R.id.tvProductQty, "field 'tvProductQty'", TextView.class);
        target.tvDistributor = Utils.findRequiredViewAsType(source, R.id.tvDistributor, "field 'tvDistributor'", TextView.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rlCheck, "field 'rlCheck'", LinearLayout.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
        target.cbInvoiceCheck = Utils.findRequiredViewAsType(source, R.id.cbInvoiceCheck, "field 'cbInvoiceCheck'", AppCompatCheckBox.class);
        target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tvNoDataFound, "field 'tvNoDataFound'", TextView.class);
        target.rvProdSerialList = Utils.findRequiredViewAsType(source, R.id.rvProdSerialList, "field 'rvProdSerialList'", RecyclerView.class);
        target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
        // The button is looked up once as a plain View, so the same instance serves both the field
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_reject, "field 'btn_reject' and method 'rejectInvoice'");
        target.btn_reject = Utils.castView(view, R.id.btn_reject, "field 'btn_reject'", Button.class);
        this.btnRejectView = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // double tap calls rejectInvoice once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rejectInvoice();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_receive, "field 'btn_receive' and method 'receiveInvoice'");
        target.btn_receive = Utils.castView(view, R.id.btn_receive, "field 'btn_receive'", Button.class);
        this.btnReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.receiveInvoice();
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceDetailFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvInvoiceNo = null;
        target.tvInvoiceAmount = null;
        target.tvInvoiceDate = null;
        target.tvProductQty = null;
        target.tvDistributor = null;
        target.llData = null;
        target.rlCheck = null;
        target.rlMain = null;
        target.cbInvoiceCheck = null;
        target.tvNoDataFound = null;
        target.rvProdSerialList = null;
        target.ll_btn = null;
        target.btn_reject = null;
        target.btn_receive = null;
        // Detaching the listeners stops the buttons from calling into a fragment whose fields are
        // now null.
        this.btnRejectView.setOnClickListener(null);
        this.btnRejectView = null;
        this.btnReceiveView.setOnClickListener(null);
        this.btnReceiveView = null;
    }
}
